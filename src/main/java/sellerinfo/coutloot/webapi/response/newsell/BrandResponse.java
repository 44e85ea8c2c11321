/*
 * Holds a brand lookup result: success code, session, top brands and a DataList list. Gson maps
 * the JSON keys through SerializedName and Expose, and the object also round-trips through an
 * Android Parcel by writing and reading its four fields in one fixed order.
 */
package sellerinfo.coutloot.webapi.response.newsell;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BrandResponse implements Parcelable {
    /**
     * CREATOR rebuilds instances through the protected Parcel constructor; newArray only allocates
     * an array of nulls.
     */
    public final static Parcelable.Creator<BrandResponse> CREATOR = new Creator<BrandResponse>() {
        @SuppressWarnings({
                "unchecked"
        })
        public BrandResponse createFromParcel(Parcel in) {
            return new BrandResponse(in);
        }

        public BrandResponse[] newArray(int size) {
            return (new BrandResponse[size]);
        }

    };
    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("session")
    @Expose
    private String session;
    @SerializedName("topBrands")
    @Expose
    private List<TopBrand> topBrands = null;
    @SerializedName("dataList")
    @Expose
    private List<DataList> dataList = null;

    /**
     * topBrands must be read before dataList because that is the write order. Both lists come back
     * non-null, since a list written as null (length -1) reads back as empty.
     */
    protected BrandResponse(Parcel in) {
        this.success = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.session = ((String) in.readValue((String.class.getClassLoader())));
        // readList fills existing lists, so they must not be null
        this.topBrands = new ArrayList<>();
        this.dataList = new ArrayList<>();
        in.readList(this.topBrands, (TopBrand.class.getClassLoader()));
        in.readList(this.dataList, (DataList.class.getClassLoader()));
    }

    public BrandResponse() {
    }

    /**
     * No presence byte is written for the lists, so null and empty lists both arrive as empty
     * lists.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(success);
        dest.writeValue(session);
        dest.writeList(topBrands);
        dest.writeList(dataList);
    }

    public int describeContents() {
        return 0;
    }


}
