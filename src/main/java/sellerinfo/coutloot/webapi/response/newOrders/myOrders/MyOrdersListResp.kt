/*
 * Holds one page of orders as Data items, with the next page number, return reasons, session and
 * status fields.
 */
package sellerinfo.coutloot.webapi.response.newOrders.myOrders

import java.util.ArrayList

import sellerinfo.coutloot.webapi.response.newOrders.ReturnReason

data class MyOrdersListResp(
    val data: List<Data>,
    val session: String?,
    val message: String?,
    val success: Int,
    val nextPage: Int,
    val returnReasons: ArrayList<ReturnReason>,
)
