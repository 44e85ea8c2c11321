package sellerinfo.coutloot.newProfile;

/**
 * The presenter side of the new profile contract. It declares no methods.
 */
public interface NewProfileContract$Presenter {
}
