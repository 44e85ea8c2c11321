package sellerinfo.coutloot.newProductDetails.activity;

/**
 * Declares no methods; it only names the presenter side of the contract.
 */
public interface NewProductDetailContract$Presenter {
}
