package sellerinfo.coutloot.newCart.coupons

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.utils.IntentParams
import sellerinfo.coutloot.webapi.response.cart.ActiveCouponsBean

/**
 * Shows CouponsFragment for the cart's coupon list (extra IntentParams.CouponList). A chosen
 * coupon goes back to the cart as the "coupon" extra with RESULT_OK; back closes with no result.
 */
class CouponActivity : BaseActivity(), CouponsFragment.CouponFragmentListner {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val coupons = intent.getParcelableArrayListExtra<ActiveCouponsBean>(IntentParams.CouponList) ?: ArrayList()
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CouponsFragment.newInstance(coupons))
                .commit()
        }
    }

    override fun OnCouponSelected(couponsBean: ActiveCouponsBean) {
        setResult(Activity.RESULT_OK, Intent().putExtra("coupon", couponsBean))
        finish()
    }

    override fun OnBackPressed() {
        finish()
    }
}
