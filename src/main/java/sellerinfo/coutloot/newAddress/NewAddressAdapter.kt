/*
 * Shows saved addresses in a RecyclerView, chosen by showDelete: either as entries with edit and
 * delete buttons, or as a single-choice list with radio buttons. Actions go back to the hosting
 * Context, which must implement AddressInteractor. In selection mode a row tap in AddressHolder
 * stores the tapped position in selectedPos and calls notifyDataSetChanged. The next bind of that
 * row checks its radio, reports the address through onAddressSelected and resets selectedPos to
 * -1.
 */
package sellerinfo.coutloot.newAddress

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.custumViews.BoldTextView
import sellerinfo.coutloot.webapi.response.address.newAddrs.AddressModel

class NewAddressAdapter(internal val addressList: ArrayList<AddressModel>, private val mCtx: Context
                        , private val showDelete: Boolean) : RecyclerView.Adapter<NewAddressAdapter.AddressHolder>() {

    /**
     * Cast once at construction, so a Context that does not implement AddressInteractor throws
     * ClassCastException when the adapter is created, not at the first click.
     */
    internal var addressInteractor: AddressInteractor = mCtx as AddressInteractor
    /**
     * -1 means no pending selection; a row index stored here is used and reset by the next bind of
     * that row.
     */
    internal var selectedPos = -1

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): AddressHolder {
        val v = LayoutInflater.from(mCtx).inflate(R.layout.v2_sell_address_item, parent, false)
        return AddressHolder(v)
    }

    override fun onBindViewHolder(holder: AddressHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.user_name).text = "" + addressList[position].name
        // Joins flat, area, city and state with spaces, then '-' and the pincode, then a new line
        // with 'Phone :' and the number; a null field is appended as the text null.
        var sb = StringBuilder()
        sb.apply {
            append(addressList[position].flatNo)
            append(" ")
            append(addressList[position].area)
            append(" ")
            append(addressList[position].city)
            append(" ")
            append(addressList[position].state)
            append("-")
            append(addressList[position].pincode)
            append("\nPhone :" + addressList[position].number)
        }

        holder.itemView.findViewById<TextView>(R.id.address_text).text = sb

        if (showDelete) {
            holder.itemView.findViewById<RadioButton>(R.id.radio_btn).visibility = View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.buttonLayout).visibility = View.VISIBLE
            holder.itemView.findViewById<BoldTextView>(R.id.ab_edit).visibility = View.VISIBLE
            // Each button's tag holds the position, and the click handler reads it back, so the
            // address is taken from addressList when the click happens.
            holder.itemView.findViewById<BoldTextView>(R.id.ab_delete).tag = position
            holder.itemView.findViewById<BoldTextView>(R.id.ab_edit).tag = position
            holder.itemView.findViewById<BoldTextView>(R.id.ab_delete).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    addressInteractor.deleteAddress(addressList.get(v!!.tag as Int).addressId)
                }

            })
            holder.itemView.findViewById<BoldTextView>(R.id.ab_edit).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    addressInteractor.editAddress(addressList.get(v!!.tag as Int))
                }
            })
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.buttonLayout).visibility = View.GONE
            // The report is made here because the tap handler only records the position; clearing
            // selectedPos afterwards stops later rebinds from reporting it again, and those
            // rebinds draw the radio unchecked.
            if (selectedPos == position) {
                holder.itemView.findViewById<RadioButton>(R.id.radio_btn).isChecked = true
                addressInteractor?.onAddressSelected(addressList.get(position).addressId,
                        addressList.get(position).pincode, addressList[position])
                selectedPos = -1
            } else {
                holder.itemView.findViewById<RadioButton>(R.id.radio_btn).isChecked = false
            }
        }

    }

    override fun getItemCount(): Int {
        return addressList.size
    }

    interface AddressInteractor {
        fun onAddressSelected(addressId: String, pincode: String, address: AddressModel)

        fun onItemClicked()
        fun deleteAddress(addressId: String?)
        fun editAddress(address: AddressModel)
    }

    inner class AddressHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.apply {
                view.findViewById<ConstraintLayout>(R.id.rootLay)
                    ?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Tapping the row whose position is still pending clears it; any other
                            // tap replaces it with the current adapter position.
                            if (selectedPos == adapterPosition) {

                                selectedPos = -1
                            } else
                                selectedPos = adapterPosition

                            addressInteractor.onItemClicked()

                            // Rebinding every row is what moves the check mark and fires
                            // onAddressSelected from onBindViewHolder.
                            notifyDataSetChanged()
                        }
                    })
            }
        }
    }
}
