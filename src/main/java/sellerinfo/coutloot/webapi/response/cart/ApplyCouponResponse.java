/*
 * Gson fills each field from the JSON key named in @SerializedName. No field has a default, so a
 * key the server leaves out keeps its field null, as newCartSummary does on a failed apply.
 */
package sellerinfo.coutloot.webapi.response.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer to applying a coupon: the new summary, amount and cart token on success, else only the
 * message.
 */
public class ApplyCouponResponse {
    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("newCartSummary")
    @Expose
    private ArrayList<CartSummary> newCartSummary;
    @SerializedName("cartToken")
    @Expose
    private String cartToken;
    /**
     * The final amount is kept as the string the server sent, not as a number.
     */
    @SerializedName("finalAmount")
    @Expose
    private String finalAmount;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<CartSummary> getNewCartSummary() {
        return newCartSummary;
    }

    public String getCartToken() {
        return cartToken;
    }

    public String getFinalAmount() {
        return finalAmount;
    }
}
