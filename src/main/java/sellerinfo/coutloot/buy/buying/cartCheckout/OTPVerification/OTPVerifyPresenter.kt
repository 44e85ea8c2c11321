/*
 * Both checkout OTP steps go through one private helper that runs the request off the main thread
 * and hands its single answer back on it. The presenter keeps no state between sending and
 * verifying, so the caller has to pass the number again to verifyOTPCheckout.
 */
package sellerinfo.coutloot.buy.buying.cartCheckout.OTPVerification

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import sellerinfo.coutloot.R
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse

/**
 * Sends the checkout OTP to a mobile number and verifies the code the user types. Success goes to
 * onOTPSent / onOTPVerified with that number; any other answer is shown as a toast.
 */
class OTPVerifyPresenter(private val context: Context, private val view: OTPVerifyContract.View) :
    OTPVerifyContract.Presenter {

    fun sendOTPCheckout(mobileNo: String) {
        call(CallApi().sendOTPCheckout(mobileNo)) { view.onOTPSent(mobileNo) }
    }

    fun verifyOTPCheckout(mobileNo: String?, addressId: String?, otp: String) {
        // A null number or address id is sent as an empty string, and onOTPVerified then also gets
        // an empty number.
        call(CallApi().verifyOTPCheckout(mobileNo ?: "", addressId ?: "", otp)) { view.onOTPVerified(mobileNo ?: "") }
    }

    private fun call(request: io.reactivex.Observable<CommonResponse>, onSuccess: () -> Unit) {
        // The request runs on the IO scheduler, and observeOn moves onNext and onError to the main
        // thread, where the view can be touched.
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<CommonResponse>() {
                override fun onNext(response: CommonResponse) {
                    if (response.success == 1) onSuccess()
                    else view.showToast(response.message ?: context.getString(R.string.string_common_error_message))
                }

                override fun onError(e: Throwable) {
                    view.showToast(context.getString(R.string.string_common_error_message))
                }

                override fun onComplete() {}
            })
    }
}
