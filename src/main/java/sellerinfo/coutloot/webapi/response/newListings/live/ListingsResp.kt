/*
 * Holds one page of listings together with paging and status numbers. Outside code can read every
 * value except pageNo and session. Those two are private yet still count in equals, hashCode and
 * toString. No code in the class assigns any field beyond its default of zero or null.
 */
package sellerinfo.coutloot.webapi.response.newListings.live

class ListingsResp {
    var count: Int = 0
        private set
    /**
     * Stays null until it is set, and equals compares lists element by element using Data's
     * data-class equality.
     */
    var products: List<Data>? = null
        private set
    var nextPage: Int = 0
        private set
    var offer: Int = 0
        private set
    private var pageNo: Int = 0
    private var session: String? = null
    var success: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListingsResp) return false

        if (count != other.count) return false
        if (products != other.products) return false
        if (nextPage != other.nextPage) return false
        if (offer != other.offer) return false
        if (pageNo != other.pageNo) return false
        if (session != other.session) return false
        if (success != other.success) return false

        return true
    }

    /**
     * Folds each field in with a factor of 31, and a null adds 0. For example, count=2 with
     * everything else at its default gives 2·31^6 = 1775007362; larger values wrap silently in
     * Int.
     */
    override fun hashCode(): Int {
        var result = count
        result = 31 * result + (products?.hashCode() ?: 0)
        result = 31 * result + nextPage
        result = 31 * result + offer
        result = 31 * result + pageNo
        result = 31 * result + (session?.hashCode() ?: 0)
        result = 31 * result + success
        return result
    }

    override fun toString(): String {
        return "ListingsResp(count=$count, products=$products, nextPage=$nextPage, offer=$offer, pageNo=$pageNo, session=$session, success=$success)"
    }
}
