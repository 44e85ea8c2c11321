package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;

import java.lang.reflect.Constructor;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import sellerinfo.coutloot.newHome.NewHomeActivity;
import sellerinfo.coutloot.newOnboarding.CitySelection.SelectCityActivity;
import sellerinfo.coutloot.newOnboarding.activity.NewLoginActivity;
import sellerinfo.coutloot.newOnboarding.activity.OnboardingActivity;
import sellerinfo.coutloot.utils.HelperMethods;

/** Sign-in by mobile number on the onboarding screen, for a number the backend knows and a new one. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SignInTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    /**
     * A guest opens a link that needs an account and lands on the sign-in screen, chooses the
     * mobile number, and Account Kit (a sign-in service, not rebuilt) answers as it does once it
     * has verified the number: its own result object, whose token the backend reads the number from.
     */
    private static Activity signInByPhone(Phone phone, String mobile) throws Exception {
        Activity onboarding = phone.launch("https://shop.example/app/sell");
        assertEquals(OnboardingActivity.class, onboarding.getClass());
        phone.find(R.id.sign_up).performClick();
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountKitActivity.class.getName(), asked.getComponent().getClassName());
        Constructor<?> result = Class.forName("com.facebook.accountkit.ui.AccountKitLoginResultImpl").getDeclaredConstructor(
                AccessToken.class, String.class, String.class, long.class, AccountKitError.class, boolean.class);
        result.setAccessible(true);
        AccessToken token = new AccessToken("AK" + mobile, "account-" + mobile, "app", 3600, new Date());
        shadowOf(onboarding).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(AccountKitLoginResult.RESULT_KEY,
                (Parcelable) result.newInstance(token, null, null, 3600L, null, false)));
        return phone.settle();
    }

    @Test
    public void knownNumberLandsOnHomeSignedIn() throws Exception {
        Phone phone = new Phone();
        assertEquals(NewHomeActivity.class, signInByPhone(phone, "9876500003").getClass());
        assertEquals("3", HelperMethods.get_user_id());
    }

    @Test
    public void newNumberRegistersWithACityAndIsKnownThereafter() throws Exception {
        Phone phone = new Phone();
        assertEquals(NewLoginActivity.class, signInByPhone(phone, "9876511111").getClass());
        phone.type(R.id.name_text_box, "Neha Kapoor");
        phone.type(R.id.email_text_box, "neha@example.com");
        phone.tap(R.id.female_btn);
        assertEquals(NewLoginActivity.class, phone.tap(R.id.all_set_btn).getClass());
        phone.tap(R.id.checkBox_tc);
        Activity cities = phone.tap(R.id.all_set_btn);
        assertEquals(SelectCityActivity.class, cities.getClass());
        ListView list = (ListView) phone.find(R.id.listView);
        @SuppressWarnings("unchecked") int pune = ((ArrayAdapter<String>) list.getAdapter()).getPosition("Pune");
        list.performItemClick(null, pune, pune);
        assertEquals(NewHomeActivity.class, phone.returnResult(cities).getClass());
        String id = HelperMethods.get_user_id();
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
        phone.type(R.id.referal_code_et, "NOSUCH1");
        Activity cities = phone.tap(R.id.all_set_btn);
        ListView list = (ListView) phone.find(R.id.listView);
        list.performItemClick(null, 0, 0);
        assertEquals(NewLoginActivity.class, phone.returnResult(cities).getClass());
        assertEquals("Invalid referral code", ShadowToast.getTextOfLatestToast());
        assertEquals("-1", HelperMethods.get_user_id());
    }
}
