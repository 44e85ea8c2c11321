/*
 * Shows a user's sold orders as rows in an InfiniteAdapter, which also supplies a separate loading
 * row. Each data row is filled from the Data item at the same position: title, brand, image, order
 * id, date, quantity, a remark label, a status with an optional colour, and a rupee-prefixed
 * price. onBindViewHolder fills only non-loading holders and then passes every holder on to the
 * superclass. getCount reports the list size, and getViewType gives every position the same type.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import sellerinfo.coutloot.Profile.user_profile_tab_fragments.NewProfileSoldFragment
import sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.viewholder.SoldProductViewHolder
import sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.viewholder.ViewHolderForLoadingView
import sellerinfo.coutloot.R
import sellerinfo.coutloot.adapters.InfiniteAdapter
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.response.newListings.Data

import timber.log.Timber

class NewSoldProductAdapter(private var frg: NewProfileSoldFragment,
                            private var _mSoldProductlist:List<Data>) : InfiniteAdapter<RecyclerView.ViewHolder>(){

    /**
     * The fragment's context is read with !!, so the adapter must be built while the fragment is
     * attached, or construction throws.
     */
    private var _mContext: Context = frg.context!!
    /**
     * One grey placeholder is shared by every row's image download.
     */
    private val greyColorDrawable = ColorDrawable(ResourcesUtil.getColor(R.color.c2_light2_grey))
    private var _mLayoutInflaterItem: LayoutInflater = LayoutInflater.from(_mContext)
    private var _mLayoutInflaterLoading: LayoutInflater = LayoutInflater.from(_mContext)

    override fun getLoadingViewHolder(parent:ViewGroup): RecyclerView.ViewHolder {
        val v = _mLayoutInflaterLoading!!.inflate(R.layout.infinite_loading_view, parent, false)
        ButterKnife.bind(this, v)
        // The loading row is inflated hidden, and nothing in this adapter makes it visible.
        v.visibility = View.GONE
        return ViewHolderForLoadingView(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any holder that is not a loading holder is cast to SoldProductViewHolder, so a holder of
        // any other type would throw ClassCastException.
        if (holder !is ViewHolderForLoadingView) {
            val holder = holder as SoldProductViewHolder
            val model=_mSoldProductlist[position]
            holder.productTitle.setText(HelperMethods.safeText(model.details?.title))
            holder.productBrand.setText(HelperMethods.safeText(model.details?.brand))
            HelperMethods.downloadImage(model.image, _mContext, holder.productImage, greyColorDrawable)
            holder.orderIdTv.setText("CL"+model.orderId)
            // The order date is shown as it arrives, with no formatting.
            holder.dateOrdTv.setText(""+model.orderDate)
            holder.quantitySold.setText(ResourcesUtil.getString(R.string.string_quantity_colan)+" "+model.quantity)
            // An empty or null remark hides the label. A remark of exactly "NA" (case-sensitive)
            // shows the label's own text, and any other remark is shown as is.
            if (HelperMethods.safeText(model.remark).isNotEmpty()){
                holder.liveAgainTv.visibility = View.VISIBLE
                if (!HelperMethods.safeText(model.remark).equals("NA",false)){
                    holder.liveAgainTv.setText(model.remark)
                }else{
                    holder.liveAgainTv.setText(R.string.string_make_live_again)
                }
            }else{
                holder.liveAgainTv.gone()
            }
            holder.statusText.setText(HelperMethods.safeText(model.statusName))
            // Color.parseColor accepts strings such as "#RRGGBB" and throws
            // IllegalArgumentException on text it cannot parse.
            if (model.statusColorCode != null) {
                holder.statusText.setTextColor(Color.parseColor(model.statusColorCode))
            }
            val rupeeSymbol = _mContext!!.getString(R.string.string_rupee_symbol)
            // A space separates the symbol from the price, so a price of 499 reads as the symbol,
            // a space, then 499.
            val price = "$rupeeSymbol ${model.details?.priceDetails}"
            holder.productEarningTv.setText(price)
        }
        // The superclass is called for both holder kinds, after this row's own binding.
        super.onBindViewHolder(holder, position)
    }


    override fun getCount(): Int {
        // The list has a non-null type, so this returns its size, or 0 when it is empty, and logs
        // the size on each call.
        return if ( _mSoldProductlist!=null && _mSoldProductlist!!.size > 0) {
            Timber.d("Sold Product size is "+_mSoldProductlist!!.size)
            _mSoldProductlist!!.size
        }else{
            0
        }
    }

    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = _mLayoutInflaterItem!!.inflate(R.layout.item_sold_product_new, parent, false)
        ButterKnife.bind(this, v)
        return SoldProductViewHolder(v);
    }

    override fun getViewType(position: Int): Int {
        // Every position reports type 1, so onCreateView always inflates a sold-product row for
        // it.
        return 1;
    }
}
