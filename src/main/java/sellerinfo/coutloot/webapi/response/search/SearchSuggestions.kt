/*
 * Carries search suggestions as separate user and product lists of Highlight entries, each holding
 * the full suggestion text and its in value.
 */
package sellerinfo.coutloot.webapi.response.search

import com.google.gson.annotations.SerializedName

data class SearchSuggestions(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("session")
    private val session: String? = null,
    @SerializedName("success")
    val success: Int = 0
) {
    class Data {
        val users: List<Highlight> = emptyList()
        val products: List<Highlight> = emptyList()

        /**
         * The JSON key in maps to inX because in is a hard keyword in Kotlin.
         */
        data class Highlight(
            @SerializedName("fullText")
            val fullText: String? = null,
            @SerializedName("in")
            val inX: String? = null
        )
    }
}
