package sellerinfo.coutloot.search.productsrch

import androidx.recyclerview.widget.RecyclerView

import sellerinfo.coutloot.adapters.InfiniteAdapter

/**
 * Load-more paging comes from InfiniteAdapter; the fragment switches it off through
 * shouldLoadMore.
 */
class SearchResultsListAdapter() : InfiniteAdapter<RecyclerView.ViewHolder>() {

    companion object
}
