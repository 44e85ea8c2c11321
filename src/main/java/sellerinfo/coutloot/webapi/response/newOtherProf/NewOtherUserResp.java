/*
 * Pairs a list of User records, null by default, with their Counts.
 */
package sellerinfo.coutloot.webapi.response.newOtherProf;

import java.util.List;

public class NewOtherUserResp {

    public List<User> user = null;
    public Counts counts;

}
