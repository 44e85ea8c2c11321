/*
 * Holds the views of one product card, which NewOtherProductAdapter fills on each bind without
 * repeating the lookups. Every reference is resolved once, when the holder is created.
 */
package sellerinfo.coutloot.newOtherProfile.listings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import sellerinfo.coutloot.R

class ViewHolderProductGrid(itemView: View) : RecyclerView.ViewHolder(itemView) {
    //Product Details
    val product_image: SimpleDraweeView?
    val product_title: TextView?
    val product_price: TextView?
    val product_mrp_price: TextView?
    val product_off_price: TextView?

    //Product Attributes
    val productBrandOthProf: TextView?

    val tv_sale_offer: TextView?

    init {
        // Each lookup is cast to a non-null type, so a layout that lacks one of these ids, or
        // holds a different view type there, throws here rather than leaving the nullable field
        // null.
        product_image = itemView.findViewById<View>(R.id.iv_cat_thumb) as SimpleDraweeView
        product_title = itemView.findViewById<View>(R.id.product_details) as TextView
        product_price = itemView.findViewById<View>(R.id.tv_price) as TextView
        product_mrp_price = itemView.findViewById<View>(R.id.tv_mrp_cut) as TextView
        product_off_price = itemView.findViewById<View>(R.id.tv_offer_price) as TextView
        val product_fav_btn = itemView.findViewById<View>(R.id.product_fav_btn) as ImageView
        val product_fav_lottie = itemView.findViewById<View>(R.id.product_fav_lottie) as LottieAnimationView
        // The adapter writes the brand text into the view with id tv_seller_review.
        productBrandOthProf = itemView.findViewById<View>(R.id.tv_seller_review) as TextView
        tv_sale_offer = itemView.findViewById<View>(R.id.tv_sale_offer) as TextView
    }
}
