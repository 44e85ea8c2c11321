/*
 * Holds one title/value row of the price summary. Gson fills it from JSON, and it moves between
 * screens as a Parcelable of three strings, written and read in the order displayTitle,
 * displayValue, textColor.
 */
package sellerinfo.coutloot.webapi.response.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the cart's price summary; textColor is a colour string such as "#333333".
 */
public class CartSummary implements Parcelable {
    @SerializedName("displayTitle")
    @Expose
    private String displayTitle;
    @SerializedName("displayValue")
    @Expose
    private String displayValue;
    @SerializedName("textColor")
    @Expose
    private String textColor;

    /**
     * Android reaches this through CREATOR. It must read the strings in the order writeToParcel
     * writes them, or a swap of the first two reads would show the value as the title.
     */
    protected CartSummary(Parcel in) {
        displayTitle = in.readString();
        displayValue = in.readString();
        textColor = in.readString();
    }

    public static final Creator<CartSummary> CREATOR = new Creator<CartSummary>() {
        @Override
        public CartSummary createFromParcel(Parcel in) {
            return new CartSummary(in);
        }

        @Override
        public CartSummary[] newArray(int size) {
            return new CartSummary[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayTitle);
        dest.writeString(displayValue);
        dest.writeString(textColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    /**
     * Returned as the raw string and not parsed here, so a malformed colour only fails where a
     * caller converts it.
     */
    public String getTextColor() {
        return textColor;
    }
}
