/*
 * Launches the app from its launcher icon against a backend that is reseeded once for this class.
 * The tests cover four cases: app init refusing a blocked user, app init forcing an update, a
 * launch with no network, and where the Sell launcher shortcut takes a guest. Each test builds its
 * own Phone and stores a sign-in or the onboarding flag. It then changes the server's private
 * state by reflection, or the device's network, before launching. Server changes are undone in
 * finally blocks, because every test in the class talks to the same server.
 */
package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import sellerinfo.coutloot.SplashandIntro.activity.SplashActivity;
import sellerinfo.coutloot.newHome.NewHomeActivity;
import sellerinfo.coutloot.newOnboarding.activity.OnboardingActivity;
import sellerinfo.coutloot.utils.SharedPrefsUtils;

/** The launcher icon when app init refuses, asks for an update, or cannot be reached; a launcher shortcut. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LaunchOutcomesTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Any server left running by an earlier test class is stopped, and a new one starts with
        // its seeded users and app-init settings.
        Phone.freshServer();
    }

    /** A field of the stand-in backend's state, set where no call of the app can (an account blocked, a release forced). */
    private static Object field(Object o, String name) throws Exception {
        // Only the fields declared by the object's own class are searched, so an inherited field
        // is not found and getDeclaredField throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void setBlocked(String userId, boolean blocked) throws Exception {
        // Walks the server's state.users list and sets blocked on every entry whose userId equals
        // the id given. If no user matches, nothing changes and no error is raised.
        for (Object u : (List<?>) field(field(Phone.server(), "state"), "users")) {
            Field f = u.getClass().getDeclaredField("blocked");
            f.setAccessible(true);
            if (field(u, "userId").equals(userId)) f.setBoolean(u, blocked);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> appInit() throws Exception {
        // Returns the server's own appInit map object through the reference that reflection reads,
        // so a put here changes the server's state for the next launch.
        return (Map<String, Object>) field(field(Phone.server(), "state"), "appInit");
    }

    @Test
    public void refusedInitShowsTheServersMessageInsteadOfHome() throws Exception {
        Phone phone = new Phone();
        phone.signIn("3", "seed-token-3");
        // Blocking happens after the sign-in is stored, so the launch's app init goes out as user
        // 3 and is refused. The splash stays on top, showing the server's message.
        setBlocked("3", true);
        try {
            Activity screen = phone.launch(null);
            assertEquals(SplashActivity.class, screen.getClass());
            List<String> texts = Phone.texts(screen);
            assertTrue(texts.toString(), texts.contains("Your account is blocked. Please contact support."));
        } finally {
            // The unblock runs even when an assertion fails, so later tests in the class still
            // find user 3 unblocked.
            setBlocked("3", false);
        }
    }

    @Test
    public void forcedUpdateShowsTheUpdateDialogAndGoesNoFurther() throws Exception {
        Phone phone = new Phone();
        phone.signIn("1", "seed-token-1");
        // With forceUpdate at "1", the splash must stay on top and show the update dialog.
        appInit().put("forceUpdate", "1");
        try {
            Activity screen = phone.launch(null);
            assertEquals(SplashActivity.class, screen.getClass());
            assertTrue(Phone.texts(screen).contains("A new version is available"));
            // Back on the dialog must leave a dialog still showing, so the forced update cannot be
            // skipped.
            Phone.dialog().onBackPressed();
            assertTrue(Phone.dialog() != null);
        } finally {
            appInit().put("forceUpdate", "0");
        }
    }

    @Test
    public void offlineLaunchOffersRetryThatGoesHomeOnceOnline() throws Exception {
        Phone phone = new Phone();
        phone.signIn("1", "seed-token-1");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved before it is cleared, so the same NetworkInfo can be put
        // back for the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity screen = phone.launch(null);
        assertEquals(SplashActivity.class, screen.getClass());
        assertTrue(Phone.texts(screen).contains("You are not connected to the internet"));
        // The network is restored before retry is tapped, so the retried launch can get through to
        // home.
        shadowOf(cm).setActiveNetworkInfo(online);
        assertEquals(NewHomeActivity.class, phone.tap(R.id.retry).getClass());
    }

    /** A guest who has seen onboarding opens home, which sets up the launcher's shortcuts; Sell needs an account. */
    @Test
    public void sellShortcutTakesAGuestToSignIn() throws Exception {
        Phone phone = new Phone();
        Application app = RuntimeEnvironment.getApplication();
        // Only first_time_user is stored, with no user id or token. The launch is therefore a
        // guest's that skips onboarding and lands on home.
        SharedPrefsUtils.setBooleanPreference(app, "first_time_user", false);
        assertEquals(NewHomeActivity.class, phone.launch(null).getClass());
        // Home registers dynamic shortcuts. The get() throws if none has the id Shortcut_Sell,
        // which fails the test.
        ShortcutInfo sell = app.getSystemService(ShortcutManager.class).getDynamicShortcuts().stream()
                .filter(s -> s.getId().equals("Shortcut_Sell")).findFirst().get();
        // The shortcut's intent is opened the way the system opens it, with FLAG_ACTIVITY_NEW_TASK
        // added, and it must bring a guest to onboarding.
        assertEquals(OnboardingActivity.class, phone.open(sell.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).getClass());
    }
}
