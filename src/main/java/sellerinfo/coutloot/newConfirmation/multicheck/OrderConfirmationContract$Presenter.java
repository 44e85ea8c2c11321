package sellerinfo.coutloot.newConfirmation.multicheck;

import android.annotation.SuppressLint;

import java.util.ArrayList;

import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.OrderDetail;
import sellerinfo.coutloot.webapi.response.newsell.Address;

/**
 * Requests the confirmation screen makes of its presenter. The two getters return data from the
 * last successful pending-orders load.
 */
public interface OrderConfirmationContract$Presenter {
    void getPendingOrders();
    @SuppressLint("CheckResult")
    void requestCallBack(String orderId, String reason);
    @SuppressLint("CheckResult")
    void confirmPickup(String orderId, String addressId, String pickupDate,  int serialIdfromAdapter, String checkedState);

    ArrayList<Address> getAddressList();
    ArrayList<OrderDetail> getOrder_DetailList();
}
