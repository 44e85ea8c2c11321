package sellerinfo.coutloot.search.productsrch;

/**
 * Listener type for the product adapter; it declares no methods.
 */
public interface SearchInitialProductAdapter$SearchInitialProductAdapterListener {

}
