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
import sellerinfo.coutloot.R
import sellerinfo.coutloot.newSell.sellAttributes.AttributeListener
import sellerinfo.coutloot.newSell.sellAttributes.SeLLitemData
import sellerinfo.coutloot.utils.HelperMethods

/**
 * Single-choice list (component C1): a tapped row hands its displayId to the listener. The list
 * given here stays the backing list, so rows appended to it show after a notify; the filter shows
 * only the rows whose title contains the typed text.
 */
class C1ListAdapter(
    private val context: Context,
    private val listener: AttributeListener,
    private val data: ArrayList<SeLLitemData>,
    private val showIcon: Boolean
) : RecyclerView.Adapter<C1ListAdapter.ViewHolder>(), Filterable {

    private var shown: List<SeLLitemData> = data

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_c1_sell, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = shown[position]
        bindSellItem(context, item, showIcon, holder.image, holder.title, holder.subTitle)
        holder.itemView.setOnClickListener { listener.onAttributeSelected(item.displayId) }
    }

    override fun getItemCount(): Int = shown.size

    override fun getFilter(): Filter = titleFilter(data) { shown = it; notifyDataSetChanged() }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imageView)
        val title: TextView = view.findViewById(R.id.tv_header)
        val subTitle: TextView = view.findViewById(R.id.tv_subheader)
    }
}

/**
 * Shows the title, the subtitle when there is one, and the icon when icons are wanted and given.
 */
internal fun bindSellItem(context: Context, item: SeLLitemData, showIcon: Boolean, image: ImageView?, title: TextView, subTitle: TextView?) {
    title.text = item.displayTitle
    subTitle?.text = item.displaySubTitle
    subTitle?.visibility = if (item.displaySubTitle.isNullOrEmpty() || item.displaySubTitle == "NA") View.GONE else View.VISIBLE
    val hasIcon = showIcon && !item.displayIcon.isNullOrEmpty() && item.displayIcon != "NA"
    image?.visibility = if (hasIcon) View.VISIBLE else View.GONE
    if (hasIcon && image != null) HelperMethods.downloadImage(item.displayIcon, context, image)
}

/**
 * Filters by title, ignoring case; an empty query gives back the whole list.
 */
internal fun titleFilter(all: List<SeLLitemData>, publish: (List<SeLLitemData>) -> Unit) = object : Filter() {
    override fun performFiltering(query: CharSequence?): FilterResults {
        val text = query?.toString()?.trim() ?: ""
        val found = if (text.isEmpty()) all else all.filter { it.displayTitle?.contains(text, true) == true }
        return FilterResults().apply { values = found; count = found.size }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(query: CharSequence?, results: FilterResults) {
        publish(results.values as List<SeLLitemData>)
    }
}
