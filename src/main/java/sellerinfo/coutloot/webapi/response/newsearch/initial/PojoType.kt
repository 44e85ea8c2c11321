package sellerinfo.coutloot.webapi.response.newsearch.initial

/**
 * All three fields are non-null with no defaults, unlike ProductType, which holds the same kind of
 * data as nullable fields.
 */
data class PojoType(
    val type: String,
    val typeIcon: String,
    val typeName: String
)
