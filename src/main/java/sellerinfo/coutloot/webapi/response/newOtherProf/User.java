/*
 * One user's id, details, boxed verification flag and location; any field may be null.
 */
package sellerinfo.coutloot.webapi.response.newOtherProf;

public class User {

    public Integer userId;
    public UserDetails userDetails;
    public Integer isVerified;
    public LocationDetails locationDetails;
}
