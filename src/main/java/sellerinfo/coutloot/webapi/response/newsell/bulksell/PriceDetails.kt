/*
 * Carries a product's price breakdown through an Android Parcel. writeToParcel writes the seven
 * constructor values in declaration order, and the Parcel constructor, which CREATOR calls, reads
 * them back in that same order.
 */
package sellerinfo.coutloot.webapi.response.newsell.bulksell

import android.os.Parcel
import android.os.Parcelable

public data class PriceDetails (
    public val commision: Int,
    private val commisionPercent: Int,
    private val labelPrice: String,
    public val listedPrice: String,
    private val percentOff: Int,
    public val pickupCharges: Int,
    public val userEarnings: Int
) : Parcelable {
    /**
     * Each read must match writeToParcel field for field, since a swapped int would land silently
     * in the wrong property; both strings are asserted non-null, so a null there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(commision)
        parcel.writeInt(commisionPercent)
        parcel.writeString(labelPrice)
        parcel.writeString(listedPrice)
        parcel.writeInt(percentOff)
        parcel.writeInt(pickupCharges)
        parcel.writeInt(userEarnings)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceDetails> {
        override fun createFromParcel(parcel: Parcel): PriceDetails {
            return PriceDetails(parcel)
        }

        override fun newArray(size: Int): Array<PriceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
