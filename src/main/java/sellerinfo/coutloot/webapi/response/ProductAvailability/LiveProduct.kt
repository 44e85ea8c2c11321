/*
 * Holds one product entry, with nullable text fields and non-null integer prices.
 */
package sellerinfo.coutloot.webapi.response.ProductAvailability

data class LiveProduct(
	val brandName: String?,
	val description: String?,
	val id: Int,
	val image: String?,
	val mrp: Int,
	val size: Int,
	val originalPrice: Int,
	val title: String?
)
