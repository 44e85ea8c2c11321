/*
 * Row click handler that flips the clicked row's flag in its adapter's shared itemStateArray,
 * redraws every row, then tells the adapter's listener a product was clicked.
 */
package sellerinfo.coutloot.promote.livelistings

import android.view.View

internal class SelectListingsItemClickListener(private val holder: SelectListingsAdapter.ViewHolder, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!holder!!.adapter!!.itemStateArray.get(holder.adapterPosition, false)) {
            holder.adapter.itemStateArray.put(holder.adapterPosition, true)
        } else {
            holder.adapter!!.itemStateArray.put(holder.adapterPosition, false)
        }
        holder.adapter.notifyDataSetChanged()
        holder.adapter.listener!!.onProductClick()
    }

}
