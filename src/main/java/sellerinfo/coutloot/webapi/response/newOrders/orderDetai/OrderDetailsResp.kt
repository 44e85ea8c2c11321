/*
 * Adds an optional DataX payload to the fields inherited from CommonResponse.
 */
package sellerinfo.coutloot.webapi.response.newOrders.orderDetai

import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse

data class OrderDetailsResp(
    val data: DataX?,
) : CommonResponse()
