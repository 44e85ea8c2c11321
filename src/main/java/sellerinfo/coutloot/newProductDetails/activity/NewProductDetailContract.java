/*
 * The View extends BaseView with moves to login, cart and chat, the product details and
 * add-to-cart errors, while the Presenter declares no methods.
 */
package sellerinfo.coutloot.newProductDetails.activity;

import sellerinfo.coutloot.common.BaseView;
import sellerinfo.coutloot.common.CommonCallBackBean;
import sellerinfo.coutloot.webapi.response.productDetail.ProductDResponse;

/**
 * Contract between the product detail screen and its presenter.
 */
public interface NewProductDetailContract {

    interface View extends BaseView {
        void openLogin();
        void openCart();
        void showToast(CommonCallBackBean commonCallBackBean);
        void setProductDetails(ProductDResponse productDResponse);
        void openChat(String productId, String sku);
        /**
         * An add-to-cart failure reaches the view as a separate error code and message.
         */
        void onAddToCartError(String errorCode, String msg);
        /**
         * exit is declared again from BaseView.
         */
        @Override
        void exit();


    }

    interface Presenter {
    }
}
