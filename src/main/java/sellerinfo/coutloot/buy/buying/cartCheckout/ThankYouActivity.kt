/*
 * Shows the confirmation screen after an order is placed. It reads order details from the
 * launching intent, logs the order, and wires buttons that go home, open the orders list or open
 * help and terms pages. When the intent asks for OTP verification, it also shows an OTP card, has
 * the presenter send a code to the given number, and fills the PIN view from codes pushed through
 * the application-wide otpObservable. A MotionLayout switches between OTP entry and number
 * editing, tracked by isOTPView. Cross-border orders also get a "what's next" image with English
 * and Hindi toggles, picked by the twenty-percent flag.
 */
package sellerinfo.coutloot.buy.buying.cartCheckout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.chaos.view.PinView
import com.google.android.gms.auth.api.phone.SmsRetriever

import java.util.Observable
import java.util.Observer

import sellerinfo.coutloot.CoutlootApplication
import sellerinfo.coutloot.R
import sellerinfo.coutloot.buy.buying.cartCheckout.OTPVerification.OTPVerifyContract
import sellerinfo.coutloot.buy.buying.cartCheckout.OTPVerification.OTPVerifyPresenter
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.custumViews.RegularTextView
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.common.xtensions.invisible
import sellerinfo.coutloot.common.xtensions.show
import sellerinfo.coutloot.newHome.NewHomeActivity
import sellerinfo.coutloot.newOrders.myOrders.NewOrdersActivity
import sellerinfo.coutloot.utils.CommonAnalyticsMethod
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ResourcesUtil

/**
 * Acts as an Observer so SMS codes published on CoutlootApplication.otpObservable arrive in
 * update, and as the OTP contract view so the presenter can report sent and verified codes back
 * through onOTPSent and onOTPVerified.
 */
class ThankYouActivity : BaseActivity(), Observer, OTPVerifyContract.View {

    private var buyThanksAnimationView: LottieAnimationView? = null
    private var addressSelected: TextView? = null
    private var order_id_text: TextView? = null
    private var payInfoTV: TextView? = null
    private var layTrack: LinearLayout? = null
    var thnksDone: TextView? = null
    private var shopMoreLL: LinearLayout? = null
    var thnksTnC: TextView? = null
        private set
    var contactUsThnks: TextView? = null
        private set
    private var showInEnglish: TextView? = null
    private var showInHindi: TextView? = null
    private var whatsNextImage: ImageView? = null
    /**
     * Read from the THNKS_IS_VERIFY_OTP extra; it decides whether the OTP cards are shown and an
     * OTP is sent in onCreate, and how the back key behaves.
     */
    private var isVerifyOTPFlow: Boolean = false
    private var orderId = ""
    private var message = ""
    private var amount = ""
    private var payVia = ""
    private var mobileNo: String = ""
    internal var addressId = ""
    private var isCrossBorder = false
    private var isTweentyPercent = false

    /**
     * True while the MotionLayout is at its start (OTP entry) and false at its end (number
     * editing). Only openOTPView and openChangeNumberView change it, and both the submit handler
     * and onOTPSent branch on it.
     */
    var isOTPView: Boolean = true
        private set
    /**
     * Set in onOTPSent only when a code was sent from the number-editing state. Submit and resend
     * use it instead of mobileNo only when it is exactly 10 characters long.
     */
    var changedMobieNo: String? = ""
        private set
    var presenter: OTPVerifyPresenter? = null
        private set


    /**
     * requestWindowFeature only takes effect before content is set, so onCreate calls this before
     * setContentView.
     */
    private fun setupFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFullScreen()
        setContentView(R.layout.thank_you_screen1)
        // initViews must run before getIntentData, which writes the address into addressSelected.
        // getIntentData must run before initalizeViews, which copies orderId and message into
        // their text views.
        initViews()
        getIntentData()
        initalizeViews()

        findViewById<TextView>(R.id.textView19).text =
            getStringText(R.string.string_sending_otp_to)
        findViewById<RegularTextView>(R.id.textView20).text = "" + mobileNo
        findViewById<EditText>(R.id.chaNumEditText).setText("" + mobileNo)
        // Number editing and submit stay disabled until the change-number state is opened or a
        // 4-digit PIN is typed.
        findViewById<EditText>(R.id.chaNumEditText).isEnabled = false
        findViewById<LinearLayout>(R.id.changeNumBtn).isEnabled = false
        findViewById<LinearLayout>(R.id.submitOtp).isEnabled = false

        // The success listener is empty; the received code reaches this screen through
        // otpObservable and update.
        SmsRetriever.getClient(this).startSmsRetriever().addOnSuccessListener { }
        // Registered here and removed in onDestroy, so codes only reach this activity while it
        // exists.
        CoutlootApplication.otpObservable.addObserver(this)
        presenter = OTPVerifyPresenter(this, this)

        if (isVerifyOTPFlow) {
            findViewById<ConstraintLayout>(R.id.topView).show()
            findViewById<ConstraintLayout>(R.id.topCard).show()
            findViewById<ConstraintLayout>(R.id.bottomCard).show()
            openOTPView()
            // The first code goes to the number from the "mobile" extra. The keyboard is closed
            // after a 1200 ms delay.
            presenter!!.sendOTPCheckout(mobileNo)
            Handler().postDelayed({ closeKeyBoard() }, 1200)
        } else {
            findViewById<ConstraintLayout>(R.id.topView).gone()
            findViewById<ConstraintLayout>(R.id.topCard).gone()
            findViewById<ConstraintLayout>(R.id.bottomCard).gone()
        }

        // Resets the stored cart count to "0" on every visit to this screen, in either flow.
        HelperMethods.setCurrentCartCount("0")


        // Cross-border orders start on the English image with the English toggle highlighted.
        // Other orders show the normal-order image and hide both language toggles.
        if (isCrossBorder) {
            if (isTweentyPercent) {
                this.whatsNextImage?.setImageDrawable(ResourcesUtil.getDrawableById(R.drawable.whats_next_english_tweenty))
            } else {
                this.whatsNextImage?.setImageDrawable(ResourcesUtil.getDrawableById(R.drawable.whats_next_english_ull))
            }

            this.showInEnglish?.setTextColor(ResourcesUtil.getColor(R.color.colorPrimary))

        } else {
            this.whatsNextImage?.setImageDrawable(ResourcesUtil.getDrawableById(R.drawable.whatsnext_normalorder))
            showInEnglish?.gone()
            showInHindi?.gone()
        }



    }

    /**
     * The only check is a length of exactly 10. For example, "12345" shows the validation toast
     * and sends nothing. Without a connection, only the no-internet toast appears.
     */
    private fun sendOTPto(numberString: String) {
        if (numberString.length != 10) {
            showToast(getStringText(R.string.string_mobile_number_validation))
        } else if (HelperMethods.isConnectedToInternet(this)) {
            findViewById<TextView>(R.id.textView19).text =
                getStringText(R.string.string_sending_otp_to)
            findViewById<RegularTextView>(R.id.textView20).text = "" + numberString
            presenter!!.sendOTPCheckout(numberString)
        } else
            noInternetToast()
    }

    private fun openChangeNumberView() {
        findViewById<EditText>(R.id.chaNumEditText).isEnabled = true
        findViewById<LinearLayout>(R.id.changeNumBtn).isEnabled = true
        isOTPView = false
        // Animating to the end shows the number-editing layout. Its field and button were enabled
        // just before.
        findViewById<MotionLayout>(R.id.motion_layout_intro).transitionToEnd()

    }

    private fun openOTPView() {
        // Clearing the PIN also sets the submit button back to grey and disabled, through the PIN
        // text watcher.
        findViewById<PinView>(R.id.pinView).setText("")
        findViewById<EditText>(R.id.chaNumEditText).isEnabled = false
        findViewById<LinearLayout>(R.id.changeNumBtn).isEnabled = false
        isOTPView = true
        findViewById<MotionLayout>(R.id.motion_layout_intro).transitionToStart()
    }

    override fun onOTPSent(mobileNo: String) {
        // A code sent from the number-editing state means the user picked a new number. It is
        // stored, echoed into the field, and the view returns to OTP entry. In both states the
        // heading then shows the number the code went to.
        if (!isOTPView) {
            changedMobieNo = mobileNo
            findViewById<EditText>(R.id.chaNumEditText).setText("" + mobileNo)
            openOTPView()
        }
        findViewById<TextView>(R.id.textView19).text =
            getString(R.string.we_have_sent_you_otp_via_sms_on)
        findViewById<RegularTextView>(R.id.textView20).text = "" + mobileNo
        showDebugToast("MOB:" + mobileNo)
        closeKeyBoard()
    }

    override fun onOTPVerified(mobileNo: String) {
        // RESULT_OK is set before HelperMethods.openHome is called.
        setResult(Activity.RESULT_OK)
        HelperMethods.openHome(this)
    }

    // Fills the PIN view with the OTP read from the incoming SMS.
    override fun update(o: Observable?, arg: Any?) {
        showDebugToast("OTP_Received_activity: " + arg?.toString()?.trim())
        // A null value is ignored. Otherwise the trimmed text replaces whatever is in the PIN
        // view, and a 4-character code enables submit through the text watcher.
        if (arg != null) {
            findViewById<PinView>(R.id.pinView)?.setText("" + arg.toString().trim())
        }
    }

    override fun onBackPressed() {
        // In the OTP flow, back only returns from number editing to OTP entry. In OTP entry it
        // does nothing, so the screen stays. Outside the OTP flow it goes home through backClick.
        if (isVerifyOTPFlow) {
            if (!isOTPView) {
                openOTPView()
            }
        } else
            backClick()
    }

    private fun initViews() {
        buyThanksAnimationView = findViewById(R.id.bought_thanksAnimi)
        // A Lottie repeat count of 2 plays the animation three times in total. onResume starts it.
        buyThanksAnimationView?.repeatCount = 2
        addressSelected = findViewById(R.id.cartAddress)
        order_id_text = findViewById(R.id.order_id_text)
        payInfoTV = findViewById(R.id.tvPayInfo)
        layTrack = findViewById(R.id.ll_track_status)
        thnksDone = findViewById(R.id.tv_done)
        shopMoreLL = findViewById(R.id.ll_shop_more)
        thnksTnC = findViewById(R.id.tv_tnc_customer_options)
        contactUsThnks = findViewById(R.id.contactUsThnks)

        showInEnglish = findViewById(R.id.tvShowInEnglish)
        showInHindi = findViewById(R.id.tvShowInHindi)
        whatsNextImage = findViewById(R.id.ivWhatsNext)
    }

    override fun onPause() {
        super.onPause()
        buyThanksAnimationView?.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        buyThanksAnimationView?.playAnimation()

    }

    override fun onDestroy() {
        // The observer is removed before super.onDestroy, so a later SMS is not delivered to a
        // destroyed activity.
        CoutlootApplication.otpObservable.deleteObserver(this)
        super.onDestroy()
    }

    internal fun getIntentData() {
        // Each extra is read only when present, so missing ones keep their defaults. A present
        // string extra holding null makes its !! throw. The catch then skips every later extra and
        // the analytics call.
        try {
            if (intent.hasExtra("SELECTED_ADDRESS")) addressSelected?.text =
                intent.getStringExtra("SELECTED_ADDRESS")

            if (intent.hasExtra("THNKS_MESSAGE")) message = intent.getStringExtra("THNKS_MESSAGE")!!
            if (intent.hasExtra("THNKS_ORDERID")) orderId = intent.getStringExtra("THNKS_ORDERID")!!
            if (intent.hasExtra("THNKS_AMOUNT")) amount = intent.getStringExtra("THNKS_AMOUNT")!!
            if (intent.hasExtra("THNKS_PAY_VIA")) payVia = intent.getStringExtra("THNKS_PAY_VIA")!!
            if (intent.hasExtra("THNKS_IS_VERIFY_OTP")) isVerifyOTPFlow =
                intent.getBooleanExtra("THNKS_IS_VERIFY_OTP", false)

            if (intent.hasExtra("mobile")) mobileNo = intent.getStringExtra("mobile")!!
            if (intent.hasExtra("address_id")) addressId = intent.getStringExtra("address_id")!!
            if (intent.hasExtra("is_20_Percent")) isTweentyPercent =
                intent.getBooleanExtra("is_20_Percent", false)
            if (intent.hasExtra("isCrossBorder")) isCrossBorder =
                intent.getBooleanExtra("isCrossBorder", false)

            // The current time in milliseconds is sent as a string, with the order id, amount and
            // payment method, each turned into a string by prefixing "".
            CommonAnalyticsMethod.logOrderPlaced(
                this,
                "" + System.currentTimeMillis(),
                "" + orderId,
                "" + amount,
                "" + payVia
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun initalizeViews() {

        contactUsThnks?.setOnClickListener {
            AnimUtils.pan(contactUsThnks)
            HelperMethods.openBrowser(
                this,
                "https://www.shopapp.example/help-support",
                getStringText(
                    R.string.string_help_support
                )
            )
        }


        thnksTnC?.setOnClickListener {
            AnimUtils.pan(thnksTnC)
            HelperMethods.openBrowser(
                this, "http://server1.shopapp.example/shopApp/tnc.html",
                getStringText(R.string.terms_amp_conditions)
            )
        }

        // Home is opened from onAnimationEnd, so the pan animation finishes before navigation.
        thnksDone!!.setOnClickListener {
            AnimUtils.panWithCallback(thnksDone!!, object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    HelperMethods.openHome(this@ThankYouActivity)
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })

        }

        shopMoreLL?.setOnClickListener {
            AnimUtils.pan(shopMoreLL)
            HelperMethods.openHome(this)
        }

        layTrack?.setOnClickListener {
            AnimUtils.pan(layTrack)
            val intent = Intent(context, NewOrdersActivity::class.java)
            context!!.startActivity(intent)
        }

        // The Hindi image variant depends on the twenty-percent flag. The two toggles swap primary
        // and black colors to mark the chosen language.
        showInHindi?.setOnClickListener {
            if (isTweentyPercent) {
                this.whatsNextImage?.setImageDrawable(ResourcesUtil.getDrawableById(R.drawable.whats_next_hindi_tweenty))
            } else {
                this.whatsNextImage?.setImageDrawable(ResourcesUtil.getDrawableById(R.drawable.whats_next_hindi_ull))
            }
            this.showInHindi?.setTextColor(ResourcesUtil.getColor(R.color.colorPrimary))
            this.showInEnglish?.setTextColor(ResourcesUtil.getColor(R.color.black))
        }

        // Mirrors the Hindi handler with the English images. The chosen state is not stored, so
        // nothing else reads it.
        showInEnglish?.setOnClickListener {
            if (isTweentyPercent) {
                this.whatsNextImage?.setImageDrawable(ResourcesUtil.getDrawableById(R.drawable.whats_next_english_tweenty))
            } else {
                this.whatsNextImage?.setImageDrawable(ResourcesUtil.getDrawableById(R.drawable.whats_next_english_ull))
            }
            this.showInEnglish?.setTextColor(ResourcesUtil.getColor(R.color.colorPrimary))
            this.showInHindi?.setTextColor(ResourcesUtil.getColor(R.color.black))
        }

        findViewById<LinearLayout>(R.id.submitOtp).setOnClickListener {
            // Verification is requested only in OTP entry with exactly 4 PIN characters. A
            // 10-character changed number wins. For example, with changedMobieNo still "", the
            // original mobileNo is used.
            if (isOTPView) {
                if (findViewById<PinView>(R.id.pinView).text.toString().length == 4) {
                    if (changedMobieNo != null && changedMobieNo!!.length > 0 && changedMobieNo!!.length == 10) {
                        presenter!!.verifyOTPCheckout(
                            changedMobieNo!!,
                            addressId,
                            findViewById<PinView>(R.id.pinView).text.toString()
                        )
                    } else {
                        presenter!!.verifyOTPCheckout(
                            mobileNo,
                            addressId,
                            findViewById<PinView>(R.id.pinView).text.toString()
                        )
                    }
                }
            }

        }

        findViewById<RegularTextView>(R.id.tvResendOTP).setOnClickListener {
            // Uses the same number choice as submit, then goes through sendOTPto's length and
            // connectivity checks.
            val numberString =
                if (changedMobieNo != null && changedMobieNo!!.length != 0 && changedMobieNo!!.length == 10) changedMobieNo!! else mobileNo
            sendOTPto(numberString)
        }
        // Shows the back arrow, then sends to whatever was typed. The state returns to OTP entry
        // only when onOTPSent confirms the send.
        findViewById<LinearLayout>(R.id.changeNumBtn).setOnClickListener {
            findViewById<ImageView>(R.id.imageView20).show()
            sendOTPto(findViewById<EditText>(R.id.chaNumEditText).text.toString())
        }

        findViewById<RegularTextView>(R.id.tvChangeNum).setOnClickListener { openChangeNumberView() }
        // The arrow starts invisible. Its click goes through onBackPressed, which returns from
        // number editing to OTP entry in the OTP flow.
        findViewById<ImageView>(R.id.imageView20).invisible()
        findViewById<ImageView>(R.id.imageView20).setOnClickListener { onBackPressed() }


        findViewById<PinView>(R.id.pinView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val pinView = findViewById<PinView>(R.id.pinView)
                // Submit is enabled and green only at exactly 4 characters. For example, 3
                // characters leave it grey and disabled.
                if (pinView != null && pinView.text != null && pinView.text!!.length == 4) {
                    findViewById<LinearLayout>(R.id.submitOtp).isEnabled = true
                    findViewById<LinearLayout>(R.id.submitOtp).background =
                        ResourcesUtil.getDrawableById(R.drawable.submit_rounded_green)

                } else {
                    findViewById<LinearLayout>(R.id.submitOtp).isEnabled = false
                    findViewById<LinearLayout>(R.id.submitOtp).background =
                        ResourcesUtil.getDrawableById(R.drawable.submit_rounded_grey)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // These run after getIntentData, so they show the intent's order id and message, or ""
        // when an extra was absent.
        try {
            order_id_text!!.text = orderId
            payInfoTV!!.text = message
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun backClick() {
        val openHomeInt = Intent(this, NewHomeActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes this screen and everything beneath it, so home becomes
        // the only activity in the task. finish() also ends this one.
        openHomeInt.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(openHomeInt)
        finish()
    }

}
