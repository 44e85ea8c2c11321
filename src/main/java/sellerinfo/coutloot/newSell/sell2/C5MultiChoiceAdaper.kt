/*
 * Backs a multiple-choice question with a RecyclerView of option rows, each showing a title,
 * subtitle and optional image next to a check box. Selection state lives in sparseIntArray, keyed
 * by adapter position. onBindViewHolder reads that state to draw each check box and toggles it on
 * row taps. multiSelectedValues later reads the same array to collect the chosen option ids as a
 * JSONArray.
 */
package sellerinfo.coutloot.newSell.sell2

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.refactor.library.SmoothCheckBox
import org.json.JSONArray
import sellerinfo.coutloot.R
import sellerinfo.coutloot.newSell.sellAttributes.SeLLitemData
import sellerinfo.coutloot.newSell.sellAttributes.SellComponentFragment
import sellerinfo.coutloot.utils.HelperMethods

class C5MultiChoiceAdaper(
        private val context: NewSellActivity2,
        key: String,
        val header: String,
        val compulsory: String,
        val headerTv: TextView,
        attributFrag: SellComponentFragment,
        private val data: ArrayList<SeLLitemData>
) :
        RecyclerView.Adapter<C5MultiChoiceAdaper.ViewHolder>() {
    /**
     * Maps a row position to 1 when selected and 0 when deselected. Positions never tapped are
     * absent and read as 0, so only the value 1 counts as selected.
     */
    val sparseIntArray = SparseIntArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_c5_multiple_choice_sell, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The check box itself ignores touches, so a tap on the whole row is the only way to
        // toggle it.
        holder.smoothCheckBox.isClickable = false
        holder.smoothCheckBox.isEnabled = false
        // Destructuring follows the component order of SeLLitemData: the first, third and fourth
        // components become the image URL, subtitle and title, and the second is skipped.
        val (imageUrl, _, optionSubTitle, optionTitle) = data[position]
        setupVisibility(holder.queOptionTitle, optionTitle)
        setupVisibility(holder.queOptionSubTitle, optionSubTitle)
        setupVisibility(holder.imageView, imageUrl)
        if (holder.imageView.visibility == View.VISIBLE) {
            if (imageUrl != null && imageUrl.isNotEmpty()) {
                HelperMethods.downloadImage(imageUrl, context, holder.imageView)
            }
        }
        // Recycled holders keep their old check state, so every bind resets it from the array. The
        // false argument sets the state without animation.
        if (sparseIntArray.get(holder.adapterPosition) == 1) {
            holder.smoothCheckBox.setChecked(true, false)
        } else holder.smoothCheckBox.setChecked(false, false)

        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row was bound, so the toggle
            // targets the row's current position. The animated toggle uses true.
            if (sparseIntArray.get(holder.adapterPosition) == 1) {
                sparseIntArray.put(holder.adapterPosition, 0)
                holder.smoothCheckBox.setChecked(false, true)
            } else {
                sparseIntArray.put(holder.adapterPosition, 1)
                holder.smoothCheckBox.setChecked(true, true)
            }
            context.collapseToolbar()
        }
    }

    private fun setupVisibility(view: View, o: Any?) {
        if (o == null) {
            view.visibility = View.GONE
        } else {
            val str = o as String
            // The literal strings "null" and "NA" are treated like empty text and hide the view. A
            // non-String value fails the cast above.
            if (str.isEmpty() || str.contentEquals("null") || str.contentEquals("NA")) {
                view.visibility = View.GONE
            } else {
                if (view is TextView) {
                    view.text = o
                }
                view.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int = data.size

    val multiSelectedValues: JSONArray get() {
        val res = JSONArray()
        for (i in 0 until data.size) {
            // Rows are scanned in position order. For example, with rows 0 and 2 selected the
            // result is [displayId0, displayId2], and with nothing selected it is an empty array.
            if (sparseIntArray.get(i) == 1) /*selected*/ {
                res.put(data[i].displayId)
            }
        }
        return res
    }


    inner class ViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {
        val queOptionTitle: TextView = view.findViewById(R.id.tv_header)
        val queOptionSubTitle: TextView = view.findViewById(R.id.tv_subheader)
        val smoothCheckBox: SmoothCheckBox = view.findViewById(R.id.multi_choice_ques_checkbox)
        val imageView: ImageView = view.findViewById(R.id.imageView)
    }

}
