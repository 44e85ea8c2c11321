/*
 * Holds an offer-application result (success code, session, listing token and a list of Service
 * entries) and passes it between Android components as a Parcelable.
 */
package sellerinfo.coutloot.webapi.response.newsell;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ApplyOfferResponse implements Parcelable {

    private Integer success;
    private String session;
    private String listingToken;
    private ArrayList<Service> services = null;
    /**
     * CREATOR rebuilds instances through the protected Parcel constructor; newArray only allocates
     * an array of nulls.
     */
    public final static Parcelable.Creator<ApplyOfferResponse> CREATOR = new Creator<ApplyOfferResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ApplyOfferResponse createFromParcel(Parcel in) {
            return new ApplyOfferResponse(in);
        }

        public ApplyOfferResponse[] newArray(int size) {
            return (new ApplyOfferResponse[size]);
        }

    };

    /**
     * Reads fields in writeToParcel's order; services always comes back as a list, so a null list
     * written as length -1 reads back as empty.
     */
    protected ApplyOfferResponse(Parcel in) {
        this.success = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.session = ((String) in.readValue((String.class.getClassLoader())));
        this.listingToken = ((String) in.readValue((String.class.getClassLoader())));
        // readList fills an existing list, so it must not be null
        this.services = new ArrayList<>();
        in.readList(this.services, (Service.class.getClassLoader()));
    }

    public ApplyOfferResponse() {
    }

    /**
     * writeList writes the list length and then each Service through writeValue; a null list is
     * written as length -1.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(success);
        dest.writeValue(session);
        dest.writeValue(listingToken);
        dest.writeList(services);
    }

    public int describeContents() {
        return 0;
    }

}
