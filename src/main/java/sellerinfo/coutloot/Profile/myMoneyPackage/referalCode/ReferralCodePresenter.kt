/*
 * Checks and submits a referral code for the fragment. init stores guest status and the user's own
 * code, and chooses which layout the view shows. setReferralCode depends on that stored state, so
 * it must come after init: it turns away guests and empty codes before calling the API. The
 * request runs on the io scheduler and reports on the main thread, and progress is hidden in both
 * onNext and onError.
 */
package sellerinfo.coutloot.Profile.myMoneyPackage.referalCode

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import sellerinfo.coutloot.R
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse

class ReferralCodePresenter(v: ReferalCodeContract.View) : ReferalCodeContract.Presenter {
    var view: ReferalCodeContract.View? = v
        private set
    private var userReferralCode: String = ""
    /**
     * Starts as true, so a code submitted before init is treated as coming from a guest and turned
     * away.
     */
    private var isGuest = true

    fun init(isGuest: Boolean, referalCode: String) {
        userReferralCode = referalCode
        this.isGuest = isGuest
        if (isGuest) {
            view?.setGuestLayout()
        } else
            view?.setUserReferralCode(userReferralCode)
    }


    fun setReferralCode(code: String) {
        if (isGuest) {
            view?.showMessage(ResourcesUtil.getString(R.string.string_login_to_continue))
            return
        }
        if (code.isEmpty()) {
            view?.showMessage(ResourcesUtil.getString(R.string.string_field_empty_enter_referral_code))
            return
        }


        applyReferral(code)

    }

    private fun applyReferral(s: String) {
        view?.showProgress()
        CallApi().applyReferral(s)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<CommonResponse>() {
                    override fun onComplete() {

                    }

                    override fun onNext(response: CommonResponse) {
                        // Only a success value of 1 counts as accepted; any other value shows the
                        // server's message as an info message.
                        if (response.success == 1)
                            view?.onSuccessfulRefer(response.message)
                        else
                            view?.showMessage(response.message)
                        view?.hideProgress()
                    }

                    // Any stream error shows a general message instead of the exception's text.
                    override fun onError(e: Throwable) {
                        view?.hideProgress()
                        view?.showMessage(ResourcesUtil.getString(R.string.string_common_error_message))
                    }
                })
    }
}
