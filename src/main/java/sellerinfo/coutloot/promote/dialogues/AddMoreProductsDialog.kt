/*
 * Shows a title-less dialog with a transparent background over the listing selection screen,
 * offering two text actions. Cancel only closes the dialog. The other action closes it and then
 * calls noCotinueClicked on SelectListingsActivity, so the activity decides what happens next.
 * Everything is built and shown inside one static call, and no state is kept between calls.
 */
package sellerinfo.coutloot.promote.dialogues

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.TextView
import sellerinfo.coutloot.R
import sellerinfo.coutloot.promote.livelistings.SelectListingsActivity

class AddMoreProductsDialog {
    companion object {
        fun showAddmoreProductsDialog(activity: SelectListingsActivity) {
            val alertDialog = Dialog(activity)
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val view = activity.layoutInflater.inflate(R.layout.dialog_promot_select_moreproducts, null)
            alertDialog.setContentView(view)
            alertDialog.setCancelable(true)
            alertDialog.show()
            val view2 = view.findViewById<TextView>(R.id.cancel)

            view2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    alertDialog.dismiss()
                }
            })

            val view3 = view.findViewById<TextView>(R.id.dont_continue)

            view3.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The dialog is dismissed before the callback runs, so it is already gone by
                    // the time noCotinueClicked acts.
                    alertDialog.dismiss()
                    activity.noCotinueClicked()
                }
            })
        }
    }
}
