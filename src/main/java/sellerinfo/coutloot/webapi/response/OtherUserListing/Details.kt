/*
 * Groups a product's title, brand and a PriceDetails taken from the newProductList package.
 */
package sellerinfo.coutloot.webapi.response.OtherUserListing

import sellerinfo.coutloot.webapi.response.newProductList.PriceDetails

class Details {
    val title: String? = null
    val brand: String? = null
    val priceDetails: PriceDetails? = null
}
