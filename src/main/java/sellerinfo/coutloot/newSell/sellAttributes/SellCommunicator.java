/*
 * Callback that takes the place a user picked.
 */
package sellerinfo.coutloot.newSell.sellAttributes;

public interface SellCommunicator {

    void onPlacesSelected(String place);
}
