/*
 * Shows a horizontal list of search circles, one per PojoType, each with its name and icon, and
 * routes a tap to a product or user listing. The RecyclerView calls onCreateViewHolder to inflate
 * rows and onBindViewHolder to fill them, and ViewHolder.setData reads typeList directly by
 * position. A click logs an analytics label, then starts ProductListActivity or
 * MoreForSearchActivity with the item's type as an extra. The host must be a SearchActivity,
 * because its isProductSearch flag picks the destination.
 */
package sellerinfo.coutloot.search.adapters

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import sellerinfo.coutloot.ProductDetails.activity.ProductListActivity
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.custumViews.RegularBlackTextView
import sellerinfo.coutloot.common.xtensions.onclickPanOnTouch
import sellerinfo.coutloot.fabricImpl.FabricImpl
import sellerinfo.coutloot.search.SearchActivity
import sellerinfo.coutloot.search_vinit.MoreForSearchActivity
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.response.newsearch.initial.PojoType

class SearchCirclesViewAdapter(
    private val context: SearchActivity,
    private val typeList: List<PojoType>,
    val isProductSearch: Boolean
) :
    RecyclerView.Adapter<SearchCirclesViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            (LayoutInflater.from(context)).inflate(
                R.layout.item_search_rounded_2,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return typeList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the index is passed, and setData looks the item up in typeList.
        holder.setData(position)
    }

    inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun setData(
            position: Int
        ) {
            val tv_txt: RegularBlackTextView = view.findViewById(R.id.srchCirclesTv)
            // String concatenation turns a null typeName into the text "null" rather than failing.
            tv_txt.text = "" + typeList[position].typeName
            val currentDrawable =
                ColorDrawable(ResourcesUtil.getColor(R.color.white))
            HelperMethods.downloadImage(
                typeList[position].typeIcon,
                context,
                view.findViewById<ImageView>(R.id.srchCirclesIv),
                currentDrawable
            )
            // The click handler reads adapterPosition when the tap happens rather than capturing
            // position, so it uses the row's current place in the list.
            view.onclickPanOnTouch(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The tracking label comes from the adapter's own isProductSearch flag and is
                    // logged with the tapped position.
                    val trackType = if (!isProductSearch) {
                        "Search_CirclesView_Users"
                    } else {
                        "Search_CirclesView_Products"
                    }
                    FabricImpl.logSearchCirclesClick(trackType, adapterPosition)
                    // The destination is chosen by the activity's isProductSearch, not the
                    // adapter's. When it is true, ProductListActivity gets the type under
                    // "productType" and the label under "TRACK_PRODUCT".
                    if (context.isProductSearch) {
                        var intent = Intent(context, ProductListActivity::class.java)
                        intent.putExtra("productType", typeList[adapterPosition].type)
                        intent.putExtra("TRACK_PRODUCT", trackType)
                        context.startActivity(intent)
                    } else {
                        // The user branch passes only the type under "SEEALL_DATA_USERTYPE" and
                        // sends no tracking label.
                        var intent = Intent(context, MoreForSearchActivity::class.java)
                        intent.putExtra("SEEALL_DATA_USERTYPE", typeList[adapterPosition].type)
                        context.startActivity(intent)
                    }
                }
            })
        }
    }
}
