/*
 * Describes a search category with four nullable strings, all defaulting to null.
 */
package sellerinfo.coutloot.webapi.response.newsearch.initial

data class Category(
    var displayId: String?=null,
    var displayName: String?=null,
    var displayType: String?=null,
    var extraParam: String?=null
)
