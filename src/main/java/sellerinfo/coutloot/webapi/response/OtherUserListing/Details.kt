package sellerinfo.coutloot.webapi.response.OtherUserListing

/**
 * Without equals, Product equality compares Details by instance, not by title.
 */
class Details {
    val title: String? = null
}
