/*
 * Contract for the live-listings selection screen: its view adds listing-load, retry-dialog and
 * load-more-failure callbacks to the payment view contract it extends.
 */
package sellerinfo.coutloot.promote.livelistings

import sellerinfo.coutloot.promote.payments.PayContract
import sellerinfo.coutloot.webapi.response.newListings.live.ListingsResp

interface SelecListingsContract {
    interface Presenter : PayContract.PayPresenter{

    }

    interface View : PayContract.PayView{
        fun onListingsLoaded(resp: ListingsResp?,isLoadMore:Boolean)
        fun showRetryDialog(message:String)
        fun onTrenchesFailed()
    }
}
