/*
 * Holds Nh_category tiles in a list that starts empty rather than null.
 */
package sellerinfo.coutloot.webapi.response.newHome.view1;

import java.util.ArrayList;

public class View1Root {

    public ArrayList<Nh_category> app = new ArrayList<>();



}
