/*
 * Runs the sell shipping step's network calls: fetching commission services for a price, and
 * submitting single or bulk listings. Each method lazily creates one shared CallApi, runs its
 * request on the IO scheduler and delivers the result on the Android main thread. It then reports
 * back through the View callbacks. A response counts as a success only when its success field
 * equals 1; every other value, including null, takes the failure branch. Every onNext and onError
 * handler dismisses the progress dialog.
 */
package sellerinfo.coutloot.newSell.sellshipping

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.newsell.SellSubmitResponse
import sellerinfo.coutloot.webapi.response.newsell.bulksell.ServiceResp

class SellShippingPresenter(val view: SellShippingContract.View) : SellShippingContract.Presenter {
    /**
     * Created on first use by whichever method runs first, then shared by all three.
     */
    private var callApi: CallApi? = null
    fun getSellCommisionsServices(params: String, catId: String, addressId: String, sellingPrice: Int?, sellType: Int,context : Context) {
        if (callApi == null) callApi = CallApi()

        // sellingPrice is force-unwrapped, so callers must pass a non-null price. The same value
        // is later handed unchanged to setupServicesUI.
        callApi!!.getSellCommisionsServices(params,catId,addressId,sellingPrice!!,sellType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<ServiceResp>() {

                override fun onError(e: Throwable) {
                    view.dismissProgressDialog()
                    // Reports the failure with a fixed endpoint string and the exception message.
                    // It then offers the retry sheet and a snackbar showing the generic error text
                    // followed by the message.
                    view.onErrorAccord("http://api.marketplace.example/x38/v-0-1/apis/sell/comission",e.message.toString())
                    view.showRetryBottomSheet()
                    view.showSnackbar(ResourcesUtil.getString(R.string.string_common_error_message) + " " + e.message)
                }

                override fun onComplete() {
                }

                override fun onNext(t: ServiceResp) {

                    if (view != null) {
                        view.dismissProgressDialog()
                        val success = t.success
                        // On success the whole response goes to the view. Otherwise a non-empty
                        // server message is shown; for example, success 0 with an empty message
                        // falls through to the generic error string.
                        if (success == 1) {

                            view.setupServicesUI(sellingPrice,t)
                        } else if (t.message.length>0) {
                            view.showSnackbar(t.message)
                        } else {
                            view.showSnackbar(ResourcesUtil.getString(R.string.string_common_error_message))
                        }
                    }
                }
            })

    }


    /**
     * Shows the progress dialog, then submits one listing. Failures here never call
     * onSellFailedToSubmitShowErr, only a toast or a snackbar.
     */
    fun submitSingleSell(sellSubmitRequest: SellSubmitRequest){

        if (callApi == null) callApi = CallApi()
        view.showProgressDialog()

        callApi!!.submitSingleSell(sellSubmitRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<SellSubmitResponse>() {

                override fun onError(e: Throwable) {
                    view.dismissProgressDialog()
                    view.showSnackbar(ResourcesUtil.getString(R.string.string_common_error_message) + " " + e.message)
                }

                override fun onComplete() {

                }

                override fun onNext(response: SellSubmitResponse) {
                    view.dismissProgressDialog()
                    LogUtil.printObject(response)
                    val success = response.success

                    // A null or non-1 success shows the server message as a toast, using an empty
                    // string when the message is null. Only success 1 reaches onSellSubmitted.
                    if (success==null || success != 1) {
                        view.showToast(response.message ?: "")
                    }
                    else{

                        view.onSellSubmitted(response)
                    }

                }
            })

    }

    /**
     * Same flow as submitSingleSell, but the request is a pre-built string instead of a
     * SellSubmitRequest.
     */
    fun submitBulkSell(dataRequest: String) {
        if (callApi == null) callApi = CallApi()
        view.showProgressDialog()

        callApi!!.submitBulkSell(dataRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<SellSubmitResponse>() {

                override fun onError(e: Throwable) {
                    view.dismissProgressDialog()
                    view.showSnackbar(ResourcesUtil.getString(R.string.string_common_error_message) + " " + e.message)
                }

                override fun onComplete() {

                }

                override fun onNext(response: SellSubmitResponse) {
                    view.dismissProgressDialog()
                    LogUtil.printObject(response)
                    val success = response.success

                    // On failure the view first gets the rejected product ids, which may be null,
                    // and then the message toast.
                    if (success==null || success != 1) {

                        view.onSellFailedToSubmitShowErr(response.failedProIds)
                        view.showToast(response.message ?: "")
                    }
                    else{

                        view.onSellSubmitted(response)
                    }

                }
            })


    }

}
