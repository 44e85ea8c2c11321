/*
 * The presenter fetches pending orders, requests callbacks and confirms pickups, and the view
 * answers with the order list setup, a success call for each action and a progress dialog.
 */
package sellerinfo.coutloot.newConfirmation.multicheck;

import android.annotation.SuppressLint;

import java.util.ArrayList;

import sellerinfo.coutloot.common.BaseView;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.OrderDetail;
import sellerinfo.coutloot.webapi.response.newsell.Address;

/**
 * Contract between the order confirmation screen and its presenter.
 */
public interface OrderConfirmationContract {

    interface View extends BaseView {
        void onCallbackSuccess();
        void onPickupSuccess();
        void setupUIOnResponse(ArrayList<OrderDetail> orderDetailArrayList);
        void showProgressDialog();
        void dismissProgressDialog();

        void showToast(String message);
    }

    interface Presenter {
        void getPendingOrders();
        @SuppressLint("CheckResult")
        void requestCallBack(String orderId, String reason);
        @SuppressLint("CheckResult")
        void confirmPickup(String orderId, String addressId, String pickupDate,  int serialIdfromAdapter, String checkedState);

        /**
         * These getters let the view read the address and order lists back from the presenter.
         */
        ArrayList<Address> getAddressList();
        ArrayList<OrderDetail> getOrder_DetailList();
    }
}
