/*
 * Maps a JSON state list, with message, session and success values, onto Kotlin properties through
 * Gson key names.
 */
package sellerinfo.coutloot.webapi.response.address

import com.google.gson.annotations.SerializedName

data class StatesResponse(
    @SerializedName("data")
    val data: List<Data> = emptyList(),
    val message: String = "",
    val session: String = "",
    @SerializedName("success")
    val success: Int = 0
) {
    data class Data(
        @SerializedName("stateName")
        val state: String = "",
        @SerializedName("stateId")
        val stateId: String = ""
    )
}
