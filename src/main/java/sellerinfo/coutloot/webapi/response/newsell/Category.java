/*
 * One selectable category with names, ids, boxed flags for attributes and sub-categories, and an
 * optional SubCategory list, passed between Android components as a Parcelable. Each nullable
 * Integer and the list are preceded by a presence byte so null survives the round trip, and the
 * constructor must read values in exactly the order writeToParcel writes them.
 */
package sellerinfo.coutloot.webapi.response.newsell;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Category implements Parcelable {

    public String category;
    public String categoryId;
    public String categoryName;
    public Integer haveAttributes;
    public Integer haveSubCats;
    public List<SubCategory> subCategories = null;


    protected Category(Parcel in) {
        category = in.readString();
        categoryId = in.readString();
        categoryName = in.readString();
        // Byte 0 means haveAttributes was null; otherwise an int follows.
        if (in.readByte() == 0) {
            haveAttributes = null;
        } else {
            haveAttributes = in.readInt();
        }
        // Same presence byte check for haveSubCats, read after haveAttributes because it is
        // written after it.
        if (in.readByte() == 0) {
            haveSubCats = null;
        } else {
            haveSubCats = in.readInt();
        }
        // Only byte 1 means a list follows; null stays null and an empty list stays empty.
        if (in.readByte() == 1) {
            subCategories = new ArrayList<>();
            in.readList(subCategories, SubCategory.class.getClassLoader());
        } else {
            subCategories = null;
        }
    }


    /**
     * CREATOR rebuilds instances through the protected Parcel constructor; newArray only allocates
     * an array of nulls.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest  , int flags) {
        dest.writeString(category);
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        // Example: haveAttributes 1 with haveSubCats null writes byte 1, int 1, then byte 0, and
        // the constructor restores 1 and null.
        if (haveAttributes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(haveAttributes);
        }
        if (haveSubCats == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(haveSubCats);
        }
        // Writes byte 0 for null, or byte 1 followed by the list, matching the constructor's check
        // for 1.
        if (subCategories == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(subCategories);
        }
    }


}
