/*
 * Price data for a product: listedPrice is kept as a string, while mrp and discount are ints that
 * read 0 when unset.
 */
package sellerinfo.coutloot.webapi.response.productDetail;

import java.io.Serializable;

public class PriceDetails implements Serializable {
    private static final long serialVersionUID = -2945629675262147400L;

    private String listedPrice;
    private int mrp, discount;

    public String getListedPrice() {
        return listedPrice;
    }

    public int getMrp() {
        return mrp;
    }

    public int getDiscount() {
        return discount;
    }

}
