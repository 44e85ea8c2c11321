/*
 * Binds a RecyclerView of product variants for bulk selling, one row per variant showing title,
 * image or upload spinner, detail status and price. Tapping the image, spinner or details box
 * stores the row index in clickPosition and opens ClickCameraSellActivity. The details box first
 * asks for confirmation when the variant is already checked. The remove button animates, then a
 * bottom sheet confirms deletion; deletion is refused while any variant is still uploading, and on
 * success the shared uploadingImageHashMap is rebuilt for the removed index.
 * onValidationFailedShake flags one row so that its next bind shakes the part that still needs
 * input.
 */
package sellerinfo.coutloot.newSell.bulksell

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import cn.refactor.library.SmoothCheckBox
import com.makeramen.roundedimageview.RoundedImageView
import sellerinfo.coutloot.CoutlootApplication
import sellerinfo.coutloot.R
import sellerinfo.coutloot.Sell.activity.ClickCameraSellActivity
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.common.widgets.CommonBottomSheet
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ResourcesUtil

class ProductVarientAdapter(val context: BulkSellActivity, val productVariants: MutableList<ProductVariant>) :
    RecyclerView.Adapter<ProductVarientAdapter.ViewHolder>() {
    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Index of the row that last opened the camera; -1 until any row does, readable from outside
     * but set only by openCamera.
     */
    var clickPosition = -1
        private set
    /**
     * Overwritten at the start of every bind and used only within that bind.
     */
    private var pos = 0
    /**
     * Prefix for price text: the rupee sign followed by a space.
     */
    private val rupee = "\u20B9 "
    /**
     * One-shot flag set by onValidationFailedShake. The next bind of the requested row clears it,
     * so at most one row shakes per request.
     */
    private var isValidationShake: Boolean = false
    /**
     * Row index to shake; -1 until onValidationFailedShake is first called.
     */
    private var validationShakePosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(layoutInflater.inflate(R.layout.item_bulk_sell, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // Reads the holder's current adapter position rather than trusting the passed index.
        pos = holder.adapterPosition

        val productVariant = productVariants[pos]
        holder.title.text = productVariant.productVariantTitle

        // Disabled so the checkbox only mirrors isChecked and cannot be toggled by touch.
        holder.pDetailsCheckbox.isEnabled = false

        // The image takes priority: a missing or still-uploading image shakes the image, otherwise
        // an unchecked details box shakes. If neither applies nothing shakes, but the flag is
        // still cleared.
        if (isValidationShake && pos == validationShakePosition) {
            isValidationShake = false

            if (productVariant.imagePath == null || productVariant.isImageUploading) {
                AnimUtils.shake(holder.productImageView)
            } else if (!productVariant.isChecked) {
                AnimUtils.shake(holder.productDetails)
            }
        }

        // A successful upload wins over isImageUploading, so the spinner shows only while
        // uploading and not yet succeeded.
        if (productVariant.isUploadSuccess) {
            holder.productImageView.visibility = View.VISIBLE
            holder.imageUploadProgressBar.visibility = View.GONE
        } else if (productVariant.isImageUploading) {
            holder.productImageView.visibility = View.GONE
            holder.imageUploadProgressBar.visibility = View.VISIBLE
        } else {
            holder.productImageView.visibility = View.VISIBLE
            holder.imageUploadProgressBar.visibility = View.GONE
        }

        // Product Image
        if (productVariant.imagePath != null) {
            // Only the first entry of imagePath is decoded into the thumbnail.
            val bitmap = HelperMethods.getBitmapFromPath(productVariants[i].imagePath[0])
            holder.productImageView.setImageBitmap(bitmap)
            holder.productImageView.background = ResourcesUtil.getDrawableById(R.drawable.round_place_holder_with_stroke_green)
        } else {
            holder.productImageView.background = ResourcesUtil.getDrawableById(R.drawable.round_place_holder_with_stroke)
            holder.productImageView.setImageBitmap(null)
            holder.productImageView.setImageDrawable(ResourcesUtil.getDrawableById(R.drawable.addimg4))
        }

        // Product Details
        if (productVariant.isChecked) {

            if (productVariant.isUploadSuccess) {
                holder.itemBulkSelldetailTv.text = context.getString(R.string.string_ready_to_submit)
            } else {
                holder.itemBulkSelldetailTv.text = ResourcesUtil.getString(R.string.string_product_details)
            }
            holder.pDetailsCheckbox.visibility = View.VISIBLE
            holder.pDetailsCheckbox.setChecked(true, false)
            holder.productDetails.background = context.resources.getDrawable(R.drawable.round_green_stroke)

        } else {
            holder.itemBulkSelldetailTv.text = ResourcesUtil.getString(R.string.string_enter_product_details)
            holder.pDetailsCheckbox.visibility = View.GONE
            holder.productDetails.background = context.resources.getDrawable(R.drawable.round_grey_stroke)
        }

        // A set price shows as, for example, "₹ 499" for productPrice 499 with the red info icon;
        // a null price shows the enter-price prompt and a forward arrow.
        if (productVariant.productPrice != null) {
            holder.productPrice.text = rupee + productVariant.productPrice
            holder.icon.setImageDrawable(context.resources.getDrawable(R.drawable.information_red))
        } else {
            holder.productPrice.text = ResourcesUtil.getString(R.string.string_enter_price)
            holder.icon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_forward))
        }

        // Listeners are reattached on every bind and read holder.adapterPosition at click time, so
        // they act on the row's current index after earlier rows are removed.
        holder.productDetails.setOnClickListener {
            if (productVariants[holder.adapterPosition].isChecked) {

                val builder = AlertDialog.Builder(context, R.style.PriceAlertDialogTheme)
                builder.setTitle("Continue ?")
                builder.setMessage("This will overwrite product details you've entered. Do you want to continue?")
                builder.setCancelable(true)

                builder.setPositiveButton(
                    ResourcesUtil.getString(R.string.string__yes)
                ) { dialog, _ ->
                    dialog.dismiss()
                    // Yes reopens the camera for this row, which the dialog warns will overwrite
                    // the entered details.
                    openCamera(holder.adapterPosition)
                }

                builder.setNegativeButton(ResourcesUtil.getString(R.string.string_no)) { dialog, _ -> dialog.dismiss() }
                builder.setCancelable(true)
                builder.show()
            } else {
                openCamera(holder.adapterPosition)
            }


        }

        // Deletion starts only when the pan animation ends, not on the tap itself.
        holder.removeProduct.setOnClickListener {
            AnimUtils.panWithCallback(holder.removeProduct, object: Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    deleteProduct(holder.adapterPosition)
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
        }


        // on Click Progress Bar
        holder.imageUploadProgressBar.setOnClickListener {

            // Tapping the spinner animates the image view, which is hidden while uploading, then
            // opens the camera for the row.
            AnimUtils.panWithCallback(holder.productImageView, object: Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    openCamera(holder.adapterPosition)
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
        }

        // on Click Image
        holder.productImageView.setOnClickListener {

            AnimUtils.panWithCallback(holder.productImageView, object: Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    openCamera(holder.adapterPosition)
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
        }
    }

    /**
     * Records position in clickPosition before starting the camera activity with IsFromBulkSelling
     * set to true.
     */
    internal fun openCamera(position: Int) {
        clickPosition = position
        val i = Intent(context, ClickCameraSellActivity::class.java)
        i.putExtra("IsFromBulkSelling", true)
        context.startActivity(i)
    }

    /**
     * The button labelled no is wired as positive and does nothing, while the one labelled yes is
     * negative and performs the deletion.
     */
    internal fun deleteProduct(position: Int) {
        val builder = CommonBottomSheet.Builder()
        builder.setMessage("Are you sure you want to delete?")
        builder.setCancelable(true)
        builder.setTitle(ResourcesUtil.getString(R.string.string_confirm))
        builder.setPositiveBtn(ResourcesUtil.getString(R.string.string_caps_no))
        builder.setNegativeBtn(ResourcesUtil.getString(R.string.string_caps_yes))
        builder.setActionCallback(object : CommonBottomSheet.ActionDialogCallBack {
            override fun OnPositiveClicked() {

            }

            override fun OnNegativeClicked() {
                // The whole list is scanned, not just the target row, so one uploading variant
                // blocks every deletion; the toast shows and the list stays unchanged.
                if (productVariants.size > 0) {
                    val size = productVariants.size

                    for (i in 0 until size) {
                        if (productVariants[i].isImageUploading) {
                            HelperMethods.showToastbar(context, "Please wait while we upload the image to server")
                            return
                        }
                    }
                    // After removal, the range notification from position to the new size rebinds
                    // every following row so their stored positions shift down.
                    productVariants.removeAt(position)
                    notifyItemChanged(position)
                    notifyItemRemoved(position)
                    notifyItemRangeChanged(position, productVariants.size)
                    // The shared application map is replaced with what decreaseAllKeysByOne
                    // returns for the removed position.
                    CoutlootApplication.uploadingImageHashMap =
                            CoutlootApplication.decreaseAllKeysByOne(CoutlootApplication.uploadingImageHashMap, position)
                }
            }
        })

        // Shown through the activity's supportFragmentManager under the tag ExitDialog.
        builder.build().show(context.supportFragmentManager, "ExitDialog")

    }

    /**
     * Sets the one-shot flag and rebinds only that row; for position 2, the next bind of row 2
     * shakes and clears the flag, and no other row is affected.
     */
    fun onValidationFailedShake(position: Int) {
        validationShakePosition = position
        isValidationShake = true
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return productVariants.size
    }

    /**
     * Looks up each child view once per inflated row so binds reuse the references.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val productPrice: TextView = itemView.findViewById(R.id.product_price)
        val itemBulkSelldetailTv: TextView = itemView.findViewById(R.id.itemBulkSelldetailTv)
        val productDetails: RelativeLayout = itemView.findViewById(R.id.product_details_RL)
        val productImageView: RoundedImageView = itemView.findViewById(R.id.product_image)
        val removeProduct :ImageView = itemView.findViewById(R.id.remove_product)
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val pDetailsCheckbox: SmoothCheckBox = itemView.findViewById(R.id.product_details_checkbox)
        val imageUploadProgressBar: ProgressBar = itemView.findViewById(R.id.image_upload_progressBar)

    }
}
