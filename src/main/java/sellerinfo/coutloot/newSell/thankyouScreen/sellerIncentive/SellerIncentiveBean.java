/*
 * Parcelable carrier for the incentive list and a share url, sent to the incentive screen inside
 * an intent bundle. The parcel holds a presence byte, then the list when that byte is 1, then
 * shareUrl. The reading constructor and writeToParcel must keep this same order.
 */
package sellerinfo.coutloot.newSell.thankyouScreen.sellerIncentive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SellerIncentiveBean implements Parcelable {
    public ArrayList<SellerIncentiveData> sellerIncentiveArrayList;
    public String shareUrl = "";

    public SellerIncentiveBean() {
    }

    protected SellerIncentiveBean(Parcel in) {
        // The flag lets a null list come back as null rather than as an empty list; 0 means null
        // and 1 means a list follows.
        if (in.readByte() == 0x01) {
            sellerIncentiveArrayList = new ArrayList<SellerIncentiveData>();
            in.readList(sellerIncentiveArrayList, SellerIncentiveData.class.getClassLoader());
        } else {
            sellerIncentiveArrayList = null;
        }
        shareUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (sellerIncentiveArrayList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // Each SellerIncentiveData is Serializable, so writeList stores the entries in
            // serialized form. readList then needs that class's loader to restore them.
            dest.writeList(sellerIncentiveArrayList);
        }
        dest.writeString(shareUrl);
    }

    public static final Creator<SellerIncentiveBean> CREATOR = new Creator<SellerIncentiveBean>() {
        @Override
        public SellerIncentiveBean createFromParcel(Parcel in) {
            return new SellerIncentiveBean(in);
        }

        @Override
        public SellerIncentiveBean[] newArray(int size) {
            return new SellerIncentiveBean[size];
        }
    };
}
