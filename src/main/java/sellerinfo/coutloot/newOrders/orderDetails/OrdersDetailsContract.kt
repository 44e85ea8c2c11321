/*
 * Pairs the order-details screen with its presenter; the presenter interface declares no methods.
 */
package sellerinfo.coutloot.newOrders.orderDetails

import sellerinfo.coutloot.common.BaseView
import sellerinfo.coutloot.webapi.response.newOrders.orderDetai.DataX

interface OrdersDetailsContract {
    interface Presenter

    interface View: BaseView {
        fun onOrderDetailsLoaded(data: DataX)
    }
}
