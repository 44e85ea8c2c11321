/*
 * Holds a user's location, which here is only the city.
 */
package sellerinfo.coutloot.webapi.response.newOtherProf;

public class LocationDetails {

    public String city;

}
