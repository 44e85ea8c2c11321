/*
 * Holds one live listing and moves it through an Android Parcel. writeToParcel writes the nested
 * Details first and then the other fields in declaration order. createFromParcel reads the values
 * back in exactly that order, so the two methods must change together or the fields shift.
 */
package sellerinfo.coutloot.webapi.response.newListings.live

import android.os.Parcel
import android.os.Parcelable

data class Data(
    val details: Details,
    val image: String,
    val productId: Int,
    val productUrl: String,
    val statusName: String,
    val statusColorCode: String,
    val remark: String,
    val promoted: Int
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Details is written inline with no type marker, so the reader rebuilds it by calling
        // Details.CREATOR directly.
        details.writeToParcel(parcel,0)
        parcel.writeString(image)
        parcel.writeInt(productId)
        parcel.writeString(productUrl)
        parcel.writeString(statusName)
        parcel.writeString(statusColorCode)
        parcel.writeString(remark)
        parcel.writeInt(promoted)
    }
    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            // The arguments follow the write order; each !! throws if the parcel holds a null
            // string in that position.
            return Data(
                Details.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
