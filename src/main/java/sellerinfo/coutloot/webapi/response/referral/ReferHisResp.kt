/*
 * Describes a referral history reply: a success code, an optional message, a referral amount and a
 * list of ReferData entries, each a row of display text, icon and amount.
 */
package sellerinfo.coutloot.webapi.response.referral

import com.google.gson.annotations.SerializedName

data class ReferHisResp(
    @SerializedName("success")
    val success: Int = 0,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("session")
    private val session: String? = null,
    @SerializedName("referralAmount")
    val referralAmount: String? = null,
    @SerializedName("data")
    val data: List<ReferData> = emptyList()
) {
    /**
     * Each SerializedName key matches its property name, and ping is the only var here, so it can
     * change after parsing.
     */
    data class ReferData(
        @SerializedName("srNo")
        val srNo: String? = null,
        @SerializedName("displayName")
        val displayName: String? = null,
        @SerializedName("displayIcon")
        val displayIcon: String? = null,
        @SerializedName("displayAmount")
        val displayAmount: String? = null,
        @SerializedName("displayText")
        val displayText: String? = null,
        @SerializedName("ping")
        var ping: Int = 0
    )
}
