/*
 * Wraps one optional highlight, typed from the SearchSuggestions data model.
 */
package sellerinfo.coutloot.webapi.response.newsearch.initial

import sellerinfo.coutloot.webapi.response.search.SearchSuggestions

data class SearchLogs(
    var highlight: SearchSuggestions.Data.Highlight? =null,
)
