/*
 * Shows a list of rounded chips, one per Category, each labelled with its displayName. A tap looks
 * the category up again by adapterPosition, logs it, and routes by displayType to a HelperMethods
 * opener. The openers receive displayId, plus extraParam for list types and a tracking label for
 * product types. The isProductSearch flag only changes that label.
 */
package sellerinfo.coutloot.search.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.custumViews.RegularTextView
import sellerinfo.coutloot.common.xtensions.onclickPanOnTouch
import sellerinfo.coutloot.fabricImpl.FabricImpl
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.webapi.response.newsearch.initial.Category

class SearchRoundedViewAdapter(
    private val context: Activity,
    private val typeList: List<Category>,
    val isProductSearch: Boolean
) :
    RecyclerView.Adapter<SearchRoundedViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            (LayoutInflater.from(context)).inflate(
                R.layout.item_search_rounded_1,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return typeList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The bound Category is used only for the label, and the click handler reads typeList
        // again.
        holder.setData(typeList[position])
    }

    inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun setData(
            type: Category
        ) {
            val tv_txt: RegularTextView = view.findViewById(R.id.srchMenuTv)
            tv_txt.text = "" + type.displayName
            view.onclickPanOnTouch(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // This local shadows the type parameter and holds displayType of the item
                    // currently at the tapped position.
                    val type = typeList[adapterPosition].displayType
                    val category = typeList[adapterPosition].displayId
                    val trackType = if (!isProductSearch) {
                        "Search_RoundedView_Users"
                    } else {
                        "Search_RoundedView_Products"
                    }
                    // The click is logged before routing, so taps whose type matches no branch are
                    // still recorded.
                    FabricImpl.logSearchRoundedClick(trackType, adapterPosition, category, type)
                    // Only four display types navigate, and any other value leaves the tap with no
                    // action. The profile and userList branches pass no tracking label.
                    when (type) {
                        "product" -> {
                            HelperMethods.openProduct(context, category, trackType)
                        }
                        "productList" -> {
                            val extraParam = typeList[adapterPosition].extraParam
                            HelperMethods.openProductList(context, category, extraParam, trackType)
                        }
                        "profile" -> {
                            HelperMethods.openProfile(context, category)
                        }
                        "userList" -> {
                            val extraParam = typeList[adapterPosition].extraParam
                            HelperMethods.openUserList(context, category, extraParam)
                        }
                    }
                }
            })
        }
    }
}
