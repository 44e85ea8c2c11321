/*
 * Holds two lists of image strings, main and thumbnail, both empty by default.
 */
package sellerinfo.coutloot.webapi.response.newProductList

class Images {
    val mainImages: List<String> = emptyList()
    val thumbImages: List<String> = emptyList()
}
