package sellerinfo.coutloot.newConfirmation.multicheck;

import java.util.ArrayList;

import sellerinfo.coutloot.common.BaseView;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.OrderDetail;

/**
 * Callbacks the presenter invokes on the main thread once each API call answers.
 */
public interface OrderConfirmationContract$View extends BaseView {
    void onCallbackSuccess();
    void onPickupSuccess();
    void setupUIOnResponse(ArrayList<OrderDetail> orderDetailArrayList);
    void showProgressDialog();
    void dismissProgressDialog();

    void showToast(String message);
}
