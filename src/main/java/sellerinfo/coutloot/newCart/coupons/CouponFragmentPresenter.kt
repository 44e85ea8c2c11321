/*
 * Loads active coupons from the server and checks a typed code against a locally supplied list,
 * driving the view's progress, retry and message states. initPresenter must run first: it stores
 * the list that checkCoupon searches. It then either fetches from the server or, when a successful
 * response is already cached in serverResp, hands that cached list straight to the view.
 * getCoupons and onRetryClicked ask the view whether it is online before any request.
 */
package sellerinfo.coutloot.newCart.coupons

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.cart.ActiveCouponsBean
import sellerinfo.coutloot.webapi.response.cart.CouponListResponse

class CouponFragmentPresenter(val view: CouponFragmentContract.View) : CouponFragmentContract.Presenter {

    /**
     * Supplied by initPresenter and used only for checking codes; the server list does not replace
     * it.
     */
    private var listCoupons: ArrayList<ActiveCouponsBean>? = null
    /**
     * Set only after a response with success == 1, so a failed fetch leaves it null and the next
     * initPresenter fetches again.
     */
    private var serverResp: CouponListResponse? = null

    fun initPresenter(couponList: ArrayList<ActiveCouponsBean>) {
        listCoupons = couponList
        if (serverResp == null) {
            getCoupons()
        } else {
            view?.setData(serverResp?.activeCouponsList as ArrayList<ActiveCouponsBean>)
        }
    }

    fun checkCoupon(couponText: String) {

        if (listCoupons == null) {
            view?.showMessage(ResourcesUtil.getString(R.string.string_canot_verify_coupon), 3)
            return
        }
        // Counts entries passed without a match. With three coupons and a match on the second, the
        // loop breaks at index 1 and no error is shown. With no match index ends at 3, equal to
        // the size, and the invalid-code message appears; an empty list gives 0 == 0 and the same
        // message.
        var index = 0
        for (couponModel in listCoupons!!) {
            if (couponModel.code.equals(couponText, true)) {
                // A matching code while offline exits the loop with no selection, and since index
                // stays below the size, no message either.
                if (checkConnection()) {
                    view?.onCouponSelected(couponModel)
                }
                break
            }
            index++
        }
        if (listCoupons != null && index == listCoupons?.size) {
            view?.showMessage(ResourcesUtil.getString(R.string.string_invalid_coupon_code), 2)
        }
    }

    fun onRetryClicked() {
        if (checkConnection()) {
            view?.hideRetry()
            getCoupons()
        }
    }

    private fun checkConnection(): Boolean {
        if (view?.isOnline() ?: false) return true
        return false
    }

    fun getCoupons() {
        if (!checkConnection()) {
            view?.showRetry()
            return
        }
        view?.showProgress(ResourcesUtil.getString(R.string.string_fetching_coupon))
        CallApi().allCoupons
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<CouponListResponse>() {
                    override fun onNext(response: CouponListResponse) {
                        LogUtil.logD("CouponsFragment onNext (" + response + ")")
                        if (response.success == 1) {
                            serverResp = response
                            view?.setData(serverResp?.activeCouponsList as ArrayList<ActiveCouponsBean>)

                            view?.hideProgress()
                        } else {
                            view?.hideProgress()
                            view?.showRetry()
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtil.logD("CouponsFragment onError (" + e + ")")
                        view?.hideProgress()
                        view?.showRetry()
                    }

                    override fun onComplete() {

                    }
                })
    }

}
