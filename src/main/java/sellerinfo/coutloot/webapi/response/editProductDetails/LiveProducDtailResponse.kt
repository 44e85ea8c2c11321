/*
 * Wraps optional product data with session, message and an integer success field.
 */
package sellerinfo.coutloot.webapi.response.editProductDetails

data class LiveProducDtailResponse(
        val data : Data?,
        val session : String?,
        val message : String?,
        val success : Int
)
