/*
 * Shows a dialog where the buyer picks between paying the online amount now or paying later, and
 * passes the choice back to the checkout screen through makeOrderCall: true for online, false for
 * later. Both choices check connectivity first. With no connection the dialog stays open and a
 * no-internet toast bar appears.
 */
package sellerinfo.coutloot.buy.buying.cartCheckout

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ResourcesUtil

class AdvancePayPaymentDialog {
    companion object{
        /**
         * A rupee sign followed by a space, put in front of both amounts in the dialog; getRupees
         * gives it to other callers.
         */
        private val rupees="\u20B9 "

        fun getRupees(): String {
            return rupees
        }
        /**
         * The amounts arrive as ready-made strings and are shown as they are. Either option row
         * can be hidden, and if both flags are true, no row is left to tap and the dialog can only
         * be cancelled.
         */
        fun openPaymentDialog(
            activity: NewCheckoutActivity, onlinePayAmount: String,laterPayAmount: String,hideOnlinePay: Boolean,
            hideLaterPay: Boolean) {
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent window background means only the inflated layout's own background is
            // visible, not the default dialog frame.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val inflater = activity.layoutInflater
            val view = inflater.inflate(R.layout.advence_pay_dialog_layout, null, false)
            dialog.setContentView(view)
            dialog.setCancelable(true)
            dialog.show()
            val lay_payOnline = view.findViewById(R.id.lay_payOnline) as RelativeLayout
            val lay_laterPay = view.findViewById(R.id.lay_laterPay) as ConstraintLayout
            val txt_payNow = view.findViewById(R.id.txt_payNow) as TextView
            val txt_laterPay = view.findViewById(R.id.txt_laterPay) as TextView
            txt_payNow.text="Pay Now : $rupees$onlinePayAmount"
            txt_laterPay.text="$rupees$laterPayAmount"
            if (hideOnlinePay) lay_payOnline.gone()
            if (hideLaterPay) lay_laterPay.gone()
            // The dialog is dismissed before makeOrderCall(true), so it is already closed when the
            // online-payment order call starts.
            lay_payOnline.setOnClickListener {
                if (HelperMethods.isConnectedToInternet(activity)) {
                    dialog.dismiss()
                    activity.makeOrderCall(true)
                } else HelperMethods.showToastbar(activity, ResourcesUtil.getString(R.string.string_no_internet))
            }
            // Same connectivity check as the online row; false sends the order down the pay-later
            // path.
            lay_laterPay.setOnClickListener {
                if (HelperMethods.isConnectedToInternet(activity)) {
                    dialog.dismiss()
                    activity.makeOrderCall(false)
                } else HelperMethods.showToastbar(activity, ResourcesUtil.getString(R.string.string_no_internet))
            }
        }
    }
}
