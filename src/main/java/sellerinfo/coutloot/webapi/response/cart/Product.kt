package sellerinfo.coutloot.webapi.response.cart

class Product {
    val productId: String get() { throw NullPointerException() }
    val quantity: Int get() { throw NullPointerException() }
}
