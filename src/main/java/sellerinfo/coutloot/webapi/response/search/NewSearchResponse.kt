package sellerinfo.coutloot.webapi.response.search

import com.google.gson.annotations.SerializedName
import sellerinfo.coutloot.search_vinit.pojos.SearchUser
import sellerinfo.coutloot.webapi.response.newProductList.Product

/**
 * message has no SerializedName, so its key follows the property name. success is 0 when its key
 * is absent. nextPage is the page to ask for next, 0 when none is left.
 */
data class NewSearchResponse(
    @SerializedName("data")
    val data: Data = Data(),
    @SerializedName("success")
    val success: Int = 0,
    val message: String? = null,
    @SerializedName("nextPage")
    val nextPage: Int = 0
) {
    class Data {
        val products: List<Product> = emptyList()

        val users: List<SearchUser.FollowersUser> = emptyList()
    }
}
