/*
 * Holds one postal address as strings: id, contact name and number, street, landmark, city and
 * state with their ids, and pincode. Gson maps the JSON keys to the private fields through
 * SerializedName, and Expose marks each field for a Gson instance that only handles exposed
 * fields. The same fields also round-trip through an Android Parcel, where writeToParcel and the
 * Parcel constructor handle them in one fixed order.
 */
package sellerinfo.coutloot.webapi.response.newsell;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address implements Parcelable {

    @SerializedName("addressId")
    @Expose
    private String addressId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("number")
    @Expose
    private String number;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("landmark")
    @Expose
    private String landmark;

    @SerializedName("cityId")
    @Expose
    private String cityId;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("stateId")
    @Expose
    private String stateId;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("pincode")
    @Expose
    private String pincode;

    /**
     * Order must match writeToParcel field for field; since every value is a string, a mismatch
     * would silently put values into the wrong fields.
     */
    protected Address(Parcel in) {
        this.addressId = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.number = ((String) in.readValue((String.class.getClassLoader())));
        this.address = ((String) in.readValue((String.class.getClassLoader())));
        this.landmark = ((String) in.readValue((String.class.getClassLoader())));
        this.cityId = ((String) in.readValue((String.class.getClassLoader())));
        this.city = ((String) in.readValue((String.class.getClassLoader())));
        this.stateId = ((String) in.readValue((String.class.getClassLoader())));
        this.state = ((String) in.readValue((String.class.getClassLoader())));
        this.pincode = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Leaves every field null until filled.
     */
    public Address() {
    }

    /**
     * writeValue writes a type tag before each string, so a null field comes back as null rather
     * than failing.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(addressId);
        dest.writeValue(name);
        dest.writeValue(number);
        dest.writeValue(address);
        dest.writeValue(landmark);
        dest.writeValue(cityId);
        dest.writeValue(city);
        dest.writeValue(stateId);
        dest.writeValue(state);
        dest.writeValue(pincode);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild an Address from a Parcel, including when an enclosing
     * Parcelable reads it with readValue.
     */
    public final static Parcelable.Creator<Address> CREATOR = new Creator<Address>() {

        @SuppressWarnings({
                "unchecked"
        })
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        public Address[] newArray(int size) {
            return (new Address[size]);
        }

    };
}
