/*
 * Wraps a wishlist reply: an integer success code and a non-null list of entries.
 */
package sellerinfo.coutloot.webapi.response.newWishList

data class UserWishListResponose(
    val `success`: Int,
    val wishlistProducts: List<WishlistProducts>
)
