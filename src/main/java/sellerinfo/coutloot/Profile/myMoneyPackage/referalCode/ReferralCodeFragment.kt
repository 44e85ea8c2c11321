/*
 * Shows the user's own referral code, lets them copy or share it, and lets them apply another
 * code. When the view is created, the fragment builds a ReferralCodePresenter and calls init. That
 * call answers with either setGuestLayout or setUserReferralCode, and only setUserReferralCode
 * attaches the copy and share listeners. The apply button plays a pan animation, checks the input
 * length when it ends, then passes the text to the presenter. The presenter answers through the
 * progress, success and message callbacks below.
 */
package sellerinfo.coutloot.Profile.myMoneyPackage.referalCode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Toast
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import kotlinx.android.synthetic.main.referal_screen.*

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.BaseFragment
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.common.xtensions.panWithCallback
import sellerinfo.coutloot.common.xtensions.show
import sellerinfo.coutloot.fabricImpl.FabricImpl
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.SharedPrefsUtils

class ReferralCodeFragment : BaseFragment(), ReferalCodeContract.View {

    var presenter: ReferralCodePresenter? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.referal_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created here, after the synthetic views exist, because init calls
        // straight back into methods that change them.
        presenter = ReferralCodePresenter(this)
        presenter?.init(HelperMethods.isGuest(), HelperMethods.getUserReferralCode())
        // Reads the message from shared preferences under refer_message, with an empty string when
        // nothing is stored.
        referMsg.text = SharedPrefsUtils.getStringPreference(context, "refer_message", "")
        applyCodeBtnLay.setOnClickListener {
            panWithCallback(applyCode, object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                // Validation waits for the animation to end. A 7-character entry shows the
                // 8-character message and stops, while an 8-character entry closes the keyboard
                // and goes to the presenter.
                override fun onAnimationEnd(animation: Animation) {
                    if (referral_code.text!!.length < 8)
                    {
                        showMessage(getString(R.string.string_referral_code_should_be_of_8_char))
                        return
                    }

                    if (referral_code.text!!.length > 0) {
                        closeKeyBoard()
                        presenter?.setReferralCode(referral_code.text!!.toString())
                    } else
                        showMessage("Field Empty")
                }

                override fun onAnimationStart(animation: Animation) {

                }
            })
        }
    }


    override fun showProgress() {
        progressLay.show()
    }

    override fun hideProgress() {
        progressLay.gone()
    }

    /**
     * Saves the code under REFERRAL_CODE and attaches the copy and share listeners. In guest mode
     * this method is not reached from init, so those views get no listeners and taps on them do
     * nothing.
     */
    override fun setUserReferralCode(referralCode: String) {
        code?.text = referralCode
        SharedPrefsUtils.setStringPreference(activity, "REFERRAL_CODE", referralCode)
         referral_code_layout?.setOnClickListener {
            // Guest status is read again at tap time, apart from the value given to init.
            if (HelperMethods.isGuest()) {
                mToast(getString(R.string.string_login_to_continue), Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            panWithCallback(copy_code, object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // The clipboard write goes through the activity's UI thread, and if the
                    // activity is null nothing is copied.
                    activity?.runOnUiThread {
                        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("label", code.text.toString())
                        clipboard.setPrimaryClip(clip)
                        mToast(getString(R.string.string_code_copied_to_clipboard), Toast.LENGTH_LONG)
                    }
                }

                override fun onAnimationStart(animation: Animation?) {

                }
            })

        }

        share.setOnClickListener {
            if (HelperMethods.isGuest()) {
                mToast(getString(R.string.string_login_to_continue), Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            panWithCallback(share, object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    HelperMethods.share(code.text.toString(), activity, 21)
                }

                override fun onAnimationStart(animation: Animation?) {

                }
            })
        }
    }

    override fun onSuccessfulRefer(msg: String) {
        success_snack(bottom_lay, msg)
        mToast(msg, Toast.LENGTH_LONG)
        // Logs whatever text is still in the input field when the success arrives, alongside the
        // user id.
        FabricImpl.logCustom("Referral_applyReferral", "userId", HelperMethods.get_user_id(), "ReferralCode", referral_code.text!!.toString())
    }

    override fun showMessage(error: String) {
        info_snack(bottom_lay, error)
    }

    /**
     * Disables the bottom layout and replaces the code with a login prompt, leaving copy and share
     * without click handlers.
     */
    override fun setGuestLayout() {
        bottom_lay.isEnabled = false
        share.visibility = View.INVISIBLE
        copy_code.visibility = View.GONE
        referLabel.visibility = View.GONE
        code.text = getString(R.string.please_login)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = ReferralCodeFragment()
    }
}
