/*
 * Gson model for a user search response: a success code, the current page as a string, and the
 * matching users under "users". FollowersUser holds one user; isFollowing has no SerializedName,
 * so Gson maps it by its field name, and it stays false when the response does not include it.
 */
package sellerinfo.coutloot.search_vinit.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchUser {

    @SerializedName("success")
    private int success;

    @SerializedName("currentPage")
    private String currentPage;

    @SerializedName("users")
    private ArrayList<FollowersUser> _mFollowers;

    public int getSuccess() {
        return success;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public ArrayList<FollowersUser> get_mFollowers() {
        return _mFollowers;
    }

    public static class FollowersUser {
        @SerializedName("isVerified")
        private String isVerified;

        /**
         * The empty-string defaults apply when the key is missing from the JSON; isVerified and
         * closetOffer default to null instead.
         */
        @SerializedName("userId")
        private String userId = "";

        @SerializedName("name")
        private String name = "";

        @SerializedName("city")
        private String city = "";


        @SerializedName("profilePic")
        private String profilePic = "";

        /**
         * Kept as a string; the adapter parses it as an integer to decide whether to show the
         * offer.
         */
        @SerializedName("closetOffer")
        public String closetOffer;

        public boolean isFollowing = false;

        public String getIsVerified() {
            return isVerified;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getCity() {
            return city;
        }

        public String getProfilePic() {
            return profilePic;
        }

    }
}
