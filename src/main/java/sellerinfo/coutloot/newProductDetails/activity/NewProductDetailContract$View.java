package sellerinfo.coutloot.newProductDetails.activity;

import sellerinfo.coutloot.common.BaseView;
import sellerinfo.coutloot.common.CommonCallBackBean;

/**
 * Screen callbacks the presenter calls through its weak reference.
 */
public interface NewProductDetailContract$View extends BaseView {
    void openLogin();
    void openCart();
    void showToast(CommonCallBackBean commonCallBackBean);
    @Override
    void exit();


}
