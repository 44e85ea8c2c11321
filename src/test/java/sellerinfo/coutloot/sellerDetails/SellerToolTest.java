/*
 * Drives the seller tool through Robolectric, signing in on its own splash screen against a test
 * backend that the class shares. Each test starts from a new Phone, and signedIn does the sign-in
 * with the ops account. From the main menu the tests change a seller's commission and read it
 * back. They check that a token the backend refuses sends the tool back to its login form, that
 * punching an order signs the app in as that seller, and that a scanned store link is saved before
 * logging out.
 */
package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import sellerinfo.coutloot.newCategories.NewCategoriesActivity;
import sellerinfo.coutloot.sellerDetails.MainActivity;
import sellerinfo.coutloot.sellerDetails.SplashActivitySellerDetails;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.SharedPrefsUtils;

/** The seller tool, started from its own launcher icon: its sign-in, a seller's commission, punch order, a store's QR code, logouts. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SellerToolTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    private static Phone signedIn() throws Exception {
        Phone phone = new Phone();
        // Launching the splash icon must land on MainActivity, where the login form that the next
        // steps type into lives.
        assertEquals(MainActivity.class, phone.launchIcon(SplashActivitySellerDetails.class.getName()).getClass());
        phone.type(R.id.username_EditText, "ops");
        phone.type(R.id.password_EditText, "ops-2026");
        phone.tap(R.id.login_Button);
        return phone;
    }

    /**
     * Searches every toast the app has shown, not just the latest, so a later toast cannot hide
     * the one asked for. Toasts whose view is not a TextView never match.
     */
    private static boolean toastShown(String text) {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getShownToasts().stream()
                .anyMatch(t -> t.getView() instanceof TextView && text.equals(((TextView) t.getView()).getText().toString()));
    }

    @Test
    public void signInOpensTheMenuAndLogoutClosesIt() throws Exception {
        Phone phone = new Phone();
        phone.launchIcon(SplashActivitySellerDetails.class.getName());
        phone.type(R.id.username_EditText, "ops");
        phone.type(R.id.password_EditText, "wrong");
        phone.tap(R.id.login_Button);
        // A refused password gives only a toast, and the login form stays on screen for the second
        // try.
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.find(R.id.user_login_parent_layout_RL).isShown());
        phone.type(R.id.password_EditText, "ops-2026");
        phone.tap(R.id.login_Button);
        assertTrue(phone.find(R.id.main_holder).isShown());
        assertEquals("Hi ops", ((TextView) phone.find(R.id.username_greeting)).getText().toString());
        phone.tap(R.id.main_menu_logout);
        assertTrue(phone.find(R.id.user_login_parent_layout_RL).isShown());
    }

    @Test
    public void commissionChangeShowsInTheNextRead() throws Exception {
        Phone phone = signedIn();
        phone.tap(R.id.change_seller_commison_id);
        phone.type(R.id.seller_id, "4");
        assertTrue(Phone.texts(phone.tap(R.id.get_details)).contains("Rahul Patil"));
        ((Spinner) phone.find(R.id.spinnerId)).setSelection(1);
        phone.type(R.id.new_commission_id, "12");
        assertTrue(Phone.texts(phone.tap(R.id.updateCommissionId)).contains("Commission updated"));
        // Dismisses the update confirmation so that get_details can be tapped again on the same
        // screen.
        phone.tap(R.id.ok_button_id);
        // The list's string form is searched, so "SelfShipping : 12" only has to be part of some
        // text view's text rather than its whole text.
        assertTrue(Phone.texts(phone.tap(R.id.get_details)).toString().contains("SelfShipping : 12"));
    }

    @Test
    public void refusedTokenSignsTheToolOut() throws Exception {
        Phone phone = signedIn();
        // Overwrites the stored "token" preference with a value the backend refuses, so the next
        // request made by get_details fails authentication.
        SharedPrefsUtils.setStringPreference(RuntimeEnvironment.getApplication(), "token", "expired");
        phone.tap(R.id.change_seller_commison_id);
        phone.type(R.id.seller_id, "4");
        Activity screen = phone.tap(R.id.get_details);
        assertEquals(MainActivity.class, screen.getClass());
        assertTrue(phone.find(R.id.user_login_parent_layout_RL).isShown());
    }

    @Test
    public void punchOrderSignsTheAppInAsTheSeller() throws Exception {
        Phone phone = signedIn();
        phone.tap(R.id.punch_order_id);
        phone.type(R.id.mobile_number_edit_text_id, "9876500004");
        assertEquals(NewCategoriesActivity.class, phone.tap(R.id.select_product_button_id).getClass());
        // The app's user id is now "4", the seller whose number 9876500004 was typed, not the ops
        // account that ran the tool.
        assertEquals("4", HelperMethods.get_user_id());
        assertTrue(toastShown("Login Success"));
    }

    /** The scan itself is the camera's: the scanner's result comes back as ZXing's IntentIntegrator hands it on. */
    @Test
    public void scannedStoreLinkIsSavedForTheSellerThenLogout() throws Exception {
        Phone phone = signedIn();
        Activity scanner = phone.tap(R.id.scan_qr_code);
        phone.type(R.id.mobileNumET, "9876500001");
        phone.find(R.id.submitTv).performClick();
        // Submitting starts ZXing's scan intent; the test catches it here instead of opening a
        // camera.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intents.Scan.ACTION, asked.getAction());
        // Hands the scanner screen the result extras that ZXing would return for a scanned QR
        // code.
        shadowOf(scanner).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(Intents.Scan.RESULT, "https://shop.example/store/asha").putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        assertTrue(Phone.texts(phone.settle()).containsAll(java.util.Arrays.asList("Successfully updated", "https://shop.example/store/asha")));
        // Logout from this screen returns to MainActivity, whose login form must then show.
        assertEquals(MainActivity.class, phone.tap(R.id.logoutTv).getClass());
        assertTrue(phone.find(R.id.user_login_parent_layout_RL).isShown());
    }
}
