/*
 * Groups optional PackageObj entries with a success code; every field has a default.
 */
package sellerinfo.coutloot.webapi.response.promotion.packages

data class PackagesResponse(
    val packages: List<PackageObj>? = null,
    private val session:  String? = null,
    val success: Int = 0
)
