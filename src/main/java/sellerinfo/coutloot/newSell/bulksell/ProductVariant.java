/*
 * Holds one product variant in the bulk sell flow as a plain object whose fields callers read and
 * write directly, with getters for the title, image paths, price and flags. Only the checked flag
 * is private, so setChecked is the one way to change it. The BULK_ fields, addressId and
 * componentArray start as empty strings rather than null, while imageJSONArrayStr and bulk_object
 * start null.
 */
package sellerinfo.coutloot.newSell.bulksell;

import org.json.JSONObject;

public class ProductVariant {
    public String productVariantTitle;
    public String[] imagePath;
    public String productPrice;
    private boolean isChecked;
    public boolean isImageUploading;
    public boolean isUploadSuccess;

    public String BULK_PROD_ID="";
    public String BULK_TEMPLATEID="";
    public String BULK_CATEG_ID="";
    public String BULK_SUB_CATEG_ID="";
    public String BULK_CATEG_NAME="";
    public String addressId="";
    public String imageJSONArrayStr;
    public String BULK_SHIPPING_TYPE="";
    public String BULK_SHIPPING_TYPE_ID="";
    public String BULK_SHIPPING_PICKCHARGE="";
    public String BULK_SHIPPING_COMMISN="";
    public String componentArray="";
    public JSONObject bulk_object;
    public boolean isUploadSuccess(){
        return isUploadSuccess;
    }
    public boolean isImageUploading(){
        return isImageUploading;
    }


    public String getProductPrice() {
        return productPrice;
    }

    public String getProductVariantTitle() {
        return productVariantTitle;
    }

    public String[] getImagePath() {
        return imagePath;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Leaves title, image paths and price null and every flag false.
     */
    public ProductVariant() {
    }

    /**
     * The image path array is stored as given, so later changes to it by the caller show through
     * getImagePath.
     */
    public ProductVariant(String productVariantTitle, String[] imagePath, String productPrice, boolean isChecked, boolean isImageUploading,boolean isUploadSuccess) {
        this.productVariantTitle = productVariantTitle;
        this.imagePath = imagePath;
        this.isChecked = isChecked;
        this.productPrice = productPrice;
        this.isImageUploading =isImageUploading;
        this.isUploadSuccess =isUploadSuccess;
    }
}
