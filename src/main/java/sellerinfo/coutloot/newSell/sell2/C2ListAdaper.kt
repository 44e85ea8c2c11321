/*
 * Shows rows with checkboxes and collects the chosen displayIds. onBindViewHolder draws each row
 * from shown and marks its checkbox from selectedIds. A row tap toggles its id in that set and
 * reports to the fragment, and getSelectedValues turns the set into a JSONArray. The filter swaps
 * shown for a subset of data while selectedIds stays untouched.
 */
package sellerinfo.coutloot.newSell.sell2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.refactor.library.SmoothCheckBox
import org.json.JSONArray
import sellerinfo.coutloot.R
import sellerinfo.coutloot.newSell.sellAttributes.SeLLitemData
import sellerinfo.coutloot.newSell.sellAttributes.SellComponentFragment

/**
 * Multi-choice list (component C2): a tap toggles a row, and the fragment is told whether any row
 * is chosen. Choices are kept by displayId, so they survive filtering and appended pages.
 */
class C2ListAdaper(
    private val context: Context,
    private val data: ArrayList<SeLLitemData>,
    private val fragment: SellComponentFragment
) : RecyclerView.Adapter<C2ListAdaper.ViewHolder>(), Filterable {

    private var shown: List<SeLLitemData> = data
    /**
     * Insertion order is kept, so getSelectedValues lists ids in the order chosen. Unchoosing and
     * choosing an id again moves it to the end.
     */
    private val selectedIds = LinkedHashSet<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_c5_multiple_choice_sell, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = shown[position]
        // Icons are always requested here, and bindSellItem still hides them when the icon is
        // empty or "NA".
        bindSellItem(context, item, true, holder.image, holder.title, holder.subTitle)
        // The row, not the box, takes the tap, so the box stays in step with selectedIds.
        holder.checkBox.isClickable = false
        // Set without animation on bind, so a recycled row simply shows the current state.
        holder.checkBox.setChecked(item.displayId in selectedIds, false)
        holder.itemView.setOnClickListener {
            // remove returns true when the id was chosen, so checked is its new state. A first tap
            // on A gives {A} and a second gives {}.
            val checked = !selectedIds.remove(item.displayId)
            if (checked) selectedIds.add(item.displayId)
            holder.checkBox.setChecked(checked, true)
            // Passes true while at least one id stays chosen.
            fragment.onCheckedChoice(selectedIds.isNotEmpty())
        }
    }

    override fun getItemCount(): Int = shown.size

    /**
     * The displayIds of the chosen rows, in the order they were chosen.
     */
    fun getSelectedValues(): JSONArray = JSONArray(selectedIds.toList())

    override fun getFilter(): Filter = titleFilter(data) { shown = it; notifyDataSetChanged() }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imageView)
        val title: TextView = view.findViewById(R.id.tv_header)
        val subTitle: TextView = view.findViewById(R.id.tv_subheader)
        val checkBox: SmoothCheckBox = view.findViewById(R.id.multi_choice_ques_checkbox)
    }
}
