package sellerinfo.coutloot.newSell;

import sellerinfo.coutloot.common.BaseView;

public interface SellContract$View extends BaseView {

    /**
     * Receives the template as a String from the presenter side.
     */
    void onTemplateReceived(String template);
}
