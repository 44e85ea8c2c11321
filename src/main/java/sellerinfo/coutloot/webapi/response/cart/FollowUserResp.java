/*
 * Serializable reply to a follow request, carrying a success code and message read through
 * getters.
 */
package sellerinfo.coutloot.webapi.response.cart;

import java.io.Serializable;

public class FollowUserResp implements Serializable {

    private static final long serialVersionUID = -7336788603516527114L;
    private Integer success;

    private String message;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
