/*
 * Runs the orders screen's network calls through CallApi on the io scheduler and delivers each
 * result to the view on the main thread. loadData passes its page number back with every answer,
 * so the view can tell the first page from later ones. rateProduct wraps its call in the progress
 * dialog and ends every outcome with rateDone.
 */
package sellerinfo.coutloot.newOrders.myOrders

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import sellerinfo.coutloot.R
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse
import sellerinfo.coutloot.webapi.response.newOrders.myOrders.MyOrdersListResp

class NewOrdersPresenter(val view: NewOrdersContract.View) : NewOrdersContract.Presenter {
    private val callApi = CallApi()
    override fun loadData(pageNo: String) {
        callApi.myOrders(pageNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : DisposableObserver<MyOrdersListResp>() {
            override fun onComplete() {
            }

            override fun onNext(resp: MyOrdersListResp) {
                // A success of 1 means usable data. Any other value shows the server's message and
                // is handled as a failed load.
                if (resp.success == 1) {
                    view.onDataLoaded(resp, pageNo)
                } else {
                    view.showToast(resp.message)
                    view.onDataLoadApiFailed(pageNo)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                // Network and parsing errors show a generic message instead of one from the
                // server.
                view.showToast(ResourcesUtil.getString(R.string.string_common_error_message))
                view.onDataLoadApiFailed(pageNo)
            }

        })
    }

    override fun rateProduct(rating: String, txnId: String, comment: String) {
        view.showProgressDialog()
        callApi.getRateProduct(rating, txnId, comment).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : DisposableObserver<CommonResponse>() {
            override fun onComplete() {
            }

            override fun onNext(resp: CommonResponse) {
                // The dialog is dismissed before branching, so it closes on every response.
                view.dismissProgressDialog()
                when (resp.success) {
                    1 -> {
                        // rateDone(true) makes the activity reload page 0, and the toast follows.
                        view.rateDone(true)
                        view.showToast(ResourcesUtil.getString(R.string.string_rating_submitted))
                    }
                    else -> {
                        view.showToast(resp.message)
                        view.rateDone(false)
                    }
                }
            }

            override fun onError(e: Throwable) {

                e.printStackTrace()
                view.dismissProgressDialog()
                // Errors show no toast, but the view still gets rateDone(false), so it reloads as
                // well.
                view.rateDone(false)
            }

        })
    }
}
