/*
 * Wraps the list of ViewData items shown in one banner section.
 */
package sellerinfo.coutloot.webapi.response.newHome.view0;

import java.util.List;

public class BannerApp {

    public List<ViewData> viewData;

}
