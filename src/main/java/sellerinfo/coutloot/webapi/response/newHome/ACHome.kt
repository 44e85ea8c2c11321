/*
 * Gson reply carrying success, session and message, an optional address and product, and a product
 * count sent as a string.
 */
package sellerinfo.coutloot.webapi.response.newHome

import com.google.gson.annotations.SerializedName

import sellerinfo.coutloot.webapi.response.address.newAddrs.AddressModel

data class ACHome(
    @SerializedName("success")
    val success: Int,
    @SerializedName("session")
    val session: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("address")
    val address: AddressModel?,
    @SerializedName("product")
    val product: Product?,
    @SerializedName("productCount")
    val productCount: String?
) {
    class Product {
        /**
         * Read-only order id that starts as an empty string.
         */
        val orderId: String = ""
    }
}
