/*
 * Empty interface that declares no methods, so implementing it adds no behaviour.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments.interfaces;

public interface UpdateSold {
}
