/*
 * Submits a return request and reports the outcome to the return screen. The call runs on the io
 * scheduler and is observed on the main thread. The progress dialog shown before the call is
 * dismissed on both the result path and the error path.
 */
package sellerinfo.coutloot.newOrders.returnOrder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import sellerinfo.coutloot.R
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse

class ReturnOrderPresenter(val view: ReturnOrderContract.View) : ReturnOrderContract.Presenter {
    override fun returnOrdrer(reason: String,txnId:String) {
        view.showProgressDialog()
        // A new CallApi instance is built for each submission.
        CallApi().returnBuyingOrder(reason,txnId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<CommonResponse>() {
                    override fun onNext(t: CommonResponse) {
                        if (view != null) {
                            view.dismissProgressDialog()
                            // Success needs a non-null success equal to 1. Any other value keeps
                            // the form open and shows the server's message instead.
                            if (t.success != null && t.success.toInt() == 1)
                                view.onReturnOrder()
                            else view.showToast(t.message)
                        }
                    }

                    // Errors hide the progress dialog and show a message. The form stays
                    // open.
                    override fun onError(e: Throwable) {
                        view.dismissProgressDialog()
                        view.showToast(ResourcesUtil.getString(R.string.string_common_error_message))
                    }

                    override fun onComplete() {

                    }
                })
    }

}
