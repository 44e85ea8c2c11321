package sellerinfo.coutloot.webapi.response.newsearch.initial

class DisplayData {
    fun getTitle(): String {
        throw NullPointerException()
    }
}
