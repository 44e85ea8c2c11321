package sellerinfo.coutloot.webapi.response.search

import com.google.gson.annotations.SerializedName
import sellerinfo.coutloot.webapi.response.newProductList.Product

/**
 * message has no SerializedName, so its key follows the property name. success is 0 when its key
 * is absent.
 */
data class NewSearchResponse(
    @SerializedName("data")
    val data: Data = Data(),
    @SerializedName("success")
    val success: Int = 0,
    val message: String? = null
) {
    class Data {
        val products: List<Product> = emptyList()

        val users: List<Any> = emptyList()
    }
}
