/*
 * Gson fills the address's nine string fields from the JSON keys named in @SerializedName. Screens
 * pass the object to each other as a Parcelable: writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package sellerinfo.coutloot.webapi.response.address.newAddrs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the user's delivery addresses, as the server sends it; screens pass it to each other as a
 * Parcelable.
 */
public class AddressModel implements Parcelable {

    @SerializedName("addressId")
    @Expose
    private String addressId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("flatNo")
    @Expose
    private String flatNo;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("instructions")
    @Expose
    private String instructions;

    /**
     * Empty constructor, which Gson can use to create the object before it sets the fields from
     * JSON.
     */
    public AddressModel() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected AddressModel(Parcel in) {
        addressId = in.readString();
        name = in.readString();
        number = in.readString();
        flatNo = in.readString();
        area = in.readString();
        city = in.readString();
        state = in.readString();
        pincode = in.readString();
        instructions = in.readString();
    }

    /**
     * Android calls this to rebuild single AddressModel objects and arrays of them when it reads a
     * parcel.
     */
    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel in) {
            return new AddressModel(in);
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding, removing or reordering a field means changing this list and the Parcel
        // constructor together. If addressId were dropped here, for example, the reader would put
        // name into addressId and shift every later field by one.
        dest.writeString(addressId);
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(flatNo);
        dest.writeString(area);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(pincode);
        dest.writeString(instructions);
    }

    @Override
    public int describeContents() {
        // 0 reports that the parcel holds no file descriptors.
        return 0;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getFlatNo() {
        return flatNo;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPincode() {
        return pincode;
    }

    public String getInstructions() {
        return instructions;
    }
}
