/*
 * Models the checkout reply: success and cross-border flags, an optional OTP prompt, and the
 * payment and wallet options on offer. Wallet and Payment share one field layout, so code that
 * shows either kind can read entries the same way.
 */
package sellerinfo.coutloot.webapi.response.checkout

import com.google.gson.annotations.SerializedName

data class CheckoutResp (
    @SerializedName("success")
    val success: Int,


    @SerializedName("crossBorder")
    val crossBorder: Int,


    @SerializedName("message")
    private val message: String?,


    @SerializedName("session")
    private val session: String?,


    @SerializedName("askOtp")
    val askOtp: String?,


    @SerializedName("payments")
    val payments: ArrayList<Payment>,


    @SerializedName("wallets")
    val wallets: ArrayList<Wallet>
){

    /**
     * Usable amount and status are readable Ints, while currentAmount is private and cannot be
     * read outside Wallet.
     */
    data class Wallet (
        @SerializedName("displayName")
        val displayName: String?,

        @SerializedName("displayText")
        val displayText: String?,

        @SerializedName("displayIcon")
        val displayIcon: String?,

        @SerializedName("displayId")
        val displayId: String?,

        @SerializedName("usableAmount")
        val usableAmount: Int,

        @SerializedName("currentAmount")
        private val currentAmount: Int,

        @SerializedName("status")
        val status: Int
    )



    /**
     * Payment matches Wallet field for field but is a separate type, so a list of one cannot be
     * passed where the other is expected.
     */
    data class Payment (
        @SerializedName("displayName")
        val displayName: String?,

        @SerializedName("displayText")
        val displayText: String?,

        @SerializedName("displayIcon")
        val displayIcon: String?,

        @SerializedName("displayId")
        val displayId: String?,

        @SerializedName("usableAmount")
        val usableAmount: Int,

        @SerializedName("currentAmount")
        private val currentAmount: Int,

        @SerializedName("status")
        val status: Int
    )


}
