/*
 * Top-level response wrapper pairing a success value with one Product.
 */
package sellerinfo.coutloot.webapi.response.productDetail;

import java.io.Serializable;

public class ProductDResponse implements Serializable {
    private static final long serialVersionUID = -6376640273802403789L;

    /**
     * Boxed Integer, so it is null when unset; unboxing it unchecked throws NullPointerException.
     */
    private Integer success;
    private Product product;


    public Integer getSuccess() {
        return success;
    }


    public Product getProduct() {
        return product;
    }
}
