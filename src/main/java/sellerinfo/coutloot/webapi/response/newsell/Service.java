package sellerinfo.coutloot.webapi.response.newsell;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A way to ship a sold item: its name (type), typeId, details (lines separated by "|"), and what
 * it costs the seller: the pickup charge, the commission (in percent), and how the selling price
 * splits between the seller and the marketplace. typeId 1 is the kind that shows an extra note.
 */
public class Service implements Parcelable {
    public String type;
    public int typeId;
    public String detail;
    public String imageUrl;
    public String pickupCharge;
    public String comission;
    public String userEarning;
    public String coutlootEarning;

    protected Service(Parcel in) {
        type = in.readString();
        typeId = in.readInt();
        detail = in.readString();
        imageUrl = in.readString();
        pickupCharge = in.readString();
        comission = in.readString();
        userEarning = in.readString();
        coutlootEarning = in.readString();
    }

    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel in) {
            return new Service(in);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(typeId);
        dest.writeString(detail);
        dest.writeString(imageUrl);
        dest.writeString(pickupCharge);
        dest.writeString(comission);
        dest.writeString(userEarning);
        dest.writeString(coutlootEarning);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
