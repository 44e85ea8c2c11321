/*
 * Loads the initial product and profile search data and runs search requests through CallApi,
 * handing the results to the attached view. Each request subscribes on the io scheduler and
 * observes on the Android main thread, so the fields here are written on the main thread. A
 * successful initial response is cached, and its search logs are split into product history
 * (highlights not typed "User") and profile history (highlights typed "User"). startSearch sends
 * results to product or profile callbacks depending on isProductSearch, and it derives pagination
 * from pageNo. Every view call is null-safe, so setting view to null silences callbacks, and
 * initial responses that arrive while view is null are neither cached nor split into history.
 */
package sellerinfo.coutloot.search.activity

import android.annotation.SuppressLint

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import sellerinfo.coutloot.R
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.newsearch.initial.SearchInitProductsResp
import sellerinfo.coutloot.webapi.response.newsearch.initial.SearchInitProfilesResp
import sellerinfo.coutloot.webapi.response.newsearch.initial.SearchLogs
import sellerinfo.coutloot.webapi.response.search.NewSearchResponse
import sellerinfo.coutloot.webapi.response.search.SearchSuggestions

class NewSearchPresenter(var view: NewSearchContract.View?) : NewSearchContract.Presenter {
    /**
     * Holds the last products response with success == 1 that arrived while a view was attached,
     * and stays null until then.
     */
    var searchInitProductsResp:SearchInitProductsResp?=null
    var searchInitProfilesResp:SearchInitProfilesResp?=null
    private val callApi = CallApi()
    /**
     * Is rebuilt from the User-typed highlights of each successful initial profiles response,
     * replacing the previous list wholesale.
     */
    var profileHistory=ArrayList<SearchSuggestions.Data.Highlight>()
    /**
     * Is rebuilt from the highlights that are not User-typed in each successful initial products
     * response.
     */
    var productHistory=ArrayList<SearchSuggestions.Data.Highlight>()

    @SuppressLint("CheckResult")
    fun getInitialProductsApi(){
        callApi.initialSearchProductsData
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<SearchInitProductsResp>() {
                    override fun onComplete() {

                    }

                    // A response with success other than 1 leaves both the cached response and
                    // productHistory unchanged.
                    override fun onNext(response: SearchInitProductsResp) {
                        if (view != null){
                            if (response.success==1){
                                setInitProductsFailed(false)
                                searchInitProductsResp = response
                                // The history pipeline below has no schedulers and runs
                                // synchronously after this call, so onInitialProductsLoaded still
                                // sees the previous productHistory.
                                view?.onInitialProductsLoaded(response)
                                // Product history keeps every log entry that is not a user highlight
                                Observable.fromIterable(response.searchLogs)
                                        .filter{ t: SearchLogs? -> t?.highlight?.let { it.inX != "User" } ?: false }
                                        .map { t: SearchLogs? -> t?.highlight }
                                        .toList()
                                        .subscribe({ items -> productHistory = items as ArrayList<SearchSuggestions.Data.Highlight> },{})
                            }else{setInitProductsFailed(true)}
                        }
                    }

                    // Unlike the profiles path, a failed products request is reported to the view
                    // through failedInitialData.
                    override fun onError(e: Throwable) {
                        setInitProductsFailed(true)
                        view?.failedInitialData()
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun getInitialProfilesApi(){
        callApi.initialSearchProfileData
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<SearchInitProfilesResp>() {
                    override fun onComplete() {

                    }

                    override fun onNext(response: SearchInitProfilesResp) {
                        if (view != null){
                            if (response.success==1){
                                setInitProfilesFailed(false)
                                searchInitProfilesResp = response
                                view?.onInitialProfilesLoaded(response)
                                // Only logs whose highlight has inX exactly "User" pass; a null
                                // log or a null highlight compares unequal and is dropped, so the
                                // mapped list holds no nulls.
                                Observable.fromIterable(response.searchLogs)
                                        .filter{ t: SearchLogs? -> t?.highlight?.inX == "User" }
                                        .map { t: SearchLogs? -> t?.highlight }
                                        .toList()
                                        .subscribe({ items -> profileHistory = items as ArrayList<SearchSuggestions.Data.Highlight> },{})
                            }else{setInitProfilesFailed(true)}
                        }
                    }

                    override fun onError(e: Throwable) {
                        setInitProfilesFailed(true)
                        if (view!=null){ }
                    }
                })
    }

    fun setInitProductsFailed(failed:Boolean){

    }
    fun setInitProfilesFailed(failed:Boolean){

    }

    /**
     * pageNo "0" marks the first page. For example, "0" passes isPaginated false and shows a
     * failure response's message to the user, while "3" passes isPaginated true and only logs a
     * developer message on failure.
     */
    fun startSearch(searchText:String, pageNo:String, isProductSearch:Boolean){
        val callApi = CallApi()
        callApi.getSearch(searchText,pageNo,isProductSearch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<NewSearchResponse>() {
                    override fun onNext(response: NewSearchResponse) {
                        view?.dismissProgressDialog()
                        if (response.success == 1) {
                            if(isProductSearch){
                                view?.searchProductResult(response,!pageNo.contentEquals("0"))
                            }else{
                                // An empty user list on a profile search is reported as a failure
                                // with the no-results string and is not passed to
                                // searchProfileResult.
                                if(response.data.users!!.size==0){
                                    view?.searchFailed(ResourcesUtil.getString(R.string.no_results_fnd))
                                }else{
                                    view?.searchProfileResult(response)
                                }
                            }
                        } else {
                            if (pageNo.contentEquals("0")) {
                                view?.searchFailed(""+response.message)
                            }else{
                            }
                            view?.showDevMessage("error in search response success==0")
                        }
                    }

                    // Network or parsing errors show the generic error string on every page,
                    // unlike the success != 1 branch, which stays silent after page "0".
                    override fun onError(e: Throwable) {
                        view?.dismissProgressDialog()
                        view?.searchFailed(ResourcesUtil.getString(R.string.string_common_error_message))
                        view?.showDevMessage("onError: StartSearch $e")
                    }

                    override fun onComplete() {

                    }
                })
    }
}
