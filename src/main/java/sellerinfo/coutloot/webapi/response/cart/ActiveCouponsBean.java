/*
 * Holds one coupon offered for the cart, filled from JSON by Gson and parcelled as four strings.
 * writeToParcel and the Parcel constructor must keep the order couponId, code, title, description,
 * and CREATOR is how Android rebuilds the object from a parcel.
 */
package sellerinfo.coutloot.webapi.response.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A coupon the user may apply to the cart; passed between the cart and the coupon list as a
 * Parcelable.
 */
public class ActiveCouponsBean implements Parcelable {
    @SerializedName("couponId")
    @Expose
    private String couponId;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;

    /**
     * This is the only constructor declared, and it reads from a Parcel. Objects made from JSON
     * are created by Gson without calling it.
     */
    protected ActiveCouponsBean(Parcel in) {
        couponId = in.readString();
        code = in.readString();
        title = in.readString();
        description = in.readString();
    }

    public static final Creator<ActiveCouponsBean> CREATOR = new Creator<ActiveCouponsBean>() {
        @Override
        public ActiveCouponsBean createFromParcel(Parcel in) {
            return new ActiveCouponsBean(in);
        }

        @Override
        public ActiveCouponsBean[] newArray(int size) {
            return new ActiveCouponsBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponId);
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
