/*
 * Callback with one method that receives the id string of a deleted product.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments.interfaces;

public interface OnProductDeletedListener {
    void onProductDelete(String product_id);
}
