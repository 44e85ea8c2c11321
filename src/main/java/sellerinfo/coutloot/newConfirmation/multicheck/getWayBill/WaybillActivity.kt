/*
 * Shows the logged-in seller's waybill list, leaving at once for guests or when there is no
 * internet connection. Otherwise it builds a WayBillPresenterImp and calls init, and the presenter
 * then drives the screen through the WayBillView callbacks: loading state, placeholder rows,
 * content, empty state, errors and exit. The activity also serves as the adapter's item listener.
 */
package sellerinfo.coutloot.newConfirmation.multicheck.getWayBill

import android.content.Context
import android.content.Intent
import android.os.Bundle

import kotlinx.android.synthetic.main.oc_get_waybill_layout.*

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.common.xtensions.show
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.GetWayBillResponse

class WaybillActivity : BaseActivity(), WayBillView, WayBillAdapter.WayBillAdapterListener {

    /**
     * Stays null until onCreate or onStart builds it, so a null value means loading has not
     * started.
     */
    private var presenter: WayBillPresenterImp? = null

    companion object {
        fun getIntent(ctx: Context): Intent {
            return Intent(ctx, WaybillActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oc_get_waybill_layout)

        // finish() does not stop onCreate, so return right after it.
        if (HelperMethods.isGuest()) {
            mToast(getString(R.string.not_logged_in), ERROR)
            finish()
            return
        }

        backBtn?.setOnClickListener { this.finish() }

        // When offline, the activity finishes without creating a presenter.
        if (!HelperMethods.checkInternetToast(this)) {
            finish()
        } else {
            headerText?.text = getString(R.string.get_waybill)
            presenter = WayBillPresenterImp(this)
            presenter?.init()
        }
    }

    override fun onStart() {
        super.onStart()
        // A new presenter is built only when none exists, so a presenter made in onCreate is
        // neither replaced nor initialised a second time.
        if (presenter == null) {
            presenter = WayBillPresenterImp(this)
            presenter?.init()
        }
    }

    override fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            progressBar?.show()
        } else {
            progressBar?.gone()
        }
    }

    override fun showError(message: String) {
        mToast(message, ERROR)
    }

    /**
     * Hides the spinner and the list, then shows the nothing-here layout with a fixed message.
     */
    override fun showEmpty() {
        progressBar?.gone()
        productRecycler?.gone()
        no_listing_description?.setText("No Product Found")
        nothing_here_layout?.show()
    }

    override fun exit() {
        this.finish()
    }

    override fun setContent(data: GetWayBillResponse) {
        // Replaces the placeholder adapter with the real one. The activity fills two constructor
        // arguments here and implements WayBillAdapterListener.
        productRecycler.adapter = WayBillAdapter(data.data, this, this)
    }

    override fun showContent() {
        progressBar?.gone()
        nothing_here_layout?.gone()
        productRecycler?.show()
    }

    /**
     * Placeholder rows fill the list until setContent swaps in the real adapter.
     */
    override fun showPlaceholder() {
        productRecycler?.adapter = PlaceHolderAdapter(context, R.layout.placeholder_way_bill_item)
        productRecycler?.show()
    }
}
