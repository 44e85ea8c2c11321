/*
 * Holds one product of a notifications response, with every field a nullable string.
 */
package sellerinfo.coutloot.webapi.response.UserNotifications

data class Product(
    val image: String?,
    val title: String?,
    val mrp: String?,
    val transactionId: String?,
    val orderId: String?,
    val productId :String?
)
