/*
 * Splits the orders screen into a View that receives page results and rating outcomes and a
 * Presenter that fetches order pages and submits ratings, with page numbers passed as strings.
 */
package sellerinfo.coutloot.newOrders.myOrders

import sellerinfo.coutloot.common.BaseView
import sellerinfo.coutloot.webapi.response.newOrders.myOrders.MyOrdersListResp

interface NewOrdersContract {

    interface View : BaseView {

        fun onDataLoaded(response: MyOrdersListResp, pageNo: String)
        fun onDataLoadApiFailed(pageNo: String)
        fun rateDone(isSuccess: Boolean)
    }

    interface Presenter {
        fun loadData(pageNo: String)
        fun rateProduct(rating: String, txnId: String, comment: String)
    }
}
