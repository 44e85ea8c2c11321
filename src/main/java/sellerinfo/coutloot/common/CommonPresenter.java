package sellerinfo.coutloot.common;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.fabricImpl.FabricImpl;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.cart.AddtoWishListResp;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse;

/**
 * Server calls shared by many screens: add to cart, move the whole cart to the wishlist, and
 * reporting a failed request. Results go to the view on the main thread; the view is held weakly,
 * so a closed screen gets nothing.
 */
public class CommonPresenter {

    private final WeakReference<CommonContract.View> view;
    private final CallApi callApi = new CallApi();

    public CommonPresenter(CommonContract.View view) {
        this.view = new WeakReference<>(view);
    }

    /**
     * source is sent to the server; screen only goes to analytics. On success the view gets the
     * server's message as a success toast (type 1); on failure an error toast (type 3) and
     * onAddToCartError with the server's error code and message.
     */
    public void addToCart(final String productId, String sku, String quantity, final String source, final String screen) {
        callApi.addTOCartNew(productId, sku, quantity, source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<AddtoWishListResp>() {
                    @Override
                    public void onNext(AddtoWishListResp resp) {
                        CommonContract.View v = view.get();
                        if (resp.getSuccess() != null && resp.getSuccess() == 1) {
                            if (resp.getNewCount() != null)
                                HelperMethods.setCurrentCartCount(String.valueOf(resp.getNewCount()));
                            FabricImpl.getInstance().log_add_Cart(productId, String.valueOf(resp.getNewCount()), source, screen);
                            if (v != null) v.showToast(resp.getMessage(), 1);
                        } else if (v != null) {
                            v.showToast(resp.getMessage(), 3);
                            v.onAddToCartError(resp.errorCode, resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonContract.View v = view.get();
                        if (v != null) v.showToast(ResourcesUtil.getString(R.string.string_common_error_message), 3);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Answers with a CommonCallBackBean of request code 1000; isSuccess tells whether the server
     * moved the items.
     */
    public void moveAllProductToWishList() {
        callApi.moveAllProductToWishList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse resp) {
                        boolean ok = resp.success != null && resp.success == 1;
                        if (ok) HelperMethods.setCurrentCartCount("0");
                        answer(ok, resp.message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        answer(false, ResourcesUtil.getString(R.string.string_common_error_message));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void answer(boolean ok, String msg) {
        CommonContract.View v = view.get();
        if (v == null) return;
        CommonCallBackBean bean = new CommonCallBackBean();
        bean.requestCode = 1000;
        bean.isSuccess = ok;
        bean.type = ok ? 1 : 3;
        bean.msg = msg;
        v.showToast(bean);
    }

    /**
     * Tells the server which request failed and why; the answer is not used.
     */
    public void notifyErrorToServer(String url, String message) {
        callApi.getNotifyErrorToServer(url, message)
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableObserver<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse resp) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
