/*
 * Boxed profile counters for followers, following, listings, live items and order confirmations.
 */
package sellerinfo.coutloot.webapi.response.newProfile;

public class Count {

    public Integer followers;
    public Integer following;
    public Integer listingCount;
    public Integer liveCount;
    public Integer orderConfirmation;
}
