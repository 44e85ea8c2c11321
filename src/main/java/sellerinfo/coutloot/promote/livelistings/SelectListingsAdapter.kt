/*
 * Binds live listings with checkboxes for a promotion and tracks the checked ones by position. The
 * init block checks the listing that matches preselectProductId. productSelectedCount and
 * selectedCommaSeprtedProds scan itemStateArray over the current indices of products: with
 * positions 0 and 2 of three checked, the count is 2 and the string is the first and third ids
 * joined by a comma. Each row's tap goes to a SelectListingsItemClickListener built with its
 * holder and position.
 */
package sellerinfo.coutloot.promote.livelistings

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.refactor.library.SmoothCheckBox
import androidx.recyclerview.widget.RecyclerView
import sellerinfo.coutloot.R
import sellerinfo.coutloot.adapters.InfiniteAdapter
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.webapi.response.newListings.live.Data

/**
 * Live listings to pick for a promotion. itemStateArray holds the checked rows by position; a
 * listing whose id was handed in starts checked, and the listener hears of it at once.
 */
class SelectListingsAdapter(
    private val context: Context,
    private val products: ArrayList<Data>,
    val listener: OnProductClick?,
    preselectProductId: String?
) : InfiniteAdapter<SelectListingsAdapter.ViewHolder>() {

    /**
     * Keyed by position, so a check belongs to whatever listing sits at that index. Reads pass
     * false as the default for unset keys.
     */
    val itemStateArray = SparseBooleanArray()

    interface OnProductClick {
        fun onProductClick()
        fun onPreSelectProduct()
    }

    init {
        // Only the first listing whose id string equals the given one is checked. A null or
        // unmatched id checks nothing, and the listener is not called.
        val index = products.indexOfFirst { it.productId.toString() == preselectProductId }
        if (index >= 0) {
            itemStateArray.put(index, true)
            // Called from the constructor, before the adapter is attached to any list.
            listener?.onPreSelectProduct()
        }
    }

    /** How many listings are checked. */
    val productSelectedCount: Int
        get() = products.indices.count { itemStateArray.get(it, false) }

    /** The ids of the checked listings, in list order, joined by commas. */
    val selectedCommaSeprtedProds: String
        get() = products.indices.filter { itemStateArray.get(it, false) }
            .joinToString(",") { products[it].productId.toString() }

    override fun getCount(): Int = products.size

    /**
     * Each holder keeps a reference to this adapter.
     */
    override fun onCreateView(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_listing, parent, false), this)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of other types get no row binding here.
        if (holder is ViewHolder) {
            val product = products[position]
            holder.title.text = product.details.title
            holder.brand.text = product.details.brand
            holder.price.text = context.getString(R.string.string_rupee_symbol) + " " + product.details.price
            HelperMethods.downloadImage(product.image, context, holder.image)
            // The box ignores taps and the row's listener takes them.
            holder.checkBox.isClickable = false
            // Drawn without animation from itemStateArray for this position.
            holder.checkBox.setChecked(itemStateArray.get(position, false), false)
            holder.itemView.setOnClickListener(SelectListingsItemClickListener(holder, position))
        }
        // The base class's bind runs for every holder, after the row binding.
        super.onBindViewHolder(holder, position)
    }

    class ViewHolder(view: View, val adapter: SelectListingsAdapter) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.productImage)
        val title: TextView = view.findViewById(R.id.product_name)
        val brand: TextView = view.findViewById(R.id.brand_name)
        val price: TextView = view.findViewById(R.id.selling_price)
        val checkBox: SmoothCheckBox = view.findViewById(R.id.checkBoxSelListin)
    }
}
