/*
 * Carries integer counts for products, notifications and unread messages, plus a nullable
 * ArrayList of Product entries for unrated products.
 */
package sellerinfo.coutloot.webapi.response.UserNotifications

import java.util.ArrayList

data class UserNotificationsResponse(
    val availableProducts: Int,
    val confirmProduct: Int,
    val nonRatedProducts: ArrayList<Product>?,
    val pendingNotifications: Int,
    val session: String?,
    val success: Int,
    val unreadMessage: Int
)
