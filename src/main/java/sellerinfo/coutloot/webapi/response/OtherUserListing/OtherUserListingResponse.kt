/*
 * Holds a list of Product entries together with a success flag, a nextPage integer, and private
 * currentPage and session strings. Equality, hashing and toString all cover these five properties.
 */
package sellerinfo.coutloot.webapi.response.OtherUserListing

class OtherUserListingResponse {
    private val currentPage: String? = null

    val nextPage: Int = 0

    val products: List<Product>? = null

    private val session: String? = null

    val success: Int = 0

    /**
     * Products are compared with list equality, so order matters and each pair of entries goes
     * through Product.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherUserListingResponse) return false

        if (currentPage != other.currentPage) return false
        if (nextPage != other.nextPage) return false
        if (products != other.products) return false
        if (session != other.session) return false
        if (success != other.success) return false

        return true
    }

    /**
     * Starts from currentPage's hash, or 0 when it is null, then adds each later field after
     * multiplying the running total by 31.
     */
    override fun hashCode(): Int {
        var result = currentPage?.hashCode() ?: 0
        result = 31 * result + nextPage
        result = 31 * result + (products?.hashCode() ?: 0)
        result = 31 * result + (session?.hashCode() ?: 0)
        result = 31 * result + success
        return result
    }

    override fun toString(): String {
        return "OtherUserListingResponse(currentPage=$currentPage, nextPage=$nextPage, products=$products, session=$session, success=$success)"
    }

}
