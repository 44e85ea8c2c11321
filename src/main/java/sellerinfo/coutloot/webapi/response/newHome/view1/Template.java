/*
 * Holds a list of Nh_category tiles that stays null until assigned.
 */
package sellerinfo.coutloot.webapi.response.newHome.view1;

import java.util.ArrayList;

public class Template {

    public ArrayList<Nh_category> app;

}
