package sellerinfo.coutloot.search.productsrch;

/**
 * Holds the listener type that the product search page implements; the code names no other member.
 */
public class SearchInitialProductAdapter {

    /**
     * Listener type for the product adapter; it declares no methods.
     */
    public interface SearchInitialProductAdapterListener {

    }
}
