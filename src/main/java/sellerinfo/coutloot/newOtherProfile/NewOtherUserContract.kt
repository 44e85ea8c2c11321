/*
 * Declares the callbacks a profile screen gets, either a loaded response or an error, plus an
 * empty presenter type.
 */
package sellerinfo.coutloot.newOtherProfile

import sellerinfo.coutloot.common.BaseView
import sellerinfo.coutloot.webapi.response.newOtherProf.NewOtherUserResp

interface NewOtherUserContract {
    interface View:BaseView{
        fun onProfileLoaded(response : NewOtherUserResp)
        fun  onErrorResponse()
    }

    interface Presenter
}
