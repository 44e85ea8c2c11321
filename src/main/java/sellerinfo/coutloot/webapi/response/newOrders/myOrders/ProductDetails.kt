/*
 * Describes a product by id, price, title and optional size and color options.
 */
package sellerinfo.coutloot.webapi.response.newOrders.myOrders

class ProductDetails {
    val id: String? = null
    val sellingPrice: Int = 0
    val title: String = ""
    val optionsMap: OptionsMap? = null

    class OptionsMap(val Size: String?, val Color: String?)
}
