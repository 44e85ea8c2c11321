package sellerinfo.coutloot.webapi.response.newListings

/** What the seller earns from a sold item; the sold list shows it as text. */
class PriceDetails(val userEarnings: Int) {
    override fun toString() = userEarnings.toString()
}
