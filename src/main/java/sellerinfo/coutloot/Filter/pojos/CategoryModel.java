/*
 * Holds the category-filter response that Gson fills from the keys named in the annotations: a
 * success flag, session values and a list of filter categories, each with a name, an applied value
 * and an icon. Both classes can travel in a Parcel. The outer one writes only its two ints and the
 * session string, so its category list is null after unparceling. Each category writes all four of
 * its fields.
 */
package sellerinfo.coutloot.Filter.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryModel implements Parcelable {
     @SerializedName("filterSession")
     private int  filterSession;

     @SerializedName("success")
     private int success;

     @SerializedName("session")
     private String session;

    /**
     * Filled only by Gson; neither the parcel constructor nor writeToParcel touches it.
     */
    @SerializedName("filters")
    private ArrayList<FiltersCategory> _mFilter_category_list;


    public int getSuccess() {
        return success;
    }


    public ArrayList<FiltersCategory> get_mFilter_category_list() {
        return _mFilter_category_list;
    }

    /**
     * Reads in the same order writeToParcel writes: filterSession, success, then session.
     */
    protected CategoryModel(Parcel in) {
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

    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel in) {
            return new CategoryModel(in);
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };

    public static class FiltersCategory implements Parcelable {
        @SerializedName("name")
        private String _mFilter_category_name;

        @SerializedName("applied")
        private int _mFilter_applied;

        @SerializedName("icon")
        private String _mFilter_icon;

        /**
         * Not in the JSON, so it is false after parsing; it survives parceling as one byte, 1 for
         * true and 0 for false.
         */
        private boolean _mIsSelected = false;

        protected FiltersCategory(Parcel in) {
            _mFilter_category_name = in.readString();
            _mFilter_applied = in.readInt();
            _mFilter_icon = in.readString();
            // Any nonzero byte reads as true.
            _mIsSelected = in.readByte() != 0;
        }

        public static final Creator<FiltersCategory> CREATOR = new Creator<FiltersCategory>() {
            @Override
            public FiltersCategory createFromParcel(Parcel in) {
                return new FiltersCategory(in);
            }

            @Override
            public FiltersCategory[] newArray(int size) {
                return new FiltersCategory[size];
            }
        };

        public String get_mFilter_category_name() {
            return _mFilter_category_name;
        }


        public int get_mFilter_applied() {
            return _mFilter_applied;
        }

        /**
         * Lets callers change the applied value after parsing; the new value is the one
         * writeToParcel then carries.
         */
        public void set_mFilter_applied(int _mFilter_applied) {
            this._mFilter_applied = _mFilter_applied;
        }


        public String get_mFilter_icon() {
            return _mFilter_icon;
        }



        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(_mFilter_category_name);
            dest.writeInt(_mFilter_applied);
            dest.writeString(_mFilter_icon);
            dest.writeByte((byte) (_mIsSelected ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }


    }
}
