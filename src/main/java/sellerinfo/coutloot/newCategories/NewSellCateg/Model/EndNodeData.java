/*
 * Leaf category record (id, name, icon, template id) that can be passed between components in a
 * Parcel.
 */
package sellerinfo.coutloot.newCategories.NewSellCateg.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class EndNodeData implements Parcelable {

    public String categoryId;
    public String categoryName;
    public String categoryIcon;
    public String templateId;

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other swaps field values.
     */
    protected EndNodeData(Parcel in) {
        categoryId = in.readString();
        categoryName = in.readString();
        categoryIcon = in.readString();
        templateId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(categoryIcon);
        dest.writeString(templateId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<EndNodeData> CREATOR = new Creator<EndNodeData>() {
        @Override
        public EndNodeData createFromParcel(Parcel in) {
            return new EndNodeData(in);
        }

        @Override
        public EndNodeData[] newArray(int size) {
            return new EndNodeData[size];
        }
    };
}
