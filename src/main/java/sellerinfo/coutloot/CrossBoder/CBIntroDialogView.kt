/*
 * Builds and shows a titleless, non-cancelable dialog that pages through the given images in a
 * ViewPager2 with a circle indicator. A page callback switches between the next and finish
 * buttons, and both buttons open NewCategoriesActivity with isCrossBorder set to true and then
 * dismiss the dialog. The dialog is shown before its views are wired up.
 */
package sellerinfo.coutloot.CrossBoder

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import sellerinfo.coutloot.R
import sellerinfo.coutloot.views.VP2CircleIndicator
import sellerinfo.coutloot.newCategories.NewCategoriesActivity

class CBIntroDialogView {

    companion object {
        fun openPaymentDialog(activity: Context, imageList: ArrayList<Int>) {
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The transparent window background lets the inflated layout set the dialog's visible
            // shape.
            dialog.window!!
                    .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val view = LayoutInflater.from(activity).inflate(R.layout.cross_border_intro_dialog_view, null, false)
            dialog.setContentView(view)
            // Because the dialog can't be cancelled, it only closes through the finish or next
            // click handlers.
            dialog.setCancelable(false)
            dialog.show()


            val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)
            val indicator = view.findViewById<VP2CircleIndicator>(R.id.indicator)
            val finish = view.findViewById<RelativeLayout>(R.id.finish_btn)
            val next = view.findViewById<TextView>(R.id.next)
            viewPager.adapter = CBIntroAdapter(activity, imageList)
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // Only the index 6 (the seventh page) shows finish instead of next. For
                    // example, with seven images finish appears on the last page, while with fewer
                    // images it never appears.
                    if (position == 6) {
                        next.visibility = View.INVISIBLE
                        finish.visibility = View.VISIBLE
                    } else {
                        next.visibility = View.VISIBLE
                        finish.visibility = View.INVISIBLE
                    }
                }

            })
            // This handler matches the one on next: both start the same activity with the same
            // extra and then dismiss.
            finish.setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    val intent = Intent(activity, NewCategoriesActivity::class.java)
                    intent.putExtra("isCrossBorder", true)
                    activity.startActivity(intent)
                    dialog.dismiss()
                }
            })

            next.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val intent = Intent(activity, NewCategoriesActivity::class.java)
                    intent.putExtra("isCrossBorder", true)
                    activity.startActivity(intent)
                    dialog.dismiss()
                }

            })


            indicator.configureIndicator(12, 12, Color.WHITE, 0,0,R.drawable.circle_complete_red_round_background,R.drawable.indicator_grey)
            // The indicator is linked after the adapter is assigned to the pager.
            indicator.setViewPager(viewPager)

        }
    }

}
