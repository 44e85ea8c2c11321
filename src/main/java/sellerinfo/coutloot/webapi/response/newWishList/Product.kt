package sellerinfo.coutloot.webapi.response.newWishList

class Product {
    fun getImage(): String {
        throw NullPointerException()
    }
}
