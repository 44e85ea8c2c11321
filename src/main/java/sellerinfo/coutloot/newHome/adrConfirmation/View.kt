/*
 * Callbacks the address-confirmation presenter uses to drive its screen. The presenter checks
 * isViewReady before each update.
 */
package sellerinfo.coutloot.newHome.adrConfirmation

import sellerinfo.coutloot.common.BaseView
import sellerinfo.coutloot.webapi.response.newHome.ACHome

interface View : BaseView {
    fun isViewReady(): Boolean
    fun initView()
    fun setData(data: ACHome)
    fun showLoading(isLoading: Boolean)
    fun showError(message: String)
    fun showRetry(isVisible: Boolean)
}
