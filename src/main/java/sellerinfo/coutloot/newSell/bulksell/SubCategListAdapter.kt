/*
 * Lists sub-categories in the C1 row layout for the bulk-sell flow and reports a tapped row's
 * displayId to the fragment.
 */
package sellerinfo.coutloot.newSell.bulksell

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sellerinfo.coutloot.R
import sellerinfo.coutloot.newSell.sell2.C1ListAdapter
import sellerinfo.coutloot.newSell.sell2.bindSellItem
import sellerinfo.coutloot.newSell.sellAttributes.SeLLitemData

/**
 * Sub-categories for bulk selling, shown like a C1 list; a tapped row hands its displayId to the
 * fragment.
 */
class SubCategListAdapter(
    private val context: Context,
    private val fragment: SubCategListForBulkFragment,
    private val data: ArrayList<SeLLitemData>,
    private val showIcon: Boolean
) : RecyclerView.Adapter<C1ListAdapter.ViewHolder>() {

    /**
     * Reuses C1ListAdapter's holder and layout, so rows look like C1 rows, subtitle included.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        C1ListAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_c1_sell, parent, false))

    override fun onBindViewHolder(holder: C1ListAdapter.ViewHolder, position: Int) {
        val item = data[position]
        bindSellItem(context, item, showIcon, holder.image, holder.title, holder.subTitle)
        // Unlike C1ListAdapter there is no filter, so positions index data directly.
        holder.itemView.setOnClickListener { fragment.onSubCategSelectedForBulk(item.displayId) }
    }

    override fun getItemCount(): Int = data.size
}
