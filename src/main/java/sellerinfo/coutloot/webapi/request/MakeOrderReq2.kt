package sellerinfo.coutloot.webapi.request

import com.google.gson.annotations.SerializedName

//request
data class MakeOrderReq2(
    @SerializedName("productIds") val productIds:String,
    @SerializedName("deliveryAddress") val deliveryAddress:String,
    @SerializedName("payments") val payments:String,
    @SerializedName("cartToken") val cartToken:String
)
