package sellerinfo.coutloot.webapi.response.newsell;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of an attribute's or brand response's data list; nothing in the app reads its fields
 * yet. It is Parcelable so that the lists holding it can be parcelled.
 */
public class DataList implements Parcelable {

    public DataList() {
    }

    protected DataList(Parcel in) {
    }

    public static final Creator<DataList> CREATOR = new Creator<DataList>() {
        @Override
        public DataList createFromParcel(Parcel in) {
            return new DataList(in);
        }

        @Override
        public DataList[] newArray(int size) {
            return new DataList[size];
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
