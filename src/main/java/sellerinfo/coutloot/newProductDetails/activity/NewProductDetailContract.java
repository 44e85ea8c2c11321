package sellerinfo.coutloot.newProductDetails.activity;

import sellerinfo.coutloot.common.BaseView;
import sellerinfo.coutloot.common.CommonCallBackBean;

/**
 * Contract between the product detail screen and its presenter.
 */
public interface NewProductDetailContract {

    /**
     * Screen callbacks the presenter calls through its weak reference.
     */
    interface View extends BaseView {
        void openLogin();
        void openCart();
        void showToast(CommonCallBackBean commonCallBackBean);
        @Override
        void exit();


    }

    /**
     * Declares no methods; it only names the presenter side of the contract.
     */
    interface Presenter {
    }
}
