/*
 * Holds the paging status of a followings response (success, session, currentPage, nextPage) and
 * defines FollowingUserData, the per-user record that UserFollowersData also uses for both of its
 * lists. Both classes are Parcelable: a protected constructor reads fields in the same order that
 * writeToParcel writes them, and the CREATOR calls that constructor. The outer class keeps no user
 * list of its own.
 */
package sellerinfo.coutloot.follw.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserFollowingData implements Parcelable {


    @SerializedName("success")
    private int success;
    @SerializedName("session")
    private String session;
    @SerializedName("currentPage")
    private String currentPage;

    /**
     * The JSON key is all lower case ("nextpage"), unlike "currentPage".
     */
    @SerializedName("nextpage")
    private int nextPage;





    /**
     * Only CREATOR calls this; it reads two ints and two strings in the order writeToParcel writes
     * them, and a change to one order must be made to the other.
     */
    protected UserFollowingData(Parcel in) {
        success = in.readInt();
        session = in.readString();
        currentPage = in.readString();
        nextPage = in.readInt();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(success);
        dest.writeString(session);
        dest.writeString(currentPage);
        dest.writeInt(nextPage);
    }



    public static final Creator<UserFollowingData> CREATOR = new Creator<UserFollowingData>() {
        @Override
        public UserFollowingData createFromParcel(Parcel in) {
            return new UserFollowingData(in);
        }

        @Override
        public UserFollowingData[] newArray(int size) {
            return new UserFollowingData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }




    /**
     * Eleven string fields mapped from JSON by SerializedName and parcelled in declaration order;
     * other classes can change only user_following (through its setter) and closetOffer.
     */
    public static class FollowingUserData implements Parcelable {
        @SerializedName("userId")
        private String user_id;
        @SerializedName("name")
        private String user_name;
        @SerializedName("mobile")
        private String user_mobile_number;
        @SerializedName("email")
        private String user_email;
        @SerializedName("gender")
        private String user_gender;
        @SerializedName("city")
        private String user_city;
        @SerializedName("roleId")
        private String user_role_id;
        @SerializedName("profilePic")
        private String user_profile_pic;
        @SerializedName("following")
        private String user_following;
        /**
         * Public, unlike the other fields, so callers can read or assign it without an accessor.
         */
        @SerializedName("closetOffer")
        public String closetOffer;
        @SerializedName("isVerified")
        private String isVerified;




        /**
         * Returns the raw "isVerified" string as received; no conversion to a boolean is done
         * here.
         */
        public String getIsVerified() {
            return isVerified;
        }

        /**
         * Reads eleven strings in the order writeToParcel writes them; closetOffer and isVerified
         * come last, so a new field added anywhere else shifts every read after it.
         */
        protected FollowingUserData(Parcel in) {
            user_id = in.readString();
            user_name = in.readString();
            user_mobile_number = in.readString();
            user_email = in.readString();
            user_gender = in.readString();
            user_city = in.readString();
            user_role_id = in.readString();
            user_profile_pic = in.readString();
            user_following = in.readString();
            closetOffer = in.readString();
            isVerified = in.readString();
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_city() {
            return user_city;
        }

        public String getUser_profile_pic() {
            return user_profile_pic;
        }

        public String getUser_following() {
    return user_following;
   }

        /**
         * The only setter; a parcel written after this call carries the new value, because
         * writeToParcel reads the field at write time.
         */
        public void setUser_following(String user_following) {
            this.user_following = user_following;
        }

        public static final Creator<FollowingUserData> CREATOR = new Creator<FollowingUserData>() {
            @Override
            public FollowingUserData createFromParcel(Parcel in) {
                return new FollowingUserData(in);
            }

            @Override
            public FollowingUserData[] newArray(int size) {
                return new FollowingUserData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in step with the Parcel constructor: the same eleven fields in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_id);
            dest.writeString(user_name);
            dest.writeString(user_mobile_number);
            dest.writeString(user_email);
            dest.writeString(user_gender);
            dest.writeString(user_city);
            dest.writeString(user_role_id);
            dest.writeString(user_profile_pic);
            dest.writeString(user_following);
            dest.writeString(closetOffer);
            dest.writeString(isVerified);
        }
    }

}
