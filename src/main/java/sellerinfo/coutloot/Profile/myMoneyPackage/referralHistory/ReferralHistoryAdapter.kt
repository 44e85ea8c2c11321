/*
 * Binds referral history entries to list rows, showing each entry's name, status text, amount and
 * icon, plus a ping control whose look depends on the entry's ping value. Tapping the ping button
 * in state 1 writes 2 into that entry in the shared list, reports the entry's srNo through the
 * listener and asks for a rebind, so the row next shows the progress view. The holder keeps the
 * amount text's starting colors, so any row can be put back to that look after a rebind.
 */
package sellerinfo.coutloot.Profile.myMoneyPackage.referralHistory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions

import kotlinx.android.synthetic.main.item_referal_history.view.*

import sellerinfo.coutloot.R
import sellerinfo.coutloot.utils.GlideApp
import sellerinfo.coutloot.webapi.response.referral.ReferHisResp

/**
 * The list is read and written in place: the ping click handler changes entries' ping field, so
 * the caller's list sees the new states.
 */
class ReferralHistoryAdapter(private val ctx: Context?, val list: ArrayList<ReferHisResp.ReferData>, private val listener: ReferralHistoryListener) : RecyclerView.Adapter<ReferralHistoryAdapter.Holder>() {
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): Holder {
        return Holder(LayoutInflater.from(ctx).inflate(R.layout.item_referal_history, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Holder, i: Int) {
        holder.itemView.name?.text = list[i].displayName
        holder.itemView.statusText?.text = list[i].displayText
        // The amount gets a rupee sign and a space in front, e.g. a displayAmount of 50 shows as
        // "₹ 50".
        holder.itemView.referralAmountTv?.text = "₹ " + list[i].displayAmount

        // The icon is loaded at 200x200, with the user placeholder shown until it arrives.
        GlideApp.with(ctx!!).load(list[i].displayIcon).placeholder(R.drawable.placeholder_user).apply(RequestOptions().override(200, 200)).into(holder.itemView.profileImage)

        holder.itemView.itemRootView?.tag = i
        // Any ping above zero greys the amount; otherwise the saved default colors are set again,
        // since a reused holder keeps whatever color its last row gave it.
        if (list[i].ping > 0)
            holder.itemView.referralAmountTv?.setTextColor(ctx!!.resources.getColor(R.color.c2_dark1_grey))
        else
            holder.itemView.referralAmountTv?.setTextColor(holder.defaultAmountColors)

        // 0: no ping option, 1: ping available, 2: ping in progress
        when (list[i].ping) {
            0 -> {
                holder.itemView.pingContainer?.visibility = View.GONE
                // The handler is cleared so a reused view that was in state 1 cannot still send
                // pings.
                holder.itemView.pingBtn?.setOnClickListener(null)
            }
            1 -> {
                holder.itemView.pingContainer?.visibility = View.VISIBLE
                holder.itemView.pingProgress?.visibility = View.GONE
                holder.itemView.pingBtn?.visibility = View.VISIBLE
                holder.itemView.pingBtn?.tag = i
                holder.itemView.pingBtn?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The row's position comes from the tag set at bind time. The listener is
                        // called once here, then the row switches to 2 and is rebound.
                        list[view.tag as Int].ping = 2
                        listener.ping(list[view.tag as Int].srNo)
                        // This rebind runs onBindViewHolder for the row again, which now takes the
                        // state 2 branch.
                        notifyItemChanged(view.tag as Int)
                    }
                })
            }
            2 -> {
                holder.itemView.pingContainer?.visibility = View.VISIBLE
                holder.itemView.pingProgress?.visibility = View.VISIBLE
                holder.itemView.pingBtn?.visibility = View.VISIBLE
                holder.itemView.pingBtn?.tag = i
                // This runs on every bind of a row in state 2; the ping itself is sent from the
                // click handler, so rebinding does not send it again.
                holder.itemView.pingBtn?.setOnClickListener(null)
            }
        }

    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Read once when the holder is built, before any bind recolors the text, so it holds the
         * layout's own colors.
         */
        val defaultAmountColors = itemView.referralAmountTv?.textColors
    }

    interface ReferralHistoryListener {
        /**
         * pingId gets the tapped entry's srNo.
         */
        fun ping(pingId: String?)
    }
}
