/*
 * Carries one order line item as fourteen strings (ids, title, size, brand, prices, status fields,
 * image and flags) and lets Android pass it between components as a Parcelable. writeToParcel
 * writes the strings in a fixed order and the Parcel constructor reads them back in that same
 * order, so the two lists must always change together.
 */
package sellerinfo.coutloot.webapi.response.newConfirmation.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class Product implements Parcelable {

    public String orderId;
    public String serialNo;
    public String productId;

    public String title;
    public String size;

    public String brandName;

    public String mrp;

    public String comparePrice;



    public String status;

    public String productStatus;

    public String statusId;


    public String image;

    public String isClosed;

    /**
     * Starts as "Y" only for objects built with the no-argument constructor; the Parcel
     * constructor overwrites it with whatever was written, null included.
     */
    public String isAndroidChecked="Y";

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field at a different
     * position in one list would shift every later value into the wrong field without any error,
     * since all are strings.
     */
    protected Product(Parcel in) {
        orderId = in.readString();
        serialNo = in.readString();
        productId = in.readString();
        title = in.readString();
        size = in.readString();
        brandName = in.readString();
        mrp = in.readString();
        comparePrice = in.readString();
        status = in.readString();
        productStatus = in.readString();
        statusId = in.readString();
        image = in.readString();
        isClosed = in.readString();
        isAndroidChecked = in.readString();
    }

    public Product() {
    }

    /**
     * Android calls CREATOR to rebuild Product objects and arrays when unparcelling; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(serialNo);
        dest.writeString(productId);
        dest.writeString(title);
        dest.writeString(size);
        dest.writeString(brandName);
        dest.writeString(mrp);
        dest.writeString(comparePrice);
        dest.writeString(status);
        dest.writeString(productStatus);
        dest.writeString(statusId);
        dest.writeString(image);
        dest.writeString(isClosed);
        dest.writeString(isAndroidChecked);
    }
}
