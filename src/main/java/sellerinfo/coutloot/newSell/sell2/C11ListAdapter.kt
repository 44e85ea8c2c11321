/*
 * Binds each SeLLitemData into an item_c11_sell tile through bindSellItem and wires its tap to the
 * listener.
 */
package sellerinfo.coutloot.newSell.sell2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sellerinfo.coutloot.R
import sellerinfo.coutloot.newSell.sellAttributes.AttributeListener
import sellerinfo.coutloot.newSell.sellAttributes.SeLLitemData

/**
 * Single-choice grid of pictured options (component C11): a tapped tile hands its displayId to the
 * listener.
 */
class C11ListAdapter(
    private val context: Context,
    private val listener: AttributeListener,
    private val data: ArrayList<SeLLitemData>,
    private val showIcon: Boolean
) : RecyclerView.Adapter<C11ListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_c11_sell, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // No subtitle view is passed, so bindSellItem writes only the title and the image. The
        // image shows only when showIcon is true and the icon is neither empty nor "NA".
        bindSellItem(context, item, showIcon, holder.image, holder.title, null)
        // The lambda captures the item bound at this position, and the listener gets only its
        // displayId.
        holder.itemView.setOnClickListener { listener.onAttributeSelected(item.displayId) }
    }

    /**
     * There is no filter, so positions index data directly.
     */
    override fun getItemCount(): Int = data.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imageView)
        val title: TextView = view.findViewById(R.id.tv_header)
    }
}
