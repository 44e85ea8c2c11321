/*
 * Wraps a list of product-list Product items; getProducts returns null until the list is filled.
 */
package sellerinfo.coutloot.webapi.response.newHome.view3;

import java.util.ArrayList;

import sellerinfo.coutloot.webapi.response.newProductList.Product;

public class ListOfProducts {

    private ArrayList<Product> products = null;

    public ArrayList<Product> getProducts() {
        return products;
    }

}
