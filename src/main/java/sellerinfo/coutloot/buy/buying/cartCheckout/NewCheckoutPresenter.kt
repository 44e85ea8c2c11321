/*
 * Runs two checkout network calls, fetching checkout options and placing an order, on an IO
 * thread, and delivers their results to the attached view on the main thread. Both subscriptions
 * go into one CompositeDisposable, so onCleared cancels every pending call at once. After that, a
 * new call on this presenter is disposed as soon as it is added, because RxJava disposes anything
 * added to a disposed composite. Each callback checks the view first, so results that arrive after
 * detach are dropped.
 */
package sellerinfo.coutloot.buy.buying.cartCheckout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import sellerinfo.coutloot.common.BasePresenter
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.webapi.request.MakeOrderReq2
import sellerinfo.coutloot.webapi.response.checkout.CheckoutResp
import sellerinfo.coutloot.webapi.response.checkout.MakeOrderResp

class NewCheckoutPresenter : BasePresenter<NewCheckoutContract.View>(), NewCheckoutContract.Presenter {
    private val disposable = CompositeDisposable()

    /**
     * Passes the four values unchanged to the checkout-options API. A result calls
     * onCheckoutOptionsLoaded and any error calls onCheckoutOptionsFailed; when the view is null,
     * both branches only log.
     */
    fun loadCheckoutOptions(pincode: String, couponId: String, finalAmount: String, cartToken: String) {
        disposable.add(getNetwork()!!.getCheckoutOptionsAPI(pincode,couponId,finalAmount,cartToken)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<CheckoutResp>() {
                    override fun onNext(checkoutResp: CheckoutResp) {
                        if (view!=null){
                            LogUtil.logD("checkout:VIEW NONNULL")
                            view!!.onCheckoutOptionsLoaded(checkoutResp)}
                        else LogUtil.logD("checkout:VIEW NULL")
                    }

                    override fun onError(e: Throwable) {
                        if (view!=null){
                            LogUtil.logD("checkoutErr:VIEW NONNULL")
                            view!!.onCheckoutOptionsFailed()}
                        else LogUtil.logD("checkoutErr:VIEW NULL")
                    }

                    override fun onComplete() {}
                }))
    }

    public override fun onCleared() {
        disposable.dispose()
        LogUtil.logD("onCleared::Checkout")
    }

    /**
     * Shows a progress dialog, then posts the order request and hides the dialog on reply. If
     * success equals 1, the response goes with mobNo and addrsId to handleMakeOrderResp. Any other
     * value marks the order failed, opens the retry dialog, and shows the server message as a
     * toast when one is present.
     */
    fun makeOrder2(req2: MakeOrderReq2, mobNo: String,addrsId:String) {
        if (view!=null)
            view?.showProgressDialog()
        disposable.add(getNetwork()!!.makeOrder2(req2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<MakeOrderResp>() {
                    override fun onNext(makeOrderResp: MakeOrderResp) {
                        if (view!=null)
                            view?.dismissProgressDialog()
                        if (makeOrderResp.success == 1) {
                            LogUtil.toastObject(makeOrderResp)
                            view?.handleMakeOrderResp(makeOrderResp,mobNo,addrsId)
                        } else if (view == null) {
                            return
                        }else {
                            view?.setIsMakeOrderFailed()
                            view?.showRetryCheckoutDialog()
                            if (makeOrderResp.message != null) {
                                val message = makeOrderResp.message
                                view?.showToast("$message")
                            }
                        }
                    }

                    // A thrown error only shows a generic toast. Unlike a reply whose success is
                    // not 1, it neither marks the order failed nor opens the retry dialog.
                    override fun onError(e: Throwable) {
                        if (view!=null)
                            view?.dismissProgressDialog()
                        if (view!=null)
                            view?.showToast("Something went wrong")
                    }

                    override fun onComplete() {}
                }))
    }
}
