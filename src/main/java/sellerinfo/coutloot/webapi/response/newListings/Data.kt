/*
 * One listing row: optional details and image, non-null integer order and product ids and rank,
 * and status text with a display name and colour code.
 */
package sellerinfo.coutloot.webapi.response.newListings

data class Data(
        val details: Details?,
        val image : String?,
        val orderDate : String?,
        val orderId : Int,
        val productId : Int,
        val productRank : Int,
        val quantity : String? ,
        val remark : String?,
        val status  :String?,
        val statusName : String?,
        val statusColorCode : String?,
        val trackingLink : String? ,
        val transactionId : String?
)
