/*
 * Callback through which a coupon row reports the coupon whose apply button was tapped.
 */
package sellerinfo.coutloot.newCart.coupons

import sellerinfo.coutloot.webapi.response.cart.ActiveCouponsBean

interface CouponListner {
    fun onCouponSelected(coupon: ActiveCouponsBean)
}
