package sellerinfo.coutloot.webapi.response.productDetail;

import java.io.Serializable;

public class Variant implements Serializable {
    private static final long serialVersionUID = -4217042873486351311L;

    //variations for product
    private String variantName;
    private String sku;
    private PriceDetails priceDetails;
    /**
     * Boxed Integer, so it may be null; check before unboxing.
     */
    private Integer quantity;


    /**
     * The no-arg constructor lets deserializers create an empty Variant before they set its
     * fields.
     */
    public Variant() {
    }

    /**
     * Product Quantity
     */
    public Integer getQuantity() {
        return quantity;
    }


    /**
     * Used for getting the price Details
     *
     * @return {@link PriceDetails}
     */
    public PriceDetails getPriceDetails() {
        return priceDetails;
    }

    /**
     * Used to get the Stock Keeping Unit
     */
    public String getSku() {
        return sku;
    }


    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }


}
