/*
 * Declares what a coupon screen's view must offer: showing the list, taking a selection, progress
 * and retry states, an online check and messages with a duration; Presenter declares no methods.
 */
package sellerinfo.coutloot.newCart.coupons

import sellerinfo.coutloot.common.BaseView
import sellerinfo.coutloot.webapi.response.cart.ActiveCouponsBean

/**
 * Contract between the coupon fragment's view and its presenter
 */
interface CouponFragmentContract {

    interface Presenter {

    }

    interface View: BaseView {

        fun setData(listCoupons: ArrayList<ActiveCouponsBean>)

        fun onCouponSelected(couponBean: ActiveCouponsBean)

        fun hideProgress()

        fun showProgress(message: String)

        fun showRetry()

        fun isOnline(): Boolean

        fun hideRetry()

        fun showMessage(msg: String, duration: Int)

    }

}
