/*
 * Builds three dialogs for paying for a promotion: a picker for the payment method, a success
 * screen and a retry prompt. Each is created by a single static call that inflates its layout,
 * wires the click handlers and shows it. The picker returns the chosen method through
 * OnTransctionSelected. The retry prompt returns, through OnRetryTransaction, the same payMode it
 * was given. The success screen leaves the flow, either for home or for promotion history. The
 * payment and retry actions check connectivity first and keep their dialog open with a no-internet
 * message when offline.
 */
package sellerinfo.coutloot.promote.dialogues

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import sellerinfo.coutloot.R
import sellerinfo.coutloot.promote.livelistings.SelectListingsActivity
import sellerinfo.coutloot.promotion.history.activities.PromotionHistoryActivity
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ResourcesUtil

class PromotionPaymentsDialog {
    /**
     * Callbacks for the payment picker. Each tap that passes the connectivity check dismisses the
     * dialog and then calls exactly one of these.
     */
    interface OnTransctionSelected {
        fun onPaytmSelected()
        fun onOnlinePaySelected()

    }

    /**
     * payMode is handed back unchanged from showRetryCheckoutDialog, so the listener can retry
     * with the same method it used before.
     */
    interface OnRetryTransaction {
        fun onRetryTransaction(payMode:String)
    }

    companion object {
        fun openPaymentDialog(activity: Activity, txnSel: OnTransctionSelected, payableAmount: String) {
            val alertDialog = Dialog(activity)
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val view = activity.layoutInflater.inflate(R.layout.dialog_select_promotion_payment, null)
            alertDialog.setContentView(view)
            alertDialog.setCancelable(true)
            alertDialog.show()
            val paytmpay = view.findViewById<RelativeLayout>(R.id.paytmpay)
            val onlinepay = view.findViewById<ConstraintLayout>(R.id.onlinepay)
            val promoamount = view.findViewById<TextView>(R.id.promoamount)
            // The amount is shown as the caller passed it; this code adds no formatting or
            // currency symbol.
            promoamount.text = "" + payableAmount

            paytmpay.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // When offline, the dialog stays open and no callback runs, so the user can
                    // tap again after reconnecting.
                    if (HelperMethods.isConnectedToInternet(activity)) {
                        alertDialog.dismiss()
                        txnSel.onPaytmSelected()
                    } else {
                        HelperMethods.showToastbar(activity, ResourcesUtil.getString(R.string.string_no_internet))
                    }
                }

            })

            onlinepay.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (HelperMethods.isConnectedToInternet(activity)) {
                        alertDialog.dismiss()
                        txnSel.onOnlinePaySelected()
                    } else {
                        HelperMethods.showToastbar(activity, ResourcesUtil.getString(R.string.string_no_internet))
                    }
                }

            })
        }

        fun openPaymentSuccessDialog(activity: Activity) {
            val builder = AlertDialog.Builder(activity, R.style.CustomDialog)
            val view = activity.layoutInflater.inflate(R.layout.dialog_promotion_payment_success, null)
            // The dialog cannot be cancelled, so the only ways out are its two buttons, and both
            // of them leave the current screen.
            builder.setCancelable(false)
            builder.setView(view)
            val alertDialog = builder.create()
            alertDialog.show()
            val okbtn = view.findViewById<TextView>(R.id.homescreen)
            val promotionhistory = view.findViewById<TextView>(R.id.promotionhistory)

            okbtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    alertDialog.dismiss()
                    // The dialog is dismissed before navigating, so it does not stay attached to
                    // the activity that is being left.
                    HelperMethods.openHome(activity)
                }

            })

            promotionhistory.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    alertDialog.dismiss()
                    activity.startActivity(Intent(activity, PromotionHistoryActivity::class.java))
                    // finish() removes the calling activity from the back stack, so pressing back
                    // from the history screen does not return to the finished payment.
                    activity.finish()
                }

            })
        }

        fun showRetryCheckoutDialog(activity: Activity, listener: OnRetryTransaction,payMode:String) {
            val dialog = AlertDialog.Builder(activity, R.style.CustomDialog)
            val content = activity.layoutInflater.inflate(R.layout.dialog_retry_prmotion_payment, null)
            val retryButton = content.findViewById<Button>(R.id.tryAgainButton)
            val dismiss = content.findViewById<Button>(R.id.goBack)
            dialog.setCancelable(true)
            dialog.setView(content)
            val alertDialog = dialog.create()
            // The lambda refers to alertDialog, which is why the dialog is created before the
            // listeners are attached. Offline taps show a material toast and leave the dialog
            // open.
            retryButton.setOnClickListener {
                if (HelperMethods.isConnectedToInternet(activity)) {
                    alertDialog.dismiss()
                    listener.onRetryTransaction(payMode)
                } else {
                    HelperMethods.materialToast(activity, ResourcesUtil.getString(R.string.string_no_internet))
                }
            }
            // The label follows the behaviour of the click handler below: on
            // SelectListingsActivity the button closes the activity, and anywhere else it only
            // closes the dialog.
            if(activity is SelectListingsActivity){
                dismiss.text = "Go Back"
            }else{
                dismiss.text = activity.getString(R.string.dismiss)
            }
            // From the listing selection screen, going back closes the whole screen
            dismiss.setOnClickListener {
                if(activity is SelectListingsActivity){
                    activity.finish()
                }else{
                    alertDialog.dismiss()
                }
            }
            // The dialog is shown only after the label and both handlers are set, so it never
            // appears half wired.
            alertDialog.show()
        }
    }
}
