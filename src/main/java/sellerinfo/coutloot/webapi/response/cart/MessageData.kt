package sellerinfo.coutloot.webapi.response.cart

class MessageData {
    val title: String
        get() {
            throw NullPointerException()
        }
}
