/*
 * Holds one mutable wishlist value that callers may change; it starts at zero.
 */
package sellerinfo.coutloot.webapi.response.newProductList

class LoggedInUser {
    var inWishlist: Int = 0
}
