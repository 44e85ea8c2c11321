/*
 * Title and brand start as null; price and the three counts start at zero.
 */
package sellerinfo.coutloot.webapi.response.editProductDetails

class Details {
    val productTitle: String? = null
    val brand: String? = null
    val price: Int = 0
    val views: Int = 0
    val chats: Int = 0
    val wishlists: Int = 0
}
