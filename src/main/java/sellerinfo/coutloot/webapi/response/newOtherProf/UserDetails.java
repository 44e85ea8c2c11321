/*
 * A user's display data; isFollowing is a primitive int, so it defaults to 0.
 */
package sellerinfo.coutloot.webapi.response.newOtherProf;

public class UserDetails {

    public String name;
    public String profilePic;
    public String closetOffer;
    public String rank;
    public String offerText;
    public  int isFollowing;


}
