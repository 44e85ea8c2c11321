/*
 * Drives a list of size variants where the seller picks which ones to list, each with a quantity,
 * buying price and selling price. Tapping an unselected row opens a price dialog whose Save writes
 * the quantity, prices and checked flag into the backing QuantityAndSize item. Tapping a selected
 * row offers to clear it. While the selling price is typed, the seller's earning and commission
 * are computed and stored on the item at once. The shared list is the only state; it is read back
 * through isSelected, selectedVarients and selectedObjsArray, and each save or remove ends with
 * notifyDataSetChanged so rows rebind from it.
 */
package sellerinfo.coutloot.newSell.sell2

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import cn.refactor.library.SmoothCheckBox

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import sellerinfo.coutloot.CoutlootApplication
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.common.xtensions.pan
import sellerinfo.coutloot.newSell.bulksell.InputFilterMinMax
import sellerinfo.coutloot.newSell.sell2.Model.QuantityAndSize
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ResourcesUtil

/**
 * The dialogs change the list's items in place, so the caller's items carry the selections when
 * the user is done.
 */
class QuantitySizeSelectionAdapter(
    private val context: Context, val quantityAndSizeList: List<QuantityAndSize>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Prefix put before every amount shown in rows and dialogs.
     */
    private val rupee = "₹ "
    /**
     * Reassigned on each bind, so it points at the holder of the most recently bound row; the save
     * and remove handlers use it to toggle the price layout before the full rebind.
     */
    private var holder: ViewHolder? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = layoutInflater.inflate(R.layout.c7_item_size_quantity, parent, false)
        return ViewHolder(view)
    }

    /**
     * True as soon as one item is checked; false for an empty list or when nothing is checked.
     */
    val isSelected: Boolean
        get() {
            val size = quantityAndSizeList.size
            for (i in 0 until size) {
                if (quantityAndSizeList[i].isChecked) {
                    return true
                }
            }
            return false
        }
    /**
     * Collects the displayId of each checked item in list order; returns an empty array when none
     * are checked.
     */
    val selectedVarients: JSONArray
        get() {
            val jsonArray = JSONArray()
            val size = quantityAndSizeList.size
            for (i in 0 until size) {
                if (quantityAndSizeList[i].isChecked) {
                    jsonArray.put(quantityAndSizeList[i].displayId)
                }
            }
            return jsonArray
        }

    /**
     * Builds one object per checked item with every value stored as a string, e.g. displayId 12
     * with quantity 3 gives key "12" and quantity "3". Unchecked items produce nothing, so the
     * result may be empty.
     */
    @get:Throws(JSONException::class)
    val selectedObjsArray: ArrayList<JSONObject>
        get() {
            val objArray = ArrayList<JSONObject>()
            // Flips once, so with items 1 and 3 checked, item 1 gets default "1" and item 3 gets
            // "0".
            var makeDefaultVarientSelect = false
            val size = quantityAndSizeList.size
            for (i in 0 until size) {
                val from = JSONObject()
                if (quantityAndSizeList[i].isChecked) {
                    from.put("key", quantityAndSizeList[i].displayId.toString() + "")
                    from.put("quantity", quantityAndSizeList[i].productQuantity.toString() + "")
                    // The first selected variant becomes the default one
                    if (!makeDefaultVarientSelect) {
                        makeDefaultVarientSelect = true
                        from.put("default", "1")
                    } else {
                        from.put("default", "0")
                    }
                    from.put("buyingPrice", quantityAndSizeList[i].boughtPrice.toString() + "")
                    from.put("price", quantityAndSizeList[i].productSellingPrice.toString() + "")
                    objArray.add(from)
                }
            }
            return objArray
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Marks this holder as not recyclable, so the RecyclerView does not put it back in its
        // pool for reuse.
        holder.setIsRecyclable(false)
        this.holder = holder as ViewHolder
        // The checkbox does not respond to taps of its own; its state only follows isChecked on
        // bind, and the row click decides what happens.
        this.holder!!.smoothCheckBox.setClickable(false)
        val quantityAndSize = quantityAndSizeList[position]
        holder.productSize.text = quantityAndSize.productSize
        // setupVisiblity hides the image and subtitle views when the value is missing or a
        // placeholder, and the download below runs only for a non-empty URL.
        setupVisiblity(holder.image, quantityAndSize.imageUrl)
        setupVisiblity(holder.subHeader, quantityAndSize.subTitle)
        if (quantityAndSize.imageUrl != null && quantityAndSize.imageUrl.length > 0) {
            HelperMethods.downloadImage(quantityAndSize.imageUrl, context, holder.image)
        }
        // Price, earning and quantity are shown only for checked items; unchecked rows hide the
        // price block and leave its old text in place.
        if (quantityAndSize.isChecked) {
            holder.priceLayout.visibility = View.VISIBLE
            holder.smoothCheckBox.setChecked(true, false)
            holder.productSellingPrice.text =
                "Selling Price: \n" + rupee + quantityAndSize.productSellingPrice
            holder.productEarningPrice.text =
                "Earning Price: \n" + rupee + quantityAndSize.userEarning
            holder.product_quantity_tv.text = "Qty: \n" + quantityAndSize.productQuantity
        } else {
            holder.priceLayout.visibility = View.GONE
            holder.smoothCheckBox.setChecked(false, false)
        }
        holder.itemView.setOnClickListener {
            // Reads the checkbox, which mirrors isChecked after bind: checked rows go to the
            // remove confirmation, others to a blank price dialog. adapterPosition is read at
            // click time, not the position passed to this bind.
            if (holder.smoothCheckBox.isChecked) {
                showRemovePriceDialogBox(holder.adapterPosition)
            } else {
                showPriceDialogBox(false, holder.adapterPosition)
            }
        }
        // The details dialog opens only after the pan animation on the info icon finishes, and it
        // uses the position captured at bind time.
        holder.infoImage.setOnClickListener { view: View? ->
            AnimUtils.panWithCallback(
                holder.infoImage,
                object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        showPriceDetailsDialogBox(quantityAndSizeList[position], position)
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
        }
    }

    /**
     * Expects a String or null; any non-null value is cast to String. Empty text, "null" and "NA"
     * count as absent and hide the view; otherwise a TextView gets the text and the view is shown.
     */
    private fun setupVisiblity(view: View, value: Any?) {
        if (value == null) {
            view.visibility = View.GONE
        } else {
            val s = value as String
            if (s.length == 0 || s.contentEquals("null") || s.contentEquals("NA")) {
                view.visibility = View.GONE
            } else {
                if (view is TextView) view.text = s
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Confirms before clearing a selected variant. On Yes it zeroes earning and selling price and
     * unchecks the item, while boughtPrice and productQuantity stay on the item; No only closes
     * the dialog.
     */
    private fun showRemovePriceDialogBox(clickPosition: Int) {
        val alertDialog = AlertDialog.Builder(
            context, R.style.PriceAlertDialogTheme
        )
        alertDialog.setTitle("Remove ?")
        alertDialog.setMessage("Do you want to remove Price details of this variant ?")

        // set positive button: Yes message
        alertDialog.setPositiveButton(
            ResourcesUtil.getString(R.string.string__yes)
        ) { dialog, which ->
            dialog.dismiss()
            holder!!.priceLayout.visibility = View.GONE
            quantityAndSizeList[clickPosition].userEarning = 0
            quantityAndSizeList[clickPosition].productSellingPrice = 0
            quantityAndSizeList[clickPosition].isChecked = false
            holder!!.smoothCheckBox.setChecked(false, false)
            // Rebinding all rows brings the checkbox and price block of every row back in line
            // with the list.
            notifyDataSetChanged()
        }
        alertDialog.setNegativeButton(
            ResourcesUtil.getString(R.string.string_no)
        ) { dialog, which -> dialog.dismiss() }

        // Showing Alert Message
        alertDialog.show()
    }

    /**
     * Opens the entry dialog for one variant. With ifEdit true it prefills selling price, buying
     * price and quantity from the item; with false the prices start empty and the quantity starts
     * at 1. Nothing is written to the item's prices or checked flag until Save passes validation.
     */
    private fun showPriceDialogBox(ifEdit: Boolean, clickPosition: Int) {
        val view = layoutInflater.inflate(R.layout.dialog_bulksell_price_edit_layout, null, false)
        val dialogBuilder = AlertDialog.Builder(
            context, R.style.AlertDialogRoundCorner
        )
            .setView(view)
        val dialog = dialogBuilder.create()
        val btnSave = view.findViewById<TextView>(R.id.btn_save)
        val productSpEdit = view.findViewById<EditText>(R.id.sp_et)
        val productBpEdit = view.findViewById<EditText>(R.id.bp_et)
        val plusbutton = view.findViewById<View>(R.id.plusbutton)
        val minusbutton = view.findViewById<View>(R.id.minusbutton)
        // Both price fields get InputFilterMinMax with bounds 0 and 5000000.
        productBpEdit.setFilters(arrayOf<InputFilter>(InputFilterMinMax(0, 5000000)))
        productSpEdit.setFilters(arrayOf<InputFilter>(InputFilterMinMax(0, 5000000)))
        val productName = view.findViewById<TextView>(R.id.size_textview)
        val productQuantity = view.findViewById<EditText>(R.id.quantity_et)
        val userEarningTv = view.findViewById<TextView>(R.id.user_earning_tv)
        // Shows the stored earning when the dialog opens; the text is replaced as soon as the
        // selling price is edited.
        userEarningTv.text =
            "Your earning is " + rupee + quantityAndSizeList[clickPosition].userEarning
        if (ifEdit) {
            productSpEdit.setText("" + quantityAndSizeList[clickPosition].productSellingPrice)
            productBpEdit.setText("" + quantityAndSizeList[clickPosition].boughtPrice)
            productQuantity.setText("" + quantityAndSizeList[clickPosition].productQuantity)
        } else {
            productQuantity.setText("1")
        }
        productName.text = (ResourcesUtil.getString(
            R.string.string_for_s
        ) + quantityAndSizeList[clickPosition].productSize
                + ResourcesUtil.getString(R.string.string_apastropy_yes))
        // Plus only steps up from 1 or more, so an empty field (read as 0) stays empty; e.g. 3
        // becomes 4.
        plusbutton.setOnClickListener { v ->
            pan(plusbutton)
            var quantity = 0
            quantity = if (productQuantity.text.toString() != "") {
                productQuantity.text.toString().trim { it <= ' ' }.toInt()
            } else {
                0
            }
            if (quantity >= 1) {
                quantity++
                productQuantity.setText("" + quantity)
            }
        }
        // Minus stops at 1: 2 becomes 1, and 1 stays 1.
        minusbutton.setOnClickListener { v ->
            pan(minusbutton)
            var quantity = 0
            quantity = if (productQuantity.text.toString() != "") {
                productQuantity.text.toString().trim { it <= ' ' }.toInt()
            } else {
                0
            }
            if (quantity > 1) {
                quantity--
                productQuantity.setText("" + quantity)
            }
        }
        // Recomputes the earning on every edit of the selling price, so the item's commission and
        // earning change even if the dialog is closed without saving.
        productSpEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                userEarningTv.visibility = View.VISIBLE
                var newProductSp = 0
                // An empty field becomes 0 here, but calCulateUserEarning skips empty text, so
                // clearing the field leaves the last shown earning.
                newProductSp = if (productSpEdit.text.toString() != "") {
                    productSpEdit.text.toString().trim { it <= ' ' }.toInt()
                } else {
                    0
                }
                try {
                    calCulateUserEarning(editable, newProductSp, clickPosition, userEarningTv)
                } catch (ex: NumberFormatException) {
                    Log.e("", ex.toString())
                }
            }
        })
        // Save checks the quantity first: it must be 1 to 9999, and an empty field counts as 0 and
        // is refused with a toast. It then hands both price strings to
        // HelperMethods.isSellingBuyingPriceValid, and only when that passes are the values stored
        // and the dialog closed.
        btnSave.setOnClickListener { v ->
            val buyingPrice = productBpEdit.text.toString().trim { it <= ' ' }
            val sellingPrice = productSpEdit.text.toString().trim { it <= ' ' }
            var quantity = 0
            if (productQuantity.text.toString() != "") {
                quantity = productQuantity.text.toString().trim { it <= ' ' }.toInt()
            }
            if (quantity <= 0) {
                HelperMethods.showToastbar(context, "Enter Quantity")
                return@setOnClickListener
            } else if (quantity > 9999) {
                HelperMethods.showToastbar(context, "Quantity greater than 9999 not allowed")
                return@setOnClickListener
            }
            if (HelperMethods.isSellingBuyingPriceValid(context, sellingPrice, buyingPrice)) {
                holder!!.priceLayout.visibility = View.VISIBLE
                // Earning and commission are not set here; they come from the text watcher while
                // the selling price was typed.
                quantityAndSizeList[clickPosition].productQuantity = quantity
                quantityAndSizeList[clickPosition].boughtPrice = buyingPrice.toInt()
                quantityAndSizeList[clickPosition].productSellingPrice = sellingPrice.toInt()
                quantityAndSizeList[clickPosition].isChecked = true
                dialog.dismiss()
                // Rebinds every row so the newly checked item shows its price block and checkbox.
                notifyDataSetChanged()
            }
        }
        dialog.show()
    }

    /**
     * Earning is the selling price minus commission minus pickup charges, where commission is the
     * BULK_SHIPPING_COMMISN percentage of the selling price in integer division. E.g. rate 10,
     * price 999, pickup 50: commission = 10*999/100 = 99 and earning = 999 - 99 - 50 = 850. Both
     * results are written to the item and shown in tv, and the earning can go negative.
     */
    private fun calCulateUserEarning(
        editable: Editable,
        softShippingValue: Int,
        clickPosition: Int,
        tv: TextView
    ) {
        if (editable.toString().length > 0) {
            val pickupCharges = quantityAndSizeList[clickPosition].pickupCharges
            val bulkShippingCommision =
                CoutlootApplication.editBulkProductObj.BULK_SHIPPING_COMMISN.toInt()
            // Multiplying before dividing keeps the fraction until the last step: 10*999/100 gives
            // 99, while dividing 10 by 100 first would give 0.
            val commissionAmount = bulkShippingCommision * softShippingValue / 100
            val userEarning = softShippingValue - commissionAmount - pickupCharges
            quantityAndSizeList[clickPosition].commissionAmount = commissionAmount
            quantityAndSizeList[clickPosition].userEarning = userEarning
            tv.text = "YOur Earning is $rupee$userEarning"
        }
    }

    /**
     * Read-only summary of one variant's stored values. Edit closes it and reopens the price
     * dialog prefilled for the same position; Cancel only closes it.
     */
    fun showPriceDetailsDialogBox(quantityAndSize: QuantityAndSize, clickPosition: Int) {
        val view = layoutInflater.inflate(R.layout.dialog_bulksell_price_details, null, false)
        val dialogBuilder = AlertDialog.Builder(
            context, R.style.AlertDialogRoundCorner
        )
            .setView(view)
        val dialog = dialogBuilder.create()
        val edit = view.findViewById<TextView>(R.id.btn_edit)
        val btnCancelPrice = view.findViewById<TextView>(R.id.btn_cancel_price)
        val tvSp = view.findViewById<TextView>(R.id.tv_sp)
        val tvBp = view.findViewById<TextView>(R.id.tv_bp)
        val tvPickUpCharge = view.findViewById<TextView>(R.id.tv_pickup_charge)
        val tvCommission = view.findViewById<TextView>(R.id.tv_commission)
        val tvEarning = view.findViewById<TextView>(R.id.tv_earning)
        val tvShipping = view.findViewById<TextView>(R.id.tv_shipping_type)
        val tvProductName = view.findViewById<TextView>(R.id.t_name)
        val quant = view.findViewById<TextView>(R.id.tv_qauntity)
        tvSp.text = rupee + quantityAndSize.productSellingPrice
        tvBp.text = rupee + quantityAndSize.boughtPrice
        tvPickUpCharge.text = rupee + quantityAndSize.pickupCharges
        tvCommission.text = rupee + quantityAndSize.commissionAmount
        tvEarning.text = rupee + quantityAndSize.userEarning
        tvProductName.text = "For '" + quantityAndSize.productSize + "'"
        quant.text = "" + quantityAndSize.productQuantity
        tvShipping.text = quantityAndSize.serviceType
        edit.setOnClickListener { v ->
            dialog.dismiss()
            showPriceDialogBox(true, clickPosition)
        }
        btnCancelPrice.setOnClickListener { v -> dialog.dismiss() }
        dialog.show()
    }

    /**
     * One row per item in the backing list.
     */
    override fun getItemCount(): Int {
        return quantityAndSizeList.size
    }

    /**
     * Looks up every row view once when the holder is created, so binds only set values.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val smoothCheckBox: SmoothCheckBox = itemView.findViewById(R.id.smooth_checkBox)
        val productSize: TextView = itemView.findViewById(R.id.product_size)
        val subHeader: TextView = itemView.findViewById(R.id.tv_subheader)
        val productSellingPrice: TextView = itemView.findViewById(R.id.product_selling_price)
        val productEarningPrice: TextView = itemView.findViewById(R.id.product_earning_price)
        val product_quantity_tv: TextView = itemView.findViewById(R.id.product_quantity_tv)
        val priceLayout: LinearLayout = itemView.findViewById(R.id.price_layout)
        val infoImage: ImageView = itemView.findViewById(R.id.product_price_details)
        val image: ImageView = itemView.findViewById(R.id.imageView)
    }

}
