/*
 * Loads one order's details for the order-details screen and passes the outcome to its view. The
 * request runs on the io scheduler and its result arrives on the main thread. There, the progress
 * dialog is dismissed first. Then either the data goes to the view, or a message is shown and the
 * screen exits.
 */
package sellerinfo.coutloot.newOrders.orderDetails

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import sellerinfo.coutloot.R
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.newOrders.orderDetai.OrderDetailsResp

class OrderDetailsPresenter (val view:OrdersDetailsContract.View):  OrdersDetailsContract.Presenter {
    private val callApi: CallApi = CallApi()
    /**
     * The progress dialog is shown first, so every path below has a dialog to dismiss. Both ids
     * are passed through unchanged.
     */
    fun orderDetails(orderId:String,txnId:String) {
        view.showProgressDialog()
        callApi.orderDetails(orderId,txnId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<OrderDetailsResp>() {
                    override fun onNext(orderDetailsResp: OrderDetailsResp) {
                        view.dismissProgressDialog()
                        // Only a non-null success equal to 1 counts, and then data is
                        // force-unwrapped. For example, success 0 or null shows the server message
                        // and closes the screen.
                        if (orderDetailsResp.success != null && orderDetailsResp.success.toInt() == 1) {
                            view.onOrderDetailsLoaded(orderDetailsResp.data!!)
                        } else {
                            view.showToast(orderDetailsResp.message)
                            view.exit()
                        }

                    }

                    override fun onError(e: Throwable) {
                        view.dismissProgressDialog()
                        view.showToast(ResourcesUtil.getString(R.string.string_common_error_message))
                        view.exit()
                    }

                    override fun onComplete() {

                    }
                })
    }

}
