package sellerinfo.coutloot.webapi.response.newsell;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sub-category of a sell category; nothing in the app reads its fields yet. It is Parcelable so
 * that the lists holding it can be parcelled.
 */
public class SubCategory implements Parcelable {

    public SubCategory() {
    }

    protected SubCategory(Parcel in) {
    }

    public static final Creator<SubCategory> CREATOR = new Creator<SubCategory>() {
        @Override
        public SubCategory createFromParcel(Parcel in) {
            return new SubCategory(in);
        }

        @Override
        public SubCategory[] newArray(int size) {
            return new SubCategory[size];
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
