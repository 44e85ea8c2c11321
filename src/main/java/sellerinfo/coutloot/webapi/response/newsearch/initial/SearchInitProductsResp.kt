/*
 * Bundles a product search reply: categories, product types, products, search logs and display
 * data. The lists default to null and success defaults to zero.
 */
package sellerinfo.coutloot.webapi.response.newsearch.initial

import sellerinfo.coutloot.webapi.response.newProductList.Product

data class SearchInitProductsResp(
    var categories: List<Category>?=null,
    var productTypes: List<ProductType>?=null,
    var data: List<Product>?=null,
    var success: Int=0,
    var searchLogs: List<SearchLogs>?=null,
    var displayData: DisplayData?=null
)
