/*
 * Tests seller 1's account tab against a backend set up once, and provides helpers that other test
 * classes here call. account signs a seed user in and opens the tab, shown and withText walk the
 * view tree, toasts and logged read what Robolectric and the server recorded, and page flips a
 * ViewPager. Each test's letter prefix sets its place under NAME_ASCENDING. For example, the four
 * live listings that c sees become three in e, after e marks one not available.
 */
package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import sellerinfo.coutloot.Profile.MyProfileEditActivity;
import sellerinfo.coutloot.Profile.ProductAvailabilityActivity;
import sellerinfo.coutloot.newHome.NewHomeActivity;
import sellerinfo.coutloot.newProfile.listings.UserProductActivity;

/**
 * Seller 1 (Asha Rao, Mumbai; 4 live listings, the sold-out Denim jacket inactive and sold in
 * order 70001) on the account tab: her profile and its edit, her closet's tabs, removing an
 * inactive listing, the meet-and-buy switch and the availability check of her listings. The tests
 * run in name order, as each leaves the backend changed.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProfileTest {

    /**
     * Runs once for the class, so backend changes carry over between tests in prefix order.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    /** A seed user on the account tab (the fourth home tab). */
    static Phone account(String user) throws Exception {
        // The token is built from the user id, so "3" signs in with seed-token-3, and any seed
        // user works given a matching seed token.
        Phone phone = new Phone();
        phone.signIn(user, "seed-token-" + user);
        phone.launch(null);
        phone.tap(R.id.l4);
        return phone;
    }

    /** The texts shown under a view, inside the screen or not (the pages of a pager). */
    static List<String> shown(View v) {
        List<String> out = new ArrayList<>();
        // isShown looks at visibility and attachment up the parent chain, not at position on
        // screen, so pages of a pager outside the screen still count. A hidden view cuts off its
        // whole subtree.
        if (!v.isShown()) return out;
        // Texts are trimmed and blank ones skipped, so callers compare without surrounding
        // whitespace.
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) out.add(((TextView) v).getText().toString().trim());
        // Children are visited depth first in index order, so the list follows the order of the
        // layout tree.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(shown(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static View withText(View v, String text) {
        // Matches only a shown TextView whose whole text equals the given one; contentEquals
        // compares against a CharSequence such as a Spanned. The first match depth first wins when
        // texts repeat, and null means none.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The view with this id in the list row that shows this text. */
    static View inRow(Activity screen, String text, int id) {
        // Starts from the activity's decor view, so the search covers the whole window.
        View v = withText(screen.getWindow().getDecorView(), text);
        while (v != null && v.findViewById(id) == null) v = (View) v.getParent();
        // Null means either the text was not found or no ancestor holds the id.
        if (v == null) throw new AssertionError("no row with " + text);
        return v.findViewById(id);
    }

    static List<String> toasts() {
        List<String> out = new ArrayList<>();
        // Collects the text of every toast Robolectric recorded for the application, in the order
        // shown, and expects each toast's view to be a TextView.
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) out.add(String.valueOf(((TextView) t.getView()).getText()));
        return out;
    }

    static boolean logged(String line) throws Exception {
        // A prefix match on the log lines, so a caller can pass just the call and user, or the
        // whole line up to its result.
        return Phone.server().log().stream().anyMatch(l -> l.startsWith(line));
    }

    static Activity page(Phone phone, Activity screen, int pager, int page) throws Exception {
        ((ViewPager) screen.findViewById(pager)).setCurrentItem(page, false);
        return phone.settle();
    }

    @Test
    public void a_accountTabShowsMyProfile() throws Exception {
        List<String> texts = shown(account("1").find(R.id.swipe_refresh_container));
        // Reads the profile header inside the swipe-refresh container and expects the name, the
        // city and the listing count.
        assertTrue(texts.toString(), texts.containsAll(List.of("Asha Rao", "Mumbai", "5", "Listings")));
    }

    @Test
    public void b_editedNameShowsOnTheAccountTab() throws Exception {
        Phone phone = account("1");
        Activity edit = phone.tap(R.id.pEditTv);
        assertEquals(MyProfileEditActivity.class, edit.getClass());
        phone.type(R.id.nameEt, "Asha R");
        phone.tap(R.id.saveBtn);
        assertTrue(toasts().toString(), toasts().contains("Profile updated"));
        // The edit screen's result goes back to the tab before the name is read from it.
        phone.returnResult(edit);
        assertTrue(shown(phone.find(R.id.swipe_refresh_container)).contains("Asha R"));
        // The updateDetails line is matched only up to the name, so its other fields may be
        // anything.
        assertTrue(logged("user/actions/updateDetails user=1 {name=Asha R,"));
    }

    @Test
    public void b_profilePictureOpensTheEditScreen() throws Exception {
        assertEquals(MyProfileEditActivity.class, account("1").tap(R.id.pProfilePicLay).getClass());
    }

    @Test
    public void c_closetShowsLiveSoldAndInactiveAndRemovesAnInactiveOne() throws Exception {
        Phone phone = account("1");
        Activity closet = phone.tap(R.id.pListings);
        assertEquals(UserProductActivity.class, closet.getClass());
        List<String> texts = Phone.texts(closet);
        assertTrue(texts.toString(), texts.containsAll(List.of("Live(4)", "Sold(1)", "Silk saree with blouse", "₹ 4999")));
        // Page 1 of the closet's pager is expected to hold the sold order and page 2 the inactive
        // listing, judged by their texts.
        texts = Phone.texts(page(phone, closet, R.id.rv_user_profile_viewpager, 1));
        assertTrue(texts.toString(), texts.containsAll(List.of("CL70001", "2025-04-25", "₹ 811", "Denim jacket", "Only", "Delivered")));
        texts = Phone.texts(page(phone, closet, R.id.rv_user_profile_viewpager, 2));
        assertTrue(texts.toString(), texts.containsAll(List.of("Inactive(1)", "Denim jacket")));
        // The delete icon in the jacket's row raises an AlertDialog, and its positive button
        // removes the listing, logged as hideProduct for product 1013.
        inRow(closet, "Denim jacket", R.id.delete_product_iv).performClick();
        phone.settle();
        ((AlertDialog) Phone.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        texts = Phone.texts(phone.settle());
        assertTrue(texts.toString(), !texts.contains("Denim jacket"));
        assertTrue(logged("product/hideProduct user=1 {productId=1013} -> success=1"));
    }

    @Test
    public void d_meetAndBuySwitchTurnsOff() throws Exception {
        Phone phone = account("1");
        TextView meetBuy = (TextView) phone.find(R.id.pMeetnBuySwitch);
        // The switch is a TextView reading ON or OFF; one click is expected to turn it OFF and
        // send meetBuy=0.
        assertEquals("ON", meetBuy.getText().toString());
        meetBuy.performClick();
        phone.settle();
        assertEquals("OFF", meetBuy.getText().toString());
        assertTrue(toasts().toString(), toasts().contains("Meet and buy is off"));
        assertTrue(logged("user/updateMeetBuy user=1 {userId=1, meetBuy=0} -> success=1"));
    }

    @Test
    public void e_listingMarkedNotAvailableLeavesTheLiveTab() throws Exception {
        Phone phone = account("1");
        phone.tap(R.id.pNotification);
        // The tab's pNotification entry leads to update_listings, which is expected to open the
        // availability check.
        phone.find(R.id.update_listings).performClick();
        Activity check = phone.settle();
        assertEquals(ProductAvailabilityActivity.class, check.getClass());
        inRow(check, "Floral midi dress", R.id.not_avail).performClick();
        phone.settle();
        assertTrue(toasts().toString(), toasts().contains("Marked not available"));
        // A new session on the tab must show three live listings, one fewer than c saw, and no
        // longer list the dress.
        List<String> texts = Phone.texts(account("1").tap(R.id.pListings));
        assertTrue(texts.toString(), texts.contains("Live(3)") && !texts.contains("Floral midi dress"));
    }

    @Test
    public void f_emptyClosetsButtonOpensSelling() throws Exception {
        // Marks user 3's product 1012 not available directly on the backend, with an empty
        // available list, so that user's closet is expected to show its empty-state button.
        Backend.call("3", "product/markAvailable", "avail_productIds", "", "notAvail_productIds", "1012");
        Phone phone = account("3");
        phone.tap(R.id.pListings);
        Activity home = phone.touch(phone.find(R.id.action_button_for_empty_thing));
        assertEquals(NewHomeActivity.class, home.getClass());
        // The empty-state button is expected to lead to home with its blur overlay shown.
        assertTrue(home.findViewById(R.id.blurFrameLay).isShown());
    }
}
