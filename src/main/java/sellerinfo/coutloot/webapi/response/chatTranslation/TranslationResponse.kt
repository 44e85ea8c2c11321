/*
 * Pairs a success flag with translation data that may be null; the session field stays private.
 */
package sellerinfo.coutloot.webapi.response.chatTranslation

data class TranslationResponse(
    val success: Int,
    private val session: String?,
    val data: Data?,
)
