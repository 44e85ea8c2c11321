/*
 * Contract between the sell-attribute screen and its presenter: the presenter exposes one
 * list-loading call, and the view receives progress, toasts, retries and results. isManualUrl
 * defaults to false, so callers may pass three arguments.
 */
package sellerinfo.coutloot.newSell.sellAttributes

import sellerinfo.coutloot.common.BaseView

interface SellAttributesContract {
    interface Presenter {
        fun getDataListApi(
            sourceUrl: String,
            isLoadMore: Boolean,
            fromC1:Boolean,
            isManualUrl:Boolean=false
        )
        }

    interface View : BaseView {
        override fun showToast(message: String)
        fun showProgressBar()
        fun hideProgressBar()
        fun showRetry()
        fun onListingsLoaded(
            sellLoadDataResp: SellLoadDataResp,
            isLoadMore: Boolean,
            isC1: Boolean,
            isManualURl:Boolean
        )

        fun onSearchLoaded(sellLoadDataResp: SellLoadDataResp)
        /**
         * Called only when a load-more page fails; a first-page failure calls showRetry instead.
         */
        fun onTrenchesFailed()
        fun showAddBrandLayout()
        fun onNewBrandAdded(brandName: String)
        fun brandAddingFailed()

    }
}
