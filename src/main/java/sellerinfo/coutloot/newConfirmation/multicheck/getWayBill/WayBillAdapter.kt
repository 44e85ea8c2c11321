/*
 * Binds waybill entries into a RecyclerView hosted by WaybillActivity, one card for each
 * GetWayBillResponse.Data. Each card shows the order id and pickup date, plus one inflated product
 * row per product, filled in by OrderedProductHolder. The print button carries the waybill URL as
 * its view tag. Tapping it shows a print-two-copies notice, and OK opens that URL in
 * WebViewActivity. The help button opens the allTickets screen.
 */
package sellerinfo.coutloot.newConfirmation.multicheck.getWayBill

import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.product_item_waybill.view.*
import kotlinx.android.synthetic.main.way_bill_item.view.*

import sellerinfo.coutloot.R
import sellerinfo.coutloot.TicketingSystem.allTickets
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.common.xtensions.loadImage
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.utils.WebViewActivity
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.GetWayBillResponse

class WayBillAdapter(private val items: List<GetWayBillResponse.Data>, private val mContext: WaybillActivity, listner: WayBillAdapterListener) : RecyclerView.Adapter<WayBillAdapter.ViewHolder>() {



    interface WayBillAdapterListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.way_bill_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items.get(position)
        holder.setData(item)
    }

    /**
     * Fills one order card; all click listeners are set again on every bind, so a recycled holder
     * always acts on its current item.
     */
    class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val logT = WayBillAdapter::class.java.simpleName
        fun setData(item: GetWayBillResponse.Data) {
            view.orderId?.text = item.orderId
            // Holders are recycled, so old rows must be cleared. Without this, a card first bound
            // to a 3-product order and then reused for a 2-product order would show 5 rows.
            view.productLayout.removeAllViews()
            LogUtil.logD(logT,"products= "+item.products.size)
            LogUtil.logD(logT, "waybill id= " + item.orderId)
            for (product in item.products) {
                // Inflated with attachToRoot false so productLayout supplies the layout params,
                // then added explicitly below.
                val productView: View = LayoutInflater.from(view.context).inflate(R.layout.product_item_waybill, view.productLayout, false)
                val holder = OrderedProductHolder(productView)
                holder.setData(product)
                view.productLayout?.addView(productView)
            }

            view.pickupDate?.text = item.pickupDate
            // The URL is stored on the button so the click handler reads it at tap time from the
            // view itself.
            view.ab_printWaybill?.tag = item.waybillUrl
            view.ab_printWaybill.setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    // When the tag is null or not a String, the tap does nothing and no dialog
                    // appears.
                    if (it?.tag is String) {
                        AlertDialog.Builder(view.context).apply {
                            setCancelable(true)
                            setMessage("Print two copies of the waybill, one is for the delivery boy, the other is your Customer Copy. Get the delivery boy to sign your Customer Copy as PROOF")
                            setTitle("Attention !!")
                            setNeutralButton(R.string.string_ok,object : DialogInterface.OnClickListener {
                                override fun onClick(p0: DialogInterface?, p1: Int) {
                                    p0?.dismiss()
                                    // The dialog is dismissed before the web view opens, with the
                                    // waybill string resource as its title.
                                    view.context.startActivity(WebViewActivity.getIntent(view.context, it?.tag.toString(), ResourcesUtil.getString(R.string.string_waybill), true))
                                }
                            })
                            create().show()
                        }
                    }
                }
            })
            view.ab_help?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    view.context.startActivity(Intent(view.context,allTickets::class.java))
                }
            })
        }
    }

    class OrderedProductHolder(private val view: View) {
        fun setData(item: GetWayBillResponse.Data.Product) {
            view.productImage?.loadImage(item.image)
            view.productName?.text = item.title
            view.productSize.text = item.size
            // Earnings show as the rupee sign, two spaces, then the value.
            view.earnings.text = "₹  " + item.userEarnings
        }

    }
}
