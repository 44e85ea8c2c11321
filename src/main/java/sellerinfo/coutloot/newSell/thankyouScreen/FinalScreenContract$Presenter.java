/*
 * Empty presenter contract that FinalScreenPresenter implements; it declares no methods.
 */
package sellerinfo.coutloot.newSell.thankyouScreen;

public interface FinalScreenContract$Presenter {
}
