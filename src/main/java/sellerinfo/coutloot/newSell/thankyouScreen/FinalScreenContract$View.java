package sellerinfo.coutloot.newSell.thankyouScreen;

import sellerinfo.coutloot.common.BaseView;

/**
 * Callbacks for the thank-you screen; each one receives text that is ready to display.
 */
public interface FinalScreenContract$View extends BaseView {
    /*
     * This will be called only one time per activity life cycle 
     */
    void setCommissionAmount(String amount, String pickup_charge);

    void setProductTitle(String title);

    void setSellingPrice(String price);

    void setUserEarnings(String earnings);
}
