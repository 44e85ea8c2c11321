/*
 * Lists the products of one order inside an order row, with each product's title, status comment,
 * size and color, and three actions. Tapping the row opens OrdersDetailsActivity with the order id
 * and the product's transaction id. The return button stores the product, the order and the return
 * reasons in CoutlootApplication before it opens ReturnOrderActivity. The rate button opens a
 * RateProductBottomSheet that is given NewOrdersActivity and the transaction id.
 */
package sellerinfo.coutloot.newOrders.myOrders

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_orders_product.view.*
import sellerinfo.coutloot.CoutlootApplication
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.widgets.RateProductBottomSheet
import sellerinfo.coutloot.newOrders.orderDetails.OrdersDetailsActivity
import sellerinfo.coutloot.newOrders.returnOrder.ReturnOrderActivity
import sellerinfo.coutloot.webapi.response.newOrders.Product
import sellerinfo.coutloot.webapi.response.newOrders.ReturnReason
import sellerinfo.coutloot.webapi.response.newOrders.myOrders.Data

class OrdProductAdapter(private val list: ArrayList<Product>, private val order: Data, private val mCtx: NewOrdersActivity, private val returnReasons: ArrayList<ReturnReason>) : RecyclerView.Adapter<OrdProductAdapter.VPHolder>() {

    init {
        // NewOrdersAdapter builds a new instance on every bind, so the stored return order is
        // reset to nulls each time an order row is bound. It is filled again only by a tap on the
        // return button.
        CoutlootApplication.initReturnOrder(null, null, null)
    }

    override fun onBindViewHolder(holder: VPHolder, position: Int) {
        holder.itemView.product_title.text = list[position].productDetails.title
        // The status text comes from the first history entry whose productId matches this product.
        // If none matches, order_status is cleared.
        holder.itemView.order_status.text = ""
        // A null or empty history skips the search and leaves the status blank.
        if (order.orderAvailHistory?.isNotEmpty() == true) {
            for (i in order.orderAvailHistory.indices) {
                if (list[position].productDetails.id == order.orderAvailHistory[i].productInfo.productId) {
                    holder.itemView.order_status.text = order.orderAvailHistory[i].comment
                    break
                }
            }
        }
        // The listeners capture position at bind time and read list[position] when tapped.
        holder.itemView.btn_reorder.setOnClickListener {
            // Passes this product, this order and the server's return reasons to the return form.
            CoutlootApplication.initReturnOrder(list[position], order, returnReasons)
            mCtx.startActivity(Intent(mCtx, ReturnOrderActivity::class.java))
        }
        holder.itemView.setOnClickListener {
            mCtx.startActivity(Intent(mCtx, OrdersDetailsActivity::class.java).putExtra("orderId", order.orderId).putExtra("txnId", list[position].transactionId))
        }
        holder.itemView.rate_tv.setOnClickListener {
            // The sheet gets the activity, which implements
            // RateProductBottomSheet.ProductRatingCallback, and this product's transaction id.
            RateProductBottomSheet().apply { setActi(mCtx); setTransactionId(list.get(position).transactionId) }.show(mCtx.supportFragmentManager.beginTransaction(), "Rating")
        }
        // Example: an optionsMap with Size "M" and Color "Red" shows "Size: M & Color: Red". A
        // missing map shows the fallback text, and a missing entry in the map prints as null.
        holder.itemView.size_color_tv.text = if (list.get(position).productDetails.optionsMap != null) "Size: ${list.get(position).productDetails.optionsMap?.Size} & Color: ${list.get(position).productDetails.optionsMap?.Color}" else "No variants found"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VPHolder {
        return VPHolder(LayoutInflater.from(mCtx).inflate(R.layout.item_orders_product, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class VPHolder(view: View) : RecyclerView.ViewHolder(view)
}
