/*
 * Loads waybill data and drives a WayBillView. init shows the placeholder and starts the request.
 * The request runs on the io scheduler and reports on the Android main thread, so view calls
 * happen on the UI thread. A failed call, or a response whose success is not 1, shows an error and
 * calls exit. A successful response with empty data shows the empty state; otherwise the response
 * is bound before content is shown.
 */
package sellerinfo.coutloot.newConfirmation.multicheck.getWayBill

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import sellerinfo.coutloot.R
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.GetWayBillResponse

/**
 * The view is nullable, and every call on it uses ?., so with a null view the request still runs
 * but its results go nowhere.
 */
class WayBillPresenterImp(val view: WayBillView?) : WayBillPresenter{

    fun init() {
        view?.showPlaceholder()
        getWayBillData()
    }

    fun getWayBillData(){
        CallApi().getWayBill()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<GetWayBillResponse>(){
                    override fun onError(e: Throwable) {
                        // Loading is hidden before the error is shown and exit is called.
                        view?.showLoading(false)
                        view?.showError(ResourcesUtil.getString(R.string.string_common_error_message))
                        view?.exit()
                    }

                    override fun onNext(response: GetWayBillResponse) {
                        // Loading is hidden first on every response, whatever its outcome.
                        view?.showLoading(false)
                        // The success flag is checked before data is touched, so a failed response
                        // goes straight to the error and exit path.
                        if(response.success == 1){
                            if(response.data.isEmpty()){
                                view?.showEmpty()
                            }
                            else{
                                // Content is set before showContent so the screen never shows an
                                // unbound list.
                                view?.setContent(response)
                                view?.showContent()
                            }
                        } else {
                            view?.showError(ResourcesUtil.getString(R.string.string_no_data_found))
                            view?.exit()
                        }
                    }

                    override fun onComplete() {

                    }
                })
    }
}
