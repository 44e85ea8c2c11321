/*
 * Presenter for the order confirmation screen: it runs three API calls and reports back to the
 * view. Each call creates CallApi lazily, shows a progress dialog, subscribes on the io scheduler
 * and delivers results on the main thread. The progress dialog is dismissed in onError, or in
 * onNext once response and view are non-null. A success code of 1 routes to a view success
 * callback; any other code shows the server message as a toast. The address and order lists from
 * the last successful pending-orders load are kept here for the getters.
 */
package sellerinfo.coutloot.newConfirmation.multicheck;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.LogUtil;
import sellerinfo.coutloot.fabricImpl.FabricImpl;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.OrderDetail;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.PendingOrdersResponse;
import sellerinfo.coutloot.webapi.response.newsell.Address;

public class OrderConfirmationPresenter implements OrderConfirmationContract.Presenter {
    CallApi callApi;
    OrderConfirmationContract.View view;

    public OrderConfirmationPresenter(OrderConfirmationContract.View view) {
        this.view = view;
    }

    public ArrayList<Address> addressList;
    public ArrayList<OrderDetail> orderDetailArrayList;

    @Override
    public void getPendingOrders() {
        // Lazy creation here and in the other calls means any of them can be the first one made.
        if (callApi == null)
            callApi = new CallApi();
        view.showProgressDialog();
        callApi.getPendingOrders().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<PendingOrdersResponse>() {
            @Override
            public void onError(Throwable e) {
                view.dismissProgressDialog();
                view.showToast(ResourcesUtil.getString(R.string.string_common_error_message));
                FabricImpl.logDevInfo("PendingOrdersAPI", "onError");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(PendingOrdersResponse response) {
                LogUtil.printObject(response);
                // A null response or view ends handling before the dialog is dismissed or any
                // state changes.
                if (response == null || view == null) {
                    return;

                }
                view.dismissProgressDialog();

                // Only a success code of 1 updates the stored lists; other codes leave the
                // previous lists in place.
                if (response.success == 1) {
                    addressList = response.userAddress;
                    // Null or empty addresses both become a new empty list, so getAddressList
                    // never returns null after a successful load.
                    if (addressList == null) {
                        addressList = new ArrayList<>();
                    } else {
                        if (addressList.isEmpty()) {
                            addressList = new ArrayList<>();
                        }
                    }
                    orderDetailArrayList = response.Order_Detail;
                    view.setupUIOnResponse(orderDetailArrayList);
                } else {
                    view.showToast(response.message);
                }
            }

        });

    }

    @Override
    public void requestCallBack(String orderId, String reasonMsg) {
        if (callApi == null)
            callApi = new CallApi();
        view.showToast("Requesting Callback ...");

        view.showProgressDialog();
        LogUtil.printObject(orderId);
        callApi.requestCallBack(orderId, reasonMsg).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<CommonResponse>() {
            @Override
            public void onError(Throwable e) {
                view.dismissProgressDialog();
                view.showToast(ResourcesUtil.getString(R.string.string_common_error_message));
                FabricImpl.logDevInfo("RequestCallBackAPI", "onError");

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(CommonResponse response) {
                LogUtil.printObject(response);
                if (view == null || response == null) {
                    return;

                }
                view.dismissProgressDialog();
                if (response.success == 1) {
                    // Analytics log the order id and reason only after the server confirms, so
                    // failed requests are not counted.
                    FabricImpl.getInstance().logRequestCallback(orderId, reasonMsg);
                    view.onCallbackSuccess();
                } else {
                    FabricImpl.logDevInfo("RequestCallBackAPI", "" + response.message);
                    view.showToast(response.message);
                }
            }

        });

    }

    @Override
    public void confirmPickup(String checkedId, String addressId, String pickupDate, final int returnType, final String refund) {
        if (callApi == null)
            callApi = new CallApi();
        // Each space in the date text becomes a hyphen before sending; for example, a value made
        // of three space-separated words is sent as those three words joined by hyphens.
        final String finalPickupDate = pickupDate.replace(" ", "-");
        LogUtil.printObject(checkedId);
        LogUtil.printObject(addressId);
        view.showProgressDialog();
        callApi.confirmPickup(checkedId, addressId, finalPickupDate, returnType, refund).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<CommonResponse>() {
            @Override
            public void onError(Throwable e) {
                view.dismissProgressDialog();
                // The log tag packs the request: checked ids after "S", the return type after "T"
                // and the address id after "A".
                FabricImpl.logDevInfo("ConfirmPickupAPI", "onError REQ:S" + checkedId + "T:" + returnType + "A:" + addressId);

                view.showToast(ResourcesUtil.getString(R.string.string_common_error_message));
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(CommonResponse response) {
                LogUtil.printObject(response);
                if (response == null || view == null) {
                    return;
                }
                view.dismissProgressDialog();
                if (response.success == 1) {
                    // Each value is turned into text by concatenation with "", so null ids are
                    // logged as the text "null" instead of failing.
                    FabricImpl.getInstance().logOrderConfirmations("" + checkedId, "" + addressId, "" + finalPickupDate, "" + returnType, "" + refund);
                    view.onPickupSuccess();
                } else {
                    FabricImpl.logDevInfo("ConfirmPickupAPI", response.message + " REQ:S" + checkedId + "T:" + returnType + "A:" + addressId);
                    view.showToast(response.message);
                }
            }

        });
    }

    @Override
    public ArrayList<Address> getAddressList() {
        return addressList;
    }

    @Override
    public ArrayList<OrderDetail> getOrder_DetailList() {
        return orderDetailArrayList;
    }

}
