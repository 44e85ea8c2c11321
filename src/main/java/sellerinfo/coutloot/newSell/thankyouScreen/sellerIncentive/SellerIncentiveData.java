/*
 * Serializable data for one incentive row: header and timeline text plus a price. The no-arg
 * defaults are empty strings and 0.
 */
package sellerinfo.coutloot.newSell.thankyouScreen.sellerIncentive;

import java.io.Serializable;

public class SellerIncentiveData implements Serializable {
    public String header = "", timeline = "";
    public Integer price = 0;

    public SellerIncentiveData() {
    }

    public SellerIncentiveData(String header, String timeline, Integer price) {
        this.header = header;
        this.timeline = timeline;
        this.price = price;
    }
}
