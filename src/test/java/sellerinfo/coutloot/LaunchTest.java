/*
 * Each test builds a new Phone, optionally signs it in, and taps the launcher icon through
 * phone.launch(null). It then checks the class of the activity that opens, and, for the signed-in
 * case, the texts found on it.
 */
package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import sellerinfo.coutloot.newHome.NewHomeActivity;
import sellerinfo.coutloot.newOnboarding.activity.OnboardingActivity;

/** The launcher icon, tapped by a signed-in user and by someone opening the app the first time. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LaunchTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once before both tests, not once before each.
        Phone.freshServer();
    }

    @Test
    public void signedInUserLandsOnHomeWithTheSectionsTheServerSent() throws Exception {
        Phone phone = new Phone();
        phone.signIn("1", "seed-token-1");
        Activity screen = phone.launch(null);
        assertEquals(NewHomeActivity.class, screen.getClass());
        List<String> texts = Phone.texts(screen);
        // The full text list is the failure message, so a miss shows what was on screen.
        assertTrue(texts.toString(), texts.contains("Fresh arrivals"));
    }

    @Test
    public void firstTimeUserSkipsOnboardingToHome() throws Exception {
        Phone phone = new Phone();
        // A Phone that was never signed in stands for someone opening the app the first time.
        assertEquals(OnboardingActivity.class, phone.launch(null).getClass());
        assertEquals(NewHomeActivity.class, phone.tap(R.id.skipBtn).getClass());
    }
}
