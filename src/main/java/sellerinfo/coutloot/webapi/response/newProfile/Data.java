/*
 * Pairs a newProfile User with its Count totals.
 */
package sellerinfo.coutloot.webapi.response.newProfile;

public class Data {

    public User user;
    public Count counts;

}
