package sellerinfo.coutloot.newSell.selltitle;

import sellerinfo.coutloot.common.BaseView;

/**
 * View side of the title suggestion for a sell image.
 */
public interface SellTitleContract$View extends BaseView {
   /**
    * Called on the main thread; the presenter passes an empty string, never null, when there is no
    * title or the request fails.
    */
   void onSellTitleResponse(String title);
}
