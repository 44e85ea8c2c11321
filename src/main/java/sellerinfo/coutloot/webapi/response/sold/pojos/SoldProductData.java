/*
 * Holds one sold order's id, tracking link, status name, pickup charges and shipping date, all as
 * strings.
 */
package sellerinfo.coutloot.webapi.response.sold.pojos;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 */
public class SoldProductData implements Serializable{

    public String orderId;
    private String trackingLink;
    private String statusName;
    private String pickupCharges;
    private String shippingDate;

    public String getTrackingLink() {
        return trackingLink;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getPickupCharges() {
        return pickupCharges;
    }

    public String getShippingDate() {
        return shippingDate;
    }
}
