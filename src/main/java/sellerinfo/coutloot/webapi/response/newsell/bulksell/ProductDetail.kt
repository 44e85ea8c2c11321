/*
 * Pairs a PriceDetails with a title and parcels them by nesting: the price fields go first through
 * PriceDetails.writeToParcel, then the title, and the Parcel constructor reads them back in that
 * order.
 */
package sellerinfo.coutloot.webapi.response.newsell.bulksell

import android.os.Parcel
import android.os.Parcelable

public data class ProductDetail(
    val priceDetails: PriceDetails,
    val title: String
) : Parcelable {
    /**
     * A null title in the parcel makes the !! assertion throw.
     */
    constructor(parcel: Parcel) : this(
        PriceDetails.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        priceDetails.writeToParcel(parcel, 0)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductDetail> {
        override fun createFromParcel(parcel: Parcel): ProductDetail {
            return ProductDetail(parcel)
        }

        override fun newArray(size: Int): Array<ProductDetail?> {
            return arrayOfNulls(size)
        }
    }
}
