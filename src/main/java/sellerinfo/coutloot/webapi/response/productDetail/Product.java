/*
 * Aggregates one product: four string fields (status, id, variant label, cross-border flag) plus
 * nested objects for details, logged-in user state, prices, images, variants and seller details.
 * ProductDResponse carries one Product, and each Variant carries its own PriceDetails. Fields have
 * only getters, so callers get whatever deserialization filled in and must handle null for any
 * absent part.
 */
package sellerinfo.coutloot.webapi.response.productDetail;

import java.io.Serializable;
import java.util.ArrayList;

import sellerinfo.coutloot.webapi.response.newProductList.SellerDetails;

public class Product implements Serializable {
    private static final long serialVersionUID = -2172783854777282435L;

    private String status, productId, variantLabel, crossBorderProduct;
    private Details details;
    private LoggedInUser loggedInUser;
    private PriceDetails priceDetails;
    private Images images;
    private ArrayList<Variant> variants;
    private SellerDetails sellerDetails;

    public String getStatus() {
        return status;
    }

    public String getProductId() {
        return productId;
    }


    public Details getDetails() {
        return details;
    }

    public LoggedInUser getLoggedInUser() {
        return loggedInUser;
    }

    public PriceDetails getPriceDetails() {
        return priceDetails;
    }

    public Images getImages() {
        return images;
    }

    public ArrayList<Variant> getVariants() {
        return variants;
    }

    public String getVariantLabel() {
        return variantLabel;
    }

    public String getCrossBorderProduct() {
        return crossBorderProduct;
    }

    public SellerDetails getSellerDetails() {
        return sellerDetails;
    }

    /**
     * The product's pictures, full size.
     */
    public static class Images implements Serializable {
        /**
         * The nested class is static, so an Images instance holds no reference to an enclosing
         * Product.
         */
        private ArrayList<String> mainImages;

        public ArrayList<String> getMainImages() {
            return mainImages;
        }
    }


}
