package sellerinfo.coutloot.webapi.response.newsell.bulksell

import sellerinfo.coutloot.webapi.response.newsell.Service

/**
 * service may be null. e is private, so only the class itself can read it.
 */
data class ServiceResp(
    val service: ArrayList<Service>?,
    val success: Int,
    val message: String,
    private val e: String?
)
