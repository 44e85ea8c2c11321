/*
 * Sets up the referral-code screen: the view gets progress, code display, success, message and
 * guest-layout callbacks, while the presenter interface declares nothing.
 */
package sellerinfo.coutloot.Profile.myMoneyPackage.referalCode

import sellerinfo.coutloot.common.BaseView

interface ReferalCodeContract {

    interface View : BaseView {
        fun showProgress()
        fun hideProgress()
        fun setUserReferralCode(referralCode: String)
        fun onSuccessfulRefer(msg: String)
        fun showMessage(error: String)
        fun setGuestLayout()
    }

    interface Presenter {

    }
}
