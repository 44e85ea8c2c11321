package sellerinfo.coutloot.webapi.response.newProductList

class Images {
    val mainImages: List<String>
        get() {
            throw NullPointerException()
        }
    val thumbImages: List<String>
        get() {
            throw NullPointerException()
        }
}
