package sellerinfo.coutloot.search.productsrch

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import sellerinfo.coutloot.adapters.InfiniteAdapter
import sellerinfo.coutloot.newHome.festiveView.NewHomeProductAdapter
import sellerinfo.coutloot.webapi.response.newProductList.Product

/**
 * Load-more paging comes from InfiniteAdapter; the fragment switches it off through
 * shouldLoadMore. Each result is the home screen's product card, opening the product on a tap.
 */
class SearchResultsListAdapter(context: Context, private val products: ArrayList<Product>) :
    InfiniteAdapter<RecyclerView.ViewHolder>() {

    private val cards = NewHomeProductAdapter(context, products, null, "Search")

    override fun getCount(): Int = products.size

    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        cards.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < products.size) cards.onBindViewHolder(holder, position)
        super.onBindViewHolder(holder, position)
    }

    companion object
}
