/*
 * Lets the user pick a reason and request a return for one order. The order and product come from
 * shared CoutlootApplication fields, which are force-unwrapped, so they must be set before launch.
 * The radio group records the chosen reason id. The next button sends it with the product's
 * transaction id through the presenter. On success the presenter calls back, which opens the
 * success screen and closes this one.
 */
package sellerinfo.coutloot.newOrders.returnOrder

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import sellerinfo.coutloot.CoutlootApplication
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.CommonTopbarView
import sellerinfo.coutloot.common.custumViews.RegularTextView
import sellerinfo.coutloot.webapi.response.newOrders.Product
import sellerinfo.coutloot.webapi.response.newOrders.myOrders.Data

class ReturnOrderActivity : BaseActivity(), ReturnOrderContract.View {
    var presenter: ReturnOrderContract.Presenter? = null
        private set
    /**
     * Holds the checked radio button's id as text. It stays null until a reason is chosen, and a
     * null value blocks submission.
     */
    var reassonId: String? = null
        private set
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_return_order)

        val view = CommonTopbarView()
        view.setup(this, getString(R.string.string_return_order))
        presenter = ReturnOrderPresenter(this)
        val data = CoutlootApplication.data_ReturnOrder!!
        val product = CoutlootApplication.product_ReturnOrder!!
        setData(data, product)
        // One choice per return reason handed over with the order; the chosen reason's id is sent.
        val reasons = findViewById<RadioGroup>(R.id.reasonGroup)
        for (reason in CoutlootApplication.returnReasonArrayList.orEmpty())
            // Each button's view id is the reason id, so the checked id read back below is that
            // reason's id.
            reasons.addView(RadioButton(this).apply { id = reason.reasonId; text = reason.reasonText })
        reasons.setOnCheckedChangeListener { _, checkedId -> reassonId = checkedId.toString() }

        findViewById<LinearLayout>(R.id.nextSelectListin).setOnClickListener(View.OnClickListener {
            if (reassonId == null)
                showToast(getString(R.string.string_pls_select_a_reason))
            else
                presenter?.returnOrdrer(reassonId!!,CoutlootApplication.product_ReturnOrder.transactionId.toString())
        })
        // Tapping this container only closes the screen.
        findViewById<LinearLayout>(R.id.finalPriceContainerLay).setOnClickListener(View.OnClickListener {
            finish()
        })

    }

    override fun onReturnOrder() {
        startActivity(Intent(this,ReturnOrderSuccessActivity::class.java))
        finish()

    }

    /**
     * Fills in the date, the order id with a "CL" prefix, and the selling price after the rupee
     * symbol. For example, order 42 priced 500 shows CL42 and the symbol followed by 500.
     */
    fun setData(data: Data, product: Product) {
        val dateOrdTv = findViewById<RegularTextView>(R.id.dateOrdTv)
        val orderIdTv = findViewById<RegularTextView>(R.id.orderIdTv)
        val totalAmtTv = findViewById<RegularTextView>(R.id.totalAmtTv)
        dateOrdTv.setText(data.orderDate)
        orderIdTv.setText("CL" + data.orderId)
        totalAmtTv.setText(getResString(R.string.string_rupee_symbol) + "" + product.productDetails.sellingPrice.toString())
    }
}
