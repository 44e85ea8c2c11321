/*
 * Holds the result of adding an address (success code, message, session and the saved Address) and
 * passes it between Android components as a Parcelable.
 */
package sellerinfo.coutloot.webapi.response.newsell;

import android.os.Parcel;
import android.os.Parcelable;

public class AddAddressResponse implements Parcelable {

    private Integer success;
    private String message;
    private String session;
    private Address address;
    /**
     * CREATOR rebuilds instances through the protected Parcel constructor; newArray only allocates
     * an array of nulls.
     */
    public final static Parcelable.Creator<AddAddressResponse> CREATOR = new Creator<AddAddressResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AddAddressResponse createFromParcel(Parcel in) {
            return new AddAddressResponse(in);
        }

        public AddAddressResponse[] newArray(int size) {
            return (new AddAddressResponse[size]);
        }

    };

    /**
     * Reads the four values in the same order writeToParcel writes them; readValue restores nulls
     * as null, and the Address is rebuilt through its own CREATOR found with the given class
     * loader.
     */
    protected AddAddressResponse(Parcel in) {
        this.success = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
        this.session = ((String) in.readValue((String.class.getClassLoader())));
        this.address = ((Address) in.readValue((Address.class.getClassLoader())));
    }

    public AddAddressResponse() {
    }

    /**
     * writeValue tags each value with its type before the data, so null fields round-trip as null
     * and the Address is written as a Parcelable.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(success);
        dest.writeValue(message);
        dest.writeValue(session);
        dest.writeValue(address);
    }

    public int describeContents() {
        return 0;
    }

}
