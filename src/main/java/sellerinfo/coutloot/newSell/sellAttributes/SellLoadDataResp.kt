/*
 * Gson target for list and search replies; success 1 means usable data.
 */
package sellerinfo.coutloot.newSell.sellAttributes

data class SellLoadDataResp(
    val success: Int = 0,
    val message: String? = null,
    val response: ArrayList<SeLLitemData>? = null
)
