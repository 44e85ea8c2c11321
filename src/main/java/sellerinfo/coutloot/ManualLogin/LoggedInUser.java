/*
 * Carries a logged-in user's numeric id in one public, mutable field.
 */
package sellerinfo.coutloot.ManualLogin;

public class LoggedInUser {

    public int userId;

}
