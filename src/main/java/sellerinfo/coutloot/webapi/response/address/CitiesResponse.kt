/*
 * Maps a JSON city list, with its session and success values, onto Kotlin properties through Gson
 * key names.
 */
package sellerinfo.coutloot.webapi.response.address

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and absent keys keep
 * these defaults.
 */
data class CitiesResponse(
    @SerializedName("data")
    val data: List<Data> = emptyList(),
    @SerializedName("session")
    val session: String = "",
    @SerializedName("success")
    val success: Int = 0
) {
    data class Data(
        @SerializedName("cityName")
        val city: String = "",
        @SerializedName("cityId")
        val cityId: String = ""
    )
}
