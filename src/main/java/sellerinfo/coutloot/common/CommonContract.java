package sellerinfo.coutloot.common;

/**
 * The screens that let CommonPresenter add to the cart, move the cart to the wishlist and report
 * errors.
 */
public interface CommonContract {

    interface View {
        /**
         * type: 0 info, 1 success, 2 warning, 3 error.
         */
        void showToast(String message, int type);

        void showToast(CommonCallBackBean commonCallBackBean);

        void onAddToCartError(String errorCode, String message);
    }
}
