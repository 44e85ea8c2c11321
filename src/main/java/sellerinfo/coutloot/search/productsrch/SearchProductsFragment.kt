/*
 * Drives one product-search page through three views that share one reused root view: an initial
 * featured area, a history list, and a two-column results grid with paging. currentState records
 * which view is current, and loadSecondScrenn reads it to choose between the list and the grid.
 * The host calls loadSearchResultsScreen first, so placeholder cards fill the grid.
 * onSearchProductResultsReceived then replaces those placeholders with the first page or appends a
 * later page. The adapter's load-more callback asks the host for nextPage until a response reports
 * page 0. Failures fall back to the history view with a bottom popup or a toast.
 */
package sellerinfo.coutloot.search.productsrch

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import sellerinfo.coutloot.ProductDetails.activity.LayoutManagerWrapper
import sellerinfo.coutloot.R
import sellerinfo.coutloot.adapters.InfiniteAdapter
import sellerinfo.coutloot.common.BaseFragment
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.common.Popper
import sellerinfo.coutloot.common.custumViews.RegularTextView
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.common.xtensions.show
import sellerinfo.coutloot.newHome.festiveView.FeaturedProducts
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter
import sellerinfo.coutloot.search.SearchActivity
import sellerinfo.coutloot.search.adapters.SearchListAdapter
import sellerinfo.coutloot.search.callbacks.SearchInterface
import sellerinfo.coutloot.search.profilesearch.ProfileSearchContract
import sellerinfo.coutloot.search.profilesearch.ProfileSearchPresenter
import sellerinfo.coutloot.webapi.response.newHome.view0.ViewData
import sellerinfo.coutloot.webapi.response.newProductList.Product
import sellerinfo.coutloot.webapi.response.search.NewSearchResponse
import sellerinfo.coutloot.webapi.response.search.SearchSuggestions

class SearchProductsFragment : BaseFragment(), ProfileSearchContract.profileSearchView,
    SearchInterface.ActivityInterface, SearchInitialProductAdapter.SearchInitialProductAdapterListener {

    /**
     * Assigned in onAttach from the host context. Every suggestion pick and every next-page
     * request leaves through it.
     */
    var communicator: SearchInterface.FragmentInterface? = null
        private set
    private var mvpView: View? = null
    private var popper: Popper? = null
    private val lTAG = SearchProductsFragment::class.java.simpleName
    /**
     * Set to 2 for the history list and 4 for the results grid. loadSecondScrenn treats 3 like 2
     * and ignores the starting value 1.
     */
    private var currentState = 1
    var searchAdpter: SearchResultsListAdapter? = null
        private set
    private var layoutManager1: LayoutManagerWrapper? = null
    private var fp: FeaturedProducts? = null
    private var historyList = ArrayList<SearchSuggestions.Data.Highlight>()
    private var hintsList = ArrayList<SearchSuggestions.Data.Highlight>()
    /**
     * Taken from the last successful response. A value of 0 makes the load-more listener stop
     * paging.
     */
    var nextPage = 0
        private set
    /**
     * The same list object is handed to searchAdpter, so items appended here are already in the
     * adapter's data before it is notified.
     */
    private var products: ArrayList<Product>? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is kept and returned again on later calls instead of being reinflated.
        if (mvpView == null) {
            mvpView = inflater.inflate(R.layout.fragment_search_products, container, false)
        }
        LogUtil.logD("$lTAG onCreateView")
        return mvpView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement FragmentInterface throws at once.
        if (context is SearchInterface.FragmentInterface) {
            communicator = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement SearchInterface.FragmentInterface"
            )
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ProfileSearchPresenter(this)
        fp = FeaturedProducts(requireView().findViewById<ConstraintLayout>(R.id.featured_product_rootLay))
        fp?.title?.setText("")
        (fp?.see_all_featured_products)?.gone()
        // The featured row shows placeholder cards. Its title stays empty until loadInitialData
        // sets it.
        fp?.recycler_featured_products?.adapter = PlaceHolderAdapter(context)
        loadInitialScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSearchHistoryReceived(hints: ArrayList<SearchSuggestions.Data.Highlight>) {
        // The state becomes 2 even when hints is empty. A later loadSecondScrenn then shows the
        // list layout with whatever adapter it already holds.
        currentState = 2
        if (hints.isEmpty()) return
        val progressLayout = requireView().findViewById<LinearLayout>(R.id.progress_bar)
        progressLayout?.gone()
        LogUtil.logD("$lTAG onSearchHistoryReceived hints:$hints  ")
        historyList = hints
        val hintView = requireView().findViewById<ListView>(R.id.hintListView)
        hintView?.adapter = SearchListAdapter(context!!, historyList, "", true)
        LogUtil.logD("onSearchHistoryReceived  adapter set with " + historyList.size + " items")
        // Clicks index into historyList, which is replaced on each call, so each position matches
        // the adapter set just above.
        requireView().findViewById<ListView>(R.id.hintListView)?.onItemClickListener =
            AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                communicator?.onSearchItemSelected(historyList[position].fullText)
            }
        requireView().findViewById<ListView>(R.id.hintListView)?.show()
        requireView().findViewById<FrameLayout>(R.id.historyLay).show()
        requireView().findViewById<LinearLayout>(R.id.listLayout).show()
    }

    override fun setEnteredSearchText(text: String) {
        // Characters at or below space are trimmed, so text made only of blanks or control
        // characters hides the row.
        if (text.trim { it <= ' ' }.isEmpty()) {
            //hide the view
            val searchEnteredLay =
                requireView().findViewById<LinearLayout>(R.id.searchEnteredTextLayout)
            searchEnteredLay?.gone()
        } else {
            requireView().findViewById<RegularTextView>(R.id.searchEnteredText)?.let {
                it.text = text
            }
            requireView().findViewById<LinearLayout>(R.id.searchEnteredTextLayout)?.setOnClickListener {
                communicator?.apply {
                    // The click drops the first and last characters of the shown text. For
                    // example, "[shoes]" sends "shoes". The end index comes from the untrimmed
                    // length.
                    onSearchItemSelected(
                        ("" + requireView().findViewById<RegularTextView>(R.id.searchEnteredText)?.text?.trim()
                            ?.subSequence(
                                1, requireView().findViewById<RegularTextView>(R.id.searchEnteredText).text.length - 1
                            )).trim()
                    )
                }
            }
            requireView().findViewById<LinearLayout>(R.id.searchEnteredTextLayout)?.show()
        }
    }


    fun loadSearchResultsScreen(searchText: String) {

        // If the layout has no results recycler, the method returns before it changes the state.
        requireView().findViewById<RecyclerView>(R.id.initProdSearchRecycler) ?: return
        currentState = 4
        requireView().findViewById<RecyclerView>(R.id.initProdSearchRecycler).show()

        // The old results are cleared and their removal notified before the adapter is swapped,
        // because that list is shared with searchAdpter.
        products?.let {
            if (it.isNotEmpty()) {
                val prevSize = it.size
                it.clear()
                searchAdpter?.notifyItemRangeRemoved(0, prevSize)
            }
        }
        // One two-column vertical layout manager is created once and reused for every search.
        if (layoutManager1 == null) {
            layoutManager1 = LayoutManagerWrapper(2, RecyclerView.VERTICAL)
        }
        requireView().findViewById<RecyclerView>(R.id.initProdSearchRecycler).layoutManager =
            layoutManager1
        requireView().findViewById<RecyclerView>(R.id.initProdSearchRecycler).setHasFixedSize(false)
        // Placeholder grid cards stay until the first page of results replaces this adapter.
        requireView().findViewById<RecyclerView>(R.id.initProdSearchRecycler).adapter =
            sellerinfo.coutloot.common.widgets.PlaceHolderAdapter(activity, R.layout.placeholder_grid_product_item)
        requireView().findViewById<FrameLayout>(R.id.top_user_lay)?.gone()
        requireView().findViewById<LinearLayout>(R.id.listLayout)?.gone()
    }


    override fun onSearchProductResultsReceived(response: NewSearchResponse, isLoadMore: Boolean) {
        // Results that arrive after the activity is gone or finishing are dropped.
        if (activity == null || activity!!.isFinishing) {
            return
        }
        // The load-more spinner is hidden whatever the outcome. A response with success other than
        // 1 leaves the placeholders or the current list as they are.
        hideBottomLayout()
        if (response.success == 1) {
            val found = ArrayList(response.data.products)
            nextPage = response.nextPage
            // A later page is appended to the list shown; the first page replaces the placeholders.
            if (isLoadMore && products != null) {
                // Appended items start at the old size. For example, 20 shown plus 10 found calls
                // moreDataLoaded(20, 10).
                val start = products!!.size
                products!!.addAll(found)
                searchAdpter?.moreDataLoaded(start, found.size)
                return
            }
            // Dismisses any no-results popup that is still showing from an earlier failure.
            popper?.dismiss()
            products = found
            // The first page always gets a new adapter wired to the shared listener, so paging
            // restarts for each new search.
            searchAdpter = SearchResultsListAdapter(requireContext(), found)
            searchAdpter!!.setOnLoadMoreListener(onLoadMoreListener)
            requireView().findViewById<RecyclerView>(R.id.initProdSearchRecycler).adapter = searchAdpter
        }
    }

    private fun onNoResults(msg: String?) {
        // Setting state 2 before loadSecondScrenn makes it show the history list and hide the
        // grid.
        currentState = 2
        loadSecondScrenn()
        var message = msg
        if (msg == null) {
            message = getString(R.string.no_results_fnd)
        }
        if (activity != null) {
            (activity as SearchActivity).showHistory()
            popper = Popper(context!!)
            // The popup is used when it is configured and closes after 4000 ms. Otherwise the same
            // message appears as a toast.
            if (popper!!.isConfigured) {
                popper!!.setMessage(message!!)
                popper!!.hideProgressView()
                popper!!.setGravity(Gravity.BOTTOM)
                popper!!.showWithAutoDismiss(4000)
            } else {
                showToast(message!!)
            }
        }
    }

    private val onLoadMoreListener: InfiniteAdapter.OnLoadMoreListener = object : InfiniteAdapter.OnLoadMoreListener {
        override fun onLoadMore() {
            LogUtil.logD("$lTAG calling load more for searchResp")
            // With nextPage 0, paging is switched off on the adapter. Otherwise the spinner shows
            // and the page number goes out as text, so 3 becomes "3".
            if (nextPage == 0) {
                searchAdpter!!.shouldLoadMore = false
                hideBottomLayout()
            } else {
                showBottomLayout()
                if (communicator != null) {
                    communicator!!.loadMoreProducts("" + nextPage)
                }
            }
        }
    }

    fun loadInitialScreen() {
        // Before the pager has made this page's view, onViewCreated shows the initial screen.
        if (view == null) return
        // Shows the featured area and hides both the results grid and the history list.
        requireView().findViewById<FrameLayout>(R.id.top_user_lay).show()
        requireView().findViewById<RecyclerView>(R.id.initProdSearchRecycler).gone()
        requireView().findViewById<LinearLayout>(R.id.listLayout).gone()
        hideBottomLayout()
    }

    /**
     * progress_bar is the bottom spinner used while a further page loads.
     */
    fun hideBottomLayout() {
        requireView().findViewById<LinearLayout>(R.id.progress_bar)?.visibility = View.GONE
    }

    private fun showBottomLayout() {
        requireView().findViewById<LinearLayout>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    fun loadSecondScrenn() {
        requireView().findViewById<FrameLayout>(R.id.top_user_lay).gone()
        requireView().findViewById<LinearLayout>(R.id.progress_bar).gone()
        // Any other state, such as the initial 1, hides the top area and shows neither the list
        // nor the grid.
        when (currentState) {
            2, 3 -> {
                requireView().findViewById<LinearLayout>(R.id.listLayout).show()
                requireView().findViewById<RecyclerView>(R.id.initProdSearchRecycler).gone()
            }
            4 -> {
                requireView().findViewById<RecyclerView>(R.id.initProdSearchRecycler).show()
                requireView().findViewById<LinearLayout>(R.id.listLayout).gone()
            }
        }
    }

    override fun onSearchFailed(msg: String?) {
        // Failures that arrive without a view are ignored, because onNoResults needs the view.
        if (view == null) return
        onNoResults(msg)
    }

    override fun showIntialScreen() {}

    override fun onInitialProfilesLoaded(data: List<ViewData>?, title: String) {}

    /**
     * fp exists only after onViewCreated, so an earlier call does nothing.
     */
    fun loadInitialData(title: String) {
        fp?.title?.text = title
    }

    companion object

}
