/*
 * Holds a coupon-list reply, with each field tied to a JSON key through Gson's SerializedName.
 */
package sellerinfo.coutloot.webapi.response.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Session and message are private, so outside code reads only success and the coupon list, which
 * may be null or hold null entries.
 */
data class CouponListResponse(
    @SerializedName("success")
    @Expose
    val success: Int,
    @SerializedName("session")
    @Expose
    private val session: String?,
    @SerializedName("message")
    @Expose
    private val message: String?,
    @SerializedName("activeCoupons")
    @Expose
    val activeCouponsList: List<ActiveCouponsBean?>?
)
