/*
 * Describes one single-selection row by title text, selected flag and id, and can be written to
 * and rebuilt from a Parcel.
 */
package sellerinfo.coutloot.Filter.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleSelectionRVModel implements Parcelable {

   private String title_data;
   private boolean selected;

   private String id;

    public SingleSelectionRVModel() {
    }

    /**
     * Must read title, flag and id in the order writeToParcel writes them; the flag travels as one
     * byte, 1 for true and 0 for false.
     */
    protected SingleSelectionRVModel(Parcel in) {
        title_data = in.readString();
        selected = in.readByte() != 0;
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title_data);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SingleSelectionRVModel> CREATOR = new Creator<SingleSelectionRVModel>() {
        @Override
        public SingleSelectionRVModel createFromParcel(Parcel in) {
            return new SingleSelectionRVModel(in);
        }

        @Override
        public SingleSelectionRVModel[] newArray(int size) {
            return new SingleSelectionRVModel[size];
        }
    };

}
