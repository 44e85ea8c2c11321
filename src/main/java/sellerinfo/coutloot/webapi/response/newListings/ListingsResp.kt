/*
 * Paged listings reply: count, optional rows, nextPage, offer, page number as text, and session.
 */
package sellerinfo.coutloot.webapi.response.newListings

data class ListingsResp(

        val count: Int,
        val data: List<Data>?,
        val nextPage: Int,
        val offer: Int,
        val pageNo: String?,
        val session: String?,
        val success: Int

)
