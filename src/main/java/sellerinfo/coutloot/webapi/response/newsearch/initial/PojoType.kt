package sellerinfo.coutloot.webapi.response.newsearch.initial

/**
 * All three fields have no defaults and, like ProductType's, may be null.
 */
data class PojoType(
    val type: String?,
    val typeIcon: String?,
    val typeName: String?
)
