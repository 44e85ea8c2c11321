package sellerinfo.coutloot.webapi.response.promotion.submitpromo

/**
 * No SerializedName here, so each JSON key must match its property name. Renaming a property
 * changes what is parsed.
 */
data class SubmitPromotionResp(
    private val amount: String? = null,
    val paymentData: String? = null,
    val paymentId: String? = null,
    private val paymentType: String? = null,
    val promotionId: String? = null,
    private val session: String? = null,
    val success: Int = 0,
    val message: String? = null
)
