/*
 * Holds the main image strings, an empty list unless set otherwise.
 */
package sellerinfo.coutloot.webapi.response.editProductDetails

class Images {
    val mainImages: List<String> = emptyList()
}
