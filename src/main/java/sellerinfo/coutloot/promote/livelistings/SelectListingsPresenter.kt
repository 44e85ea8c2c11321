/*
 * Builds the active-listings request for the live-listings screen and routes its result to the
 * view. On success the parsed ListingsResp is passed on with the load-more flag, and on failure
 * that same flag picks the callback. Payment submission comes from PayPresenterImpl, which this
 * presenter extends with the same view.
 */
package sellerinfo.coutloot.promote.livelistings

import android.annotation.SuppressLint

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

import java.util.HashMap

import sellerinfo.coutloot.R
import sellerinfo.coutloot.network.HeadersAndBodyParameter
import sellerinfo.coutloot.promote.payments.PayPresenterImpl
import sellerinfo.coutloot.utils.ObjectUtil
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.response.newListings.live.ListingsResp

import timber.log.Timber

class SelectListingsPresenter : PayPresenterImpl,SelecListingsContract.Presenter{

    val listinView : SelecListingsContract.View
    var isPrimeSelected : Boolean = false
    constructor(view:SelecListingsContract.View) : super(view){
        listinView = view
    }

    @SuppressLint("CheckResult")
    fun loadLiveListings(isLoadMore:Boolean){
        val headerForApp = HeadersAndBodyParameter().headersForApp
        val params = HashMap<String, String>()
        // Only two page numbers are ever sent: a load-more call asks for page "1", and any other
        // call asks for page "0".
        if (isLoadMore) params["pageNo"] = "1" else params["pageNo"] = "0"
        params["listingType"] = "Active"

        // When the headers come back null, no request is made and the view receives no callback at
        // all.
        if (!ObjectUtil.isNull(headerForApp) && !ObjectUtil.isNull(params)) {
            val anRequestBuilder = AndroidNetworking.post("https://secure.marketplace.example/x38/v-0-1/apis/user/listings/active")
            anRequestBuilder.addBodyParameter(params)
            anRequestBuilder.addHeaders(headerForApp)
            anRequestBuilder.setPriority(Priority.HIGH)
            anRequestBuilder.build().getAsObject(ListingsResp::class.java, object : ParsedRequestListener<ListingsResp> {
                override fun onResponse(resp: ListingsResp) {
                    listinView?.onListingsLoaded(resp, isLoadMore)
                }

                override fun onError(anError: ANError) {
                    Timber.e("Networking error" + anError.message)
                    // A failed load-more goes to onTrenchesFailed, while a failed first load shows
                    // the retry dialog with the common error message.
                    if (isLoadMore) listinView?.onTrenchesFailed() else listinView?.showRetryDialog(ResourcesUtil.getString(R.string.string_common_error_message))
                }
            })
        }
    }

}
