/*
 * Wraps a list of Product objects behind a getter; nothing shown here assigns it, so after the
 * no-arg constructor it stays null and callers must check for null.
 */
package sellerinfo.coutloot.sellerDetails.Model;

import java.util.List;

import sellerinfo.coutloot.sellerDetails.Product;

public class ProductListResponse {

    private List<Product> products = null;


    /**
     * No args constructor for use in serialization
     *
     */
    public ProductListResponse() {
    }

    public List<Product> getProducts() {
        return products;
    }

}
