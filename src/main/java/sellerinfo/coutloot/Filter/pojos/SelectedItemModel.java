/*
 * Carries one selected filter value: its display name, its id, the filter name it belongs to, a
 * list position and a selected flag. The id is what the filter JSON sends, and filterName groups
 * the items of the extra list. All five fields go through a Parcel in one fixed order.
 */
package sellerinfo.coutloot.Filter.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedItemModel implements Parcelable {
    private String _mItem_name = null;

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    /**
     * Null unless setFilterName is called; the filter collection groups by it only for items in
     * its extra list.
     */
    private String filterName = null;

    /**
     * Starts at -1 until setPosition is called.
     */
    private int position = -1;
    private boolean isSelected = false;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public String get_mItem_name() {
        return _mItem_name;
    }

    public void set_mItem_name(String _mItem_name) {
        this._mItem_name = _mItem_name;
    }

    public String get_mItem_id() {
        return _mItem_id;
    }

    public void set_mItem_id(String _mItem_id) {
        this._mItem_id = _mItem_id;
    }

    private String _mItem_id = null;

    public SelectedItemModel() {
    }

    /**
     * Reads name, id, filterName, position and flag in the same order writeToParcel writes them;
     * the flag is one byte, and nonzero means true.
     */
    protected SelectedItemModel(Parcel in) {
        _mItem_name = in.readString();
        _mItem_id = in.readString();
        filterName = in.readString();
        position = in.readInt();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_mItem_name);
        dest.writeString(_mItem_id);
        dest.writeString(filterName);
        dest.writeInt(position);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelectedItemModel> CREATOR = new Creator<SelectedItemModel>() {
        @Override
        public SelectedItemModel createFromParcel(Parcel in) {
            return new SelectedItemModel(in);
        }

        @Override
        public SelectedItemModel[] newArray(int size) {
            return new SelectedItemModel[size];
        }
    };
}
