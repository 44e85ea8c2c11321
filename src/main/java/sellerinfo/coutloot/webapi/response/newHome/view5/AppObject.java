/*
 * One section holding a title, its ViewData items and a SeeAll query description.
 */
package sellerinfo.coutloot.webapi.response.newHome.view5;

import java.util.ArrayList;

import sellerinfo.coutloot.webapi.response.newHome.view0.ViewData;

public class AppObject {

    public ArrayList<ViewData> viewData;
    public SeeAll seeAll;
    public String title;

}
