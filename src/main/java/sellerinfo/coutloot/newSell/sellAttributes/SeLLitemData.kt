/*
 * One entry of a sell-attribute list, with an icon, id, subtitle and title, made Parcelable so it
 * can be passed in an Intent or Bundle. The parcel constructor reads the four strings back, and
 * its !! throws if any of them was written as null.
 */
package sellerinfo.coutloot.newSell.sellAttributes

import android.os.Parcel
import android.os.Parcelable

data class SeLLitemData(
    val displayIcon: String,
    val displayId: String,
    val displaySubTitle: String,
    val displayTitle: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * The write order must match the constructor's read order; swapping two lines would silently
     * exchange the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayIcon)
        parcel.writeString(displayId)
        parcel.writeString(displaySubTitle)
        parcel.writeString(displayTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeLLitemData> {
        override fun createFromParcel(parcel: Parcel): SeLLitemData {
            return SeLLitemData(parcel)
        }

        override fun newArray(size: Int): Array<SeLLitemData?> {
            return arrayOfNulls(size)
        }
    }
}
