/*
 * Describes one attribute: its name, a boxed required flag, its type and source, and optional
 * DataList options, and passes it between Android components as a Parcelable. The nullable Integer
 * and the list are each preceded by a presence byte, so null and present values both survive the
 * round trip.
 */
package sellerinfo.coutloot.webapi.response.newsell;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Attribute implements Parcelable {

    public String attributeName;
    public Integer attributeRequired;
    public String attributeType;
    public String source;
    public List<DataList> dataList;


    protected Attribute(Parcel in) {
        attributeName = in.readString();
        // Presence byte: 0 means attributeRequired was null; any other value means an int follows.
        if (in.readByte() == 0) {
            attributeRequired = null;
        } else {
            attributeRequired = in.readInt();
        }
        attributeType = in.readString();
        source = in.readString();
        // Only byte 1 means a list follows; an empty list comes back empty while null stays null.
        if (in.readByte() == 1) {
            dataList = new ArrayList<>();
            in.readList(dataList, DataList.class.getClassLoader());
        } else {
            dataList = null;
        }
    }

    public Attribute() {
    }

    public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
        @Override
        public Attribute createFromParcel(Parcel in) {
            return new Attribute(in);
        }

        @Override
        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attributeName);
        // Example: attributeRequired 1 writes byte 1 then int 1; null writes only byte 0, matching
        // the constructor's checks.
        if (attributeRequired == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(attributeRequired);
        }
        dest.writeString(attributeType);
        dest.writeString(source);
        // Same presence byte scheme as above, so the constructor can tell null from an empty list.
        if (dataList == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(dataList);
        }
    }

}
