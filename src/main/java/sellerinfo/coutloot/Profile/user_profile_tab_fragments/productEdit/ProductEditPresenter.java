/*
 * Loads one product's editable details from the network and passes them to a view, with a progress
 * dialog shown while the call runs. loadData sends the request and reports success, a server
 * refusal or a failure back to the view on the main thread. Each subscription goes into a shared
 * composite, and onCleared empties it.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments.productEdit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.LogUtil;
import sellerinfo.coutloot.newProductDetails.GetNetworkPresenter;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.editProductDetails.LiveProducDtailResponse;

public class ProductEditPresenter extends GetNetworkPresenter {

    ProductEditContract.View view;
    CallApi callApi;
    /**
     * Holds every loadData subscription so that all of them can be cancelled together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ProductEditPresenter(ProductEditContract.View view) {
        this.view = view;
    }

    public void loadData(String productId) {

        // Created on the first call and reused for later ones.
        if (callApi == null)
            callApi = new CallApi();
        view.showProgressDialog();
        // The network work runs on the I/O scheduler, and the callbacks run on the main thread
        // because they touch the view.
        disposables.add(callApi.productDetailsForEdit(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<LiveProducDtailResponse>() {
                    @Override
                    public void onNext(LiveProducDtailResponse productDetailResponse) {
                        LogUtil.printObject(productDetailResponse);
                        if (view == null)
                            return;

                        if (productDetailResponse != null) {
                            view.dismissProgressDialog();
                            // Only a success code of exactly 1 counts as loaded; any other value
                            // shows the server's message and closes the screen.
                            if (productDetailResponse.getSuccess() == 1) {
                                view.onLoaded(productDetailResponse.getData());
                            } else {
                                view.showToast(productDetailResponse.getMessage());
                                view.exit();
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showToast(ResourcesUtil.getString(R.string.string_common_error_message));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Cancels the request in flight, so its answer no longer reaches a view that is gone.
     */
    public void onCleared() {
        // Unlike dispose, clear leaves the composite usable, so loadData can still be called after
        // this.
        disposables.clear();
    }
}
