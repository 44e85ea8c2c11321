package sellerinfo.coutloot.newSell.selltitle;

import android.annotation.SuppressLint;

import sellerinfo.coutloot.common.BaseView;

/**
 * Contract for the title suggestion of a sell image.
 */
public interface SellTitleContract {

    /**
     * View side of the title suggestion for a sell image.
     */
    interface View extends BaseView {
        /**
         * Called on the main thread; the presenter passes an empty string, never null, when there
         * is no title or the request fails.
         */
        void onSellTitleResponse(String title);
    }

    /**
     * Implementations subscribe without holding the Disposable that subscribe returns, so the
     * CheckResult lint warning is suppressed here.
     */
    interface Presenter {
        @SuppressLint("CheckResult")
        void getTitleOfImage(String url, String key, String encoded_64_image);
    }
}
