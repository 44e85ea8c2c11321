/*
 * Mirrors SearchInitProductsResp for profiles: seller types replace product types, data holds
 * ViewData items, and a nullable session string is added.
 */
package sellerinfo.coutloot.webapi.response.newsearch.initial

import sellerinfo.coutloot.webapi.response.newHome.view0.ViewData

data class SearchInitProfilesResp(
    var categories: List<Category>?=null,
    var data: List<ViewData>?=null,
    var sellerTypes: List<SellerType>?=null,
    var session: String?=null,
    var success: Int=0,
    var searchLogs: List<SearchLogs>?=null,
    var displayData: DisplayData?=null
)
