/*
 * Holds the subcategory response that Gson fills from the annotated keys: a success flag, a filter
 * session, a session string and a list of subcategories with display name and id. Parceling
 * carries only the two ints and the session string, so the list is null after unparceling. The
 * nested class is not Parcelable.
 */
package sellerinfo.coutloot.Filter.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubCategoryModel implements Parcelable {


    @SerializedName("success")
    private int success;

    @SerializedName("filterSession")
    private int filterSession;

    public int getSuccess() {
        return success;
    }

    @SerializedName("data")
    private ArrayList<SubCategoryData> data;

    public ArrayList<SubCategoryData> getData() {
        return data;
    }

    @SerializedName("session")
    private String session;

    /**
     * Reads filterSession, success, then session, matching writeToParcel; the data list is left
     * unset.
     */
    protected SubCategoryModel(Parcel in) {
        filterSession = in.readInt();
        success = in.readInt();
        session = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(filterSession);
        dest.writeInt(success);
        dest.writeString(session);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubCategoryModel> CREATOR = new Creator<SubCategoryModel>() {
        @Override
        public SubCategoryModel createFromParcel(Parcel in) {
            return new SubCategoryModel(in);
        }

        @Override
        public SubCategoryModel[] newArray(int size) {
            return new SubCategoryModel[size];
        }
    };

    public static class SubCategoryData  {
        @SerializedName("displayName")
        private String _mSubcategory_display_name;
        @SerializedName("displayId")
        private String _mDisplay_id;
        /**
         * Not read from the JSON; it starts false and changes only through its setter.
         */
        private boolean _mIsSelected=false;

        public String get_mSubcategory_display_name() {
            return _mSubcategory_display_name;
        }

        public String get_mDisplay_id() {
            return _mDisplay_id;
        }

        public boolean is_mIsSelected() {
            return _mIsSelected;
        }

        public void set_mIsSelected(boolean _mIsSelected) {
            this._mIsSelected = _mIsSelected;
        }
    }
}
