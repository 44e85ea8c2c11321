package sellerinfo.coutloot.Profile.user_profile_tab_fragments.productEdit;

/**
 * Holds the listener type that the product edit screen implements; the code names no other member.
 */
public class AttributeAdapter {

    /**
     * Hears the brand tapped in the edit screen's brand list, as the sell flow's lists report a
     * choice.
     */
    public interface AttributeListener extends sellerinfo.coutloot.newSell.sellAttributes.AttributeListener {
    }
}
