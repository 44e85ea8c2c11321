/*
 * Gson maps the cart JSON into this class. The three lists start as empty ArrayLists, so a
 * response that leaves out cartProducts, newCartSummary or activeCoupons still gives an empty
 * list. The scalar fields and messageData stay null when their keys are absent.
 */
package sellerinfo.coutloot.webapi.response.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The user's cart: its lines, the price summary, the amount to pay and the token that checkout
 * sends back. checkOut 0 means the cart cannot be checked out now; messageData then says why.
 */
public class CartResponse {
    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("cartProducts")
    @Expose
    private ArrayList<CartProduct> cartProducts = new ArrayList<>();
    @SerializedName("newCartSummary")
    @Expose
    private ArrayList<CartSummary> newCartSummary = new ArrayList<>();
    /**
     * The amount to pay is kept as the string the server sent.
     */
    @SerializedName("finalAmount")
    @Expose
    private String finalAmount;
    @SerializedName("cartToken")
    @Expose
    private String cartToken;
    @SerializedName("crossBorder")
    @Expose
    private Integer crossBorder;
    /**
     * checkOut and crossBorder are boxed Integers, so an absent key gives null rather than 0.
     * Compare them with equals, or unbox only after a null check.
     */
    @SerializedName("checkOut")
    @Expose
    private Integer checkOut;
    /**
     * messageData is parsed as a nested object and is null when its key is missing.
     */
    @SerializedName("messageData")
    @Expose
    private MessageData messageData;
    @SerializedName("activeCoupons")
    @Expose
    private ArrayList<ActiveCouponsBean> activeCoupons = new ArrayList<>();

    /** One line of the cart. */
    public static class CartProduct {
        @SerializedName("cartId")
        @Expose
        private String cartId;
        @SerializedName("product")
        @Expose
        private Product product;

        public String getCartId() {
            return cartId;
        }

        public Product getProduct() {
            return product;
        }
    }

    public Integer getSuccess() {
        return success;
    }

    /**
     * Returns the list itself, not a copy, so a change made through it changes this response.
     */
    public ArrayList<CartProduct> getCartProducts() {
        return cartProducts;
    }

    public ArrayList<CartSummary> getNewCartSummary() {
        return newCartSummary;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public String getCartToken() {
        return cartToken;
    }

    public Integer getCrossBorder() {
        return crossBorder;
    }

    public Integer getCheckOut() {
        return checkOut;
    }

    public MessageData getMessageData() {
        return messageData;
    }

    public ArrayList<ActiveCouponsBean> getActiveCoupons() {
        return activeCoupons;
    }
}
