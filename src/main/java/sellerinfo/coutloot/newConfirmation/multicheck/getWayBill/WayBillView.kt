/*
 * Screen contract the waybill presenter drives: placeholder, loading, content binding and display,
 * empty state, errors and exit.
 */
package sellerinfo.coutloot.newConfirmation.multicheck.getWayBill

import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.GetWayBillResponse

interface WayBillView{
    fun showPlaceholder()
    fun showLoading(isShow: Boolean)
    fun setContent(response: GetWayBillResponse)
    fun showContent()
    fun showEmpty()
    fun showError(error: String)
    fun exit()
}
