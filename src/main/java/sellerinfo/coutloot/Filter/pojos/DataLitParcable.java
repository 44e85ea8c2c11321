/*
 * Wraps a list of multiple-selection row models so the whole list can be put into a Parcel and
 * rebuilt with each element's own CREATOR.
 */
package sellerinfo.coutloot.Filter.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DataLitParcable implements Parcelable {
    private List<MultipleSelectionRVModel> multipleSelectionRVModels;

    protected DataLitParcable(Parcel in) {
        // Returns null if a null list was written, because writeTypedList records a null list and
        // this read mirrors it.
        multipleSelectionRVModels = in.createTypedArrayList(MultipleSelectionRVModel.CREATOR);
    }

    public static final Creator<DataLitParcable> CREATOR = new Creator<DataLitParcable>() {
        @Override
        public DataLitParcable createFromParcel(Parcel in) {
            return new DataLitParcable(in);
        }

        @Override
        public DataLitParcable[] newArray(int size) {
            return new DataLitParcable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(multipleSelectionRVModels);
    }

}
