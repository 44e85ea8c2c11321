package sellerinfo.coutloot;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The start command of the README, not a test (the pom leaves it out of `mvn test`): starts the app
 * on Robolectric the way a phone does, prints the activity on screen and its texts, and writes a
 * picture of the screen. -Dstart.user=N signs in the backend's user N first; -Dstart.link=URL opens
 * a link instead of tapping the launcher icon; -Dstart.launcher=ACTIVITY taps the icon of another
 * MAIN/LAUNCHER activity (the seller tool's); -Dstart.png=FILE names the picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppStart {

    @Test
    public void start() throws Exception {
        Phone.freshServer();
        Phone phone = new Phone();
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) phone.signIn(user, "seed-token-" + user);
        String link = System.getProperty("start.link", "");
        String launcher = System.getProperty("start.launcher", "");
        Activity screen = launcher.isEmpty() ? phone.launch(link.isEmpty() ? null : link) : phone.launchIcon(launcher);
        System.out.println("[start] on screen: " + screen.getClass().getName());
        for (String text : Phone.texts(screen)) System.out.println("[start]   " + text);
        File png = new File(System.getProperty("start.png", "target/screen.png"));
        Phone.picture(screen, png);
        System.out.println("[start] picture: " + png.getAbsolutePath());
    }
}
