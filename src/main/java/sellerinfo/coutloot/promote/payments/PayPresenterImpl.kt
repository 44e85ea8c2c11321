/*
 * Runs the two promotion payment calls through CallApi and turns their results into view updates.
 * Each call shows a progress dialog, does the network work on the io scheduler and delivers on the
 * main thread. The dialog is dismissed on any response or error. A response with success equal to
 * 1 reaches the view's success callback, and any other response shows the server message as a
 * toast; both outcomes are logged through FabricImpl.
 */
package sellerinfo.coutloot.promote.payments

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.fabricImpl.FabricImpl
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse
import sellerinfo.coutloot.webapi.response.promotion.submitpromo.SubmitPromotionResp

open class PayPresenterImpl(val view : PayContract.PayView) : PayContract.PayPresenter{

    /**
     * First payment step: sends the chosen promotion deal, products and amount, and on success
     * passes the paymentType and the full response to onSubmitSuccessPromotion.
     */
    open fun submitPromotion(promoDealId:String,products:String,amount:String,paymentType:String){
        view?.showProgressDialog()
        LogUtil.toastObject("ProductIds:"+products+"__PromoId:"+promoDealId+"__Amt:"+amount)
        CallApi().submitPromotion(promoDealId,products,amount,paymentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<SubmitPromotionResp>() {
                    override fun onComplete() {

                    }

                    override fun onNext(response : SubmitPromotionResp) {
                        view?.dismissProgressDialog()
                        // Only success == 1 counts as success; any other value, including 0, takes
                        // the failure branch.
                        if(response.success==1) {
                            view?.onSubmitSuccessPromotion(paymentType, response)
                            // The analytics logging is wrapped so that an exception there cannot
                            // disturb the view update, which has already run.
                            try {
                                FabricImpl.logPromoPaymentSuccess(paymentType,promoDealId,amount,"submitPromotion")
                            }catch (e: Exception) {  }
                        }
                        else {
                            try {
                                FabricImpl.logPromoPaymentFailure(paymentType,promoDealId,amount,response.message,"submitPromotion")
                            }catch (e: Exception) {  }

                            view?.showToast(response.message)
                        }
                    }

                    // A transport error here only dismisses the dialog, and no message is shown.
                    override fun onError(e: Throwable) {
                        view?.dismissProgressDialog()
                    }
                })

    }

    /**
     * Second payment step: confirms a finished transaction by its transactionId and paymentOrderId
     * and, on success, calls onFinalPaymentSuccess.
     */
    open fun completePromotion(transactionId:String, paymentOrderId:String, promotionId:String,
                                       amount:String,paymentType:String){
        view?.showProgressDialog()
        CallApi().completePromotion(transactionId,paymentOrderId,promotionId,amount,paymentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<CommonResponse>() {
                    override fun onComplete() {

                    }

                    override fun onNext(response : CommonResponse) {
                        view?.dismissProgressDialog()
                        if(response.success==1) {
                            view?.onFinalPaymentSuccess()
                            try {
                                FabricImpl.logPromoPaymentSuccess(paymentType,promotionId,amount,"completePromotion")
                            }catch (e: Exception) {  }

                        }
                        else{
                            view?.showToast(response.message)
                            try {
                                FabricImpl.logPromoPaymentFailure(paymentType,promotionId,amount,response.message,"completePromotion")
                            }catch (e: Exception) {  }
                        }
                    }

                    // A failed response shows the server's own message, but a transport error
                    // shows the generic common error string instead.
                    override fun onError(e: Throwable) {
                        view?.dismissProgressDialog()
                        view?.showToast(ResourcesUtil.getString(R.string.string_common_error_message))
                    }
                })

    }

}
