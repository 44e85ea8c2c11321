/*
 * Binds one row per order, showing its date, its id and a nested OrdProductAdapter for its
 * products, on top of InfiniteAdapter, with getLoadingViewHolder providing the loading row. Its
 * list is the same one NewOrdersActivity appends later pages to.
 */
package sellerinfo.coutloot.newOrders.myOrders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_orders.view.*
import sellerinfo.coutloot.R
import sellerinfo.coutloot.adapters.InfiniteAdapter
import sellerinfo.coutloot.webapi.response.newOrders.ReturnReason
import sellerinfo.coutloot.webapi.response.newOrders.myOrders.Data

class NewOrdersAdapter(private val list: ArrayList<Data>, private val mCtx: NewOrdersActivity, private val returnReasons: ArrayList<ReturnReason>) : InfiniteAdapter<RecyclerView.ViewHolder>() {
    private val _mLayoutInflaterLoading = LayoutInflater.from(mCtx)
    override fun getCount(): Int {
        return list.size
    }

    override fun onCreateView(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return VHolder(LayoutInflater.from(mCtx).inflate(R.layout.item_orders, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows carry no order, so only order rows are filled, and super is still called
        // for every holder.
        if (holder !is LoadingViewHolder) {
            val data = list[position]
            holder.itemView.dateOrdTv.text = data.orderDate
            // Example: an orderId of 5021 shows as "CL5021".
            holder.itemView.orderIdTv.text = "CL" + data.orderId
            // products must be non-null or the !! throws. A new product adapter is built on every
            // bind.
            holder.itemView.productsRecycler.adapter = OrdProductAdapter(data.products!!, data, mCtx, returnReasons)
        }
        super.onBindViewHolder(holder, position)
    }

    override fun getLoadingViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        return LoadingViewHolder(_mLayoutInflaterLoading.inflate(R.layout.infinite_loading_view, parent, false))
    }

    override fun getViewType(position: Int): Int {
        // Every position reports the same type, so onCreateView always inflates an order row.
        return 1
    }

    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class VHolder(view: View) : RecyclerView.ViewHolder(view)

}
