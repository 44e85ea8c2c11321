package sellerinfo.coutloot.webapi.response.newsell;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of the top brands of a brand response; nothing in the app reads its fields yet. It is
 * Parcelable so that the lists holding it can be parcelled.
 */
public class TopBrand implements Parcelable {

    public TopBrand() {
    }

    protected TopBrand(Parcel in) {
    }

    public static final Creator<TopBrand> CREATOR = new Creator<TopBrand>() {
        @Override
        public TopBrand createFromParcel(Parcel in) {
            return new TopBrand(in);
        }

        @Override
        public TopBrand[] newArray(int size) {
            return new TopBrand[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
