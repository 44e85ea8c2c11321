/*
 * A RecyclerView adapter that renders a nullable list of Product entries as promoted cards, each
 * showing a thumbnail, brand, sale or assured tag and an optional wishlist placeholder. Each bind
 * runs PromotedViewHolder.set, which fills the views and reattaches the click listeners for that
 * position's product. A tap plays a pan animation and, only when it ends, opens
 * NewProductDetailActivity with the product id and image. The adapter also acts as a
 * CommonContract.View, so presenter callbacks can mark a product as wishlisted by list index.
 */
package sellerinfo.coutloot.ProductDetails.adapters

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.promoted_product_item.view.*

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.CommonCallBackBean
import sellerinfo.coutloot.common.CommonContract
import sellerinfo.coutloot.common.CommonPresenter
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.common.xtensions.panWithCallback
import sellerinfo.coutloot.common.xtensions.show
import sellerinfo.coutloot.newHome.NewHomeActivity
import sellerinfo.coutloot.newProductDetails.activity.NewProductDetailActivity
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.webapi.response.newProductList.Product

class PromotedProductAdapter( private val items: ArrayList<Product>?, val context: Context, private val isProductList:Boolean, listener: PromotedProductAdapterListener?) : RecyclerView.Adapter<PromotedProductAdapter.PromotedViewHolder>(),
    CommonContract.View {
    /**
     * Extra key for the product id, shared by both tap handlers so the detail screen reads the
     * same key either way.
     */
    private val PRODUCT_INTENT_STRING = "product_id"
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotedViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.promoted_product_item, parent, false)
        return PromotedViewHolder(view)
    }

    /**
     * Only reached when items is non-null, since getItemCount reports 0 for a null list.
     */
    override fun onBindViewHolder(holder: PromotedViewHolder, position: Int) {
        holder.set(items!![position])
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * No-op callbacks; only the CommonCallBackBean overload of showToast below acts on results.
     */
    override fun onAddToCartError(message: String?, error: String?) {}

    override fun showToast(message: String?, code: Int) {}

    interface PromotedProductAdapterListener
    /**
     * Unless one is passed in, each holder builds its own CommonPresenter with the outer adapter
     * as its view.
     */
    inner class PromotedViewHolder(itemView:View,commonPresenter: CommonPresenter = CommonPresenter(this@PromotedProductAdapter), flag :Boolean= false):RecyclerView.ViewHolder(itemView){

        fun set (item: Product){
            if (itemView == null) return
            // A null images field or an empty thumbImages list throws here, and the catch falls
            // back to a grey placeholder with no image URI.
            try {
                itemView.productImage.setImageURI(item.images!!.thumbImages[0])
            } catch (e: Exception) {
                // Grey placeholder when the thumbnail can't be loaded
                itemView.productImage.hierarchy.setPlaceholderImage(ColorDrawable(context.resources.getColor(R.color.c2_light2_grey)))
                itemView.productImage.setImageURI(null as String?)
            }
            if (isProductList) {
                itemView.wishlist_placeholder.gone()
            } else {
                itemView.wishlist_placeholder.show()
            }
            itemView.brand_name.text = item.details.brand

            itemView.findViewById<ConstraintLayout>(R.id.rootLay).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    itemView.rootLay.panWithCallback(object : Animation.AnimationListener{
                        override fun onAnimationEnd(animation: Animation) {
                            val i = Intent(context, NewProductDetailActivity::class.java)
                            i.putExtra(PRODUCT_INTENT_STRING, item.productId)
                            i.putExtra("TRACK_PRODUCT", "Feed_Promoted_Slider")
                            if (item.images != null) {
                                i.putExtra("product_image", item.images.mainImages[0])
                            }
                            i.putExtra("screen_name", "Feed")
                            // If the first start throws, it retries once with
                            // FLAG_ACTIVITY_TASK_ON_HOME added. A second failure is not caught.
                            try {
                                context.startActivity(i)} catch (e: Exception){
                                i.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
                                context.startActivity(i)
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation) {

                        }

                        override fun onAnimationStart(animation: Animation) {
                        }

                    })
                }
            })

            if (context is NewHomeActivity) {
                // Records the position at bind time; the tag is not updated if the item later
                // moves.
                itemView.tag = adapterPosition
                // Replaces the listener set above. This version animates the whole itemView, tags
                // the track as "Feeds_Promoted_slider", sends no screen_name and starts the
                // activity without a retry.
                itemView.rootLay.setOnClickListener {
                    itemView.panWithCallback(object : Animation.AnimationListener {
                        override fun onAnimationEnd(animation: Animation?) {
                                val i = Intent(context, NewProductDetailActivity::class.java)
                                i.putExtra("TRACK_PRODUCT", "Feeds_Promoted_slider")
                                i.putExtra(PRODUCT_INTENT_STRING, item.productId)
                                if (item.images != null) {
                                    i.putExtra("product_image", item.images.mainImages[0])
                                }
                                context.startActivity(i)
                        }
                        override fun onAnimationRepeat(animation: Animation?) {

                        }
                        override fun onAnimationStart(animation: Animation?) {

                        }
                    })
                }
            } else {
                itemView.findViewById<ImageView>(R.id.wishlist_placeholder).gone()
                itemView.wishListBtn.gone()
            }
            // A sale offer outranks the assured tag. For example, offer 1 with assured 1 shows
            // only the sale tag, and offer 0 with assured 1 shows only the assured tag.
            if (item.offer == 1) {
                itemView.tv_sale_offer.show()
                itemView.assuredTag.gone()
            } else {
                itemView.tv_sale_offer.gone()

                if (item.details.assured == 1) {
                    itemView.assuredTag.show()
                } else {
                    itemView.assuredTag.gone()
                }
            }


        }


    }


    /**
     * The bean's requestCode is used as the index into items. On success that product is marked
     * inWishlist = 1, and the message toast shows whether or not the request succeeded. A null
     * bean does nothing.
     */
    override fun showToast(bean: CommonCallBackBean?) {
        if (bean != null) {
            if (bean.isSuccess) {
                if (items != null) {
                    items[bean.requestCode].loggedInUser.inWishlist = 1
                }
            }
            HelperMethods.materialToast(context, bean.msg)

        }
    }

}
