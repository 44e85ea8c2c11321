/*
 * Backs a single-choice question as a RecyclerView of rows with radio buttons, tracking the chosen
 * row in lastSelection. A tap records the row, redraws the list, collapses the activity toolbar
 * and reports the question key to SellComponentFragment. selectedValues then exposes the chosen
 * option's id.
 */
package sellerinfo.coutloot.newSell.sell2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sellerinfo.coutloot.R
import sellerinfo.coutloot.newSell.sellAttributes.SeLLitemData
import sellerinfo.coutloot.newSell.sellAttributes.SellComponentFragment

class C6ComponentRDAdapter(
        val context: NewSellActivity2,
        val sellComponentFragment: SellComponentFragment,
        val key: String,
        val header: String,
        val compulsory: String,
        val headerTv: TextView,
        private val componentDetails: ArrayList<SeLLitemData>
) :
        RecyclerView.Adapter<C6ComponentRDAdapter.ViewHolder>() {
    /**
     * -1 means no row is chosen.
     */
    private var lastSelection = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_c6_sell, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = componentDetails[position]
        holder.headerTitle.text = data.displayTitle
        holder.subHeaderTitle.text = data.displaySubTitle
        holder.checkBox.isClickable = false
        // Every bind derives the radio state from lastSelection, so exactly one row, or none,
        // appears checked.
        holder.checkBox.isChecked = position == lastSelection
        holder.itemView.setOnClickListener {
            // The position captured at bind time is stored. notifyDataSetChanged rebinds all rows,
            // so the previously checked radio clears.
            lastSelection = position
            notifyDataSetChanged()
            context.collapseToolbar()
            sellComponentFragment.onAnswered(key)
        }
    }

    override fun getItemCount(): Int = componentDetails.size

    val selectedValues: String? get() {
        // Returns null until a row is chosen. A lastSelection beyond the list size throws
        // IndexOutOfBoundsException.
        return if (lastSelection == -1) null else componentDetails[lastSelection].displayId
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headerTitle: TextView = view.findViewById(R.id.tv_header)
        val subHeaderTitle: TextView = view.findViewById(R.id.tv_subheader)
        val checkBox: RadioButton = view.findViewById(R.id.checkBox)
        private val image: ImageView = view.findViewById(R.id.imageView)
    }

    /**
     * This does not notify the adapter. Rows already bound keep their old radio state until they
     * are rebound.
     */
    fun setLastSelection(lastSelection: Int) {
        this.lastSelection = lastSelection
    }

}
