/*
 * Carries one page of product results with paging counters, optional products and cities, session,
 * offer, and a success code with message.
 */
package sellerinfo.coutloot.webapi.response.newProductList

import sellerinfo.coutloot.webapi.response.feeds.FeedCity

data class NewProductListResponse(
    val currentPage: String?,
    val nextPage: Int,
    val noPages: Int,
    val products: List<Product>?,
    val session: String?,
    val offer: String?,
    val cities: List<FeedCity>?,
    val success:Int,
    val message: String?,
)
