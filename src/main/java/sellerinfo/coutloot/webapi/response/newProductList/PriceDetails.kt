package sellerinfo.coutloot.webapi.response.newProductList

/**
 * The price a viewer pays (sellingPrice), the original price (mrp) and the percent off between them.
 */
class PriceDetails {
    val sellingPrice: Int = 0
    val mrp: Int = 0
    val discount: Int = 0
}
