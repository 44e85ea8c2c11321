/*
 * Parcelable holder for one city name. writeToParcel writes city and the Parcel constructor reads
 * it back, so both must handle the same fields in the same order. Android calls CREATOR to rebuild
 * instances and arrays from a Parcel.
 */
package sellerinfo.coutloot.webapi.response.feeds;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedCity implements Parcelable {
    public String city;


    protected FeedCity(Parcel in) {
        city = in.readString();
    }

    public static final Creator<FeedCity> CREATOR = new Creator<FeedCity>() {
        @Override
        public FeedCity createFromParcel(Parcel in) {
            return new FeedCity(in);
        }

        @Override
        public FeedCity[] newArray(int size) {
            return new FeedCity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
    }
}
