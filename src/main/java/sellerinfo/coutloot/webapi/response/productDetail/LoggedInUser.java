/*
 * Holds two int values, inWishlist and inCart, exposed only through getters; each reads 0 when
 * never set.
 */
package sellerinfo.coutloot.webapi.response.productDetail;

import java.io.Serializable;

public class LoggedInUser implements Serializable {
    private static final long serialVersionUID = 2280118796238446830L;

    private int inWishlist, inCart;

    public int getInWishlist() {
        return inWishlist;
    }

    public int getInCart() {
        return inCart;
    }

}
