/*
 * Holds two nullable string lists: mainImages and thumbImages.
 */
package sellerinfo.coutloot.webapi.response.OtherUserListing

class Images {
    val mainImages: List<String>? = null
    val thumbImages: List<String>? = null
}
