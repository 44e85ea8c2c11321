/*
 * Shows one order's details. On creation it sets up the top bar and builds the presenter. If the
 * connectivity check passes, it asks the presenter to load the order named by the "orderId" and
 * "txnId" extras; otherwise it finishes. The presenter calls back into onOrderDetailsLoaded, which
 * fills the views.
 */
package sellerinfo.coutloot.newOrders.orderDetails

import android.os.Bundle

import kotlinx.android.synthetic.main.activity_order_details.*

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.CommonTopbarView
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.webapi.response.newOrders.orderDetai.DataX

class OrdersDetailsActivity : BaseActivity(), OrdersDetailsContract.View {
    lateinit var presenter: OrderDetailsPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_details)

        val view = CommonTopbarView()
        view.setup(this@OrdersDetailsActivity,getString(R.string.string_order_details_))
        presenter=OrderDetailsPresenter(this@OrdersDetailsActivity)
        // When this check returns false, the activity finishes without sending any request.
        if (HelperMethods.checkInternetToast(this@OrdersDetailsActivity)){
            // Both extras are force-unwrapped, so the launching intent must carry them.
            presenter.orderDetails(intent.getStringExtra("orderId")!!,intent.getStringExtra("txnId")!!)
        }
        else
            finish()
    }

    override fun onOrderDetailsLoaded(data: DataX) {
        val order=data.product
        // The order id shown here comes from the launching intent, not the response, with a "CL"
        // prefix; for example, 123 becomes CL123.
        orderIdTop.text = "CL" + intent.getStringExtra("orderId")
        product_title.text = order.productDetails.title
        // Size and colour as the order list shows them.
        size_color_tv.text = if (order.productDetails.optionsMap != null) "Size: ${order.productDetails.optionsMap?.Size} & Color: ${order.productDetails.optionsMap?.Color}" else "No variants found"
        product_price.text = getString(R.string.string_rupee_symbol) + order.productDetails.sellingPrice
        product_status.text = "${order.status} on ${order.statusDate}"
    }
}
