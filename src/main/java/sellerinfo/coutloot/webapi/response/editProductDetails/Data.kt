/*
 * Groups a product's details, id and images; each defaults to an empty object or zero.
 */
package sellerinfo.coutloot.webapi.response.editProductDetails

class Data {
    val details: Details = Details()
    val productId: Int = 0
    val images: Images = Images()
}
