package sellerinfo.coutloot.webapi.response.newOrders.myOrders

class ProductDetails {
    val sellingPrice: Int
        get() {
            throw NullPointerException()
        }
    val title: String
        get() {
            throw NullPointerException()
        }
}
