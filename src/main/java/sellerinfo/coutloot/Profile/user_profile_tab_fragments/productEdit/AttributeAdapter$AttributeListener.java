package sellerinfo.coutloot.Profile.user_profile_tab_fragments.productEdit;

/**
 * Declares no methods, so implementing it adds no obligations to a class.
 */
public interface AttributeAdapter$AttributeListener {
}
