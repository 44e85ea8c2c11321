/*
 * Holds a view record that Gson fills from the JSON keys app, viewId and viewTag, with equals,
 * hashCode and toString built over those three fields.
 */
package sellerinfo.coutloot.newHome.holders

import com.google.gson.annotations.SerializedName

class View11Bean {

    @SerializedName("app")
    var app: App? = null
        private set

    @SerializedName("viewId")
    private var viewId: Int = 0

    @SerializedName("viewTag")
    private var viewTag: String? = null

    class App {

        fun isTracking(): Int {
            throw NullPointerException()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is View11Bean) return false

        // App does not override equals, so this check passes only when both beans hold the same
        // App instance or both hold none.
        if (app != other.app) return false
        if (viewId != other.viewId) return false
        if (viewTag != other.viewTag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = app?.hashCode() ?: 0
        // Example: app null, viewId 5 and viewTag null give 0, then 5, then 155.
        result = 31 * result + viewId
        result = 31 * result + (viewTag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "View11Bean(app=$app, viewId=$viewId, viewTag=$viewTag)"
    }
}
