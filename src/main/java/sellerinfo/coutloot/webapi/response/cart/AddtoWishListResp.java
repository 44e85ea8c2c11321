/*
 * Serializable reply to an add-to-wishlist call, carrying a success code, message, new count and
 * public error code. No field is annotated, so a JSON mapper must match field names.
 */
package sellerinfo.coutloot.webapi.response.cart;

import java.io.Serializable;

public class AddtoWishListResp implements Serializable {

    private static final long serialVersionUID = -5401762268554790165L;

    public String errorCode;

    private Integer newCount;
    private Integer success;

    private String message;

    public Integer getNewCount() {
        return newCount;
    }

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
