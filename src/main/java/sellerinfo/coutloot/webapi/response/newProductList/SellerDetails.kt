package sellerinfo.coutloot.webapi.response.newProductList

class SellerDetails {
    val city: String
        get() {
            throw NullPointerException()
        }
    fun setFollowing(b: Boolean) {
        throw NullPointerException()
    }
}
