/*
 * Runs the checkout screen: it loads the payment options for the cart, lets the user split the
 * payable amount across credits, referral points and cashout wallet plus one of online (Razorpay),
 * Paytm or cash on delivery, and places the order. The split is tracked in integer fields and
 * mirrored into paymentJsonObj, whose keys are the wallet and payment-mode strings and whose
 * values are rupee amounts as text. Placing an order sends that object through the presenter, and
 * handleMakeOrderResp then starts a payment SDK or opens the thank-you screen directly. After an
 * SDK payment, submit_order_details_to_server confirms the order over HTTP. Cross-border carts add
 * a split between an amount paid now and an amount paid on delivery.
 */
package sellerinfo.coutloot.buy.buying.cartCheckout

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import butterknife.ButterKnife

import cn.refactor.library.SmoothCheckBox

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.itkacher.okhttpprofiler.OkHttpProfilerInterceptor
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPGService
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import com.readystatesoftware.chuck.ChuckInterceptor

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

import sellerinfo.coutloot.CoutlootApplication
import sellerinfo.coutloot.R
import sellerinfo.coutloot.TicketingSystem.allTickets
import sellerinfo.coutloot.buy.buying.cartCheckout.OTPVerification.CheckoutOTPVerifActivity
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.CommonCallBackBean
import sellerinfo.coutloot.common.CommonContract
import sellerinfo.coutloot.common.CommonPresenter
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.common.custumViews.BoldTextView
import sellerinfo.coutloot.common.custumViews.GreenBoldBtn
import sellerinfo.coutloot.common.custumViews.RegularTextView
import sellerinfo.coutloot.fabricImpl.FabricImpl
import sellerinfo.coutloot.newAddress.NewSelectAddressActivity
import sellerinfo.coutloot.utils.CommonAnalyticsMethod
import sellerinfo.coutloot.utils.GlideApp
import sellerinfo.coutloot.utils.GlideRequest
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.utils.SharedPrefsUtils
import sellerinfo.coutloot.webapi.request.MakeOrderReq2
import sellerinfo.coutloot.webapi.response.address.newAddrs.AddressModel
import sellerinfo.coutloot.webapi.response.cart.CartSummary
import sellerinfo.coutloot.webapi.response.checkout.CheckoutResp
import sellerinfo.coutloot.webapi.response.checkout.MakeOrderResp

import timber.log.Timber

/**
 * Checkout screen: payment options, wallets and placing the order.
 */
class NewCheckoutActivity : BaseActivity(), PaymentResultListener, NewCheckoutContract.View, CommonContract.View {
    /**
     * Built in onCreate with this activity as its CommonContract.View; the showToast(bean) and
     * onAddToCartError callbacks it can reach are left empty here.
     */
    lateinit var commonPresenter: CommonPresenter
    /**
     * Created and attached to this activity's lifecycle again on every getData call, which
     * includes each reload after a new address is picked. It loads the checkout options and sends
     * the make-order request.
     */
    lateinit var newCheckoutPresenter: NewCheckoutPresenter
    /**
     * Assigned only in onCheckoutOptionsLoaded. setPaymentOptions and
     * handleCheckoutOptionsResponse read it, so they must run only after that callback has stored
     * it, or the lateinit access throws.
     */
    lateinit var resp: CheckoutResp

    /**
     * Last make-order reply, stored by handleMakeOrderResp. The Paytm and Razorpay callbacks and
     * the retry dialog's COD button read it with !!, so they rely on an order having been made
     * first.
     */
    internal var serverRes_makeOrder: MakeOrderResp? = null
        private set
    private var reqAddresObj: AddressModel? = null
    private var addressObject: String? = null

    /**
     * Set to true in handleCheckoutOptionsResponse when the options reply has crossBorder == 1. It
     * switches COD handling to the pay-now plus pay-on-delivery split computed in setTopTv.
     */
    var isCrossBorder = false
        private set
    /**
     * Rows for the amount summary, read from the "cartSummary" intent extra and drawn by
     * setUpAmountDetails.
     */
    lateinit var newCartSummary: ArrayList<CartSummary>

    /**
     * Whole rupees still payable after credits, wallet and referral deductions. It starts at
     * finalAmount, each use* method lowers it, and each unUse* method or a payment-mode uncheck
     * raises it again. Zero means the wallets cover the whole order.
     */
    var balance = 0

    /**
     * Largest amount the cross-border COD option may take, from the COD payment entry's
     * usableAmount. setTopTv subtracts it from finalAmount to get the part paid now.
     */
    private var codUsableAmount: Int = 0
    private var codUsedAmount: Int = 0
    /**
     * Each wallet (credits, cashout wallet, referral points) keeps three values: the user* amount
     * from the server, the used* amount deducted from balance, and the balance* amount shown on
     * its row. The use* and unUse* methods keep balance* equal to user* minus used*.
     */
    private var userCredits: Int = 0
    private var usedCredits: Int = 0
    private var balanceCredits: Int = 0
    private var userWallet: Int = 0
    private var balanceWallet: Int = 0
    private var usedWallet: Int = 0
    private var userReferralPoint: Int = 0
    private var usedReferralPoint: Int = 0
    private var balanceReferralPoint: Int = 0
    /**
     * Pincode, product list and coupon id come from the intent. pincode is replaced when a new
     * address is chosen in onActivityResult.
     */
    private var pincode: String? = null
    private var products: String? = null
    private var dealId: String? = null
    /**
     * Payment split sent with the order as a JSON string. Keys are the _credits/_cashout/_referal
     * and PM_* strings, and values are rupee amounts as text. For example, 200 in credits and 300
     * online gives {"credits":"200","online":"300"}. It is created lazily by addToPaymentObj.
     */
    private var paymentJsonObj: JsonObject? = null
    var mobileNo = ""
        private set
    var addrsId = ""
        private set
    /**
     * True when the options reply's askOtp is "1". A COD order then goes through
     * CheckoutOTPVerifActivity before it is placed.
     */
    var isFirstTimeBuyer = false
        private set
    var addressString: String? = null
    /**
     * Set from each payment entry's status in setPaymentOptions. The Paytm and online flags are
     * passed to the advance-pay dialog, and isCodDisabled stops the retry dialog from offering
     * COD.
     */
    private var isOnlineDisabled: Boolean = false
    private var isPaytmDisabled: Boolean = false
    private var isCodDisabled: Boolean = false
    /**
     * Set through the presenter callback setIsMakeOrderFailed. It makes the next retry dialog
     * offer contact-us instead of COD, and the dialog clears it again.
     */
    private var isMakeOrderFailed: Boolean = false
    /**
     * Full order total as a decimal integer string from the intent. Each reset of balance and
     * every wallet comparison parses it again with Integer.valueOf.
     */
    var finalAmount: String? = null
        private set

    /**
     * Cross-border COD split, computed by setTopTv. finalPayNow is charged online now and finalCOD
     * is collected on delivery, and both are written into the payment object when the order is
     * placed.
     */
    private var finalPayNow = 0
    private var finalCOD = 0

    private lateinit var greyColorDrawable: ColorDrawable

    /**
     * Rupee sign followed by a space, put before every amount shown on screen.
     */
    private val rupees = "\u20b9 "
    /**
     * Wallet ids: they are compared with each wallet's displayId and also used as payment-object
     * keys.
     */
    private val _credits = "credits"
    private val _cashout = "cashout"
    private val _referal = "referral"
    /**
     * Payment-mode ids: they are compared with the displayId of payment options and with
     * paymentType in the make-order reply, and used as payment-object keys. COD and the
     * cross-border advance share one COD row on screen.
     */
    internal val PM_PAYTM = "paytm"
    internal val PM_RAZORPAY = "online"
    internal val PM_COD = "cod"
    private val PM_ADVANCEPAYCROSSBORDER = "crossBorderAdvance"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_checkout)
        ButterKnife.bind(this)
        // Asks the Razorpay SDK to load its resources ahead of time so that checkout opens faster
        // later.
        Checkout.preload(applicationContext)
        commonPresenter = CommonPresenter(this)

        CommonAnalyticsMethod.trackEvent("CheckoutOpen", "Open",
                "CheckoutOpen", NewCheckoutActivity::class.java.simpleName)
        greyColorDrawable = ColorDrawable(ResourcesUtil.getColor(R.color.c2_light2_grey))

        // Logged-out users are sent back at once. Otherwise the intent is read, the back button is
        // wired and the options request is started, in that order.
        if (!HelperMethods.isUserLogin()) {
            HelperMethods.showToastbar(this, getStringText(R.string.string_please_login))
            finish()
        } else {
            getIntentData()
            initializeViews()
            getData()
        }
    }

    /**
     * Opens Razorpay checkout for an order the server has already created. The result comes back
     * through the PaymentResultListener methods onPaymentSuccess and onPaymentError that this
     * activity implements. Any exception while building the options shows an error toast instead.
     */
    private fun launchRazorPaySDK(orderId: String, amount: String) {
        val razorPay = Checkout()
        razorPay.setFullScreenDisable(true)
        razorPay.setImage(R.mipmap.app_icon)
        try {
            val options = JSONObject()
            options.put("name", "Example Store")
            options.put("description", "Online Payment")
            options.put("image", "https://rzp-mobile.s3.amazonaws.com/images/rzp.png")
            options.put("currency", "INR")
            options.put("theme", "#00C853")
            // Razorpay takes the amount in paise, so whole rupees are multiplied by 100; "499"
            // becomes 49900. An amount string that is not a plain integer makes parseLong throw,
            // which ends in the error toast below.
            val paymentVal = java.lang.Long.parseLong(amount) * 100
            options.put("amount", paymentVal)
            options.put("order_id", orderId)

            val prefill = JSONObject()
            prefill.put("email", HelperMethods.get_user_email())
            prefill.put("contact", HelperMethods.get_user_mobile_number())
            options.put("prefill", prefill)

            razorPay.open(this, options)

        } catch (e: Exception) {
            HelperMethods.showToastbar(this, getStringText(R.string.string_error_in_payment))
            e.printStackTrace()
        }

    }

    /**
     * Reads the address JSON, the display address, pincode, cart summary, products, coupon id and
     * total from the launching intent. The total is required; without it the screen shows an error
     * with code 123 and finishes.
     */
    private fun getIntentData() {
        addressObject = intent.getStringExtra("address_object")
        addressString = intent.getStringExtra("address_text")
        pincode = intent.getStringExtra("pincode")
        // The extra is read as a parcelable list of CartSummary. Its rows are drawn later by
        // setUpAmountDetails.
        newCartSummary = intent.getParcelableArrayListExtra<CartSummary>("cartSummary")
        // gson
        val gs = Gson()
        val ab = gs.fromJson(addressObject, AddressModel::class.java)

        products = intent.getStringExtra("comma_seperated_live_products")
        dealId = intent.getStringExtra("couponId")
        finalAmount = intent.getStringExtra("final_amount")
        if (finalAmount == null) {
            HelperMethods.showToastbar(this, getStringText(R.string.string_common_error_message) + 123)
            finish()
        } else {
            // The payable balance starts at the full total before any wallet is applied.
            balance = Integer.valueOf(finalAmount)!!
        }
    }

    internal fun initializeViews() {
        val backBTN = findViewById<ImageButton>(R.id.back)
        backBTN.setOnClickListener { finish() }

        val tvTap = findViewById<BoldTextView>(R.id.amtPaybleTitle)
        // Tapping the payable title passes the current payment object to LogUtil.toastObject, but
        // only once that object exists.
        tvTap.setOnClickListener {
            paymentJsonObj?.let {
                LogUtil.toastObject(paymentJsonObj)
            }
        }
    }

    /**
     * Clears every payment and wallet checkbox, then asks the presenter for checkout options while
     * the progress layout is shown. It also runs again after an address change, so the options are
     * fetched for the new pincode.
     */
    internal fun getData() {
        // init
        (findViewById<View>(R.id.creditsCheckBox) as SmoothCheckBox).isChecked = false
        (findViewById<View>(R.id.walletCheckbox) as SmoothCheckBox).isChecked = false
        (findViewById<View>(R.id.referPointCheckbox) as SmoothCheckBox).isChecked = false
        (findViewById<View>(R.id.onlineCheckbox) as SmoothCheckBox).isChecked = false
        (findViewById<View>(R.id.paytmCheckbox) as SmoothCheckBox).isChecked = false
        (findViewById<View>(R.id.codCheckbox) as SmoothCheckBox).isChecked = false

        newCheckoutPresenter = NewCheckoutPresenter()
        newCheckoutPresenter.attachView(this, lifecycle)

        val progressLay = findViewById<LinearLayout>(R.id.progressLay)
        progressLay.visibility = View.VISIBLE
        // Every argument is built as "" + value, so a null field is sent as the text "null" and
        // not as a null argument. The reply is handled by the view callbacks
        // onCheckoutOptionsLoaded or onCheckoutOptionsFailed.
        newCheckoutPresenter.loadCheckoutOptions("" + pincode, "" + dealId, "" + finalAmount,
                "" + HelperMethods.getUserCartToken())
    }

    /**
     * Stores the reply before checking it, because handleCheckoutOptionsResponse reads the resp
     * field. A reply whose success is not 1 closes the screen.
     */
    override fun onCheckoutOptionsLoaded(resp: CheckoutResp) {
        this.resp = resp
        val progressLay = findViewById<LinearLayout>(R.id.progressLay)
        progressLay.visibility = View.GONE
        if (resp.success == 1) {
            handleCheckoutOptionsResponse()
        } else {
            HelperMethods.materialToast(this, getStringText(R.string.string_common_error_message))
            finish()
        }
    }

    override fun onCheckoutOptionsFailed() {
        HelperMethods.materialToast(this, getStringText(R.string.string_common_error_message_with_try_again))
        finish()
    }

    /**
     * Builds the screen from the stored reply in a fixed order. The cross-border flag comes first,
     * then payment and wallet rows, the address, the analytics log, the summary rows, and last the
     * tap handling. The scroll view is made visible only when all of this is done.
     */
    internal fun handleCheckoutOptionsResponse() {
        if (resp.crossBorder == 1) {
            isCrossBorder = true
        }
        setPaymentOptions()
        setUpAddress()

        val palyableBalance = findViewById<BoldTextView>(R.id.payableBalance)
        palyableBalance.text = rupees + finalAmount!!

        try {
            // Splits the comma-separated product ids and drops trailing empty parts only; "a,b,"
            // counts as 2. A null list logs a count of 0.
            val tempProducts = if (products != null) products!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() else null
            FabricImpl.getInstance().logCheckout(finalAmount, tempProducts?.size
                    ?: 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setUpAmountDetails(newCartSummary)
        setUpExecution()
        val mainScroller = findViewById<ScrollView>(R.id.mainScroller)
        mainScroller.visibility = View.VISIBLE
    }

    /**
     * Wires taps on the rows, not on the checkboxes, to toggle each checkbox with animation. It
     * also installs the listeners that apply the payment choice. The three payment modes exclude
     * each other, and checking one locks its own row.
     */
    private fun setUpExecution() {
        // COD
        var layout = findViewById<LinearLayout>(R.id.codLL)
        layout?.setOnClickListener {
            // The COD row refuses taps while balance is 0 whether or not it is checked. The other
            // rows still allow unchecking at zero balance and refuse only checking.
            if (balance == 0) {
                HelperMethods.showToastbar(this@NewCheckoutActivity,
                        getStringText(R.string.string_payable_balance_text) + " " + rupees + " 0\n"
                                + getStringText(R.string.string_place_order_to_checkout))
            } else {
                val cod = findViewById<SmoothCheckBox>(R.id.codCheckbox)
                if (cod.isChecked) {
                    cod.setChecked(false, true)
                } else {
                    cod.setChecked(true, true)
                }
            }
        }
        // Wallet Layout
        layout = findViewById(R.id.walletLayInfoLL)
        layout.setOnClickListener {
            val check = findViewById<SmoothCheckBox>(R.id.walletCheckbox)
            if (check.isChecked) {
                check.setChecked(false, true)
            } else {
                if (balance == 0) {
                    HelperMethods.showToastbar(this@NewCheckoutActivity,
                            getStringText(R.string.string_payable_balance_text) + " " + rupees + " 0\n"
                                    + getStringText(R.string.string_place_order_to_checkout))
                } else {
                    check.setChecked(true, true)
                }
            }
        }
        // refPoint
        layout = findViewById(R.id.refPointLayInfoLL)
        layout.setOnClickListener {
            val refPoint = findViewById<SmoothCheckBox>(R.id.referPointCheckbox)
            if (refPoint.isChecked) {
                refPoint.setChecked(false, true)
            } else {
                if (balance == 0) {
                    HelperMethods.showToastbar(this@NewCheckoutActivity,
                            getStringText(R.string.string_payable_balance_text) + " " + rupees + " 0\n"
                                    + getStringText(R.string.string_place_order_to_checkout))
                } else {
                    refPoint.setChecked(true, true)
                }
            }
        }
        // crCheckout
        layout = findViewById(R.id.clCreditsLL)
        layout.setOnClickListener {
            //userCredits
            val crCheck = findViewById<SmoothCheckBox>(R.id.creditsCheckBox)
            if (crCheck.isChecked) {
                crCheck.setChecked(false, true)
            } else {
                if (balance == 0) {
                    HelperMethods.showToastbar(this@NewCheckoutActivity,
                            getStringText(R.string.string_payable_balance_text) + " " + rupees + " 0\n"
                                    + getStringText(R.string.string_place_order_to_checkout))
                } else {
                    crCheck.setChecked(true, true)
                }
            }
        }
        // paytm
        layout = findViewById(R.id.paytmLL)
        layout.setOnClickListener {
            val paytm = findViewById<SmoothCheckBox>(R.id.paytmCheckbox)
            if (paytm.isChecked) {
                paytm.setChecked(false, true)
            } else {
                if (balance == 0) {
                    HelperMethods.showToastbar(this@NewCheckoutActivity,
                            getStringText(R.string.string_payable_balance_text) + " " + rupees + " 0\n"
                                    + getStringText(R.string.string_place_order_to_checkout))
                } else {
                    paytm.setChecked(true, true)
                }
            }
        }
        // razorPay
        layout = findViewById(R.id.onlinePayLL)
        layout.setOnClickListener {
            val online = findViewById<SmoothCheckBox>(R.id.onlineCheckbox)
            if (online.isChecked) {
                online.setChecked(false, true)
            } else {
                if (balance == 0) {
                    HelperMethods.showToastbar(this@NewCheckoutActivity,
                            getStringText(R.string.string_payable_balance_text) + " " + rupees + " 0\n"
                                    + getStringText(R.string.string_place_order_to_checkout))
                } else {
                    online.setChecked(true, true)
                }
            }
        }
        // disabling click functionality of checkboxes, the rows handle the taps
        var checkBox: SmoothCheckBox = findViewById<SmoothCheckBox>(R.id.onlineCheckbox)
        checkBox.isEnabled = false
        checkBox = findViewById(R.id.paytmCheckbox)
        checkBox.isEnabled = false
        checkBox = findViewById(R.id.codCheckbox)
        checkBox.isEnabled = false
        checkBox = findViewById(R.id.creditsCheckBox)
        checkBox.isEnabled = false
        checkBox = findViewById(R.id.referPointCheckbox)
        checkBox.isEnabled = false
        checkBox = findViewById(R.id.walletCheckbox)
        checkBox.isEnabled = false
        checkBox = findViewById(R.id.onlineCheckbox)
        // Online selection: checking it locks its row, silently clears Paytm and COD and their
        // payment keys, and labels the button pay-now.
        checkBox.setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(smoothCheckBox: SmoothCheckBox, b: Boolean) {
                if (b) {
                    // uncheck others
                    val checkBox: SmoothCheckBox = findViewById<SmoothCheckBox>(R.id.onlineCheckbox)
                    checkBox.isEnabled = false
                    val layout: LinearLayout = findViewById<LinearLayout>(R.id.onlinePayLL)
                    layout.isEnabled = false
                    unCheck(2)
                    unCheck(3)
                    val placeOrder = findViewById<GreenBoldBtn>(R.id.placeOrder)
                    placeOrder.text = getStringText(R.string.string_pay_now)
                } else {
                    val layout: LinearLayout = findViewById<LinearLayout>(R.id.onlinePayLL)
                    layout.isEnabled = true
                    uncheckBottom()
                    balance = Integer.valueOf(finalAmount!!)
                    updateAmountViews()
                    setTopTv()
                    removeFromPaymentObj(PM_RAZORPAY)

                }
            }
        })

        checkBox = findViewById(R.id.paytmCheckbox) as SmoothCheckBox
        checkBox.setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(smoothCheckBox: SmoothCheckBox, b: Boolean) {
                if (b) {
                    // uncheck others
                    val checkBox: SmoothCheckBox = findViewById<SmoothCheckBox>(R.id.paytmCheckbox)
                    checkBox.isEnabled = false
                    val layout: LinearLayout = findViewById<LinearLayout>(R.id.paytmLL)
                    layout.isEnabled = false
                    unCheck(1)
                    unCheck(3)
                    val placeOrder = findViewById<GreenBoldBtn>(R.id.placeOrder)
                    placeOrder.text = getStringText(R.string.string_pay_now)

                } else {
                    val layout: LinearLayout = findViewById<LinearLayout>(R.id.paytmLL)
                    layout.isEnabled = true
                    uncheckBottom()
                    balance = Integer.valueOf(finalAmount!!)
                    updateAmountViews()
                    setTopTv()
                    removeFromPaymentObj(PM_PAYTM)

                }
            }
        })

        checkBox = findViewById(R.id.codCheckbox) as SmoothCheckBox
        checkBox.setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(smoothCheckBox: SmoothCheckBox, b: Boolean) {
                // COD selection locks the COD row and labels the button place-order. At zero
                // balance it only shakes the button and shows a toast. Otherwise it clears online
                // and Paytm and, for cross-border carts, applies the COD share.
                if (b) {
                    // uncheck others
                    val codLayout: LinearLayout = findViewById<LinearLayout>(R.id.codLL)
                    codLayout.isEnabled = false
                    val codBox: SmoothCheckBox = findViewById<SmoothCheckBox>(R.id.codCheckbox)
                    codBox.isEnabled = false
                    val placeOrder = findViewById<GreenBoldBtn>(R.id.placeOrder)
                    placeOrder.text = getStringText(R.string.string_place_order)

                    if (balance == 0) {
                        AnimUtils.shake(findViewById<GreenBoldBtn>(R.id.placeOrder))
                        HelperMethods.showToastbar(this@NewCheckoutActivity,
                                getStringText(R.string.string_payable_balance_text) + " " + rupees + " 0\n"
                                        + getStringText(R.string.string_place_order_to_checkout))
                    } else {
                        unCheck(1)
                        unCheck(2)
                        if (isCrossBorder) {
                            useCODCross()
                        }
                    }

                } else {
                    val layout = findViewById<LinearLayout>(R.id.codLL)
                    layout.isEnabled = true
                    uncheckBottom()
                    val placeOrder = findViewById<GreenBoldBtn>(R.id.placeOrder)
                    placeOrder.text = getStringText(R.string.string_pay_now)
                    if (isCrossBorder) {
                        unUseCODCross()
                    }
                    balance = Integer.valueOf(finalAmount!!)
                    updateAmountViews()
                    setTopTv()
                }
            }
        })

        // Wallet checkboxes call the use* or unUse* method for their wallet. For a wallet that
        // changeState disabled, its row stays disabled, so taps do not reach this listener.
        findViewById<SmoothCheckBox>(R.id.creditsCheckBox)?.setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(smoothCheckBox: SmoothCheckBox, b: Boolean) {
                if (b) {
                    useCredits()
                } else {
                    unUseCredits()
                }
            }
        })
        findViewById<SmoothCheckBox>(R.id.referPointCheckbox)?.setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(smoothCheckBox: SmoothCheckBox, b: Boolean) {
                if (b) {
                    useReferral()
                } else {
                    unUseReferral()
                }
            }
        })
        findViewById<SmoothCheckBox>(R.id.walletCheckbox)?.setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(smoothCheckBox: SmoothCheckBox, b: Boolean) {
                if (b) {
                    useWallet()
                } else {
                    unUseWallet()
                }
            }
        })
        val tvBtnPlaceOrder = findViewById<GreenBoldBtn>(R.id.placeOrder)
        tvBtnPlaceOrder.setOnClickListener { onPlaceOrder() }
    }

    /**
     * Final step for a cross-border COD order with an amount due now. It puts finalPayNow under
     * the Paytm or online key and finalCOD under the advance key, then places the order. It
     * re-reads the address from addressObject, like onPlaceOrder.
     */
    fun makeOrderCall(isPaytm: Boolean) {
        if (HelperMethods.isConnectedToInternet(context)) {
            val gs = Gson()
            reqAddresObj = gs.fromJson(addressObject, AddressModel::class.java)
            if (isPaytm) {
                addToPaymentObj(PM_PAYTM, finalPayNow.toString() + "")
            } else {
                addToPaymentObj(PM_RAZORPAY, finalPayNow.toString() + "")
            }
            addToPaymentObj(PM_ADVANCEPAYCROSSBORDER, finalCOD.toString() + "")
            make_server_call(reqAddresObj)
        } else {
            HelperMethods.internetErrorToast(context)
        }
    }

    /**
     * Unchecks credits, wallet and referral with animation. It is used when a payment mode is
     * dropped, so that wallet deductions are cleared together with it.
     */
    fun uncheckBottom() {
        // creditsCheckBox wallet referal
        if ((findViewById<View>(R.id.creditsCheckBox) as SmoothCheckBox).isChecked) {
            (findViewById<View>(R.id.creditsCheckBox) as SmoothCheckBox).setChecked(false, true)
        }
        if ((findViewById<View>(R.id.walletCheckbox) as SmoothCheckBox).isChecked) {
            (findViewById<View>(R.id.walletCheckbox) as SmoothCheckBox).setChecked(false, true)
        }
        if ((findViewById<View>(R.id.referPointCheckbox) as SmoothCheckBox).isChecked) {
            (findViewById<View>(R.id.referPointCheckbox) as SmoothCheckBox).setChecked(false, true)
        }
    }

    /**
     * Validates the selection, writes the final amounts into the payment object and places the
     * order. A cross-border COD order with something to pay now first opens the advance-pay
     * dialog. A first-time COD buyer first goes through OTP verification.
     */
    fun onPlaceOrder() {
        if (HelperMethods.isConnectedToInternet(context)) {
            val gs = Gson()
            reqAddresObj = gs.fromJson(addressObject, AddressModel::class.java)
            // Cross-border COD: with finalPayNow above 0, the online and Paytm keys are cleared
            // and the dialog gets the now/on-delivery split. With finalPayNow 0, the order is
            // placed at once with only the delivery share.
            if (isCrossBorder && (findViewById<View>(R.id.codCheckbox) as SmoothCheckBox).isChecked) {
                if (finalPayNow != 0) {
                    LogUtil.toastObject(paymentJsonObj)
                    removeFromPaymentObj(PM_PAYTM)
                    removeFromPaymentObj(PM_RAZORPAY)

                    AdvancePayPaymentDialog.openPaymentDialog(this, finalPayNow.toString() + "",
                            finalCOD.toString() + "", isPaytmDisabled, isOnlineDisabled)
                } else {
                    addToPaymentObj(PM_ADVANCEPAYCROSSBORDER, finalCOD.toString() + "")
                    make_server_call(reqAddresObj)
                }
            } else {
                // A zero balance means the wallets cover everything, so the order goes out with a
                // COD amount of "0" whatever mode is checked. Otherwise exactly one of online,
                // Paytm or COD must be checked, and the whole balance is put under its key.
                if (balance == 0) {
                    addToPaymentObj(PM_COD, "0")
                } else {
                    if ((findViewById<View>(R.id.onlineCheckbox) as SmoothCheckBox).isChecked || (findViewById<View>(R.id.paytmCheckbox) as SmoothCheckBox).isChecked || (findViewById<View>(R.id.codCheckbox) as SmoothCheckBox).isChecked) {
                        if ((findViewById<View>(R.id.onlineCheckbox) as SmoothCheckBox).isChecked) {
                            addToPaymentObj(PM_RAZORPAY, balance.toString() + "")
                        } else if ((findViewById<View>(R.id.paytmCheckbox) as SmoothCheckBox).isChecked) {
                            addToPaymentObj(PM_PAYTM, balance.toString() + "")
                        } else {
                            if ((findViewById<View>(R.id.codCheckbox) as SmoothCheckBox).isChecked) {
                                addToPaymentObj(PM_COD, balance.toString() + "")
                                // OTP based flow - only for FirstTimeBuyers
                                if (isFirstTimeBuyer) {
                                    val intent = Intent(this, CheckoutOTPVerifActivity::class.java)
                                    intent.putExtra("mobile", reqAddresObj!!.number)
                                    intent.putExtra("address_id", reqAddresObj!!.addressId)
                                    // request code 200: OTP verification
                                    startActivityForResult(intent, 200)
                                    return
                                }
                            }
                        }

                    } else {
                        HelperMethods.materialToast(this, getStringText(R.string.string_select_payment_options_warning))
                        return
                    }
                }
                // Reached for every non-cross-border path that did not return early, including the
                // zero-balance case.
                make_server_call(reqAddresObj)
            }
        } else {
            HelperMethods.internetErrorToast(context)
        }

    }


    /**
     * Sends products, address id, the serialized payment object and the cart token to the
     * presenter. Its reply arrives in handleMakeOrderResp. products, model and paymentJsonObj must
     * be non-null here, or the !! operators throw.
     */
    private fun make_server_call(model: AddressModel?) {
        LogUtil.toastObject(paymentJsonObj)
        val req = MakeOrderReq2(products!!, model!!.addressId, paymentJsonObj!!.toString(), HelperMethods.getUserCartToken())

        LogUtil.logD("make order ", req.toString())
        newCheckoutPresenter.makeOrder2(req, model.getNumber(), model.getAddressId())
    }


    /**
     * Starts a Paytm production transaction for a server-created order. The reply's paymentData is
     * used as the checksum hash, and the customer id and email come from shared preferences, with
     * "-1" and " " as defaults.
     */
    private fun launchPaytmSDK(orderId: String, checksumHash: String, txnAmount: String) {
        val Service = PaytmPGService.getProductionService()
        val paramMap = HashMap<String, String>()

        paramMap["MID"] = "YOUR_PAYTM_MERCHANT_ID"
        paramMap["ORDER_ID"] = orderId
        paramMap["CUST_ID"] = SharedPrefsUtils.getStringPreference(CoutlootApplication.getApplicationInstance().applicationContext, "user_id", "-1")
        paramMap["INDUSTRY_TYPE_ID"] = "Retail109"
        paramMap["CHANNEL_ID"] = "WAP"
        paramMap["TXN_AMOUNT"] = "" + txnAmount
        val custMailId = SharedPrefsUtils.getStringPreference(CoutlootApplication.getApplicationInstance().applicationContext, "user_email", " ")
        paramMap["EMAIL"] = custMailId
        val mobileNo = HelperMethods.get_user_mobile_number()
        paramMap["MOBILE_NO"] = mobileNo
        paramMap["WEBSITE"] = "YOUR_PAYTM_WEBSITE"
        paramMap["CALLBACK_URL"] = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=$orderId"

        paramMap["CHECKSUMHASH"] = checksumHash
        val Order = PaytmOrder(paramMap)
        Service.initialize(Order, null)
        // start payment service call here
        Service.startPaymentTransaction(this, true, true, object : PaytmPaymentTransactionCallback {
            override fun someUIErrorOccurred(inErrorMessage: String) {
                LogUtil.logD("someUIErrorOccurred    $inErrorMessage")
            }

            // The response bundle is not read. Any transaction response leads to confirming the
            // stored make-order reply with the server, which then shows success or the retry
            // dialog.
            override fun onTransactionResponse(inResponse: Bundle) {
                try {
                    submit_order_details_to_server(serverRes_makeOrder!!)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }

            // The remaining Paytm callbacks only log, so the user stays on this screen with the
            // current selection.
            override fun networkNotAvailable() {
                LogUtil.logD("networkNotAvailable")
            }

            override fun clientAuthenticationFailed(inErrorMessage: String) {
                LogUtil.logD("clientAuthenticationFailed    $inErrorMessage")
            }

            override fun onErrorLoadingWebPage(iniErrorCode: Int,
                                               inErrorMessage: String, inFailingUrl: String) {
                LogUtil.logD("onErrorLoadingWebPage     $inFailingUrl    $inErrorMessage")
            }

            override fun onBackPressedCancelTransaction() {
                LogUtil.logD("onBackPressedCancelTransaction   ")
            }
        })
    }

    /**
     * Opens address selection with request code 1413; the chosen address comes back in
     * onActivityResult.
     */
    internal fun openFromCart() {
        val intent = Intent(this, NewSelectAddressActivity::class.java)

        intent.putExtra("SHOULD_CheckPincode", false)
        intent.putExtra("FLOW_ADDRESS", true)
        // request code 1413: address selection
        startActivityForResult(intent, 1413)
    }


    /**
     * Request 1413 replaces the address text, address JSON and pincode with the chosen address and
     * reloads the options, because payment choices can depend on the pincode. Request 200 places
     * the order once OTP verification succeeds.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1413) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return
                } else if (data.hasExtra("address_id")) {
                    val sellObj: AddressModel? = data.getParcelableExtra("address_id")
                    if (sellObj != null) {
                        // Display text is built as flat number, landmark label plus area, then
                        // city, state and pincode, over three lines.
                        addressString = (sellObj.flatNo + ",\n" + getStringText(R.string.string_landmark) +
                                sellObj.area + ",\n" + sellObj.city + ", " + sellObj.state + "-" + sellObj.pincode)
                        val gs = Gson()
                        addressObject = gs.toJson(sellObj)
                        val jsonObject = JSONObject(addressObject)
                        pincode = sellObj.pincode
                        // Reloading resets all checkboxes and fetches the options again for the
                        // new pincode.
                        getData()
                    }
                }
            }
        } else if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                make_server_call(reqAddresObj)
            }
        }
    }

    /**
     * Shows the address text and wires both change controls to the address picker. addressString
     * must be non-null here.
     */
    private fun setUpAddress() {
        val tvAddress = findViewById<RegularTextView>(R.id.addressText)
        if (tvAddress != null) tvAddress.text = addressString!!
        val tvChnageAddressLix = findViewById<RegularTextView>(R.id.changeTv)
        if (tvChnageAddressLix != null) tvChnageAddressLix.setOnClickListener { openFromCart() }
        val changeAddress = findViewById<ImageButton>(R.id.change_address)
        if (changeAddress != null) changeAddress.setOnClickListener { openFromCart() }

    }

    /**
     * Shows or hides each payment row and fills the wallet rows from the options reply, and reads
     * the OTP requirement. Any exception, such as a missing view used with !!, shows the exception
     * message and closes the screen.
     */
    internal fun setPaymentOptions() {
        try {
            for (payment in resp.payments) {
                // A status of 1 shows the row with the server's name, subtitle and icon, with
                // safeText supplying fallbacks. Any other status hides the row and its divider and
                // marks the mode disabled.
                if (payment.displayId == PM_RAZORPAY) {
                    if (payment.status == 1) {
                        isOnlineDisabled = false
                        val onlineTv = findViewById<BoldTextView>(R.id.onlinePayTv)
                        onlineTv.text = HelperMethods.safeText(payment.displayName, getStringText(R.string.string_pay_online))
                        val onlineBottmTv = findViewById<BoldTextView>(R.id.onlineBottmTv)
                        onlineBottmTv.text = HelperMethods.safeText(payment.displayText, "")
                        val onlineLayout = findViewById<LinearLayout>(R.id.onlineLayout)
                        if (onlineLayout != null) onlineLayout.visibility = View.VISIBLE
                        setPaymentIcon(payment.displayIcon, findViewById(R.id.clOnlineIv))
                    } else {
                        isOnlineDisabled = true
                        val onlineLayout = findViewById<LinearLayout>(R.id.onlineLayout)
                        if (onlineLayout != null) {
                            onlineLayout.visibility = View.GONE
                        }
                        val line = findViewById<View>(R.id.onlineDivider)
                        if (line != null) line.visibility = View.GONE
                    }
                } else if (payment.displayId == PM_PAYTM) {
                    if (payment.status == 1) {
                        isPaytmDisabled = false
                        val paytmTv = findViewById<BoldTextView>(R.id.paytmTv)
                        paytmTv.text = HelperMethods.safeText(payment.displayName, "PayTm")
                        val paytmBottmTv = findViewById<BoldTextView>(R.id.paytmBottmTv)
                        paytmBottmTv.text = HelperMethods.safeText(payment.displayText, "")
                        val paytmLayout = findViewById<LinearLayout>(R.id.paytmLayout)
                        if (paytmLayout != null) paytmLayout.visibility = View.VISIBLE
                        setPaymentIcon(payment.displayIcon, findViewById(R.id.clPaytmIv))
                    } else {
                        isPaytmDisabled = true
                        val paytmLayout = findViewById<LinearLayout>(R.id.paytmLayout)
                        if (paytmLayout != null) paytmLayout.visibility = View.GONE
                        val line = findViewById<View>(R.id.paytmDivider)
                        if (line != null) line.visibility = View.GONE
                    }
                } else if (payment.displayId == PM_COD || payment.displayId == PM_ADVANCEPAYCROSSBORDER) {
                    if (payment.status == 1) {
                        isCodDisabled = false
                        val codTv = findViewById<BoldTextView>(R.id.codTv)
                        codTv.text = HelperMethods.safeText(payment.displayName, getStringText(R.string.string_COD))
                        val codBottmTv = findViewById<BoldTextView>(R.id.codBottmTv)
                        codBottmTv.text = HelperMethods.safeText(payment.displayText, "")
                        val codLayout = findViewById<LinearLayout>(R.id.codLayout)
                        if (codLayout != null) codLayout.visibility = View.VISIBLE
                        setPaymentIcon(payment.displayIcon, findViewById(R.id.clCodIv))
                        codUsableAmount = payment.usableAmount
                    } else {
                        isCodDisabled = true
                        val codLayout = findViewById<LinearLayout>(R.id.codLayout)
                        if (codLayout != null) codLayout.visibility = View.GONE
                    }
                }

            }

            // Each wallet shows its server amount, and its remaining balance starts equal to the
            // full amount. changeState then enables or disables the row according to the wallet's
            // status.
            for (wallet in resp.wallets) {
                if (wallet.displayId == _credits) {
                    val tv = findViewById<BoldTextView>(R.id.clCreditsTv)
                    if (tv != null) tv.text = HelperMethods.safeText(wallet.displayName)
                    val bottomTv = findViewById<BoldTextView>(R.id.clCreditsBottmTv)
                    if (bottomTv != null) bottomTv.text = HelperMethods.safeText(wallet.displayText)

                    setPaymentIcon(wallet.displayIcon, findViewById(R.id.clCreditIv))

                    userCredits = wallet.usableAmount
                    balanceCredits = userCredits
                    val amountTv = findViewById<BoldTextView>(R.id.creditsAmount)
                    if (amountTv != null) amountTv.text = rupees + userCredits
                    if (wallet.status == 1) {
                        changeState(_credits, true)
                    } else {
                        changeState(_credits, false)
                    }
                } else if (wallet.displayId == _referal) {
                    val tv = findViewById<BoldTextView>(R.id.clRefPointsTv)
                    if (tv != null) tv.text = HelperMethods.safeText(wallet.displayName)
                    val bottomTv = findViewById<BoldTextView>(R.id.clRefPointsBottmTv)
                    if (bottomTv != null) bottomTv.text = HelperMethods.safeText(wallet.displayText)

                    setPaymentIcon(wallet.displayIcon, findViewById(R.id.clReferralIv))

                    userReferralPoint = wallet.usableAmount
                    balanceReferralPoint = userReferralPoint
                    val amountTv = findViewById<BoldTextView>(R.id.referPointsAmount)
                    if (amountTv != null) amountTv.text = rupees + userReferralPoint
                    if (wallet.status == 1) {
                        changeState(_referal, true)
                    } else {
                        changeState(_referal, false)
                    }

                } else if (wallet.displayId == _cashout) {
                    val tv = findViewById<BoldTextView>(R.id.clWalletTv)
                    if (tv != null) tv.text = HelperMethods.safeText(wallet.displayName)
                    val bottomTv = findViewById<BoldTextView>(R.id.clWalletBottmTv)
                    if (bottomTv != null) bottomTv.text = HelperMethods.safeText(wallet.displayText)

                    setPaymentIcon(wallet.displayIcon, findViewById(R.id.clWalletIv))

                    userWallet = wallet.usableAmount
                    balanceWallet = userWallet
                    val amountTv = findViewById<BoldTextView>(R.id.walletAmount)
                    amountTv!!.text = rupees + userWallet
                    if (wallet.status == 1) {
                        changeState(_cashout, true)
                    } else {
                        changeState(_cashout, false)
                    }
                }
            }

            // Only the exact text "1" turns on the OTP flow for COD orders.
            isFirstTimeBuyer = resp.askOtp.contentEquals("1")


        } catch (e: Exception) {
            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
            finish()
        }

    }

    /**
     * Enables or disables one wallet's layouts, checkbox and title. When disabling, it also
     * removes the checkbox listener and greys the title, subtitle and amount. setUpExecution runs
     * after this and installs the listener again, so the disabled row is what keeps the wallet
     * from being selected.
     */
    fun changeState(index: String, state: Boolean) {
        if (index == _credits) {
            var layout = findViewById<LinearLayout>(R.id.creditsLayout)
            if (layout != null) layout.isEnabled = state
            val checkBox = findViewById<SmoothCheckBox>(R.id.creditsCheckBox)
            checkBox.isEnabled = state
            layout = findViewById(R.id.clCreditsLL)
            layout.isEnabled = state
            val tv = findViewById<BoldTextView>(R.id.clCreditsTv)
            tv.isEnabled = state

            if (!state) {
                findViewById<SmoothCheckBox>(R.id.creditsCheckBox).setOnCheckedChangeListener(null)
                findViewById<BoldTextView>(R.id.clCreditsTv).setTextColor(ResourcesUtil.getColor(R.color.c2_dark1_grey))
                findViewById<BoldTextView>(R.id.clCreditsBottmTv).setTextColor(ResourcesUtil.getColor(R.color.c2_dark1_grey))
                findViewById<BoldTextView>(R.id.creditsAmount).setTextColor(ResourcesUtil.getColor(R.color.c2_dark1_grey))
            }
        } else if (index == _cashout) {
            var layout = findViewById<LinearLayout>(R.id.walletLayout)
            if (layout != null) layout.isEnabled = state
            val checkBox = findViewById<SmoothCheckBox>(R.id.walletCheckbox)
            if (checkBox != null) checkBox.isEnabled = state
            layout = findViewById<LinearLayout>(R.id.walletLayInfoLL)
            if (layout != null) layout.isEnabled = state
            val tv = findViewById<BoldTextView>(R.id.clWalletTv)
            if (tv != null) tv.isEnabled = state

            if (!state) {
                findViewById<SmoothCheckBox>(R.id.walletCheckbox).setOnCheckedChangeListener(null)
                findViewById<BoldTextView>(R.id.clWalletTv).setTextColor(ResourcesUtil.getColor(R.color.c2_dark1_grey))
                findViewById<BoldTextView>(R.id.clWalletBottmTv).setTextColor(ResourcesUtil.getColor(R.color.c2_dark1_grey))
                findViewById<BoldTextView>(R.id.walletAmount).setTextColor(ResourcesUtil.getColor(R.color.c2_dark1_grey))
            }
        } else if (index == _referal) {
            var layout = findViewById<LinearLayout>(R.id.referPointsLayout)
            if (layout != null) {
                layout.isEnabled = state
            }
            val checkBox = findViewById<SmoothCheckBox>(R.id.referPointCheckbox)
            if (checkBox != null) checkBox.isEnabled = state
            layout = findViewById<LinearLayout>(R.id.refPointLayInfoLL)
            if (layout != null) layout.isEnabled = state
            val tv = findViewById<BoldTextView>(R.id.clRefPointsTv)
            if (tv != null) tv.isEnabled = state

            if (!state) {
                findViewById<SmoothCheckBox>(R.id.referPointCheckbox).setOnCheckedChangeListener(null)
                findViewById<BoldTextView>(R.id.clRefPointsTv).setTextColor(ResourcesUtil.getColor(R.color.c2_dark1_grey))
                findViewById<BoldTextView>(R.id.clRefPointsBottmTv).setTextColor(ResourcesUtil.getColor(R.color.c2_dark1_grey))
                findViewById<BoldTextView>(R.id.referPointsAmount).setTextColor(ResourcesUtil.getColor(R.color.c2_dark1_grey))
            }
        }
    }


    // 1 = online (Razorpay), 2 = Paytm, 3 = cash on delivery
    internal fun unCheck(index: Int) {
        // Clears a payment mode without animation and removes its keys. For COD both the COD and
        // cross-border advance keys go, since either may have been written.
        when (index) {
            1 -> {
                val onlineCheckbox = findViewById<SmoothCheckBox>(R.id.onlineCheckbox)
                onlineCheckbox?.setChecked(false, false)
                removeFromPaymentObj(PM_RAZORPAY)
            }
            2 -> {
                val paytmCheckbox = findViewById<SmoothCheckBox>(R.id.paytmCheckbox)
                paytmCheckbox?.setChecked(false, false)
                removeFromPaymentObj(PM_PAYTM)
            }
            3 -> {
                val cod = findViewById<SmoothCheckBox>(R.id.codCheckbox)
                cod?.setChecked(false, false)
                removeFromPaymentObj(PM_COD)
                removeFromPaymentObj(PM_ADVANCEPAYCROSSBORDER)
            }
        }
    }


    /**
     * Applies the COD share for a cross-border order: the smaller of balance and codUsableAmount.
     * For example, a balance of 1000 with a usable amount of 800 gives 800. The share is recorded
     * under the advance key. At zero balance it shakes the button and shows a toast instead.
     */
    internal fun useCODCross() {
        if (balance == 0) {
            val cPayBuxCheckBox = findViewById<SmoothCheckBox>(R.id.creditsCheckBox)
            cPayBuxCheckBox.setChecked(false, true)
            AnimUtils.shake(findViewById<GreenBoldBtn>(R.id.placeOrder))
            HelperMethods.showToastbar(this,
                    getStringText(R.string.string_payable_balance_text) + " " + rupees + " 0\n"
                            + getStringText(R.string.string_place_order_to_checkout))
        } else {
            if (balance <= codUsableAmount) {
                codUsedAmount = balance
            } else {
                codUsedAmount = codUsableAmount
            }
            addToPaymentObj(PM_ADVANCEPAYCROSSBORDER, codUsedAmount.toString() + "")
            updateAmountViews()
        }

    }

    /**
     * Removes the COD share, putting balance back to the full total only when a share had been
     * applied.
     */
    internal fun unUseCODCross() {
        if (codUsedAmount > 0) {
            balance = Integer.valueOf(finalAmount!!)
            codUsedAmount = 0
        }
        removeFromPaymentObj(PM_ADVANCEPAYCROSSBORDER)
        updateAmountViews()

    }

    /**
     * Deducts credits from balance. When the credits alone cover the whole total, wallet and
     * referral are cleared first, so the total goes to credits alone, and the selected mode is
     * given an amount of 0. Otherwise it uses as much as the credits allow.
     */
    internal fun useCredits() {
        if (balance == 0) {
            val cPayBuxCheckBox = findViewById<SmoothCheckBox>(R.id.creditsCheckBox)
            cPayBuxCheckBox.setChecked(false, true)
            HelperMethods.showToastbar(this,
                    getStringText(R.string.string_payable_balance_text) + " " + rupees + " 0\n"
                            + getStringText(R.string.string_place_order_to_checkout))
        } else {
            // Compares against the full total, not the current balance. With a total of 500 and
            // credits of 600, credits take 500 and balance becomes 0.
            if (Integer.valueOf(finalAmount!!) <= userCredits) {
                val walletBox = findViewById<SmoothCheckBox>(R.id.walletCheckbox)
                if (walletBox.isChecked) {
                    walletBox.setChecked(false, true)
                }
                val refBox = findViewById<SmoothCheckBox>(R.id.referPointCheckbox)
                if (refBox.isChecked) {
                    refBox.setChecked(false, true)
                }
                usedCredits = Integer.valueOf(finalAmount!!)
                balance = 0
                payNothing()
            } else {
                // Partial use takes the smaller of balance and credits. With a total of 500 and
                // credits of 200, used is 200 and balance is 300. If wallet already took 350,
                // balance is 150, so used is 150, balance is 0 and credits left are 50.
                usedCredits = userCredits
                if (balance <= userCredits) {
                    usedCredits = balance
                    balance -= usedCredits
                } else {
                    balance -= usedCredits
                }
            }

            balanceCredits = userCredits - usedCredits
            addToPaymentObj(_credits, usedCredits.toString() + "")
            updateAmountViews()

        }
    }

    /**
     * Returns the deducted credits to balance and restores the shown credits to the full amount.
     */
    internal fun unUseCredits() {
        balance += usedCredits
        balanceCredits = userCredits
        usedCredits = 0
        removeFromPaymentObj(_credits)
        updateAmountViews()

    }

    /**
     * Same rules as useCredits for the cashout wallet. Full coverage clears credits and referral
     * and uses the whole total; otherwise it uses the smaller of balance and the wallet amount.
     * The key is written after the amounts are redrawn.
     */
    internal fun useWallet() {
        if (balance == 0) {
            val cashoutBox = findViewById<SmoothCheckBox>(R.id.walletCheckbox)
            cashoutBox.setChecked(false, true)
            HelperMethods.showToastbar(this,
                    getStringText(R.string.string_payable_balance_text) + " " + rupees + " 0\n"
                            + getStringText(R.string.string_place_order_to_checkout))
        } else {
            if (Integer.valueOf(finalAmount!!) <= userWallet) {
                val cPayBuxCheckBox = findViewById<SmoothCheckBox>(R.id.creditsCheckBox)
                if (cPayBuxCheckBox.isChecked) {
                    cPayBuxCheckBox.setChecked(false, true)
                }
                val refBox = findViewById<SmoothCheckBox>(R.id.referPointCheckbox)
                if (refBox.isChecked) {
                    refBox.setChecked(false, true)
                }
                usedWallet = Integer.valueOf(finalAmount!!)
                balance = 0
                balanceWallet = userWallet - usedWallet
                updateAmountViews()
                payNothing()
            } else {
                usedWallet = userWallet
                if (balance <= userWallet) {
                    usedWallet = balance
                }
                balanceWallet = userWallet - usedWallet
                balance -= usedWallet
                updateAmountViews()
            }

            addToPaymentObj(_cashout, usedWallet.toString() + "")
        }
    }

    /**
     * Once wallets cover everything, the checked payment mode is recorded with an amount of "0".
     * Under cross-border, COD uses the advance key instead.
     */
    private fun payNothing() {
        val codCheckBox = findViewById<SmoothCheckBox>(R.id.codCheckbox)
        if (codCheckBox.isChecked) {
            if (isCrossBorder) {
                addToPaymentObj(PM_ADVANCEPAYCROSSBORDER, "0")
            } else {
                addToPaymentObj(PM_COD, "0")
            }
        }
        val paytmCheckbox = findViewById<SmoothCheckBox>(R.id.paytmCheckbox)
        if (paytmCheckbox.isChecked) {
            addToPaymentObj(PM_PAYTM, "0")
        }
        val onlineCheckbox = findViewById<SmoothCheckBox>(R.id.onlineCheckbox)
        if (onlineCheckbox.isChecked) {
            addToPaymentObj(PM_RAZORPAY, "0")
        }
    }

    /**
     * For a cross-border order with COD checked, it computes the now/on-delivery split and
     * overwrites the button and payable texts. It does nothing in any other case.
     */
    private fun setTopTv() {
        if (isCrossBorder) {
            val cod = findViewById<SmoothCheckBox>(R.id.codCheckbox)
            if (cod.isChecked) {
                // With no wallet used, the COD share is the usable amount. With a total of 1000
                // and a usable amount of 800, the user pays 200 now and 800 on delivery.
                if (isNoCreditWalletRefSelected()) {
                    finalPayNow = Integer.valueOf(finalAmount!!) - codUsableAmount
                    val placeOrder = findViewById<GreenBoldBtn>(R.id.placeOrder)
                    placeOrder.text = "Pay " + rupees + (Integer.valueOf(finalAmount!!) - codUsableAmount) + " Now"
                    finalCOD = codUsableAmount
                    val tvPayBal = findViewById<BoldTextView>(R.id.payableBalance)
                    if (tvPayBal != null) {
                        tvPayBal.text = ("Pay " + rupees + (Integer.valueOf(finalAmount!!) - codUsableAmount)
                                + " Now + " + rupees + codUsableAmount + " on Delivery")
                    }
                } else {
                    // With wallets used, tempfinal is the part due now before deductions. Total
                    // 1000, usable 800, used 300: 300 is more than 200, so 0 is paid now and 700
                    // on delivery. If only 150 was used: 50 is paid now and 800 on delivery.
                    val total = getUSedAmount()
                    val tempfinal = Integer.valueOf(finalAmount!!) - codUsableAmount
                    if (total > tempfinal) {
                        finalPayNow = 0
                        val placeOrder = findViewById<GreenBoldBtn>(R.id.placeOrder)
                        placeOrder.text = getStringText(R.string.string_place_order)
                        finalCOD = Integer.valueOf(finalAmount!!) - total
                        val tvPayBal = findViewById<BoldTextView>(R.id.payableBalance)
                        if (tvPayBal != null) {
                            tvPayBal.text = "Pay " + rupees + "0 Now + " + rupees + finalCOD + " on Delivery"
                        }
                    } else {
                        finalPayNow = tempfinal - total
                        val placeOrder = findViewById<GreenBoldBtn>(R.id.placeOrder)
                        placeOrder.text = "Pay " + rupees + finalPayNow + " Now"
                        finalCOD = Integer.valueOf(finalAmount!!) - tempfinal
                        val tvPayBal = findViewById<BoldTextView>(R.id.payableBalance)
                        if (tvPayBal != null) {
                            tvPayBal.text = ("Pay " + rupees + finalPayNow +
                                    " Now + " + rupees + (Integer.valueOf(finalAmount!!) - tempfinal) + " on Delivery")
                        }
                    }
                }
            }
        }
    }

    /**
     * Sum of all wallet deductions.
     */
    fun getUSedAmount(): Int {
        return usedCredits + usedWallet + usedReferralPoint
    }

    /**
     * Every branch adds the wallet deduction back to balance, so cross-border and COD state do not
     * change the result. The wallet row is then restored to its full amount.
     */
    internal fun unUseWallet() {// NOTE: for unUsing Wallet
        if (isCrossBorder) {
            val cod = findViewById<SmoothCheckBox>(R.id.codCheckbox)
            if (cod.isChecked) {
                balance += usedWallet
            } else {
                balance += usedWallet
            }
        } else {
            balance += usedWallet
        }
        balanceWallet = userWallet
        usedWallet = 0
        removeFromPaymentObj(_cashout)
        updateAmountViews()

    }

    /**
     * Same rules as useCredits for referral points. Full coverage clears credits and wallet and
     * uses the whole total; otherwise it uses the smaller of balance and the points. The key is
     * written last.
     */
    internal fun useReferral() {
        if (balance == 0) {
            val refPointBox = findViewById<SmoothCheckBox>(R.id.referPointCheckbox)
            refPointBox.setChecked(false, true)
            HelperMethods.showToastbar(this,
                    getStringText(R.string.string_payable_balance_text) + " " + rupees + " 0\n"
                            + getStringText(R.string.string_place_order_to_checkout))
        } else {
            if (Integer.valueOf(finalAmount!!) <= userReferralPoint) {
                val cPayBuxCheckBox = findViewById<SmoothCheckBox>(R.id.creditsCheckBox)
                if (cPayBuxCheckBox.isChecked) {
                    cPayBuxCheckBox.setChecked(false, true)
                }
                val walletBox = findViewById<SmoothCheckBox>(R.id.walletCheckbox)
                if (walletBox.isChecked) {
                    walletBox.setChecked(false, true)
                }
                usedReferralPoint = Integer.valueOf(finalAmount!!)
                balanceReferralPoint = userReferralPoint - usedReferralPoint
                balance = 0
                updateAmountViews()
                payNothing()
            } else {
                usedReferralPoint = userReferralPoint

                if (balance <= userReferralPoint) {
                    usedReferralPoint = balance
                    balance -= usedReferralPoint
                    balanceReferralPoint = userReferralPoint - usedReferralPoint
                    updateAmountViews()

                } else {
                    balance -= userReferralPoint
                    balanceReferralPoint = userReferralPoint - usedReferralPoint
                    updateAmountViews()
                }

            }
            addToPaymentObj(_referal, usedReferralPoint.toString() + "")
        }
    }

    /**
     * Every branch adds the referral deduction back to balance, and the shown points go back to
     * the full amount.
     */
    internal fun unUseReferral() {// NOTE: for unUsing referral points
        if (isCrossBorder) {
            val cod = findViewById<SmoothCheckBox>(R.id.codCheckbox)
            if (cod.isChecked) {
                balance += usedReferralPoint
            } else {
                balance += usedReferralPoint
            }
        } else {
            balance += usedReferralPoint
        }
        balanceReferralPoint = userReferralPoint
        usedReferralPoint = 0
        removeFromPaymentObj(_referal)
        updateAmountViews()

    }

    /**
     * Redraws the button label, the payable amount and the wallet amounts from the current fields.
     * Zero balance reads place-order. Non-cross-border COD also reads place-order even with a
     * balance due, because that balance is paid on delivery.
     */
    internal fun updateAmountViews() {
        Timber.d("Balance ::" + balance + " Balance Credits :: " + balanceCredits + " Balance Wallet :: " + balanceWallet)
        if (balance == 0) {
            val placeOrder = findViewById<GreenBoldBtn>(R.id.placeOrder)
            placeOrder.text = getStringText(R.string.string_place_order)
        } else {
            val placeOrder = findViewById<GreenBoldBtn>(R.id.placeOrder)
            placeOrder.text = getStringText(R.string.string_pay_now)
        }
        val tvPayBal = findViewById<BoldTextView>(R.id.payableBalance)
        if (tvPayBal != null) {
            tvPayBal.text = rupees + balance
        }
        // For cross-border COD, setTopTv overwrites the texts just set with the now/on-delivery
        // split.
        if (isCrossBorder) {
            val cod = findViewById<SmoothCheckBox>(R.id.codCheckbox)
            if (cod.isChecked) {
                setTopTv()
                setBalanceAmtCheckbox()
                return
            }
        }
        val cod = findViewById<SmoothCheckBox>(R.id.codCheckbox)
        if (cod.isChecked) {
            val placeOrder = findViewById<GreenBoldBtn>(R.id.placeOrder)
            placeOrder.text = getStringText(R.string.string_place_order)
        }
        setBalanceAmtCheckbox()
    }

    /**
     * Shakes the payable amount and shows each wallet's remaining balance on its row.
     */
    private fun setBalanceAmtCheckbox() {
        AnimUtils.shake(findViewById<BoldTextView>(R.id.payableBalance))

        var tv = findViewById<BoldTextView>(R.id.creditsAmount)
        if (tv != null) tv.text = rupees + balanceCredits
        tv = findViewById(R.id.walletAmount)
        if (tv != null) tv.text = rupees + balanceWallet
        tv = findViewById(R.id.referPointsAmount)
        if (tv != null) tv.text = rupees + balanceReferralPoint
    }

    /**
     * True only when none of credits, wallet or referral is checked.
     */
    fun isNoCreditWalletRefSelected(): Boolean {
        return !((findViewById<View>(R.id.creditsCheckBox) as SmoothCheckBox).isChecked ||
                (findViewById<View>(R.id.walletCheckbox) as SmoothCheckBox).isChecked ||
                (findViewById<View>(R.id.referPointCheckbox) as SmoothCheckBox).isChecked)
    }


    /**
     * Keeps the reply and contact details for the later confirmation and thank-you screen. Paytm
     * and online open their SDKs, using paymentData as checksum or order id. COD and cross-border
     * advance need no payment, so the thank-you screen opens at once.
     */
    override fun handleMakeOrderResp(makeOrderResp: MakeOrderResp, mobNo: String, addrsId: String) {
        serverRes_makeOrder = makeOrderResp
        mobileNo = mobNo
        this.addrsId = addrsId
        if (makeOrderResp.paymentType == PM_PAYTM) {
            launchPaytmSDK(makeOrderResp.tempOrderId, makeOrderResp.paymentData, makeOrderResp.amount.toString())
        } else if (makeOrderResp.paymentType == PM_COD || makeOrderResp.paymentType == PM_ADVANCEPAYCROSSBORDER) {
            val orderId = makeOrderResp.orderId
            val thxMsg = makeOrderResp.message
            val intent = Intent(this, ThankYouActivity::class.java)
            intent.putExtra("SELECTED_ADDRESS", addressString)
            intent.putExtra("THNKS_MESSAGE", thxMsg)
            intent.putExtra("THNKS_ORDERID", orderId)
            intent.putExtra("THNKS_AMOUNT", "" + finalAmount)
            intent.putExtra("THNKS_PAY_VIA", "" + PM_COD)
            intent.putExtra("THNKS_IS_VERIFY_OTP", isFirstTimeBuyer)// verified otp
            // Set to true only for a cross-border order with COD checked; otherwise false.
            val isCodSelected = if (isCrossBorder) {
                (findViewById<View>(R.id.codCheckbox) as SmoothCheckBox).isChecked
            } else {
                false
            }
            intent.putExtra("is_20_Percent", isCodSelected)
            intent.putExtra("isCrossBorder", isCrossBorder)
            intent.putExtra("mobile", "$mobileNo")
            intent.putExtra("address_id", "$addrsId")
            startActivity(intent)
            finish()
        } else if (makeOrderResp.paymentType == PM_RAZORPAY) {
            launchRazorPaySDK(makeOrderResp.paymentData, makeOrderResp.amount.toString())
        }
    }

    /**
     * Confirms the order after a payment, or as COD from the retry dialog, by posting a form to
     * the confirm endpoint. The transactionId is the temp order id for Paytm, the Razorpay payment
     * id for online, and "NA" for COD. The advance type sends none.
     */
    private fun submit_order_details_to_server(resp: MakeOrderResp) {
        showProgressDialog()
        val builder = OkHttpClient.Builder()
        // Request-inspection interceptors are added only in debug builds.
        if (HelperMethods.isDebug()) {
            builder.addInterceptor(OkHttpProfilerInterceptor())
            builder.addInterceptor(ChuckInterceptor(this))
        }
        val client = builder.build()

        val formBodyBuilder = FormBody.Builder()
        formBodyBuilder.add("tempOrderId", resp.tempOrderId + "")
        formBodyBuilder.add("paymentType", resp.paymentType + "")
        // transactionId
        if (resp.paymentType == PM_PAYTM) {
            formBodyBuilder.add("transactionId", resp.tempOrderId + "")
        } else if (resp.paymentType == PM_RAZORPAY) {
            formBodyBuilder.add("transactionId", resp.txnId + "")
        } else if (resp.paymentType == PM_COD) {
            formBodyBuilder.add("transactionId", "NA")
        }
        formBodyBuilder.add("amount", resp.amount.toString() + "")
        val formBody = formBodyBuilder.build()

        val url = "https://secure.shop.example/x38/v-0-2/apis/buy/confirmPayment"
        // OkHttp calls these callbacks on a background thread, so all UI work is moved onto the
        // main thread with runOnUiThread.
        client.newCall(CoutlootApplication.getInstance().getNewRequest(url, formBody)).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtil.logD("confirmPayment failed    $url")
                runOnUiThread {
                    dismissProgressDialog()
                    showRetryCheckoutDialog()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read here, before switching threads. Network failure, a success
                // value other than 1, or a body that does not parse as JSON (including a null
                // body) all show the retry dialog.
                val responseBody = response.body()?.string()
                runOnUiThread {
                    dismissProgressDialog()
                    try {
                        val json = JSONObject(responseBody)
                        if (json.optInt("success") == 1) {
                            val intent = Intent(this@NewCheckoutActivity, ThankYouActivity::class.java)
                            intent.putExtra("SELECTED_ADDRESS", addressString)
                            intent.putExtra("THNKS_MESSAGE", json.optString("message"))
                            intent.putExtra("THNKS_ORDERID", resp.orderId)
                            intent.putExtra("THNKS_AMOUNT", "" + finalAmount)
                            intent.putExtra("THNKS_PAY_VIA", "" + resp.paymentType)
                            intent.putExtra("isCrossBorder", isCrossBorder)
                            intent.putExtra("mobile", "$mobileNo")
                            intent.putExtra("address_id", "$addrsId")
                            startActivity(intent)
                            finish()
                        } else {
                            showRetryCheckoutDialog()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showRetryCheckoutDialog()
                    }
                }
            }
        })
    }

    /**
     * addProperty replaces an existing value, so writing the same key again keeps only the latest
     * amount.
     */
    fun addToPaymentObj(key: String, value: String) {
        if (paymentJsonObj == null) paymentJsonObj = JsonObject()
        paymentJsonObj?.addProperty(key, value)
    }

    /**
     * Does nothing when the object has not been created yet or the key is absent.
     */
    fun removeFromPaymentObj(key: String) {
        paymentJsonObj?.let {
            if (it.has(key)) {
                paymentJsonObj?.remove(key)
            }
        }
    }


    /**
     * Razorpay success: the payment id is stored as txnId so that the confirmation form sends it
     * as transactionId.
     */
    @SuppressWarnings("unused")
    override fun onPaymentSuccess(razorpayPaymentID: String) {
        LogUtil.logD("Message online payment done!! $razorpayPaymentID")
        serverRes_makeOrder?.let {
            it.txnId = razorpayPaymentID
        }
        submit_order_details_to_server(serverRes_makeOrder!!)
    }

    /**
     * Razorpay failure or cancel offers retry or an alternative through the retry dialog.
     */
    @SuppressWarnings("unused")
    override fun onPaymentError(code: Int, response: String) {
        Timber.d("Error found online payment" + response)
        HelperMethods.debugToast(context, "razor pay fail -> " + response)

        showRetryCheckoutDialog()
    }

    /**
     * Loads a server icon into the row with Glide, showing the grey drawable while loading and if
     * the load fails.
     */
    private fun setPaymentIcon(iconUrl: String?, view: ImageView) {
        val request: GlideRequest<Drawable> = GlideApp.with(this).load(iconUrl)
        request.placeholder(greyColorDrawable)
        request.error(greyColorDrawable)
        request.into(view)
    }

    override fun setIsMakeOrderFailed() {
        isMakeOrderFailed = true
    }

    /**
     * Offers try-again, which runs onPlaceOrder again, plus a second button. It reads contact-us,
     * opening the ticket list, when the total is above 7000, COD is disabled, the last make-order
     * failed or the cart is cross-border. Otherwise it reads make-COD and confirms the stored
     * order as COD.
     */
    override fun showRetryCheckoutDialog() {
        val price_more_then_7k = Integer.valueOf(finalAmount!!) > 7000
        val alertDialog = AlertDialog.Builder(this, R.style.CustomDialog)
        val inflater = this.layoutInflater
        val dialog_design = inflater.inflate(R.layout.dialog_retry_checkout, null)
        val makecod = dialog_design.findViewById<Button>(R.id.makeCodButton)
        val tryAgain = dialog_design.findViewById<Button>(R.id.tryAgainButton)
        alertDialog.setCancelable(true)
        alertDialog.setView(dialog_design)
        val alertD = alertDialog.create()
        tryAgain.setOnClickListener {
            if (HelperMethods.isConnectedToInternet(this@NewCheckoutActivity)) {
                alertD.dismiss()
                onPlaceOrder()
            } else HelperMethods.materialToast(this@NewCheckoutActivity, getStringText(R.string.string_connect_to_internet))
        }
        // The failed flag is cleared as soon as it has been used once, so a later dialog can offer
        // COD again.
        if (price_more_then_7k || isCodDisabled || isMakeOrderFailed || isCrossBorder) {
            isMakeOrderFailed = false
            makecod.text = getString(R.string.contact_us)
            makecod.setOnClickListener {
                if (HelperMethods.isConnectedToInternet(this@NewCheckoutActivity)) {
                    val intent = Intent(this@NewCheckoutActivity, allTickets::class.java)
                    startActivity(intent)
                    finish()
                } else HelperMethods.materialToast(this@NewCheckoutActivity, getStringText(R.string.string_connect_to_internet))
            }
        } else {
            // Converts the already-created order to COD by changing its stored paymentType before
            // confirming; confirmation then sends "NA" as the transaction id.
            makecod.text = getString(R.string.make_cod)
            makecod.setOnClickListener {
                if (HelperMethods.isConnectedToInternet(this@NewCheckoutActivity)) {
                    alertD.dismiss()
                    serverRes_makeOrder!!.paymentType = PM_COD
                    submit_order_details_to_server(serverRes_makeOrder!!)
                } else HelperMethods.materialToast(this@NewCheckoutActivity, getStringText(R.string.string_connect_to_internet))
            }
        }

        alertD.show()
    }

    override fun showToast(message: String?, duration: Int) {
        HelperMethods.showToastbar(context, message)
    }

    override fun onAddToCartError(message: String?, details: String?) {
    }

    /**
     * Rebuilds the amount summary from scratch, one inflated row per entry, with the title and
     * value drawn in the entry's text color.
     */
    internal fun setUpAmountDetails(cartSummary: List<CartSummary>) {

        val mainLayout = findViewById<LinearLayout>(R.id.mainLayout)
        mainLayout.removeAllViews()
        for (i in cartSummary.indices) {
            val view = layoutInflater.inflate(R.layout.order_summery_item_layout, null, false)

            val cartView = view.findViewById<TextView>(R.id.cartView)
            val valueView = view.findViewById<TextView>(R.id.valueView)


            cartView.text = cartSummary[i].displayTitle
            valueView.text = cartSummary[i].displayValue
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // for text it cannot parse. Nothing here catches that exception.
            cartView.setTextColor(Color.parseColor(cartSummary[i].textColor))
            valueView.setTextColor(Color.parseColor(cartSummary[i].textColor))


            mainLayout.addView(view)
        }

    }

    override fun showToast(bean: CommonCallBackBean?) {
    }
}
