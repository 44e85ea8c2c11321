package sellerinfo.coutloot.webapi.response.newProductList

class Details {
    val assured: Int
        get() {
            throw NullPointerException()
        }
    val brand: String
        get() {
            throw NullPointerException()
        }
    val meetAndBuy: Int
        get() {
            throw NullPointerException()
        }
}
