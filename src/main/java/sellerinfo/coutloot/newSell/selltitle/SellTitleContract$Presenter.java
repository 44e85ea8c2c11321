package sellerinfo.coutloot.newSell.selltitle;

import android.annotation.SuppressLint;

/**
 * Implementations subscribe without holding the Disposable that subscribe returns, so the
 * CheckResult lint warning is suppressed here.
 */
public interface SellTitleContract$Presenter {
    @SuppressLint("CheckResult")
    void getTitleOfImage(String url, String key, String encoded_64_image);
}
