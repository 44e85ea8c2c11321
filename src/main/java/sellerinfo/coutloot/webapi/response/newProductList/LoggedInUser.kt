package sellerinfo.coutloot.webapi.response.newProductList

class LoggedInUser {
    fun setInWishlist(int: Int) {
        throw NullPointerException()
    }
}
