package sellerinfo.coutloot.webapi.response.editProductDetails

class Data {
    val details: Details
        get() {
            throw  NullPointerException()
        }
    val productId: Int
        get() {
            throw  NullPointerException()
        }
    val images: Images
        get() {
            throw  NullPointerException()
        }
}
