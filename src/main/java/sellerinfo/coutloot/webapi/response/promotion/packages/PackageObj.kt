/*
 * Describes one promotion package for display and parcels its six strings in declaration order,
 * with the Parcel constructor reading them back in that order for CREATOR. onCloset is private and
 * is exposed only through isPrime.
 */
package sellerinfo.coutloot.webapi.response.promotion.packages

import android.os.Parcel
import android.os.Parcelable

public data class PackageObj(
    public val displayIcon: String,
    public val displayId: String,
    public val displayName: String,
    public val displayPrice: String,
    public val displayText: String,
    private val onCloset: String
) : Parcelable {
    /**
     * contentEquals compares characters, so "1" gives true but "01" or " 1" gives false.
     */
    public fun isPrime(): Boolean = onCloset != null && onCloset.contentEquals("1")

    /**
     * Each string is asserted non-null, so a null in the parcel throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayIcon)
        parcel.writeString(displayId)
        parcel.writeString(displayName)
        parcel.writeString(displayPrice)
        parcel.writeString(displayText)
        parcel.writeString(onCloset)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PackageObj> {
        override fun createFromParcel(parcel: Parcel): PackageObj {
            return PackageObj(parcel)
        }

        override fun newArray(size: Int): Array<PackageObj?> {
            return arrayOfNulls(size)
        }
    }
}
