package sellerinfo.coutloot.newProductDetails.fragments.MoreSellerProducts;

/**
 * Implemented by MoreSellerProductsFragment. It declares no methods, so implementing it requires
 * nothing.
 */
public interface MoreSellerProductAdapter$OnProductClickedListener {
}
