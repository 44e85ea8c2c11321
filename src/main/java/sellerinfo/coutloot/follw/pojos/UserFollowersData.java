/*
 * Holds one page of a followers/followings response that Gson fills through the SerializedName
 * keys, and carries it between Android components as a Parcelable. writeToParcel and CREATOR move
 * the fields in one fixed order: success, session, currentPage, nextPage, then the followings list
 * and the followers list. Both lists hold UserFollowingData.FollowingUserData, whose own CREATOR
 * rebuilds each element, not the FollowingUserData nested in this class.
 */
package sellerinfo.coutloot.follw.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserFollowersData implements Parcelable {


    @SerializedName("success")
    private int success;
    @SerializedName("session")
    private String session;
    @SerializedName("currentPage")
    private String currentPage;
    /**
     * Stays null when the JSON has no "followings" key; writeTypedList records a null list as a
     * length of -1, and createTypedArrayList turns that back into null.
     */
    @SerializedName("followings")
    private ArrayList<UserFollowingData.FollowingUserData> followingUserData;
    @SerializedName("followers")
    private ArrayList<UserFollowingData.FollowingUserData> followersUserData ;
    /**
     * The JSON key is all lower case ("nextpage"), unlike "currentPage" above.
     */
    @SerializedName("nextpage")
    private int nextPage;


    public ArrayList<UserFollowingData.FollowingUserData> getFollowersUserData() {
        return followersUserData;
    }

    public int getSuccess() {
        return success;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    /**
     * Builds UserFollowersData instances, reading success, session, currentPage, nextPage and the
     * followings and followers lists in the order writeToParcel writes them.
     */
    public static final Creator<UserFollowersData> CREATOR = new Creator<UserFollowersData>() {
        // Uses the implicit no-argument constructor and assigns the private fields directly. Each
        // read must sit in the same position as its write in writeToParcel, or every later value
        // is read from the wrong bytes.
        @Override
        public UserFollowersData createFromParcel(Parcel in) {
            UserFollowersData data = new UserFollowersData();
            data.success = in.readInt();
            data.session = in.readString();
            data.currentPage = in.readString();
            // nextPage is read before the two lists because writeToParcel writes it before them.
            data.nextPage = in.readInt();
            data.followingUserData = in.createTypedArrayList(UserFollowingData.FollowingUserData.CREATOR);
            data.followersUserData = in.createTypedArrayList(UserFollowingData.FollowingUserData.CREATOR);
            return data;
        }

        @Override
        public UserFollowersData[] newArray(int size) {
            return new UserFollowersData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(success);
        dest.writeString(session);
        dest.writeString(currentPage);
        dest.writeInt(nextPage);
        // followings before followers; createFromParcel reads the two lists in this order, so
        // swapping one side alone would exchange them.
        dest.writeTypedList(followingUserData);
        dest.writeTypedList(followersUserData);
    }

    public ArrayList<UserFollowingData.FollowingUserData> getFollowingUserData() {
        return followingUserData;
    }


    /**
     * Carries nine string fields with the same JSON keys as UserFollowingData.FollowingUserData,
     * but without closetOffer and isVerified and with no getters; the outer class's lists do not
     * use this type.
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
         * Reads the nine strings in exactly the order writeToParcel writes them, so the two
         * methods must change together.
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
        }
    }

}
