/*
 * Holds one listed product: nested Details and Images, an integer productId and a status string.
 * The private listedOn, offer and sellerDetails values are read only by equals, hashCode and
 * toString.
 */
package sellerinfo.coutloot.webapi.response.OtherUserListing

class Product {
    val details: Details? = null

    val images: Images? = null

    private val listedOn: Int = 0

    private val offer: Int = 0

    val productId: Int = 0

    private val sellerDetails: SellerDetails? = null

    val status: String? = null

    /**
     * Compares all seven fields. Details, Images and SellerDetails have no equals override, so
     * those fields match only when both are null or both are the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Product) return false

        if (details != other.details) return false
        if (images != other.images) return false
        if (listedOn != other.listedOn) return false
        if (offer != other.offer) return false
        if (productId != other.productId) return false
        if (sellerDetails != other.sellerDetails) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Mirrors equals field by field. The nested objects contribute their identity hash codes, or 0
     * when null.
     */
    override fun hashCode(): Int {
        var result = details?.hashCode() ?: 0
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + listedOn
        result = 31 * result + offer
        result = 31 * result + productId
        result = 31 * result + (sellerDetails?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Product(details=$details, images=$images, listedOn=$listedOn, offer=$offer, productId=$productId, sellerDetails=$sellerDetails, status=$status)"
    }

}
