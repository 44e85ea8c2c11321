/*
 * Describes one multiple-selection row by title, selected flag and id, and can be written to and
 * rebuilt from a Parcel.
 */
package sellerinfo.coutloot.Filter.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class MultipleSelectionRVModel implements Parcelable {

    private String title;
    private boolean selected;
    private String id;
    public MultipleSelectionRVModel(){}
/**
 * Reads title, selected flag and id in exactly the order writeToParcel writes them; changing one
 * side without the other shifts every later field.
 */
public MultipleSelectionRVModel(Parcel in) {
    title = in.readString();
    selected = in.readByte() != 0;
    id = in.readString();
}
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MultipleSelectionRVModel> CREATOR = new Creator<MultipleSelectionRVModel>() {
        @Override
        public MultipleSelectionRVModel createFromParcel(Parcel in) {
            return new MultipleSelectionRVModel(in);
        }

        @Override
        public MultipleSelectionRVModel[] newArray(int size) {
            return new MultipleSelectionRVModel[size];
        }
    };

}
