/*
 * Binds each coupon's title, description and code into a row. A tap on the row's apply button
 * calls AnimUtils.pan on the button, then passes that coupon to the CouponListner given to the
 * constructor.
 */
package sellerinfo.coutloot.newCart.coupons

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.response.cart.ActiveCouponsBean

class CouponsAdapter(val items : ArrayList<ActiveCouponsBean>, private val context: Context, val listner : CouponListner) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.new_coupon_item, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.titleText.text = items[position].title
        holder.descriptionText.text = items[position].description
        holder.couponCodeTV.text =  ResourcesUtil.getString(R.string.string_coupon_code_colan)+" "+ items[position].code

        holder.applyCoupon.tag = position
        holder.applyCoupon.setOnClickListener {
            AnimUtils.pan(holder.applyCoupon)
            // The coupon is looked up with adapterPosition at click time, not the bound position,
            // so the row's current place in items decides which coupon is sent.
            listner.onCouponSelected(items[holder.adapterPosition])
        }
    }

}
