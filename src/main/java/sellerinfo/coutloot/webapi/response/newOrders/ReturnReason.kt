/*
 * Pairs a return reason's numeric id with its text and parcels them as int then string.
 * createFromParcel reads them back in that same order, and a null text in the parcel makes the !!
 * throw.
 */
package sellerinfo.coutloot.webapi.response.newOrders

import android.os.Parcel
import android.os.Parcelable

data class ReturnReason(
    val reasonId: Int,
    val reasonText: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(reasonId)
        parcel.writeString(reasonText)
    }

    companion object CREATOR : Parcelable.Creator<ReturnReason> {
        override fun createFromParcel(parcel: Parcel): ReturnReason {
            return ReturnReason(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReturnReason?> {
            return arrayOfNulls(size)
        }
    }
}
