package sellerinfo.coutloot.buy.buying.cartCheckout.OTPVerification

import sellerinfo.coutloot.common.BaseView

/**
 * Contract to communicate between OTP View and Presenter
 * V = View of OTP Verification Activity
 * P = Presenter of OTP Verification Activity
 */
interface OTPVerifyContract {
    interface View : BaseView {

        /**
         * Method that needs to be implemented in OTP Activity to let the View know when the OTP is Sent.
         */
        fun onOTPSent(mobileNo : String)

        /**
         * Method that needs to be implemented in OTP Activity to let the View know when the OTP is Verified.
         */
        fun onOTPVerified(mobileNo: String)
    }

    interface Presenter {

    }
}
