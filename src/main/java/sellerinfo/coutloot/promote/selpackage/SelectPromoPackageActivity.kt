/*
 * Lists promotion packages and lets the seller either continue to listing selection with the
 * chosen package or, when the chosen package is the adapter's prime package, pay for it at once
 * for all products. onCreate checks login and connectivity, wires the buttons and creates two
 * presenters: SelectPackagePresenter fills the list, and SelectListingsPresenter submits and
 * completes payments. Payment runs from the payment dialog to onPaytmSelected or
 * onOnlinePaySelected, then initPayRequest, submitPromotion, onSubmitSuccessPromotion (Paytm or
 * Razorpay SDK), completePromotion and onFinalPaymentSuccess. The fields set by initPayRequest and
 * the stored submit response carry state between these steps, so their order matters.
 */
package sellerinfo.coutloot.promote.selpackage

import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import com.razorpay.PaymentResultListener
import kotlinx.android.synthetic.main.activity_select_promo_package.*
import sellerinfo.coutloot.R
import sellerinfo.coutloot.buy.buying.cartCheckout.PayUtils
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.widgets.CommonBottomSheet
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter
import sellerinfo.coutloot.common.widgets.TopSpaceDecorator
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.common.xtensions.pan
import sellerinfo.coutloot.common.xtensions.panWithCallback
import sellerinfo.coutloot.common.xtensions.show
import sellerinfo.coutloot.promote.dialogues.PromotionPaymentsDialog
import sellerinfo.coutloot.promote.livelistings.SelecListingsContract
import sellerinfo.coutloot.promote.livelistings.SelectListingsActivity
import sellerinfo.coutloot.promote.livelistings.SelectListingsPresenter
import sellerinfo.coutloot.promotion.history.activities.PromotionHistoryActivity
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.webapi.response.newListings.live.ListingsResp
import sellerinfo.coutloot.webapi.response.promotion.packages.PackageObj
import sellerinfo.coutloot.webapi.response.promotion.submitpromo.SubmitPromotionResp

class SelectPromoPackageActivity : BaseActivity() , SelectPackageAdapter.OnProductClick,
    PromotionPaymentsDialog.OnTransctionSelected, SelectPackageContract.View, PaymentResultListener, PromotionPaymentsDialog.OnRetryTransaction,
    SelecListingsContract.View {

    private var adapter: SelectPackageAdapter?=null
    /**
     * Adapter index of the chosen package, with -1 meaning none; the next button refuses to
     * continue while it is -1.
     */
    private var selectedPosn: Int=-1
    /**
     * Index of the prime package as reported by the adapter, or -1; getPayableAmount and
     * initPayRequest index packgList with it.
     */
    var primePosition=-1
    lateinit var presenter: SelectPackagePresenter
    lateinit var payPresenter: sellerinfo.coutloot.promote.livelistings.SelectListingsPresenter
    /**
     * Set only in the Razorpay branch and read later in onPaymentSuccess, so it must be assigned
     * before the SDK returns.
     */
    lateinit var submitPromotionResponse: SubmitPromotionResp
    var productId: String?=null
    /**
     * Replaced by onPackagesLoaded; the adapter's positions index into this list.
     */
    private var packgList=ArrayList<PackageObj>()
    private var productsSelected = ""
    private var promoDisplayId = ""
    var amount=""
    /**
     * Pay-mode strings passed to submitPromotion and matched again in onSubmitSuccessPromotion and
     * onRetryTransaction.
     */
    internal val PM_PAYTM= "paytm"
    private val PM_RAZORPAY = "razorPay"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_promo_package)
        // Returning here skips listener setup and presenter creation, so the screen closes without
        // any request.
        if (!HelperMethods.isUserLogin()) {
            HelperMethods.showToastbar(this, getString(R.string.string_pls_login_first))
            finish()
            return
        } else if (!HelperMethods.isConnectedToInternet(this)) {
            HelperMethods.showToastbar(this, getString(R.string.string_no_internet))
            finish()
            return
        }
        selPckgBack.setOnClickListener {
            finish()
        }
        selPckgInfo.setOnClickListener {
            selPckgInfo.panWithCallback(object : Animation.AnimationListener{
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    HelperMethods.openBrowser(this@SelectPromoPackageActivity,"http://server1.shop.example/app/promotion.html",getString(R.string.boost_your_listings))
                }

                override fun onAnimationStart(animation: Animation?){
                }
            })

        }
        // When a product id is given, it is forwarded to SelectListingsActivity and this screen
        // finishes after launching it.
        intent?.getStringExtra("product_id")?.let {
            productId = it}
        // Both action areas stay hidden until onProductClick decides which one applies.
        nextSelectPckg.gone()
        compound_btun_container.gone()
        nextSelectListin.setOnClickListener {
            checkout_label.panWithCallback(object : Animation.AnimationListener{
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // The dialog opens only after the button animation ends, showing the prime
                    // package's price.
                    PromotionPaymentsDialog.openPaymentDialog(this@SelectPromoPackageActivity,this@SelectPromoPackageActivity,getPayableAmount())

                }

                override fun onAnimationStart(animation: Animation?){
                }
            })

        }

        nextSelectPckg.setOnClickListener {
            if (selectedPosn == -1) {
                HelperMethods.materialToast(this@SelectPromoPackageActivity,"Select Package")
            } else {
                val intent =
                    Intent(this@SelectPromoPackageActivity, SelectListingsActivity::class.java)
                // displayPrice is sent as an Int, for example "199" becomes 199.
                intent.putExtra(
                    "PROMO_PACKAGE_AMOUNT",
                    Integer.parseInt(packgList[selectedPosn].displayPrice)
                )
                intent.putExtra("PROMO_PACKAGE_ID", packgList[selectedPosn].displayId)
                if (productId != null)
                    intent.putExtra("product_id", productId)


                // The prime package is forwarded whenever the adapter reports one, even if a
                // different package is selected.
                if (primePosition != -1) {
                    val packgObj = packgList.get(primePosition)
                    intent.putExtra("PROMO_PRIME_PCKG_OBJECT", packgObj)
                }
                startActivity(intent)
                productId?.let { finish() }
            }
        }
        selPckgHistory.setOnClickListener {
            it.pan()
            val intent=Intent(this@SelectPromoPackageActivity,PromotionHistoryActivity::class.java)
            startActivity(intent)
        }
        // Presenters are created before loadPackagesFromAPI because it calls
        // presenter.loadPackages.
        presenter= SelectPackagePresenter(this)
        payPresenter= SelectListingsPresenter(this)
        loadPackagesFromAPI()
    }
    fun getPayableAmount():String{
        // Builds the label from the prime package, for example the rupee symbol, a space and
        // "499".
        return getString(R.string.string_rupee_symbol) + " " +packgList.get(primePosition).displayPrice
    }
    fun loadPackagesFromAPI() {
        selPckgRecyclerView.layoutManager=LinearLayoutManager(this@SelectPromoPackageActivity)
        // Placeholder rows stand in while loading; a retry sets them again, replacing any previous
        // list.
        selPckgRecyclerView.adapter=PlaceHolderAdapter(this,R.layout.placeholder_select_promopackage)
        presenter.loadPackages()
    }

    override fun onProductClick() {
       selectedPosn=adapter!!.getProductSelectedPosition()
        primePosition=adapter!!.getPrimePckgPosition()
        // Example: selected 2 and prime 2 shows the direct-pay container, selected 1 and prime 2
        // shows the next button, and nothing selected hides both.
        if (selectedPosn==-1||primePosition==-1||selectedPosn!=primePosition){
            compound_btun_container.gone()
                if (selectedPosn!=-1)
                    nextSelectPckg.show()
                else
                    nextSelectPckg.gone()
        }else{
            nextSelectPckg.gone()
            compound_btun_container.show()
            promProductSelected.text=getString(R.string.string_all)+" "+getString(R.string.products_selected)
            finalPriceBtnTV.text=getString(R.string.string_rupee_symbol)+" "+packgList[primePosition].displayPrice

        }

    }

    override fun onPackagesLoaded(packages: List<PackageObj>) {
        packgList=packages as ArrayList<PackageObj>
        selPckgRecyclerView.layoutManager=LinearLayoutManager(this@SelectPromoPackageActivity)
        selPckgRecyclerView.addItemDecoration(TopSpaceDecorator(240))
        adapter=SelectPackageAdapter(this@SelectPromoPackageActivity,packages,this@SelectPromoPackageActivity)
        selPckgRecyclerView.adapter=adapter

    }

    override fun showRetryDialog(message: String) {
        // Avoids opening the bottom sheet on an activity that is already going away.
        if(!isFinishing && !isDestroyed) {
            val commonDialog = CommonBottomSheet.Builder().apply {
                    // Not cancelable, so the user must either retry (placeholders and a new
                    // request) or go back (finish).
                    setCancelable(false)
                    setMessage(message)
                    setTitle(getString(R.string.string_do_you_want_to_retry_question))
                    setPositiveBtn(getString(R.string.string_retry))
                    setNegativeBtn(getString(R.string.string_go_back))
                    setActionCallback(object : CommonBottomSheet.ActionDialogCallBack {
                        override fun OnPositiveClicked() {
                            loadPackagesFromAPI()
                        }

                        override fun OnNegativeClicked() {
                            finish()
                        }
                    })
                }
                    .build()
            commonDialog.show(supportFragmentManager, "ExitpListDialog")
        }
    }


    override fun onSubmitSuccessPromotion(paymentType: String, response: SubmitPromotionResp) {
        //Launch Paytm
        if (paymentType == PM_PAYTM)
            // In the Paytm path the submit response's paymentId fills both id arguments of
            // completePromotion, whereas the Razorpay path passes the SDK's payment id first.
            PayUtils.launchPaytmSDK(response.paymentId,response.paymentData,this@SelectPromoPackageActivity,
                ""+amount, object : PayUtils.OnTransactionDone{
                    override fun onTransactionDone() {
                        payPresenter.completePromotion(response.paymentId,response.paymentId,response.promotionId,""+amount,PM_PAYTM)
                    }

                })
            //Launch Razor pay SDK
        else if(paymentType==PM_RAZORPAY){
            // Stored before launching because the result arrives later through
            // PaymentResultListener, which has no access to this response.
            submitPromotionResponse=response
            PayUtils.launchRazorpaySDK(this@SelectPromoPackageActivity,response.paymentId, ""+amount)
        }

    }

    override fun onPaymentSuccess(razorpayPaymentID: String) {
        payPresenter.completePromotion(razorpayPaymentID,submitPromotionResponse.paymentId,submitPromotionResponse.promotionId,""+amount,PM_RAZORPAY)

    }

    override fun onPaymentError(code: Int, description: String?) {

       // Any Razorpay error code offers the retry dialog in Razorpay mode, which leads back to
       // onRetryTransaction.
       PromotionPaymentsDialog.showRetryCheckoutDialog(this,this,PM_RAZORPAY)
    }

    override fun onFinalPaymentSuccess() {
        PromotionPaymentsDialog.openPaymentSuccessDialog(this)
    }

    override fun onTrenchesFailed() {
    }

    /**
     * A retry reruns the matching selection handler, so a fresh submitPromotion is made; any other
     * mode string does nothing.
     */
    override fun onRetryTransaction(payMode: String) {
        if (payMode==PM_PAYTM){

            onPaytmSelected()

        }
        //onOnlinepay
        else if(payMode==PM_RAZORPAY){

            onOnlinePaySelected()
        }
    }

    override fun onListingsLoaded(response: ListingsResp?, loadMore: Boolean) {

    }

    override fun onPaytmSelected() {
        initPayRequest()
        payPresenter.submitPromotion(promoDisplayId, productsSelected, amount, PM_PAYTM)
    }

    override fun onOnlinePaySelected() {
        initPayRequest()
        payPresenter.submitPromotion(promoDisplayId, productsSelected, amount, PM_RAZORPAY)
    }

    private fun initPayRequest()
    {
        // "All" matches the all-products label shown in onProductClick; the id and price come from
        // the prime package, not from selectedPosn.
        productsSelected="All"
        promoDisplayId=packgList[primePosition].displayId
        amount=packgList[primePosition].displayPrice
    }
}
