/*
 * Carries a listing's brand, price and title, and parcels them as string, int, string. Data writes
 * and reads these three values inline inside its own parcel, so their order here also fixes Data's
 * layout.
 */
package sellerinfo.coutloot.webapi.response.newListings.live

import android.os.Parcel
import android.os.Parcelable

data class Details(
    val brand: String,
    val price: Int,
    val title: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand)
        parcel.writeInt(price)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<Details> {
        override fun createFromParcel(parcel: Parcel): Details {
            // Reads the values in write order, and a null string at either position makes the !!
            // throw.
            return Details(parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Details?> {
            return arrayOfNulls(size)
        }
    }
}
