/*
 * Shows a dialog offering a prime promotion package, filled from a PackageObj. The package's name
 * becomes the title, its icon is downloaded into the header, and each entry of its detail text
 * becomes a row. Accepting needs an internet connection, then dismisses the dialog and calls
 * wantTogoPrimeClicked on SelectListingsActivity. Declining only dismisses it. The dialog is built
 * and shown in one static call and keeps no state afterwards.
 */
package sellerinfo.coutloot.promote.dialogues

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import sellerinfo.coutloot.R
import sellerinfo.coutloot.promote.livelistings.SelectListingsActivity
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.response.promotion.packages.PackageObj

class WantToGoPrimeDialog {
    companion object {
        fun primeDialog(activity: SelectListingsActivity, packg: PackageObj) {
            val alertDialog = Dialog(activity)
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val view = activity.layoutInflater.inflate(R.layout.dialog_choose_prime_promopackage, null)
            alertDialog.setContentView(view)
            alertDialog.setCancelable(true)
            alertDialog.show()
            val packageDetailsContainer = view.findViewById<LinearLayout>(R.id.packageDetailsContainer)
            val packagetitle = view.findViewById<TextView>(R.id.packagetitle)
            packagetitle.text = packg.displayName
            val packageicon = view.findViewById<ImageView>(R.id.packageicon)
            val displayText = packg.displayText
            // Package details arrive as one "|"-separated string, one row per entry
            if(displayText!=null && displayText.isNotEmpty()){
                val arrayOfString = displayText.split("|")
                val packageDetails =arrayOfNulls<View>(arrayOfString.size)
                val tvpackagedetails = arrayOfNulls<TextView>(arrayOfString.size)
                for(i in 0 until arrayOfString.size){
                     // Each row is inflated with the container as parent but not attached, so it
                     // takes the container's layout params; the addView below then attaches it
                     // exactly once.
                     packageDetails[i] =  LayoutInflater.from(activity).inflate(R.layout.item_views_packages_details, packageDetailsContainer, false)
                     tvpackagedetails[i] = packageDetails[i]?.findViewById<TextView>(R.id.packageDetailItem)
                     tvpackagedetails[i]?.text = arrayOfString[i]
                    packageDetailsContainer.addView(packageDetails[i])
                }
            }
            HelperMethods.downloadImage(packg.displayIcon, activity, packageicon)

            val wanttogoprime = view.findViewById<TextView>(R.id.wanttogoprime)
            wanttogoprime.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // When offline, the dialog stays open with a no-internet message and the
                    // activity is not told anything.
                    if (HelperMethods.isConnectedToInternet(activity)) {
                        alertDialog.dismiss()
                        activity.wantTogoPrimeClicked()
                    } else {
                        HelperMethods.showToastbar(activity, ResourcesUtil.getString(R.string.string_no_internet))
                    }
                }
            })

            val view3 = view.findViewById<TextView>(R.id.dont_continue)

            // Declining only closes the dialog; SelectListingsActivity gets no callback for this
            // choice.
            view3.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    alertDialog.dismiss()
                }
            })
        }
    }
}
