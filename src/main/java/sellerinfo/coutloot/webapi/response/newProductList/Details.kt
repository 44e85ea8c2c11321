/*
 * Holds product text and numeric details, defaulting to zero or empty strings.
 */
package sellerinfo.coutloot.webapi.response.newProductList

class Details {
    val assured: Int = 0
    val brand: String = ""
    val meetAndBuy: Int = 0
    val title: String = ""
    val size: String = ""
}
