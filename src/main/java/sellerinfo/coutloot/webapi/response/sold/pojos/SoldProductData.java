package sellerinfo.coutloot.webapi.response.sold.pojos;

import java.io.Serializable;

/**
 * Type of the "data" payload held by SoldProductTracking.
 */
public class SoldProductData implements Serializable{


    public String getTrackingLink() {
        throw null;
    }

    public String getStatusName() {
        throw null;
    }
}
