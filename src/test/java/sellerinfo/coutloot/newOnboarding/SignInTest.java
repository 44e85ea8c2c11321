/*
 * Robolectric tests for signing in from a cold launch with no user stored, always starting on
 * onboarding. The phone sign-in screen takes a number, and its result, handed back through
 * returnResult, leads to home for a known number or to registration for a new one. Registration
 * goes through NewLoginActivity and city selection and is checked by the backend log. Facebook and
 * Google sign-in share one helper that types an email and name on the screen a button opens.
 * HelperMethods.get_user_id() reports the signed-in user, "-1" when there is none.
 */
package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import sellerinfo.coutloot.newHome.NewHomeActivity;
import sellerinfo.coutloot.newOnboarding.CitySelection.SelectCityActivity;
import sellerinfo.coutloot.newOnboarding.activity.NewLoginActivity;
import sellerinfo.coutloot.newOnboarding.activity.OnboardingActivity;
import sellerinfo.coutloot.utils.HelperMethods;

/**
 * Sign-in from the launcher icon with no user stored: onboarding opens, and its sign-up asks the phone
 * sign-in screen (Account Kit's stand-in) for a number, which the backend knows or registers; Facebook and
 * Google sign in an account that the backend has linked to a user.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SignInTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once before all tests; they share one backend and any user that one test registers
        // on it.
        Phone.freshServer();
    }

    /** A first launch lands on onboarding; its sign-up opens the phone sign-in screen. */
    private static Activity phoneSignInScreen(Phone phone) throws Exception {
        // With no user stored, launching with no link lands on onboarding.
        assertEquals(OnboardingActivity.class, phone.launch(null).getClass());
        Activity screen = phone.tap(R.id.sign_up);
        assertEquals(AccountKitActivity.class, screen.getClass());
        return screen;
    }

    /** Types the number on the phone sign-in screen, taps Next, and hands its result back to onboarding. */
    private static Activity signInByPhone(Phone phone, String mobile) throws Exception {
        Activity screen = phoneSignInScreen(phone);
        phone.type(R.id.com_accountkit_phone_number, mobile);
        phone.tap(R.id.com_accountkit_next_button);
        // returnResult hands the sign-in screen's result back and returns the activity that ends
        // up on top.
        return phone.returnResult(screen);
    }

    @Test
    public void emptyNumberIsRefusedAndBackReturnsToOnboarding() throws Exception {
        Phone phone = new Phone();
        Activity screen = phoneSignInScreen(phone);
        // Next with an empty number keeps the same screen and sets an error on the number field
        // instead.
        assertEquals(screen, phone.tap(R.id.com_accountkit_next_button));
        assertEquals("Enter your phone number", String.valueOf(((TextView) phone.find(R.id.com_accountkit_phone_number)).getError()));
        screen.onBackPressed();
        assertEquals(OnboardingActivity.class, phone.returnResult(screen).getClass());
        // Backing out leaves nobody signed in: the user id is still "-1".
        assertEquals("-1", HelperMethods.get_user_id());
    }

    @Test
    public void knownNumberLandsOnHomeSignedIn() throws Exception {
        Phone phone = new Phone();
        // 9876500003 is a number the backend already knows, as user 3.
        assertEquals(NewHomeActivity.class, signInByPhone(phone, "9876500003").getClass());
        assertEquals("3", HelperMethods.get_user_id());
    }

    @Test
    public void newNumberRegistersWithACityAndIsKnownThereafter() throws Exception {
        Phone phone = new Phone();
        // An unknown number goes to NewLoginActivity for name, email and gender.
        assertEquals(NewLoginActivity.class, signInByPhone(phone, "9876511111").getClass());
        phone.type(R.id.name_text_box, "Neha Kapoor");
        phone.type(R.id.email_text_box, "neha@example.com");
        phone.tap(R.id.female_btn);
        // Without the terms box ticked, all_set_btn stays on NewLoginActivity; once it is ticked,
        // the same button opens city selection.
        assertEquals(NewLoginActivity.class, phone.tap(R.id.all_set_btn).getClass());
        phone.tap(R.id.checkBox_tc);
        Activity cities = phone.tap(R.id.all_set_btn);
        assertEquals(SelectCityActivity.class, cities.getClass());
        ListView list = (ListView) phone.find(R.id.listView);
        // Pune's position is taken from the adapter, so the click does not depend on the order of
        // the list.
        @SuppressWarnings("unchecked") int pune = ((ArrayAdapter<String>) list.getAdapter()).getPosition("Pune");
        list.performItemClick(null, pune, pune);
        assertEquals(NewHomeActivity.class, phone.returnResult(cities).getClass());
        String id = HelperMethods.get_user_id();
        // The log's "registered user <id> <mobile>" line links the new id to the number, and
        // "home/start" shows home loading as that user.
        assertTrue(Phone.server().log().contains("registered user " + id + " 9876511111"));
        assertTrue(Phone.server().log().stream().anyMatch(l -> l.startsWith("home/start user=" + id + " ")));
    }

    @Test
    public void registrationTheServerRefusesStaysWithItsMessage() throws Exception {
        Phone phone = new Phone();
        signInByPhone(phone, "9876522222");
        phone.type(R.id.name_text_box, "Arjun Mehta");
        phone.type(R.id.email_text_box, "arjun@example.com");
        phone.tap(R.id.male_btn);
        phone.tap(R.id.checkBox_tc);
        phone.tap(R.id.referal_text_ll);
        // NOSUCH1 is a referral code the server refuses.
        phone.type(R.id.referal_code_et, "NOSUCH1");
        Activity cities = phone.tap(R.id.all_set_btn);
        ListView list = (ListView) phone.find(R.id.listView);
        // The first city is picked, since the refusal does not depend on the city.
        list.performItemClick(null, 0, 0);
        assertEquals(NewLoginActivity.class, phone.returnResult(cities).getClass());
        assertEquals("Invalid referral code", ShadowToast.getTextOfLatestToast());
        // The refusal puts the user back on NewLoginActivity with the server's message, and nobody
        // is signed in.
        assertEquals("-1", HelperMethods.get_user_id());
    }

    /** Signs in on the screen that this onboarding button opens (Facebook's or Google's stand-in) and hands its result back. */
    private static Activity socialSignIn(Phone phone, int button, Class<?> screenClass, String email, String name) throws Exception {
        assertEquals(OnboardingActivity.class, phone.launch(null).getClass());
        Activity screen = phone.tap(button);
        assertEquals(screenClass, screen.getClass());
        // Both social screens take the email in text1 and the name in text2, and submit with
        // button1.
        phone.type(android.R.id.text1, email);
        phone.type(android.R.id.text2, name);
        phone.tap(android.R.id.button1);
        return phone.returnResult(screen);
    }

    @Test
    public void facebookAccountLinkedToAUserLandsOnHomeAsThatUser() throws Exception {
        Phone phone = new Phone();
        assertEquals(NewHomeActivity.class, socialSignIn(phone, R.id.facbookLogin_LL, FacebookActivity.class, "vikram@mail.example", "Vikram Singh").getClass());
        assertEquals("2", HelperMethods.get_user_id());
    }

    @Test
    public void googleAccountLinkedToAUserLandsOnHomeAsThatUser() throws Exception {
        Phone phone = new Phone();
        assertEquals(NewHomeActivity.class, socialSignIn(phone, R.id.googleLogin_LL, SignInHubActivity.class, "meera@mail.example", "Meera Iyer").getClass());
        assertEquals("3", HelperMethods.get_user_id());
    }
}
