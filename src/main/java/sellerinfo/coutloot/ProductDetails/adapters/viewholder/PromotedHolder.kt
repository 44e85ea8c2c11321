/*
 * Binds one promoted Product as a full-width row. The product's colour strings tint the border and
 * background views, Glide loads its icon, and a nested RecyclerView lists its child products
 * through PromotedProductAdapter. setData runs on every bind and replaces the nested adapter and
 * the "see all" click listener each time. Tapping "see all" plays a pan animation, and only when
 * that ends does it open ProductListActivity with "from" set to "promoted_screen".
 */
package sellerinfo.coutloot.ProductDetails.adapters.viewholder

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import sellerinfo.coutloot.ProductDetails.activity.ProductListActivity
import sellerinfo.coutloot.ProductDetails.adapters.PromotedProductAdapter
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.custumViews.RegularTextView
import sellerinfo.coutloot.common.xtensions.panWithCallback
import sellerinfo.coutloot.utils.GlideApp
import sellerinfo.coutloot.webapi.response.newProductList.Product

class PromotedHolder(view: View, _ismyProduct: Boolean) : RecyclerView.ViewHolder(view) {
    private val backgroundImage: ImageView
    private val topImage: ImageView
    private val borderImage: ImageView
    private val textHolder: RegularTextView
    private val recycler_products: RecyclerView

    init {
        view.findViewById<View>(R.id.rootLayout) as ConstraintLayout
        backgroundImage = view.findViewById<View>(R.id.backgroundImage) as ImageView
        topImage = view.findViewById<View>(R.id.topImage) as ImageView
        borderImage = view.findViewById<View>(R.id.borderImage) as ImageView
        textHolder = view.findViewById<View>(R.id.textHolder) as RegularTextView
        recycler_products = view.findViewById<View>(R.id.recycler_products) as RecyclerView
        recycler_products.setNestedScrollingEnabled(true)
    }

    fun setData(product: Product, _mContext: Context, _ismyProduct: Boolean) {
        // The safe cast succeeds only inside a StaggeredGridLayoutManager. There, isFullSpan
        // stretches this row across every column. Under any other layout manager the params are
        // left alone.
        val layoutParams = itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        layoutParams?.isFullSpan = true

        // A null or empty colour skips the call, so a recycled row keeps the drawable from its
        // previous bind. A non-empty value must be a format Color.parseColor accepts, such as
        // "#RRGGBB", or the call throws.
        if (product.viewBorderColor?.isNotEmpty() == true) {
            val color = android.graphics.Color.parseColor(product.viewBorderColor)
            borderImage.setImageDrawable(ColorDrawable(color))
        }
        if (product.viewColor != null && product.viewColor.isNotEmpty()) {
            val color = android.graphics.Color.parseColor(product.viewColor)
            backgroundImage.setImageDrawable(ColorDrawable(color))
        }
        // With no icon URL, topImage keeps whatever image it already shows.
        if (product.viewIcon?.isNotEmpty() == true) {
            GlideApp.with(_mContext).load(product.viewIcon).into(topImage)
        }
        // Because of the string concatenation, a null title is displayed as the text "null".
        textHolder.text = "" + product.viewTitle

        // The cast needs the runtime list to be an ArrayList. The context becomes the adapter's
        // listener only if it implements PromotedProductAdapterListener; otherwise null is passed.
        val adapter1 = PromotedProductAdapter(product.products as ArrayList<Product>, _mContext, _ismyProduct, if (_mContext is PromotedProductAdapter.PromotedProductAdapterListener) _mContext else null)
        recycler_products.adapter = adapter1


        itemView.findViewById<RegularTextView>(R.id.seeAll).setOnClickListener {
            itemView.findViewById<RegularTextView>(R.id.seeAll).panWithCallback(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                // Navigation waits for the animation to finish, so the pan is fully visible before
                // the new screen opens.
                override fun onAnimationEnd(animation: Animation?) {
                    val intent = Intent(_mContext, ProductListActivity::class.java)
                    intent.putExtra("from", "promoted_screen")
                    _mContext.startActivity(intent)
                }

                override fun onAnimationStart(animation: Animation?) {
                }

            })
        }
    }
}
