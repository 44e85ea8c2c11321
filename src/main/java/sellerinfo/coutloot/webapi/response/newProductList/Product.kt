/*
 * Describes one listed product with details, images, seller, price and view fields. Its products
 * list nests further Product values of the same type, and duration is the only property that can
 * be reassigned.
 */
package sellerinfo.coutloot.webapi.response.newProductList

data class Product(
    val details: Details,
    val images: Images?,
    val isSilder: String?,
    val listedOn: String?,
    val loggedInUser: LoggedInUser,
    val offer: Int,
    val productId: String?,
    val productRank: Double,
    val products: List<Product>?,
    val sellerDetails: SellerDetails?,
    val status: String?,
    val viewBorderColor: String?,
    val viewColor: String?,
    val viewIcon: String?,
    var duration: String,
    val viewTitle: String?,
    val crossBorderProduct: String?,
    val priceDetails: PriceDetails?,
    val variants: List<sellerinfo.coutloot.webapi.response.productDetail.Variant>?,
)
