/*
 * Holds one quantity and size entry in the sell flow as a data object. Quantity, prices, pickup
 * charges, commission and earning are ints that default to 0, and size and service type default to
 * null. Selling price, commission, pickup charge and user earning are stored separately and never
 * worked out from each other here, so callers must set each one to keep them consistent. imageUrl,
 * displayId and subTitle are public fields with no accessors.
 */
package sellerinfo.coutloot.newSell.sell2.Model;

public class QuantityAndSize {
    private int productQuantity;
    public String imageUrl;
    public String displayId;
    public String subTitle;
    private boolean isChecked;
    private int pickupCharges;
    private int boughtPrice;
    private int commissionAmount;
    private int productSellingPrice;
    private int userEarning;
    private String productSize;
    private String serviceType;

    public int getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(int commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public int getBoughtPrice() {
        return boughtPrice;
    }

    public int getPickupCharges() {
        return pickupCharges;
    }

    public void setBoughtPrice(int boughtPrice) {
        this.boughtPrice = boughtPrice;
    }

    public void setPickupCharges(int pickupCharges) {
        this.pickupCharges = pickupCharges;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(int productQuantity) {
        this.productQuantity = productQuantity;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getProductSize() {
        return productSize;
    }

    public void setProductSize(String productSize) {
        this.productSize = productSize;
    }

    public void setProductSellingPrice(int productSellingPrice) {
        this.productSellingPrice = productSellingPrice;
    }

    public void setUserEarning(int userEarning) {
        this.userEarning = userEarning;
    }

    public int getProductSellingPrice() {
        return productSellingPrice;
    }

    public int getUserEarning() {
        return userEarning;
    }
}
