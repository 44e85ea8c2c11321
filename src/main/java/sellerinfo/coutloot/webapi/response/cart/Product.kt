/*
 * Describes one cart item: its id and SKU, its quantity, optional display text, and prices kept as
 * strings.
 */
package sellerinfo.coutloot.webapi.response.cart

class Product {
    val productId: String = ""
    val sku: String = ""
    val size: String? = null
    val message: String? = null
    val quantity: Int = 0
    val title: String? = null
    val brand: String? = null
    val imageMobile: String? = null
    val price: String? = null
    val comparablePrice: String? = null
    /**
     * onSale is an Int that starts at 0, not a Boolean.
     */
    val onSale: Int = 0
    val pricePercentageOff: String? = null
}
