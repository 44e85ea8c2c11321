/*
 * Caches the title, description, code and apply views of one coupon row, looking each up once from
 * the row view.
 */
package sellerinfo.coutloot.newCart.coupons

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.custumViews.BoldTextView
import sellerinfo.coutloot.common.custumViews.RegularTextView

class ViewHolder(view: View): RecyclerView.ViewHolder(view) {


    val titleText:BoldTextView
    val descriptionText:RegularTextView
    val couponCodeTV:RegularTextView
    val applyCoupon:BoldTextView

    init {

        // rootLay is only checked for presence and not kept; a row layout missing any of these ids
        // throws NullPointerException when the holder is built.
        view.findViewById<LinearLayout>(R.id.rootLay) ?: throw NullPointerException()
        titleText=view.findViewById(R.id.titleText)?: throw NullPointerException()
        descriptionText=view.findViewById(R.id.descriptionText)?: throw NullPointerException()
        couponCodeTV=view.findViewById(R.id.couponCodeTV)?: throw NullPointerException()
        applyCoupon=view.findViewById(R.id.applyCoupon)?: throw NullPointerException()

    }
}
