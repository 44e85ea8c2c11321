/*
 * Fetches another user's profile by id on the io scheduler and passes the response or any error to
 * the view on the main thread. The view is nullable, so results are dropped when it is null.
 */
package sellerinfo.coutloot.newOtherProfile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.newOtherProf.NewOtherUserResp

class NewOtherUserPresenter(internal var view: NewOtherUserContract.View?) : NewOtherUserContract.Presenter {

    private var callApi: CallApi? = null

    fun loadProfile(reqUserId: String){
        // CallApi is created on the first load and reused by later ones.
        if (callApi == null) callApi = CallApi()
        callApi!!.getOtherUserProfileDeatils(reqUserId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<NewOtherUserResp>() {
                override fun onNext(response: NewOtherUserResp) {
                    view?.onProfileLoaded(response)
                }

                override fun onError(e: Throwable) {
                    view?.onErrorResponse()
                }

                override fun onComplete() {

                }
            })

    }
}
