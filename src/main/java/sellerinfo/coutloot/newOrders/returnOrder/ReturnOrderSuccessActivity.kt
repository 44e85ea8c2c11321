/*
 * Confirms a submitted return. It shows the order id and product title from the same shared
 * CoutlootApplication fields the return screen read, and plays a Lottie animation. The animation
 * is paused in onPause and resumed in onResume, so it only advances while the screen is in front.
 */
package sellerinfo.coutloot.newOrders.returnOrder

import android.os.Bundle

import com.airbnb.lottie.LottieAnimationView

import sellerinfo.coutloot.CoutlootApplication
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.CommonTopbarView
import sellerinfo.coutloot.common.custumViews.BoldBlackTextView
import sellerinfo.coutloot.common.custumViews.RegularTextView
import sellerinfo.coutloot.webapi.response.newOrders.Product

class ReturnOrderSuccessActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_return_ordersuccess)

        val view = CommonTopbarView()
        view.setup(this@ReturnOrderSuccessActivity, getString(R.string.string_return_order))

        val animationView = findViewById<LottieAnimationView>(R.id.thanksAnimationView)
        // A repeat count of 2 plays the animation three times in total, because Lottie counts
        // repeats after the first play.
        animationView.setRepeatCount(2)
        val orderIdTv = findViewById<RegularTextView>(R.id.orderIdTv)
        // Unlike on the return screen, the order id here is shown without the "CL" prefix.
        orderIdTv.setText("" + CoutlootApplication.data_ReturnOrder.orderId)
        val product = CoutlootApplication.product_ReturnOrder!!

        setupProduct(product)

    }

    private fun setupProduct(product: Product) {
        val productTitle = findViewById<BoldBlackTextView>(R.id.product_title)
        productTitle.setText(product.productDetails.title)

    }

    override fun onResume() {
        super.onResume()
        findViewById<LottieAnimationView>(R.id.thanksAnimationView).resumeAnimation()
    }

    override fun onPause() {
        super.onPause()
        findViewById<LottieAnimationView>(R.id.thanksAnimationView).pauseAnimation()
    }

    // Back navigation is disabled on the success screen.
    override fun onBackPressed() {

    }
}
