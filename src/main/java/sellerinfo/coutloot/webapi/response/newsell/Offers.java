/*
 * Holds one coupon offer (id, two detail strings and validity text) and passes it between Android
 * components as a Parcelable.
 */
package sellerinfo.coutloot.webapi.response.newsell;

import android.os.Parcel;
import android.os.Parcelable;

public class Offers implements Parcelable {

    private Integer couponId;
    private String details1;
    private String details2;
    private String validTill;
    /**
     * CREATOR rebuilds instances through the protected Parcel constructor; newArray only allocates
     * an array of nulls.
     */
    public final static Parcelable.Creator<Offers> CREATOR = new Creator<Offers>() {

        @SuppressWarnings({
                "unchecked"
        })
        public Offers createFromParcel(Parcel in) {
            return new Offers(in);
        }

        public Offers[] newArray(int size) {
            return (new Offers[size]);
        }

    };

    /**
     * Reads the four values in writeToParcel's order; readValue returns null for values written as
     * null, so absent fields stay null.
     */
    protected Offers(Parcel in) {
        this.couponId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.details1 = ((String) in.readValue((String.class.getClassLoader())));
        this.details2 = ((String) in.readValue((String.class.getClassLoader())));
        this.validTill = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Offers() {
    }

    /**
     * Each writeValue stores a type tag first, which lets the boxed couponId be null on both
     * sides.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(couponId);
        dest.writeValue(details1);
        dest.writeValue(details2);
        dest.writeValue(validTill);
    }

    public int describeContents() {
        return 0;
    }

}
