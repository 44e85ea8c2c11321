package sellerinfo.coutloot.Profile.user_profile_tab_fragments.productEdit;

/**
 * Holds the listener type that the product edit screen implements; the code names no other member.
 */
public class AttributeAdapter {

    /**
     * Declares no methods, so implementing it adds no obligations to a class.
     */
    public interface AttributeListener {
    }
}
