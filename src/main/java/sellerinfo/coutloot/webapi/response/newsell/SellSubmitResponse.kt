/*
 * Holds the result of a sell submission as nullable properties whose setters are private to the
 * class, and makes it Parcelable. Parceling writes one int marker, 1, and reading turns any
 * nonzero marker into a new instance made by the no-argument constructor, so a rebuilt object
 * carries no property values.
 */
package sellerinfo.coutloot.webapi.response.newsell

import android.os.Parcel
import android.os.Parcelable

import sellerinfo.coutloot.webapi.response.newsell.bulksell.ProductDetail

public class SellSubmitResponse : Parcelable {
    public var success: Int? = null
        private set

    public var message: String? = null
        private set

    public var incentive: List<Incentive>? = null
        private set

    public var incentiveDetail: List<Incentive>? = null
        private set

    public var productDetail: ProductDetail? = null
        private set

    public var uplodedProTitle: List<String>? = null
        private set

    public var failedProIds: List<String>? = null
        private set

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SellSubmitResponse> = object : Parcelable.Creator<SellSubmitResponse> {
            // A marker of 0 gives null, while the 1 that writeToParcel writes gives a fresh
            // instance.
            override fun createFromParcel(source: Parcel): SellSubmitResponse? {
                val i = source.readInt()
                return if(i!=0)  {SellSubmitResponse()}
                else  {null}
            }

            override fun newArray(size: Int): Array<SellSubmitResponse?> {
                return arrayOfNulls(size)
            }

        }
    }
}
