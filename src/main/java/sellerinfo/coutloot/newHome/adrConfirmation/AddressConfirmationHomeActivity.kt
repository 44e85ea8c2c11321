/*
 * Asks the buyer to confirm or change the delivery address of an order. ACPresenter loads the data
 * and calls back through the View methods. Confirm submits the shown address. Change opens
 * NewSelectAddressActivity for request 1000, and the address it returns is submitted as an update.
 * orderId is set in setData and read in onActivityResult. Note that presenter.init runs before the
 * internet check, so the load starts even when the screen is about to finish.
 */
package sellerinfo.coutloot.newHome.adrConfirmation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import kotlinx.android.synthetic.main.dialog_address_confirmation.*

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.common.xtensions.show
import sellerinfo.coutloot.fabricImpl.FabricImpl
import sellerinfo.coutloot.newAddress.NewSelectAddressActivity
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.webapi.response.address.newAddrs.AddressModel
import sellerinfo.coutloot.webapi.response.newHome.ACHome

class AddressConfirmationHomeActivity : BaseActivity(), View {

    private var presenter: Presenter? = null

    /**
     * This event name is logged through FabricImpl.logCustom when the screen opens with a
     * connection.
     */
    private val fabricEvent = "AddressConfirmationPopup"

    /**
     * Stays empty until setData runs; onActivityResult sends this value with the new address.
     */
    private var orderId = ""

    companion object {
        fun getIntent(ctx: Context): Intent {
            return Intent(ctx, AddressConfirmationHomeActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_address_confirmation)

        presenter = ACPresenter(this)
        presenter?.init()

        if (!HelperMethods.checkInternetToast(this)) {
            this@AddressConfirmationHomeActivity.finish()
        } else {
            FabricImpl.logCustom(fabricEvent, "dialogOpened", "1")
        }
    }

    /**
     * Sets the starting state: only the placeholder is visible, and the data, retry and progress
     * views are hidden.
     */
    override fun initView() {
        dataRootLay?.gone()
        rootRetryHome?.gone()
        placeHolder?.show()
        progress_bar?.gone()

    }

    override fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            progress_bar?.show()
        } else {
            progress_bar?.gone()
        }
    }

    override fun showError(message: String) {
        // The error appears twice, as a snackbar on rootLay and as a toast.
        error_snack(rootLay, message)
        mToast(message, ERROR)
    }

    override fun showRetry(isVisible: Boolean) {
        if (isVisible) rootRetryHome?.show()
        else rootRetryHome?.gone()
        // Retry calls init again, which puts the placeholder back and reloads. The listener is set
        // even when the retry view is being hidden.
        retryBtn?.setOnClickListener { presenter?.init() }
    }

    override fun setData(data: ACHome) {

        name.text = getString(R.string.string_hey) + HelperMethods.get_user_name() + ","
        // Both data.product and data.address are force-unwrapped, so a response missing either one
        // throws here.
        orderId = data.product!!.orderId
        val address = data.address!!
        // For example, flatNo "12B", area "MG Road", city "Pune", state "MH" and pincode "411001"
        // display as "12B,\nMG Road,\nPune, MH-411001".
        deliaddrTv.text = address.flatNo + ",\n" + address.area + ",\n" + address.city + ", " + address.state + "-" + address.pincode
        placeHolder?.gone()
        dataRootLay?.show()
        // Confirm keeps the order's address; change edits it, and the edited address returns under 1000.
        confirmBtn.setOnClickListener { presenter?.submitData(address.addressId, orderId, true) }
        changeAddress.setOnClickListener {
            startActivityForResult(Intent(this, NewSelectAddressActivity::class.java).putExtra("FLOW_HOME_ADDRESCONFIRM", true).putExtra("SELECTED_ADDRESS", address), 1000)
        }
    }


    /**
     * Returns false once the activity is finishing or destroyed, and the presenter skips every
     * view update in that case.
     */
    override fun isViewReady(): Boolean {
        return if (isFinishing)
            false
        else !isDestroyed
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // 1000: result of the address selection, carrying the chosen address
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                // The chosen address arrives as an AddressModel parcelable under the key
                // "address_id".
                val data = intent?.getParcelableExtra<AddressModel>("address_id")
                // Passing false selects the update endpoint and the "updated" toast in
                // ACPresenter.
                presenter?.submitData(addressId = data?.addressId!!, orderId = orderId, isConfirmAddressClicked = false)
            } else {
                // Cancelling the selection tells the buyer to confirm later and closes the screen
                // without submitting.
                showToast(getString(R.string.string_pls_confirm_address_later))
                this@AddressConfirmationHomeActivity.finish()
            }
        }
    }
}
