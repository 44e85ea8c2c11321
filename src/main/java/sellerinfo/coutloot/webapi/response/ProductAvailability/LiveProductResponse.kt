/*
 * Wraps a nullable list of LiveProduct entries together with session and success values.
 */
package sellerinfo.coutloot.webapi.response.ProductAvailability

data class LiveProductResponse(
	val liveProducts: List<LiveProduct>?,
	val session: String?,
	val success: Int
)
