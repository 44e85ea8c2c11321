/*
 * Gson model of a waybill reply, matched to JSON keys through SerializedName: a top level with
 * session and success, a list of orders with pickup date, waybill id and link, and each order's
 * own product list. Every order and product field is a nullable string, prices and earnings
 * included, so callers must parse and null-check them.
 */
package sellerinfo.coutloot.webapi.response.newConfirmation.pojo

import com.google.gson.annotations.SerializedName

data class GetWayBillResponse(
    @SerializedName("data")
    val `data`: List<Data>,
    @SerializedName("session")
    val session: String?,
    @SerializedName("success")
    val success: Int
) {
    data class Data(
        @SerializedName("pickupDate")
        val pickupDate: String?,
        @SerializedName("orderId")
        val orderId: String?,
        @SerializedName("products")
        val products: List<Product>,
        @SerializedName("waybillId")
        val waybillId: String?,
        @SerializedName("waybillUrl")
        val waybillUrl: String?
    ) {
        data class Product(
            @SerializedName("brandName")
            val brandName: String?,
            @SerializedName("image")
            val image: String?,
            @SerializedName("mrp")
            val mrp: String?,
            @SerializedName("orderId")
            val orderId: String?,
            @SerializedName("productId")
            val productId: String?,
            @SerializedName("serialNo")
            val serialNo: String?,
            @SerializedName("size")
            val size: String?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("userEarnings")
            val userEarnings: String?
        )
    }
}
