/*
 * Listing title, brand and price details, each null until set.
 */
package sellerinfo.coutloot.webapi.response.newListings

class Details {
    val title: String? = null
    val brand: String? = null
    val priceDetails: PriceDetails? = null
}
