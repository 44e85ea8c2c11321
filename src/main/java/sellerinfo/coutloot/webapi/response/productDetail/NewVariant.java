/*
 * Pairs a list of Variant objects with an int product price, both set by the three-argument
 * constructor and read back through getters, and implements Parcelable through the nested CREATOR.
 */
package sellerinfo.coutloot.webapi.response.productDetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NewVariant implements Parcelable {

    private int productPrice;
    private ArrayList<Variant> variantArrayList;


    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object.
     */
    public ArrayList<Variant> getVariantArrayList() {
        return variantArrayList;
    }



    public NewVariant() {
    }


    public NewVariant(ArrayList<Variant> variantArrayList,
                      int productPrice,
                      int productQuantity) {
        this.variantArrayList = variantArrayList;
        this.productPrice = productPrice;
    }


    // Nothing is read back from the parcel
    protected NewVariant(Parcel in) {

    }

    public static final Creator<NewVariant> CREATOR = new Creator<NewVariant>() {
        @Override
        public NewVariant createFromParcel(Parcel in) {
            return new NewVariant(in);
        }

        @Override
        public NewVariant[] newArray(int size) {
            return new NewVariant[size];
        }
    };

    public int getProductPrice() {
        return productPrice;
    }

    @Override
    public int describeContents() {
        // A value of 0 marks that no special objects such as file descriptors are included.
        return 0;
    }

    // Nothing is written to the parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public void setProductQuantity(int productQuantity) {
    }
}
