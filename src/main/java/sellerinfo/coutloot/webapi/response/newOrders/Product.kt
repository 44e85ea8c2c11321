/*
 * Models one ordered item with equality written by hand over its fields. No code here assigns any
 * value beyond its default. productDetails starts as a fresh ProductDetails instead of null, so
 * every Product has details to compare and hash.
 */
package sellerinfo.coutloot.webapi.response.newOrders

import sellerinfo.coutloot.webapi.response.newOrders.myOrders.ProductDetails

/**
 * Only productDetails, status, statusDate and transactionId are readable from outside, yet all
 * twelve fields take part in equals, hashCode and toString.
 */
class Product {
    private var allowReturn: Int = 0
    private var askRating: Int = 0
    /**
     * Has a non-null type, so the ?. in hashCode always takes the hashCode branch and never the 0.
     */
    var productDetails: ProductDetails = ProductDetails()
        private set
    private var productId: Int = 0
    var status: String? = null
        private set
    private var quantity: String? = null
    private var statusColorCode: String? = null
    var statusDate: String? = null
        private set
    private var trackingLink: String? = null
    private var maxReturnDate: String? = null
    var transactionId: String? = null
        private set
    private var crossBorder: Int = 0

    /**
     * Checks fields in declaration order and returns false at the first mismatch. productDetails
     * is compared through ProductDetails' own equals, and two null strings count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Product) return false

        if (allowReturn != other.allowReturn) return false
        if (askRating != other.askRating) return false
        if (productDetails != other.productDetails) return false
        if (productId != other.productId) return false
        if (status != other.status) return false
        if (quantity != other.quantity) return false
        if (statusColorCode != other.statusColorCode) return false
        if (statusDate != other.statusDate) return false
        if (trackingLink != other.trackingLink) return false
        if (maxReturnDate != other.maxReturnDate) return false
        if (transactionId != other.transactionId) return false
        if (crossBorder != other.crossBorder) return false

        return true
    }

    /**
     * Starts from allowReturn and multiplies by 31 before adding each later field, and a null
     * string adds 0. With every field at its default and ProductDetails hashing to h, the result
     * is h·31^9, wrapped to Int.
     */
    override fun hashCode(): Int {
        var result = allowReturn
        result = 31 * result + askRating
        result = 31 * result + (productDetails?.hashCode() ?: 0)
        result = 31 * result + productId
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (statusColorCode?.hashCode() ?: 0)
        result = 31 * result + (statusDate?.hashCode() ?: 0)
        result = 31 * result + (trackingLink?.hashCode() ?: 0)
        result = 31 * result + (maxReturnDate?.hashCode() ?: 0)
        result = 31 * result + (transactionId?.hashCode() ?: 0)
        result = 31 * result + crossBorder
        return result
    }

    /**
     * Prints the private fields as well, and an unset string appears as null.
     */
    override fun toString(): String {
        return "Product(allowReturn=$allowReturn, askRating=$askRating, productDetails=$productDetails, productId=$productId, status=$status, quantity=$quantity, statusColorCode=$statusColorCode, statusDate=$statusDate, trackingLink=$trackingLink, maxReturnDate=$maxReturnDate, transactionId=$transactionId, crossBorder=$crossBorder)"
    }
}
