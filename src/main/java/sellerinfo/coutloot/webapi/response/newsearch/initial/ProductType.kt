/*
 * Describes a product type by a nullable code, icon and name, all defaulting to null.
 */
package sellerinfo.coutloot.webapi.response.newsearch.initial

data class ProductType(
    var productType: String?=null,
    var productTypeIcon: String?=null,
    var productTypeName: String?=null
)
