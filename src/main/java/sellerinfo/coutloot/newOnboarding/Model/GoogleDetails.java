/*
 * Carries a Google sign-in profile (name, picture URL, token id, email) as four strings that
 * travel through a Bundle as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * the Parcel constructor used by CREATOR reads them back in that same order. Adding or reordering
 * a field therefore means editing both places. The login activity reads this object when the mode
 * is 3 and uses its token id as the social id.
 */
package sellerinfo.coutloot.newOnboarding.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class GoogleDetails implements Parcelable {

    private String
            user_name,
            user_pic_url,
            user_token_id,
            user_email_id;

    public GoogleDetails() {
    }

    /**
     * Positional read that must mirror writeToParcel; a field written as null reads back as null.
     */
    protected GoogleDetails(Parcel in) {
        user_name = in.readString();
        user_pic_url = in.readString();
        user_token_id = in.readString();
        user_email_id = in.readString();
    }

    public static final Creator<GoogleDetails> CREATOR = new Creator<GoogleDetails>() {
        @Override
        public GoogleDetails createFromParcel(Parcel in) {
            return new GoogleDetails(in);
        }

        @Override
        public GoogleDetails[] newArray(int size) {
            return new GoogleDetails[size];
        }
    };


    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_pic_url(String user_pic_url) {
        this.user_pic_url = user_pic_url;
    }


    /**
     * The login screen sends this value to the server as the social id when registering through
     * Google.
     */
    public String getUser_token_id() {
        return user_token_id;
    }

    public void setUser_token_id(String user_token_id) {
        this.user_token_id = user_token_id;
    }

    public String getUser_email_id() {
        return user_email_id;
    }

    public void setUser_email_id(String user_email_id) {
        this.user_email_id = user_email_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_name);
        dest.writeString(user_pic_url);
        dest.writeString(user_token_id);
        dest.writeString(user_email_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
