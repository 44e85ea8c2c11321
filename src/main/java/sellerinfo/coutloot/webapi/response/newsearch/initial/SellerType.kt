/*
 * Describes a seller type by a nullable code, icon and name, all defaulting to null.
 */
package sellerinfo.coutloot.webapi.response.newsearch.initial

data class SellerType(
    var sellerType: String?=null,
    var sellerTypeIcon: String?=null,
    var sellerTypeName: String?=null
)
