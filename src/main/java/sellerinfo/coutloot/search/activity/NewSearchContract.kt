/*
 * Defines the contract between the search screen and its presenter. Presenter declares no members.
 * View, which extends BaseView, gets callbacks for the initial product and profile data, for paged
 * product results, for profile results and for failures.
 */
package sellerinfo.coutloot.search.activity

import sellerinfo.coutloot.common.BaseView
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.webapi.response.newsearch.initial.SearchInitProductsResp
import sellerinfo.coutloot.webapi.response.newsearch.initial.SearchInitProfilesResp
import sellerinfo.coutloot.webapi.response.search.NewSearchResponse

interface NewSearchContract {
    interface Presenter

    interface View : BaseView {
        fun onInitialProductsLoaded(resp: SearchInitProductsResp)
        fun onInitialProfilesLoaded(resp: SearchInitProfilesResp)
        /**
         * isPaginated is true whenever the presenter's page number is anything other than "0".
         */
        fun searchProductResult(resp: NewSearchResponse,isPaginated:Boolean)
        fun searchProfileResult(resp: NewSearchResponse)
        fun searchFailed(message:String)
        fun failedInitialData()
        /**
         * By default this only writes the message to the debug log through LogUtil.logD, so users
         * never see it unless an implementer overrides it.
         */
        fun showDevMessage(message: String) = LogUtil.logD(message)
    }



}
