/*
 * Checks, under Robolectric with a fresh test backend, that a signed-in user on the order
 * confirmation screen who taps the btn_pendiorder banner reaches WebViewActivity, titled "How to
 * schedule?" and showing the backend's help page.
 */
package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import sellerinfo.coutloot.utils.WebViewActivity;

/** A help page the app opens: the host renders it; the app loads its URL under its title. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WebPageTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once before the class's tests, so they all share one backend.
        Phone.freshServer();
    }

    @Test
    public void pickupHelpBannerOpensTheHowToPage() throws Exception {
        Phone phone = new Phone();
        phone.signIn("1", "seed-token-1");
        Activity orders = phone.launch("https://shop.example/app/order-confirmation");
        Activity page = phone.tap(R.id.btn_pendiorder);
        assertEquals(WebViewActivity.class, page.getClass());
        assertEquals("How to schedule?", ((TextView) page.findViewById(R.id.title)).getText().toString());
        WebView web = page.findViewById(R.id.webview);
        // The page comes from the backend's seller host, not from the shop.example address that
        // the orders screen was launched with.
        assertEquals("http://server1.seller.example/app/order_confirmation.html", Shadows.shadowOf(web).getLastLoadedUrl());
        // Once the web page is on top, the banner on the orders screen must no longer report
        // itself as shown.
        assertFalse(orders.findViewById(R.id.btn_pendiorder).isShown());
    }
}
