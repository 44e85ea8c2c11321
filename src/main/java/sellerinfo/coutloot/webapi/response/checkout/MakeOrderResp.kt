/*
 * Carries the reply to creating an order: a temporary and a final order id, the payment type, the
 * amount and the payment data.
 */
package sellerinfo.coutloot.webapi.response.checkout

import com.google.gson.annotations.SerializedName

data class MakeOrderResp (

    @SerializedName("success")
    val success: Int
    ,

    @SerializedName("session")
    private val session: String?,

    @SerializedName("tempOrderId")
    val tempOrderId: String,


    @SerializedName("paymentType")
    var paymentType: String,

    @SerializedName("amount")
    val amount: Int,

    @SerializedName("paymentData")
    val paymentData: String,

    @SerializedName("message")
    val message: String?,

    @SerializedName("orderId")
    val orderId: String?
){
    /**
     * txnId is declared outside the constructor, so equals, hashCode, copy and toString leave it
     * out, and it starts empty.
     */
    var txnId = ""
}
