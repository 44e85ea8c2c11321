/*
 * Pairs the return screen with a presenter that submits a reason id and a transaction id.
 */
package sellerinfo.coutloot.newOrders.returnOrder

import sellerinfo.coutloot.common.BaseView

interface ReturnOrderContract {
    interface Presenter {
        fun returnOrdrer(reason: String,txnId:String)
    }

    interface View : BaseView {
        fun onReturnOrder()
    }
}
