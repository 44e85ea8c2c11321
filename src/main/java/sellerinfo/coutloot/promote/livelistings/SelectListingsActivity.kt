/*
 * Lets a seller pick live listings to promote under a per-listing package or an all-listings prime
 * package, keeps a running count and price, and then pays through Paytm or Razorpay. onCreate
 * reads the intent extras, builds the UI, creates the presenter and asks for the first page of
 * listings. The presenter answers through onListingsLoaded, which either installs a new adapter or
 * appends a further page. The adapter reports selection changes back through onProductClick and
 * onPreSelectProduct, which update selectedProds and calcPackageAmount. The next button or the
 * prime dialog opens the payment dialog, whose callbacks fill the payment fields, submit the
 * promotion and launch the chosen payment SDK, whose completion finally calls completePromotion.
 */
package sellerinfo.coutloot.promote.livelistings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.refactor.library.SmoothCheckBox
import com.razorpay.PaymentResultListener
import sellerinfo.coutloot.R
import sellerinfo.coutloot.adapters.InfiniteAdapter
import sellerinfo.coutloot.buy.buying.cartCheckout.PayUtils
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.custumViews.BoldTextView
import sellerinfo.coutloot.common.custumViews.RegularBlackTextView
import sellerinfo.coutloot.common.custumViews.RegularTextView
import sellerinfo.coutloot.common.widgets.CommonBottomSheet
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.common.xtensions.show
import sellerinfo.coutloot.promote.dialogues.AddMoreProductsDialog
import sellerinfo.coutloot.promote.dialogues.PromotionPaymentsDialog
import sellerinfo.coutloot.promote.dialogues.WantToGoPrimeDialog
import sellerinfo.coutloot.promote.payments.PayPresenterImpl
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ObjectUtil
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.response.newListings.live.Data
import sellerinfo.coutloot.webapi.response.newListings.live.ListingsResp
import sellerinfo.coutloot.webapi.response.promotion.packages.PackageObj
import sellerinfo.coutloot.webapi.response.promotion.submitpromo.SubmitPromotionResp
import timber.log.Timber

class SelectListingsActivity : BaseActivity(), SelecListingsContract.View,
    SelectListingsAdapter.OnProductClick,
    PaymentResultListener,
    PromotionPaymentsDialog.OnTransctionSelected,
    PromotionPaymentsDialog.OnRetryTransaction {

    /**
     * Assigned in onCreate only after initUI, so the click listeners set there can read it only
     * when they fire; the payment callbacks cast it to PayPresenterImpl, and that cast succeeds
     * only if the object is of that type.
     */
    lateinit var presenter: SelectListingsPresenter
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Built from the first page; later pages are appended to _mActiveProducts and the adapter is
     * then told the inserted range.
     */
    private var _mActiveProductAdapter: SelectListingsAdapter? = null
    private var _mActiveProducts: java.util.ArrayList<Data>? = null

    private var intentPackageId: String? = null

    private var intentPackageAmount: Int = 0 //per listing package amount
    private var calcPackageAmount: Int = 0 //after products selected or select all

    /**
     * Read by the next button to require a selection; set from the adapter's count, or to 1 when a
     * product is preselected.
     */
    var selectedProds: Int = 0 //products selected
        private set

    /**
     * Set only in the Razorpay branch of onSubmitSuccessPromotion, and read by onPaymentSuccess,
     * so a Razorpay result must arrive after that branch has run.
     */
    lateinit var submitPromotionResponse: SubmitPromotionResp

    /**
     * When null, the select-all controls stay hidden; the prime paths use it with !! and rely on
     * those controls being shown only when it is present.
     */
    private var intentPrimePckgObject: PackageObj? = null//localprime pckg

    /**
     * Passed to the adapter; when non-null, the next button opens the add-more dialog instead of
     * the payment dialog.
     */
    var intentPreselectProductId: String? = null
        private set

    /**
     * Attached only when the first page reports nextPage == 1; it shows the footer loader and asks
     * for the next page with isLoadMore = true, whose result comes back through onListingsLoaded.
     */
    private var onLoadMoreListener: InfiniteAdapter.OnLoadMoreListener = object : InfiniteAdapter.OnLoadMoreListener {
        override fun onLoadMore() {
            show_bottom_loading_layout()
            findViewById<RegularTextView>(R.id.loadingMessage)?.let {
                it.text = getStringText(R.string.string_loading_more_dot)
            }
            presenter.loadLiveListings(true)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_promot_listings)
        // Without a connection the screen finishes before the presenter is created, and the return
        // stops the remaining setup.
        if (!HelperMethods.isConnectedToInternet(this@SelectListingsActivity)) {
            HelperMethods.showToastbar(
                this@SelectListingsActivity,
                ResourcesUtil.getString(R.string.string_no_internet)
            )
            finish()
            return
        }
        // Intent data must be read before initUI, because initUI hides the select-all controls
        // when no prime package was passed.
        initIntentData()
        initUI()
        hide_bottom_layout()
        presenter = SelectListingsPresenter(this)
        if (HelperMethods.isConnectedToInternet(this@SelectListingsActivity)) {
            getLiveListingsAPI()
        } else {
            noInternetToast()
            finish()
        }
    }

    /**
     * Also run by the Retry action of showRetryDialog; it shows the list again, hides select-all
     * until data arrives, and shows a placeholder adapter while the first page loads.
     */
    fun getLiveListingsAPI() {
        findViewById<RecyclerView>(R.id.user_profile_recycler_view)?.show()
        hidePrimeSelectionClick()
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val dividerItemDecoration =
            DividerItemDecoration(this@SelectListingsActivity.findViewById<ViewGroup>(R.id.user_profile_recycler_view)!!.context,
                layoutManager!!.orientation)
        dividerItemDecoration.setDrawable(ResourcesUtil.getDrawableById(R.drawable.filter_recycler_view_item_decorator
        ))
        // Each call creates a new divider, so this guard stops a retry from adding a second
        // decoration.
        if (findViewById<RecyclerView>(R.id.user_profile_recycler_view)!!.itemDecorationCount <= 0)
            findViewById<RecyclerView>(R.id.user_profile_recycler_view)!!.addItemDecoration(
                dividerItemDecoration
            )
        findViewById<RecyclerView>(R.id.user_profile_recycler_view)!!.adapter =
            PlaceHolderAdapter(this@SelectListingsActivity)
        presenter.loadLiveListings(false)
    }


    /**
     * Resets the count label to 0 and the price to the rupee symbol followed by 0 before any
     * selection exists.
     */
    private fun initUI() {
        findViewById<RegularTextView>(R.id.promProductSelected)!!.text =
            "0 " + getString(R.string.products_selected)
        findViewById<BoldTextView>(R.id.finalPriceBtnTV)!!.text = "${getString(R.string.string_rupee_symbol)} 0"

        findViewById<LinearLayout>(R.id.nextSelectListin)!!.setOnClickListener {
            // Proceeds when either prime is chosen or at least one listing is selected; otherwise
            // it shakes the count label and shows a toast.
            if (!presenter!!.isPrimeSelected && selectedProds <= 0) {
                AnimUtils.shake(findViewById<RegularTextView>(R.id.promProductSelected))
                HelperMethods.showToastbar(this, getString(R.string.string_select_atleast_1_product))
            } else {
                if(intentPreselectProductId != null)
                    AddMoreProductsDialog.showAddmoreProductsDialog(this)
                else PromotionPaymentsDialog.openPaymentDialog(this, this, payableAmount)
            }
        }

        findViewById<SmoothCheckBox>(R.id.selAllListingChkbx)!!.setOnClickListener {
            onSelectAllClicked()
        }
        findViewById<RegularBlackTextView>(R.id.selallTv)!!.setOnClickListener {
            onSelectAllClicked()
        }
        findViewById<RelativeLayout>(R.id.translucentBackgRL)!!.gone()

        if (intentPrimePckgObject == null) hidePrimeSelectionClick()

        findViewById<ImageView>(R.id.selLisBack)!!.setOnClickListener {
            finish()
        }
    }

    fun hidePrimeSelectionClick() {
        findViewById<RegularBlackTextView>(R.id.selallTv)!!.gone()
        findViewById<SmoothCheckBox>(R.id.selAllListingChkbx)!!.gone()
    }

    fun showPrimeSelectionClick() {
        if (intentPrimePckgObject != null) {
            findViewById<RegularBlackTextView>(R.id.selallTv)!!.show()
            findViewById<SmoothCheckBox>(R.id.selAllListingChkbx)!!.show()
        }
    }

    /**
     * Prime uses the package's displayPrice; otherwise it uses calcPackageAmount, so a total of
     * 150 yields the rupee symbol, a space and 150.
     */
    val payableAmount: String
        get() {
            val amount = if (presenter.isPrimeSelected)
                intentPrimePckgObject!!.displayPrice
            else calcPackageAmount.toString() + ""
            return getString(R.string.string_rupee_symbol) + " " + amount
        }

    /**
     * Relies on intentPrimePckgObject being non-null, which showPrimeSelectionClick ensures before
     * the controls that call this become visible.
     */
    private fun onSelectAllClicked() {
        WantToGoPrimeDialog.primeDialog(this, intentPrimePckgObject!!)
    }


    private fun initIntentData() {
        intentPackageId = intent?.extras?.getString("PROMO_PACKAGE_ID")
        // Bundle.getInt returns 0 for a missing key, so this throws only when the intent or its
        // extras are null, not when the amount extra is absent.
        intentPackageAmount = intent?.extras?.getInt("PROMO_PACKAGE_AMOUNT")
            ?: throw NullPointerException()


        intentPrimePckgObject =
            intent?.extras?.getParcelable<PackageObj>("PROMO_PRIME_PCKG_OBJECT")
        // Unlike the package id, this is read straight from the intent, so a missing value simply
        // leaves it null.
        intentPreselectProductId = intent?.getStringExtra("product_id")
    }




    /**
     * A null response or a finishing activity only logs and hides the loader; success != 1 stops
     * paging; an empty page stops paging and, on a first load, shows the empty layout; a non-empty
     * page either builds the adapter or appends rows.
     */
    override fun onListingsLoaded(response: ListingsResp?, isLoadMore: Boolean) {
        if (response != null && !isFinishing) {
            if (response.success == 1) {
                if (response.products != null && !response.products!!.isEmpty()){
                    if (isLoadMore) {
                        if(_mActiveProducts != null && _mActiveProductAdapter != null) {
                            hide_bottom_layout()

                            // The cast requires products to be a java.util.ArrayList at runtime.
                            val newItems = response.products as java.util.ArrayList<Data>

                            if (newItems != null && !newItems.isEmpty()) {

                                for (i in newItems.indices) {
                                    _mActiveProducts!!.add(newItems[i])//add data to list and then notify
                                }
                                if (_mActiveProductAdapter != null) {
                                    // The start index is the size after appending minus the new
                                    // count; for example, 20 existing rows plus 10 new rows gives
                                    // a size of 30, so the call is moreDataLoaded(20, 10).
                                    _mActiveProductAdapter!!.moreDataLoaded(_mActiveProducts!!.size - newItems!!.size, newItems!!.size)
                                }
                                // nextPage == 1 means the server has another page, so paging stays
                                // enabled; any other value stops further load-more calls.
                                if (response.nextPage == 1) {
                                    if (_mActiveProductAdapter != null) {
                                        _mActiveProductAdapter!!.setShouldLoadMore(true)
                                    }
                                } else {
                                    if (_mActiveProductAdapter != null) {
                                        _mActiveProductAdapter!!.setShouldLoadMore(false)
                                    }
                                }

                            } else {
                                if (_mActiveProductAdapter != null) {
                                    hide_bottom_layout()
                                    _mActiveProductAdapter!!.setShouldLoadMore(false)
                                }
                            }
                        }
                    } else {

                        // A first-page load replaces both the list and the adapter, so this branch
                        // also serves the Retry path.
                        _mActiveProducts = response.products  as java.util.ArrayList<Data>
                        _mActiveProductAdapter = SelectListingsAdapter(this,  _mActiveProducts!!, this,intentPreselectProductId)

                        findViewById<ViewGroup>(R.id.user_profile_recycler_view)?.setVisibility(View.VISIBLE)
                        findViewById<ScrollView>(R.id.nothing_here_layout)?.setVisibility(View.GONE)
                        findViewById<RecyclerView>(R.id.user_profile_recycler_view)!!.setAdapter(_mActiveProductAdapter)
                        showPrimeSelectionClick()

                        // This is the only place that attaches the load-more listener, so paging
                        // can start only when the first page says more exist.
                        if (response.nextPage == 1) {
                            _mActiveProductAdapter!!.setOnLoadMoreListener(onLoadMoreListener)
                        } else {
                            _mActiveProductAdapter!!.setShouldLoadMore(false)
                            hide_bottom_layout()
                        }
                    }
                } else {
                    //THERE WERE NO ACTIVE PRODUCTS
                    if (_mActiveProductAdapter != null) {
                        _mActiveProductAdapter!!.setShouldLoadMore(false)
                    }
                    // The empty layout is shown only on a first load; an empty follow-up page just
                    // ends paging and leaves the loaded rows visible.
                    if (!isLoadMore) {
                        hidePrimeSelectionClick()
                        findViewById<ViewGroup>(R.id.user_profile_recycler_view)?.setVisibility(View.GONE)
                        findViewById<ScrollView>(R.id.nothing_here_layout)?.setVisibility(View.VISIBLE)
                        hide_bottom_layout()
                    }
                }
            } else {
                if (_mActiveProductAdapter != null) {
                    _mActiveProductAdapter!!.setShouldLoadMore(false)
                }
                // Only a failed first load hides the list; a failed follow-up page keeps the rows
                // already shown.
                if (!isLoadMore) {
                    if (!ObjectUtil.isNull(findViewById<RecyclerView>(R.id.user_profile_recycler_view)))
                        findViewById<ViewGroup>(R.id.user_profile_recycler_view)?.setVisibility(View.GONE)
                    hide_bottom_layout()
                }
            }
        } else {
            // Also reached when the response arrives while the activity is finishing.
            Timber.e("Response is null")
            hide_bottom_layout()
        }
    }


    fun show_bottom_loading_layout() {
        if (!ObjectUtil.isNull(findViewById<RelativeLayout>(R.id.loader_bottom_loading_RL))) {

            findViewById<RelativeLayout>(R.id.loader_bottom_loading_RL)!!.setVisibility(View.VISIBLE)
        }
    }

    private fun hide_bottom_layout() {
        if (!ObjectUtil.isNull(findViewById<RelativeLayout>(R.id.loader_bottom_loading_RL))) {
            findViewById<RelativeLayout>(R.id.loader_bottom_loading_RL)!!.setVisibility(View.GONE)
        }
    }

    /**
     * The sheet cannot be dismissed, so the user must either retry, which reloads the first page
     * through getLiveListingsAPI, or leave the screen.
     */
    override fun showRetryDialog(message: String) {
        findViewById<RecyclerView>(R.id.user_profile_recycler_view)?.gone()

        val builder = CommonBottomSheet.Builder()
        builder.setCancelable(false)
        builder.setMessage(message)
        builder.setTitle("Do you want to retry?")
        builder.setPositiveBtn("Retry")
        builder.setNegativeBtn("Go Back")
        builder.setActionCallback(object : CommonBottomSheet.ActionDialogCallBack {
            override fun OnPositiveClicked() {
                getLiveListingsAPI()
            }
            override fun OnNegativeClicked() {
                finish()
            }
        })
        val dialog = builder.build()
        dialog.show(supportFragmentManager, "ExitpListDialog")
    }


     /**
      * Called by the adapter after each selection change; it recomputes the total from the
      * adapter's current count rather than adjusting it step by step.
      */
     override fun onProductClick() {
         selectedProds = _mActiveProductAdapter!!.productSelectedCount
         calcPackageAmount = 0
         if (selectedProds > 0) {
             // Adds the per-listing amount once for each selected product; for example, 3 products
             // at 50 each gives 150.
             for (i in 0 until selectedProds) calcPackageAmount += intentPackageAmount
             findViewById<RegularTextView>(R.id.promProductSelected)!!.text =
                 selectedProds.toString() + " " + getString(R.string.products_selected)
             findViewById<BoldTextView>(R.id.finalPriceBtnTV)!!.text = "${getString(R.string.string_rupee_symbol)} $calcPackageAmount"
         } else {
             findViewById<RegularTextView>(R.id.promProductSelected)!!.text =
                 "0 " + getString(R.string.products_selected)
             findViewById<BoldTextView>(R.id.finalPriceBtnTV)!!.text = "${getString(R.string.string_rupee_symbol)} 0"
         }
     }

    /**
     * Forces the count to exactly 1 and the total to one package amount, discarding any earlier
     * total.
     */
    override fun onPreSelectProduct(){
        calcPackageAmount = 0
        selectedProds = 1
        calcPackageAmount += intentPackageAmount
        findViewById<RegularTextView>(R.id.promProductSelected)!!.text =
            "1 " + getString(R.string.products_selected)
        findViewById<BoldTextView>(R.id.finalPriceBtnTV)!!.text =
            "${getString(R.string.string_rupee_symbol)} $calcPackageAmount"
    }

    /**
     * After this, payableAmount and initPayRequest use the prime package; the select-all controls
     * are hidden so prime cannot be chosen twice, and the translucent overlay is shown before the
     * payment dialog opens.
     */
    fun wantTogoPrimeClicked() {
        presenter!!.isPrimeSelected = true
        hidePrimeSelectionClick()

        findViewById<RegularTextView>(R.id.promProductSelected)!!.text =
            getString(R.string.string_all) + getString(R.string.products_selected)
        findViewById<BoldTextView>(R.id.finalPriceBtnTV)!!.text =
            "" + getString(R.string.string_rupee_symbol) + " " + intentPrimePckgObject!!.displayPrice
        findViewById<RelativeLayout>(R.id.translucentBackgRL)!!.show()
        PromotionPaymentsDialog.openPaymentDialog(this, this, payableAmount)
    }

    /**
     * Prime stays unselected here, so the payment dialog shows the per-listing total.
     */
    fun noCotinueClicked() {
        PromotionPaymentsDialog.openPaymentDialog(this, this, payableAmount)

    }

    /**
     * These pay-mode values are passed to submitPromotion and compared in onSubmitSuccessPromotion
     * and onRetryTransaction to pick the payment path.
     */
    internal val PM_PAYTM = "paytm"
    private val PM_RAZORPAY = "razorPay"
    /**
     * Filled by initPayRequest right before each submit, and amount is reused when the payment
     * SDKs are launched and the promotion is completed.
     */
    private var productsSelected = ""
    private var promoDisplayId = ""
    var amount = ""
        private set

    /**
     * initPayRequest must run first so the submit sends the current selection and amount.
     */
    override fun onPaytmSelected() {
        initPayRequest()
        (presenter as PayPresenterImpl).submitPromotion(promoDisplayId, productsSelected, amount, PM_PAYTM)
    }


    override fun onOnlinePaySelected() {
        initPayRequest()
        (presenter as PayPresenterImpl).submitPromotion(promoDisplayId, productsSelected, amount, PM_RAZORPAY)
    }

    /**
     * Prime sends "All" with the prime package's id and price; otherwise it sends the adapter's
     * comma-separated ids, the per-listing package id (which must have been passed in the intent)
     * and the calculated total.
     */
    private fun initPayRequest() {
        if (presenter!!.isPrimeSelected) {
            productsSelected = "All"
            promoDisplayId = intentPrimePckgObject!!.displayId
            amount = intentPrimePckgObject!!.displayPrice
        } else {
            productsSelected = _mActiveProductAdapter!!.selectedCommaSeprtedProds
            promoDisplayId = intentPackageId!!
            amount = calcPackageAmount.toString() + ""
        }
    }

    /**
     * The Paytm path completes the promotion from the SDK callback; the Razorpay path stores the
     * response and waits for onPaymentSuccess or onPaymentError.
     */
    override fun onSubmitSuccessPromotion(paymentType: String, response: SubmitPromotionResp) {
        if (paymentType == PM_PAYTM) {
            PayUtils.launchPaytmSDK(response.paymentId, response.paymentData, this@SelectListingsActivity, amount + "", object :
                PayUtils.OnTransactionDone {
                override fun onTransactionDone() {
                    // The same paymentId is passed for both payment id arguments.
                    presenter.completePromotion(response.paymentId, response.paymentId, response.promotionId, amount + "", PM_PAYTM)
                }
            })
        } else if (paymentType == PM_RAZORPAY) {
            this.submitPromotionResponse = response
            PayUtils.launchRazorpaySDK(this, response.paymentId, amount + "")
        }
    }

    /**
     * Combines the Razorpay payment id with the ids stored from the submit response.
     */
    override fun onPaymentSuccess(razorpayPaymentID: String) {
        (presenter as PayPresenterImpl).completePromotion(razorpayPaymentID, submitPromotionResponse.paymentId, submitPromotionResponse.promotionId, amount + "", PM_RAZORPAY)
    }

    /**
     * Offers a retry in Razorpay mode; the choice returns through onRetryTransaction.
     */
    override fun onPaymentError(code: Int, response: String?) {
        PromotionPaymentsDialog.showRetryCheckoutDialog(this, this, PM_RAZORPAY)//call next dialog
    }

    override fun onFinalPaymentSuccess() {
        PromotionPaymentsDialog.openPaymentSuccessDialog(this)
    }

    override fun onTrenchesFailed() {
    }

    /**
     * Re-runs the matching selection handler, which rebuilds the payment fields and submits again.
     */
    override fun onRetryTransaction(payMode: String) {
        if (payMode == PM_PAYTM) onPaytmSelected() else if (payMode == PM_RAZORPAY) onOnlinePaySelected()
    }


}
