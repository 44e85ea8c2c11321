/*
 * Payment contract extended by the promotion screens: views get a submit-success callback carrying
 * the payment type and a final-payment-success callback.
 */
package sellerinfo.coutloot.promote.payments

import sellerinfo.coutloot.common.BaseView
import sellerinfo.coutloot.webapi.response.promotion.submitpromo.SubmitPromotionResp

interface PayContract {
    interface PayView : BaseView{
        fun onSubmitSuccessPromotion(paymentType : String, response: SubmitPromotionResp)
        fun onFinalPaymentSuccess()
    }

    interface PayPresenter{

    }
}
