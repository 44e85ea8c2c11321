package sellerinfo.coutloot.webapi.response.newListings

class Details {
    val priceDetails: PriceDetails? = null
}
