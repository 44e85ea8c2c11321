/*
 * Shows the shipping-service choice step of the sell flow and works in two modes picked by the
 * "NEW_SELL_FLAG_IS_SINGLE" argument. In single-sell mode the first tap on the button checks the
 * prices and asks the presenter for services. The presenter answers through setupServicesUI, and a
 * second tap submits the listing after a terms dialog. In bulk mode services are fetched at once
 * with price 0, and the chosen service is packed into a Bundle for BulkSellActivity. The selected
 * service, the extracted price and the isNextButtonGone phase flag are shared between the click
 * handlers, the adapter callback and the debounced price search that re-fetches services as the
 * selling price is edited.
 */
package sellerinfo.coutloot.newSell.sellshipping

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.ButterKnife

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.v2_sell_select_shipping.*

import org.json.JSONObject

import sellerinfo.coutloot.CoutlootApplication
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.common.BaseFragment
import sellerinfo.coutloot.common.CommonCallBackBean
import sellerinfo.coutloot.common.CommonContract
import sellerinfo.coutloot.common.CommonPresenter
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.common.RxSearch
import sellerinfo.coutloot.common.widgets.BottomSpaceDecorator
import sellerinfo.coutloot.common.widgets.CommonBottomSheet
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter
import sellerinfo.coutloot.common.widgets.TopSpaceDecorator
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.common.xtensions.pan
import sellerinfo.coutloot.common.xtensions.setLayAnimation
import sellerinfo.coutloot.common.xtensions.show
import sellerinfo.coutloot.newSell.bulksell.BulkSellActivity
import sellerinfo.coutloot.newSell.sell2.NewSellActivity2
import sellerinfo.coutloot.newSell.thankyouScreen.FinalScreenSellActivity
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.SharedPrefsUtils
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.newsell.SellSubmitResponse
import sellerinfo.coutloot.webapi.response.newsell.Service
import sellerinfo.coutloot.webapi.response.newsell.bulksell.ServiceResp

/**
 * Acts as the view for SellShippingPresenter, which calls back setupServicesUI, onSellSubmitted
 * and showRetryBottomSheet. It also receives row taps from SellShippingAdapter through
 * OnServiceSelected.
 */
class SellShippingFragment : BaseFragment(), SellShippingContract.View, SellShippingAdapter.OnServiceSelected,
    CommonContract.View {


    private var commonPresenter: CommonPresenter? = null
    internal var presenter: SellShippingPresenter? = null
        private set
    /**
     * Stays null until the adapter reports a tap through onServiceSelected. Both the single and
     * bulk next handlers check for null before reading it.
     */
    internal var service: Service? = null
        private set
    /**
     * Holds the digits pulled from the selling price field, set in onNextClick and again on every
     * search emission. It is reused for the submit request and for the listing price in the
     * split-up dialog.
     */
    internal var price: String? = null
    private var services: ArrayList<Service>? = null
    var catId = ""
        private set
    var subCatId = ""
        private set
    internal var progressDialog: ProgressDialog? = null
    var addressId = ""
        private set
    /**
     * Defaults to single-sell when the argument is absent.
     */
    private var isSingleSell = true
    private var showToolbar = ""

    private var sellShippingAdapter: SellShippingAdapter? = null
    /**
     * Keeps setupSearch from subscribing a second time on repeated service responses. It is
     * cleared in onDestroyView and in the search error handler.
     */
    private var isSearchSetup = false
    /**
     * Becomes true once a services response has arrived. From then on the button acts as submit
     * instead of fetch.
     */
    private var isNextButtonGone = false
    private var searchDisposable: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            isSingleSell = arguments!!.getBoolean("NEW_SELL_FLAG_IS_SINGLE", true)
            showToolbar = arguments!!.getString("showToolbar", "")
        }
        LogUtil.printObject(services)
        LogUtil.printObject(price)

        // Any non-empty "showToolbar" argument makes the host show its app bar, and this assumes
        // the host is NewSellActivity2.
        if (showToolbar != "") {
            (activity as NewSellActivity2).showAppBar()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.v2_sell_select_shipping, container, false)
        ButterKnife.bind(this, view)
        super.onViewCreated(view, savedInstanceState)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonPresenter = CommonPresenter(this)
        presenter = SellShippingPresenter(this)
        catId = SharedPrefsUtils.getStringPreference(activity!!, "SELL_CATEG_ID", "")
        subCatId = SharedPrefsUtils.getStringPreference(activity!!, "SELL_SUB_CATEG_ID", "")
        // The sub-category preference is cleared right after it is read, so the stored value is
        // used once and a later creation of this fragment reads it empty unless it is set again.
        SharedPrefsUtils.setStringPreference(activity!!, "SELL_SUB_CATEG_ID", "")
        addressId = SharedPrefsUtils.getStringPreference(activity!!, "SELL_ADDRESS_ID_SELECTED", "")
        if (activity is NewSellActivity2) {
            (activity as NewSellActivity2).closeKeyBoard()
        }

        all_set_btn.pan()
        if (isSingleSell) {
            // Adds spacing only when the list has no decoration yet, so running this setup again
            // on the same RecyclerView does not stack the padding.
            if (recyclerView.itemDecorationCount <= 0) {
                recyclerView.addItemDecoration(
                    TopSpaceDecorator(
                        30
                    )
                )
                recyclerView.setLayAnimation()
            }
            next_capture.gone()
            view2.visibility = View.GONE

            all_set_btn.setOnClickListener {
                onNextClick()
            }
        } else {
            if (recyclerView.itemDecorationCount <= 0) {
                recyclerView.addItemDecoration(
                    BottomSpaceDecorator(
                        115
                    )
                )
                recyclerView.setLayAnimation()
            }
            next_capture.show()
            layPrice.gone()
            all_set_btn.gone()
            titleSellShippi.text = getString(R.string.string_select_selvice)

            // Bulk mode needs no price, so it asks for services straight away with empty JSON
            // params and price 0. The placeholder adapter stays visible until setupServicesUI
            // swaps in the real list.
            showProgressDialog()
            val mLayoutManager = LinearLayoutManager(getContext())
            recyclerView.layoutManager = mLayoutManager
            recyclerView.adapter = PlaceHolderAdapter(getContext(), R.layout.placeho_sell_shipping_item)
            presenter!!.getSellCommisionsServices(JSONObject().toString(), catId, addressId, 0, 1, getContext()!!)
            next_capture.setOnClickListener {
                if (service == null) {
                    AnimUtils.shake(next_capture)
                    showToast(getString(R.string.string_pls_select_service))
                } else {
                    LogUtil.printObject(service)
                    val bulkData = Bundle()
                    // Every pref-backed value that is missing is sent as "NA". The shipping type,
                    // type id, pickup charge and commission come from the selected service.
                    bulkData.putString("BULK_PAGES", (activity as NewSellActivity2).componentArray.toString())
                    bulkData.putString(
                        "BULK_CATEG_ID",
                        catId
                    )
                    bulkData.putString("BULK_SUB_CATEG_ID", subCatId)
                    bulkData.putString(
                        "BULK_CATEG_NAME",
                        SharedPrefsUtils.getStringPreference(activity, "SELL_CATEG_TITLE", "NA")
                    )
                    bulkData.putString(
                        "BULK_TEMPLATEID",
                        SharedPrefsUtils.getStringPreference(activity, "SELL_TEMPLATE_ID", "NA")
                    )
                    bulkData.putString(
                        "BULK_PROD_ID",
                        SharedPrefsUtils.getStringPreference(activity, "SELL_TEMP_PRODUCT_ID", "NA")
                    )
                    bulkData.putString("BULK_SHIPPING_TYPE", "${service!!.type}")
                    bulkData.putString("BULK_SHIPPING_TYPE_ID", "${service!!.typeId}")
                    bulkData.putString("BULK_SHIPPING_PICKCHARGE", service!!.pickupCharge)
                    bulkData.putString("BULK_SHIPPING_COMMISN", service!!.comission)
                    if (activity is NewSellActivity2) {
                        // When the activity was opened to add more items to an existing bulk sell,
                        // the bundle goes back as the activity result instead of starting a new
                        // BulkSellActivity.
                        if ((activity as NewSellActivity2).isBullSellAddMORE) {
                            val intent = Intent()
                            intent.putExtra("BULK_SELL_INPUT", bulkData)
                            activity!!.setResult(Activity.RESULT_OK, intent)

                            activity!!.finish()
                        } else {
                            val intent = Intent(activity, BulkSellActivity::class.java)
                            intent.putExtra("BULK_SELL_INPUT", bulkData)
                            startActivity(intent)
                            activity!!.overridePendingTransition(R.anim.enter, R.anim.exit)
                            activity!!.finish()
                        }
                    } else {
                        val intent = Intent(activity, BulkSellActivity::class.java)
                        intent.putExtra("BULK_SELL_INPUT", bulkData)
                        startActivity(intent)
                        activity!!.overridePendingTransition(R.anim.enter, R.anim.exit)
                        activity!!.finish()
                    }
                }
            }
        }
    }

    /**
     * Works in two phases keyed on isNextButtonGone. Before any response it validates prices and
     * fetches services. After a response it needs a selected service and valid prices, then opens
     * the terms dialog.
     */
    private fun onNextClick() {
        (activity as NewSellActivity2).closeKeyBoard()
        (activity as NewSellActivity2).collapseToolbar()
        if (isNextButtonGone) {
            //Means service response already recieved
            if (service == null) {
                AnimUtils.shake(next_capture)
                showToast(getString(R.string.string_pls_select_service))
            } else {
                // The price is stored again here because the user may have edited the field since
                // the services were fetched.
                price = HelperMethods.extractNumberFromString(sellingPriceEditText.text!!.toString())
                SharedPrefsUtils.setStringPreference(activity!!, "SELL_PRODUCT_PRICE", sellingPriceEditText.text!!.toString())
                if (HelperMethods.isSellingBuyingPriceValid(context, sellingPriceEditText.text!!.toString(), buyingPriceEditText.text!!.toString())) {
                    showTNCdialog()
                }
            }
        } else {
            if (HelperMethods.isSellingBuyingPriceValid(context, sellingPriceEditText.text!!.toString(), buyingPriceEditText.text!!.toString())) {

                // Services are requested only after the image upload flag reads "Y" in any letter
                // case, since the request carries the activity's request params.
                if (SharedPrefsUtils.getStringPreference(activity!!, "SELL_IS_UPLOAD_DONE", "N").equals("Y", ignoreCase = true)) {
                    price = HelperMethods.extractNumberFromString(sellingPriceEditText.text!!.toString())
                    SharedPrefsUtils.setStringPreference(activity!!, "SELL_PRODUCT_PRICE", sellingPriceEditText.text!!.toString())
                    showProgressDialog()
                    val mLayoutManager = LinearLayoutManager(getContext())
                    recyclerView.layoutManager = mLayoutManager

                    recyclerView.adapter = PlaceHolderAdapter(getContext(), R.layout.placeho_sell_shipping_item)
                    // Unlike the bulk call, this passes the parsed selling price and 0 as the last
                    // argument.
                    presenter!!.getSellCommisionsServices(
                        (activity as NewSellActivity2).presenter!!.requestParams.toString(),
                        catId,
                        addressId,
                        price!!.toInt(),
                        0,
                        getContext()!!
                    )
                } else {
                    // While the upload is still running, the user only gets a toast and nothing
                    // else happens.
                    HelperMethods.materialToast(activity, getStringText(R.string.string_img_upload_under_progress_pls_wait))
                }
            }
        }
    }

    fun setSearchSetup(searchSetup: Boolean) {
        isSearchSetup = searchSetup
    }

    /**
     * Moves the fragment into the submit phase and relabels the button as submit. It then replaces
     * the placeholder or earlier list with a fresh adapter and starts the price search on the
     * first response only.
     */
    override fun setupServicesUI(price: Int?, servicesResp: ServiceResp) {
        isNextButtonGone = true
        all_set_btn.text = getString(R.string.string_caps_submit)
        services = servicesResp.service
        // Passes this fragment as the selection listener, so row taps land in onServiceSelected.
        sellShippingAdapter = SellShippingAdapter(activity, services!!, this, isSingleSell)

        val mLayoutManager = LinearLayoutManager(getContext())
        recyclerView.layoutManager = mLayoutManager
        recyclerView.adapter = sellShippingAdapter

        if (!isSearchSetup) {
            isSearchSetup = true
            setupSearch()
        }
    }

    override fun onSellSubmitted(sellSubmitResponse: SellSubmitResponse) {

        val i = Intent(activity, FinalScreenSellActivity::class.java)
        // The response is handed to FinalScreenSellActivity through a static field on the
        // application rather than through the intent.
        CoutlootApplication.sellSubmitResp = sellSubmitResponse
        // If the host is not NewSellActivity2 the cast throws, and the image paths are skipped
        // while navigation still goes ahead.
        try {
            i.putExtra("sell_upload_images", (activity as NewSellActivity2).paths)
        } catch (ex: Exception) {

        }
        showToast("Submitted Successfully")
        startActivity(i)
        activity!!.finish()
    }

    override fun showToast(message: String) {
        HelperMethods.showToastbar(activity, message)
    }


    override fun showToast(commonCallBackBean: CommonCallBackBean) {}

    override fun showToast(message: String, type: Int) {}


    override fun onServiceSelected(s: Service) {
        this.service = s
    }

    /**
     * Builds the terms-and-conditions dialog. Its submit button is the only path in this fragment
     * that sends a single-sell listing.
     */
    private fun showTNCdialog() {


        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.dialog_terms_and_conditions, null)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        val submit = view.findViewById<RelativeLayout>(R.id.ll_submit)
        val close = view.findViewById<ImageView>(R.id.img_close)
        close.setOnClickListener { dialog.dismiss() }
        submit.setOnClickListener {
            dialog.dismiss()
            // Opens a non-cancelable progress dialog that stays up until the presenter calls
            // dismissProgressDialog.
            progressDialog = ProgressDialog(activity, R.style.MyTheme)
            progressDialog!!.setCancelable(false)
            progressDialog!!.show()
            val request = SellSubmitRequest()
            // Puts together the request from the host's params, the selected service's type id,
            // the stored price, prefs (with "NA" when missing) and the buying price field.
            request.params = (activity as NewSellActivity2).presenter!!.requestParams.toString()
            request.listingtype = "" + service!!.typeId
            request.title = SharedPrefsUtils.getStringPreference(activity!!, "SELL_PRODUCT_TITLE", "NA")
            request.price = "" + price
            request.buyingPrice = HelperMethods.extractNumberFromString(buyingPriceEditText.text!!.toString())
            request.images = HelperMethods.getSellImagesArray()
            request.addressId = SharedPrefsUtils.getStringPreference(activity!!, "SELL_ADDRESS_ID_SELECTED", "NA")
            request.catId = catId
            request.templateId = SharedPrefsUtils.getStringPreference(activity!!, "SELL_TEMPLATE_ID", "NA")
            request.productId = HelperMethods.getSellTempId()
            LogUtil.printObject(request)
            presenter!!.submitSingleSell(request)
        }
        dialog.show()
    }


    /**
     * Closes this fragment's own submit progress dialog as well as the one handled by
     * BaseFragment.
     */
    override fun dismissProgressDialog() {
        super.dismissProgressDialog()
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    override fun onStop() {
        // Tells NewSellActivity2 that the user is leaving from this shipping step.
        NewSellActivity2.setComingFromShipping(true)
        super.onStop()
    }

    /**
     * Breaks a service down into user earning, pickup charge and platform earning. The listing
     * price shown is the fragment's last extracted price, not a value from the service.
     */
    override fun showSplitUpdialog(service: Service) {
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = layoutInflater.inflate(R.layout.dialog_sell_split_up, null)
        dialog.setContentView(view)
        dialog.setCancelable(true)

        val close = view.findViewById<TextView>(R.id.txtClose)

        val splitEleanValue = view.findViewById<TextView>(R.id.splitEleanValue)
        val splitPickupChargesValue = view.findViewById<TextView>(R.id.splitPickupChargesValue)
        val splitCoutlootComValue = view.findViewById<TextView>(R.id.splitCoutlootComValue)
        val splitListingPriceValue = view.findViewById<TextView>(R.id.splitListingPriceValue)

        splitEleanValue.text = getString(R.string.string_rupee_symbol) + " " + service.userEarning
        splitPickupChargesValue.text = getString(R.string.string_rupee_symbol) + " " + service.pickupCharge
        splitCoutlootComValue.text = getString(R.string.string_rupee_symbol) + " " + service.coutlootEarning
        splitListingPriceValue.text = getString(R.string.string_rupee_symbol) + " " + price


        close.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }


    /**
     * Re-fetches services while the user edits the selling price after the first response has been
     * shown.
     */
    @SuppressLint("CheckResult")
    private fun setupSearch() {
        // Does nothing before the first services response, because the search is only meant for
        // the submit phase.
        if (!isNextButtonGone) return
        searchDisposable = RxSearch.fromView(sellingPriceEditText!!)
            .debounce(300, TimeUnit.MILLISECONDS) // only emit if a particular time has
            // passed without it emitting another item
            .filter { text ->
                activity!!.runOnUiThread { }
                // An empty entry shows a prompt and is filtered out. A non-empty entry goes
                // through only if the selling and buying prices pass validation.
                if (text.trim().isEmpty()) {
                    activity!!.runOnUiThread { showToast(getString(R.string.string_pls_enter_selling_price)) }
                }
                text.trim().length > 0 && HelperMethods.isSellingBuyingPriceValid(context, text, buyingPriceEditText.text!!.toString())

            }
            .distinct()
            .switchMap { it ->
                price = HelperMethods.extractNumberFromString(it)
                CallApi().getSellCommisionsServices(
                    (activity as NewSellActivity2).presenter!!.requestParams.toString(),
                    catId,
                    addressId,
                    Integer.parseInt(price!!),
                    0
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Subscribe to the emitted result
            .subscribeWith(object : DisposableObserver<ServiceResp>() {
                override fun onNext(servicesResp: ServiceResp) {
                    // Each response rebuilds the list through setupServicesUI. The search is not
                    // subscribed again there because isSearchSetup is already true.
                    setupServicesUI(Integer.parseInt(price!!), servicesResp)
                }

                // An error ends the Rx stream, so the flag is cleared and a new subscription is
                // made. isNextButtonGone is still true, so the guard in setupSearch lets it
                // through.
                override fun onError(e: Throwable) {
                    setSearchSetup(false)
                    setupSearch()
                    showSnackbar(getString(R.string.string_loading_shipping_response))
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * The retry sheet is shown only in bulk mode and only while the fragment is visible and the
     * activity is not finishing. Yes repeats the bulk service request, and No closes the activity.
     */
    override fun showRetryBottomSheet() {

        if (!isSingleSell) {

            if (isVisible && activity != null && !activity!!.isFinishing) {
                val builder = CommonBottomSheet.Builder()
                builder.setMessage(getString(R.string.string_common_error_message))
                builder.setCancelable(true)
                builder.setTitle("Retry ?")
                builder.setPositiveBtn(getString(R.string.string__yes))
                builder.setNegativeBtn(getString(R.string.string_no))
                builder.setActionCallback(object : CommonBottomSheet.ActionDialogCallBack {
                    override fun OnPositiveClicked() {
                        showProgressDialog()
                        presenter!!.getSellCommisionsServices(JSONObject().toString(), catId, addressId, 0, 1, getContext()!!)
                    }


                    override fun OnNegativeClicked() {
                        activity!!.finish()
                    }

                })

                val dialog = builder.build()
                dialog.show(activity!!.supportFragmentManager, "ExitDialog")
            }
        }
    }

    override fun onErrorAccord(errorUrl: String, errorMessage: String) {

        // Errors are reported to the server only when a network connection is present.
        if (HelperMethods.isConnectedToInternet(context)) {
            commonPresenter?.notifyErrorToServer(errorUrl, "" + errorMessage)
        }

    }

    override fun onDestroyView() {
        // Disposing the search stops pending responses from touching the destroyed views. Clearing
        // the flag lets a new view start its own search after its first services response.
        searchDisposable?.dispose()
        searchDisposable = null
        isSearchSetup = false
        super.onDestroyView()
    }

    override fun onSellFailedToSubmitShowErr(errors: List<String>?) {

    }

    override fun onAddToCartError(message: String, error: String) {}
}
