/*
 * Loads a list of sell-attribute items from a URL, runs searches on it and adds new brands,
 * reporting each outcome to the View. Every request runs on the IO scheduler and is delivered on
 * the main thread, wrapped by showProgressBar before the call and hideProgressBar in each
 * callback. Each public method builds the shared CallApi lazily, and the paging fields
 * previousPageParams and currentPageKey go out with both list and search requests. onScrolled
 * chooses between the list call and the search call, using dataUrl or searchUrl.
 */
package sellerinfo.coutloot.newSell.sellAttributes

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import okhttp3.ResponseBody

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.newSell.sellAttributes.SellAttributesContract.Presenter
import sellerinfo.coutloot.newSell.sellAttributes.SellAttributesContract.View
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.newsell.AddBrandResponse

class SellAttributePresenter(view: View) : Presenter {
    /**
     * Held weakly so the presenter does not keep the screen alive; callbacks use view?.run, so a
     * result that arrives after the view is gone is dropped.
     */
    private val viewRef: WeakReference<View> = WeakReference(view)
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Created on first use by whichever request method runs first.
     */
    private var callApi: CallApi?=null

    internal val view: View?
        get() = viewRef.get()

    init {
        this.compositeDisposable = CompositeDisposable()
    }

    /**
     * Public and starting empty; whatever a caller stores here is passed unchanged with every list
     * and search request.
     */
    var previousPageParams = ""
    var currentPageKey = ""

    override fun getDataListApi(source: String, isLoadMore: Boolean, isC1: Boolean, isC7: Boolean) {
        if(callApi==null){
            callApi= CallApi()
        }
        // A non-http source returns before the progress bar is shown, so the screen shows no
        // change.
        if (source.startsWith("http") == false) {
            return
        }
        view!!.showProgressBar()

        val paginationMap = HashMap<String, String>()
        // Request URL without its query part
        val baseUrl = source.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        if (baseUrl.isEmpty()) {
            view!!.hideProgressBar()
            return
        }

        // paginationMap is always sent empty from here; paging relies on the two fields and on the
        // page number already in the URL.
        val call = callApi!!.getSellBrands2(
            baseUrl
            , paginationMap
        ,previousPageParams
        ,currentPageKey
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(call.subscribeWith(object : DisposableObserver<ResponseBody>() {

            override fun onNext(responseBody: ResponseBody) {
                view?.run {
                    // The body is read once into a string so it can be both logged and parsed.
                    val s = responseBody.string()
                    LogUtil.printObject("DLIST: $s")
                    try {
                        val sellLoadDataResp =
                            Gson().fromJson(
                                s,
                                SellLoadDataResp::class.java
                            )
                        // Only success 1 counts; any other value shows the server message, or an
                        // empty toast when the message is null, and offers a retry.
                        if (sellLoadDataResp.success==1){
                            this.run {
                                hideProgressBar()
                                onListingsLoaded(sellLoadDataResp,  isLoadMore, isC1, isC7)
                            }
                        }else{
                            hideProgressBar()
                            showToast(sellLoadDataResp.message?:"")
                            showRetry()
                        }

                    } catch (e: Exception) {
                        // Malformed JSON lands here and gets the generic error toast instead of
                        // reaching the view.
                        e.printStackTrace()
                        hideProgressBar()
                        showToast(ResourcesUtil.getString(R.string.string_common_error_message))
                        showRetry()
                    }
                }
            }

            override fun onError(e: Throwable) {
                view?.run {
                    hideProgressBar()
                    // A failed next page calls onTrenchesFailed and leaves the loaded rows alone,
                    // while a failed first page offers a retry.
                    if (isLoadMore){
                        onTrenchesFailed()
                    }else {
                        showRetry()
                    }
                }


            }

            override fun onComplete() {}
        }))
    }

    /**
     * The list's page URL (the page number is appended) and its search URL, as the sell template
     * gives them, for callers that page by number.
     */
    var dataUrl = ""
    var searchUrl = ""

    /**
     * Page pageNo of the list, or the search for searchText. productId names the edited listing
     * and is not sent.
     */
    fun onScrolled(searchText: String, productId: String, pageNo: Int) {
        // With dataUrl ending in "page=" and pageNo 3 the request goes to "...page=3" with
        // isLoadMore true, while page 0 is a fresh load; isC7 takes its default of false.
        if (searchText.isEmpty()) getDataListApi("$dataUrl$pageNo", pageNo > 0, false)
        else searchSellData(previousPageParams, searchUrl, searchText)
    }

    fun searchSellData(param: String, searchUrl: String, searchTerm: String) {
        if (callApi == null) {
            callApi = CallApi()
        }
        view!!.showProgressBar()
        val call = callApi!!.searchSellData(param, searchUrl, searchTerm, currentPageKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


        call.subscribe(object : DisposableObserver<SellLoadDataResp>() {

            override fun onNext(sellLoadDataResp: SellLoadDataResp) {
                view?.run {
                    // A search with no success shows the add-brand layout, so the seller can add
                    // the missing brand.
                    if (sellLoadDataResp.success != 1) {
                        showToast("No Result Found")
                        hideProgressBar()
                        showAddBrandLayout()
                    } else {
                        run {
                            hideProgressBar()
                            onSearchLoaded(sellLoadDataResp)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                view?.run {
                    val s = ResourcesUtil.getString(R.string.string_common_error_message)
                    showToast(s)
                    hideProgressBar()
                }
            }

            override fun onComplete() {}
        })
    }

    fun addNewBrand(brandName: String, brandUrlStr: String) {
        if (callApi == null) {
            callApi = CallApi()
        }
        view!!.showProgressBar()
        val call = callApi!!.addNewBrand(brandName, brandUrlStr)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


        call.subscribe(object : DisposableObserver<AddBrandResponse>() {

            override fun onNext(addBrandResponse: AddBrandResponse) {
                view?.run {
                    if (addBrandResponse.success != 1) {
                        hideProgressBar()
                        brandAddingFailed()
                    } else {
                        hideProgressBar()
                        // An empty name still hides the progress bar but does not report a new
                        // brand.
                        if (brandName.isNotEmpty()){
                            onNewBrandAdded(brandName)
                        }


                    }
                }
            }

            override fun onError(e: Throwable) {
                view?.run {
                    hideProgressBar()
                    brandAddingFailed()                }
            }

            override fun onComplete() {}
        })
    }


}
