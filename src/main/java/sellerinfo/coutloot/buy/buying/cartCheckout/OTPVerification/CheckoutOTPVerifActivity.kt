/*
 * Runs phone verification during checkout. It sends an OTP to the number passed in the intent,
 * takes the 4-digit code from the PinView or from the app-wide OTP observable that the SMS
 * Retriever feeds, and finishes with RESULT_OK once the presenter confirms it. The screen switches
 * between an OTP-entry panel and a change-number panel through a MotionLayout transition, and
 * isOTPView records which one is showing. When a send made from the change-number panel succeeds,
 * onOTPSent stores that number in changedMobieNo, and from then on it is used for verify and
 * resend in place of mobileNo.
 */
package sellerinfo.coutloot.buy.buying.cartCheckout.OTPVerification

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.chaos.view.PinView
import com.google.android.gms.auth.api.phone.SmsRetriever
import java.util.Observable
import java.util.Observer
import sellerinfo.coutloot.CoutlootApplication
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.custumViews.RegularTextView
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ResourcesUtil

class CheckoutOTPVerifActivity : BaseActivity(), Observer,
    OTPVerifyContract.View {

    /**
     * True while the OTP-entry panel is shown. Submit clicks are ignored while it is false, and it
     * also decides how onOTPSent and back presses behave.
     */
    var isOTPView = true
        private set
    var presenter : OTPVerifyPresenter? = null
        private set
    var mobileNo : String? = ""
        private set
    /**
     * Set only by onOTPSent after a send made from the change-number panel. A value of exactly 10
     * characters overrides mobileNo for verify and resend.
     */
    var changedMobieNo : String? = ""
        private set
    var addressId : String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cod_verify)

        // When offline, the activity finishes before the presenter or observer exist.
        // deleteObserver in onDestroy is then a no-op on java.util.Observable.
        if (!HelperMethods.isConnectedToInternet(this)) {
            noInternetToast()
            finish()
            return
        }

        // The caller must supply both extras, because mobileNo and addressId are later
        // dereferenced with !! when sending and verifying.
        mobileNo = this@CheckoutOTPVerifActivity.intent?.getStringExtra("mobile")
        addressId = this@CheckoutOTPVerifActivity.intent?.getStringExtra("address_id")
        findViewById<TextView>(R.id.textView19).setText(getStringText(R.string.string_sending_otp_to))
        findViewById<RegularTextView>(R.id.textView20).setText("" + mobileNo)
        findViewById<EditText>(R.id.chaNumEditText).setText("" + mobileNo)
        // The number field and its send button stay locked until openChangeNumberView enables
        // them.
        findViewById<EditText>(R.id.chaNumEditText).isEnabled = false
        findViewById<LinearLayout>(R.id.changeNumBtn).isEnabled = false
        // Submit starts disabled and is enabled only by the PinView TextWatcher once 4 characters
        // are present.
        findViewById<LinearLayout>(R.id.submitOtp).isEnabled = false

        /**
         * Open OTP Input View
         */
        openOTPView()

        /**
         * Initiate OTP Verification Presenter
         */
        presenter = OTPVerifyPresenter(this,this);

        /**
         * Submit Button Click
         */
        findViewById<LinearLayout>(R.id.submitOtp).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Submit does nothing in the change-number panel or when the PIN is not exactly 4
                // characters.
                if(isOTPView) {
                    if(findViewById<PinView>(R.id.pinView).text.toString().length == 4) {
                        // For example, after a successful send to "9876543210" from the
                        // change-number panel, verification goes to that number; otherwise the
                        // intent's mobileNo is used.
                        if(changedMobieNo != null && changedMobieNo!!.length>0 && changedMobieNo!!.length == 10) {
                            presenter!!.verifyOTPCheckout(changedMobieNo!!,addressId!!,findViewById<PinView>(R.id.pinView).text.toString())
                        } else {
                            presenter!!.verifyOTPCheckout(mobileNo!!,addressId!!,findViewById<PinView>(R.id.pinView).text.toString())
                        }
                    }
                }
            }
        })

        /**
         * Resend OTP Click
         */
        findViewById<RegularTextView>(R.id.tvResendOTP).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Resend follows the same rule as submit: the changed number wins only when it has
                // exactly 10 characters.
                if(changedMobieNo != null && changedMobieNo!!.length != 0 && changedMobieNo!!.length == 10) {
                    sendOTPto(changedMobieNo!!)
                } else {
                    sendOTPto(mobileNo!!)
                }
            }
        })

        /**
         * Resend OTP with changed Mobile Number Click
         */
        findViewById<LinearLayout>(R.id.changeNumBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The raw field text is passed as-is, so sendOTPto's length check is the only
                // validation.
                sendOTPto(findViewById<EditText>(R.id.chaNumEditText).text.toString())
            }
        })

        /**
         * Open Change Mobile Number View
         */
        findViewById<RegularTextView>(R.id.tvChangeNum).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                openChangeNumberView()
            }

        })

        /**
         * Back Button Click
         */
        findViewById<ImageView>(R.id.imageView20).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })

        /**
         * Enable the submit button only when a complete 4-digit OTP is entered
         */
        findViewById<PinView>(R.id.pinView).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Swaps both the enabled state and the background, green at exactly 4 characters
                // and grey otherwise, so the button's look always matches whether it can be
                // pressed.
                if (findViewById<PinView>(R.id.pinView) != null && findViewById<PinView>(R.id.pinView).text != null && findViewById<PinView>(R.id.pinView).text!!.length == 4) {
                    findViewById<LinearLayout>(R.id.submitOtp).isEnabled = true
                    findViewById<LinearLayout>(R.id.submitOtp).background = ResourcesUtil.getDrawableById(R.drawable.submit_rounded_green)
                } else {
                    findViewById<LinearLayout>(R.id.submitOtp).isEnabled = false
                    findViewById<LinearLayout>(R.id.submitOtp).background = ResourcesUtil.getDrawableById(R.drawable.submit_rounded_grey)
                }
            }
        })

        /**
         * Start Auto OTP Listener
         */
        SmsRetriever.getClient(this).startSmsRetriever()
            .addOnSuccessListener(
                {

                })

        /**
         * Observe new Incoming OTPs
         */
        CoutlootApplication.otpObservable.addObserver(this)

        /**
         * Send OTP to Number
         */
        presenter!!.sendOTPCheckout(mobileNo!!)
    }

    /**
     * Method to send a OTP to a Mobile Number
     */
    private fun sendOTPto(mobile : String) {
        // Only the length is checked. "98765" shows the validation toast and sends nothing, while
        // any 10 characters pass.
        if(mobile.length != 10) {
            showToast(getStringText(R.string.string_mobile_number_validation))
        } else {
            if(HelperMethods.isConnectedToInternet(this)) {
                // The label shows "sending" until onOTPSent replaces it with the sent-to text.
                findViewById<TextView>(R.id.textView19).setText(getStringText(R.string.string_sending_otp_to))
                findViewById<RegularTextView>(R.id.textView20).setText("" + mobile)
                presenter!!.sendOTPCheckout(mobile)
            } else {
                noInternetToast()
            }
        }
    }

    /**
     * Open Change Mobile Number View
     */
    fun openChangeNumberView() {
        // Clearing isOTPView makes submit clicks no-ops and routes back presses to openOTPView
        // instead of closing the screen.
        findViewById<EditText>(R.id.chaNumEditText).isEnabled = true
        findViewById<LinearLayout>(R.id.changeNumBtn).isEnabled = true
        isOTPView = false;
        findViewById<MotionLayout>(R.id.motion_layout_intro).transitionToEnd()
    }

    /**
     * Open OTP Input View
     */
    fun openOTPView() {
        // Clearing the PinView fires its TextWatcher, which disables submit and greys the button
        // again.
        findViewById<PinView>(R.id.pinView).setText("")
        findViewById<EditText>(R.id.chaNumEditText).isEnabled = false
        findViewById<LinearLayout>(R.id.changeNumBtn).isEnabled = false
        isOTPView = true;
        findViewById<MotionLayout>(R.id.motion_layout_intro).transitionToStart()
    }

    /**
     * Callback when OTP is sent to Specified Mobile Number
     */
    override fun onOTPSent(mobileNo: String) {
        // A resend made from the OTP panel leaves changedMobieNo untouched. Only a send from the
        // change-number panel records the new number and returns to OTP entry.
        if(!isOTPView) {
            changedMobieNo = mobileNo
            findViewById<EditText>(R.id.chaNumEditText).setText("" + mobileNo)
            openOTPView()
        }
        findViewById<TextView>(R.id.textView19).text = getString(R.string.we_have_sent_you_otp_via_sms_on)
        findViewById<RegularTextView>(R.id.textView20).setText("" + mobileNo)
        showDebugToast("MOB:" + mobileNo)
    }


    /**
     * Callback when OTP is Verified
     */
    override fun onOTPVerified(mobileNo: String) {
        // Calls super.onBackPressed directly, skipping this class's override, so the activity
        // closes even if isOTPView were false.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    /**
     * Receives incoming OTPs from the app-wide OTP observable
     */
    override fun update(observable: Observable?, obj: Any?) {
        showDebugToast("OTP_Received_activity: ${obj?.toString()?.trim()}")
        if (obj != null) {
            // Setting the text triggers the PinView TextWatcher, so a 4-character code enables
            // submit. The user still has to tap submit to verify.
            findViewById<EditText>(R.id.pinView)?.setText("" + obj.toString().trim())
        }
    }

    override fun onDestroy() {
        // Deregisters so the application-wide observable stops holding and calling this destroyed
        // activity.
        CoutlootApplication.otpObservable.deleteObserver(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // In the change-number panel, back returns to OTP entry; only from OTP entry does it leave
        // the screen.
        if(isOTPView) {
            super.onBackPressed()
        } else {
            openOTPView()
        }
    }
}
