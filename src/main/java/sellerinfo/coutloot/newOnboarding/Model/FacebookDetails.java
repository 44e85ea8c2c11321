/*
 * Holds a Facebook profile (name, id, birthday, gender, email) as five strings so it can be passed
 * between Android components inside a Bundle. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them. CREATOR uses that constructor to rebuild an instance on the
 * receiving side. Reading and writing must therefore change together, or values land in the wrong
 * fields.
 */
package sellerinfo.coutloot.newOnboarding.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class FacebookDetails implements Parcelable {

    private String
            user_name,
            user_id,
            user_birthday,
            user_gender,
            user_email;

    public FacebookDetails() {
    }

    /**
     * Fields are read by position, not by name, and a string written as null reads back as null,
     * so any getter may return null.
     */
    protected FacebookDetails(Parcel in) {
        user_name = in.readString();
        user_id = in.readString();
        user_birthday = in.readString();
        user_gender = in.readString();
        user_email = in.readString();
    }

    /**
     * Required by the Parcelable contract; Bundle.getParcelable goes through it, as the login
     * screen does when the mode is 2.
     */
    public static final Creator<FacebookDetails> CREATOR = new Creator<FacebookDetails>() {
        @Override
        public FacebookDetails createFromParcel(Parcel in) {
            return new FacebookDetails(in);
        }

        @Override
        public FacebookDetails[] newArray(int size) {
            return new FacebookDetails[size];
        }
    };

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_name);
        dest.writeString(user_id);
        dest.writeString(user_birthday);
        dest.writeString(user_gender);
        dest.writeString(user_email);
    }
}
