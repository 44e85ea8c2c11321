package sellerinfo.coutloot.newCategories.NewSellCateg.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One sub-category under a Category: its shown name and the end nodes picked when it is tapped.
 */
public class Data implements Parcelable {

    public String displayName;
    public ArrayList<EndNodeData> endNodeData;

    /**
     * The read order must match writeToParcel: name, then end nodes.
     */
    protected Data(Parcel in) {
        displayName = in.readString();
        endNodeData = in.createTypedArrayList(EndNodeData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeTypedList(endNodeData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };
}
