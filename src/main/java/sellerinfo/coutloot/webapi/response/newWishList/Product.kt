/*
 * Holds one wishlisted product's read-only fields, which default to null, empty strings or zero.
 */
package sellerinfo.coutloot.webapi.response.newWishList

class Product {
    val image: String? = null
    val productId: String = ""
    val sku: String = ""
    val title: String? = null
    val brand: String? = null
    val price: Int = 0
    val mrp: Int = 0
}
