/*
 * Boxed listing, follower and following counts; each may be null.
 */
package sellerinfo.coutloot.webapi.response.newOtherProf;

public class Counts {

    public Integer listings;
    public Integer followers;
    public Integer followings;
}
