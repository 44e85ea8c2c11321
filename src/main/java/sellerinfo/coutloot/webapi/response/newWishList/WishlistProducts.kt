/*
 * Each wishlist entry pairs an optional Product with its added time, amount and id.
 */
package sellerinfo.coutloot.webapi.response.newWishList

data class WishlistProducts(
    var addedTime: Int=0,
    var product: Product?=null,
    var wishlistAmount: Int=0,
    var wishlistId: String?=null
)
