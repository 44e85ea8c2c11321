/*
 * Holds seller profile strings and a mutable following value; setFollowing(true) stores 1 and
 * setFollowing(false) stores 0.
 */
package sellerinfo.coutloot.webapi.response.newProductList

class SellerDetails {
    val userId: String = ""
    val name: String = ""
    val city: String = ""
    val profilePic: String = ""
    val isVerified: String = ""
    var following: Int = 0

    fun setFollowing(b: Boolean) {
        following = if (b) 1 else 0
    }
}
