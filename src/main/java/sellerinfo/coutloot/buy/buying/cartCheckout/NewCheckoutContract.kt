/*
 * Declares the checkout-screen callbacks the presenter drives: options loaded or failed, the order
 * result with the mobile number and address id, and order-failure handling. The Presenter
 * interface is empty.
 */
package sellerinfo.coutloot.buy.buying.cartCheckout

import sellerinfo.coutloot.common.BaseView
import sellerinfo.coutloot.webapi.response.checkout.CheckoutResp
import sellerinfo.coutloot.webapi.response.checkout.MakeOrderResp

interface NewCheckoutContract {
    interface View : BaseView {
        fun onCheckoutOptionsLoaded(resp: CheckoutResp)
        fun onCheckoutOptionsFailed()
        fun handleMakeOrderResp(response: MakeOrderResp,mobno:String,addrsId:String)
        fun setIsMakeOrderFailed()
        fun showRetryCheckoutDialog()
    }

    interface Presenter
}
