/*
 * Declares the contract between the sell shipping screen and its presenter. The presenter is an
 * empty marker interface. The view receives the services setup, submit results, failed product
 * ids, retry prompts and toasts.
 */
package sellerinfo.coutloot.newSell.sellshipping

import sellerinfo.coutloot.common.BaseView
import sellerinfo.coutloot.webapi.response.newsell.SellSubmitResponse
import sellerinfo.coutloot.webapi.response.newsell.bulksell.ServiceResp

interface SellShippingContract {
    interface Presenter
    interface View : BaseView {
        fun onErrorAccord( url: String, messag: String)
        fun setupServicesUI( sellingPrice : Int?, serviceResp: ServiceResp)
        fun onSellSubmitted(response : SellSubmitResponse)
        fun onSellFailedToSubmitShowErr(failedProIds : List<String>?)
        fun showRetryBottomSheet()
        override fun showToast(msg : String)
    }
    }
