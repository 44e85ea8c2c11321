/*
 * Carries the reply to a promotion submission: payment data and id, promotion id, a success code
 * and an optional message.
 */
package sellerinfo.coutloot.webapi.response.promotion.submitpromo

data class SubmitPromotionResp(
    private val amount: String? = null,
    val paymentData: String = "",
    val paymentId: String = "",
    private val paymentType: String? = null,
    val promotionId: String = "",
    private val session: String? = null,
    val success: Int = 0,
    val message: String? = null
)
