/*
 * Two callback contracts connect a search host and its fragment. The host pushes history hints,
 * product results, failures and the entered text into the fragment through ActivityInterface. The
 * fragment sends picked suggestions and next-page requests back through FragmentInterface.
 */
package sellerinfo.coutloot.search.callbacks

import java.util.ArrayList

import sellerinfo.coutloot.webapi.response.newHome.view0.ViewData
import sellerinfo.coutloot.webapi.response.search.NewSearchResponse
import sellerinfo.coutloot.webapi.response.search.SearchSuggestions

interface SearchInterface {

    interface ActivityInterface {
        fun onSearchHistoryReceived(hints: ArrayList<SearchSuggestions.Data.Highlight>)
        fun onSearchFailed(msg: String?)
        fun setEnteredSearchText(text: String)
        fun showIntialScreen()
        fun onSearchProductResultsReceived(response: NewSearchResponse, isLoadMore: Boolean)
        fun onInitialProfilesLoaded(data: List<ViewData>?, title: String)
    }

    interface FragmentInterface {
        fun onSearchItemSelected(enteredText: String?)
        fun loadMoreProducts(page: String)
    }
}
