package sellerinfo.coutloot.webapi.response.editProductDetails

class Details {
    val productTitle: String? = null
}
