/*
 * Callbacks for home screen clicks: grid category taps with their click details, and item taps
 * with data, event URL and index.
 */
package sellerinfo.coutloot.newHome;

import sellerinfo.coutloot.webapi.response.newHome.ClickDetails;
import sellerinfo.coutloot.webapi.response.newHome.view0.ViewData;

public interface OnClickInteraction {

  void onClickGridCategories(ClickDetails clickDetails);

  void onClick(ViewData viewData, String onEventClickURL, int indexPosition);

}
