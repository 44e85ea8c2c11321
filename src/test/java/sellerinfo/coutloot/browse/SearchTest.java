/*
 * Exercises search as buyer 3: product and profile tabs, hints while typing, paging, an empty
 * result and the top sellers lists. search signs in, opens the search screen, can switch tab,
 * types and sends the keyboard action. tappable climbs from a found text to the view that takes
 * the click, and tapHint clicks a hint row through its ListView. Assertions read both on-screen
 * texts and the backend log, which is shared across the class, plus toast texts where a message
 * may appear only as a toast.
 */
package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import sellerinfo.coutloot.newOtherProfile.NewOtherUserActivity;
import sellerinfo.coutloot.newProductDetails.activity.NewProductDetailActivity;
import sellerinfo.coutloot.search.SearchActivity;
import sellerinfo.coutloot.search_vinit.MoreForSearchActivity;

/** Buyer 3 searches from the home screen's search bar. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SearchTest {

    /**
     * Runs once for the whole class, so every test reads the same backend log.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    /** Opens search from home, expands the search box, turns to this tab (null: the first) and sends this text from the keyboard. */
    private static Activity search(Phone phone, String tab, String text) throws Exception {
        phone.signIn("3", "seed-token-3");
        phone.launch(null);
        phone.tap(R.id.search_layout_ho);
        Activity screen = phone.tap(R.id.searchBtnTV);
        if (tab != null) {
            tappable(Phone.withText(screen.getWindow().getDecorView(), tab)).performClick();
            phone.frame();
        }
        phone.type(R.id.editTextSearch, text);
        phone.settle();
        // The keyboard's action key sends the action that the field's imeOptions ask for.
        TextView field = (TextView) phone.find(R.id.editTextSearch);
        // Masking with IME_MASK_ACTION strips the flag bits and keeps only the action. For
        // example, imeOptions of actionSearch plus flagNoExtractUi yield IME_ACTION_SEARCH.
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        return phone.settle();
    }

    /** The view's nearest ancestor (or itself) that reacts to a tap. */
    static View tappable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The climb assumes some ancestor has a click listener. Past the decor view the parent is
        // no longer a View, so the cast throws.
        return v;
    }

    @Test
    public void productSearchShowsTheMatchesAndOpensOne() throws Exception {
        Phone phone = new Phone();
        Activity screen = search(phone, null, "shirt");
        assertEquals(SearchActivity.class, screen.getClass());
        List<String> texts = Phone.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("Graphic print t-shirt", "Linen shirt dress", "Slim fit oxford shirt", "₹699")));
        // "Running sneakers" does not hold "shirt", so its absence shows that results are
        // filtered.
        assertFalse(texts.toString(), texts.contains("Running sneakers"));
        tappable(Phone.withText(screen.getWindow().getDecorView(), "Slim fit oxford shirt")).performClick();
        Activity product = phone.settle();
        assertEquals(NewProductDetailActivity.class, product.getClass());
        // "ID: 1006" ties the opened page to the result that was tapped.
        assertTrue(Phone.texts(product).toString(), Phone.texts(product).contains("ID: 1006"));
    }

    /** Taps the shown hint list's row with this text, as a finger on the list does. */
    private static Activity tapHint(Phone phone, Activity screen, String text) throws Exception {
        // Every pager page is checked, because more than one may hold a hintListView; only a list
        // that is shown is searched.
        ViewGroup pages = screen.findViewById(R.id.viewpager);
        for (int i = 0; i < pages.getChildCount(); i++) {
            ListView list = pages.getChildAt(i).findViewById(R.id.hintListView);
            View row = list == null || !list.isShown() ? null : Phone.withText(list, text);
            if (row == null) continue;
            while (row.getParent() != list) row = (View) row.getParent();
            // The found view is first lifted to the list's direct child, because
            // getPositionForView and performItemClick work on item views.
            list.performItemClick(row, list.getPositionForView(row), 0);
            return phone.settle();
        }
        // Reached when no shown hint list holds the text; the message lists the screen's texts.
        throw new AssertionError("no hint " + text + " in " + Phone.texts(screen));
    }

    @Test
    public void typedTextSuggestsProductsThenProfilesAndATapSearchesIt() throws Exception {
        Phone phone = new Phone();
        phone.signIn("3", "seed-token-3");
        phone.launch(null);
        phone.tap(R.id.search_layout_ho);
        phone.tap(R.id.searchBtnTV);
        phone.type(R.id.editTextSearch, "jea");
        Activity screen = phone.settle();
        // Hints appear from typing and settling alone, without the keyboard action.
        assertTrue(Phone.texts(screen).toString(), Phone.texts(screen).containsAll(List.of("Jeans", "Dark wash jeans")));
        tapHint(phone, screen, "Dark wash jeans");
        // Tapping a hint searches its full text from pageNo=0.
        assertTrue(Phone.server().log().toString(), Phone.server().log().stream().anyMatch(l -> l.startsWith("product/search user=3 {searchText=Dark wash jeans, pageNo=0}")));
        assertTrue(Phone.withText(screen.findViewById(R.id.initProdSearchRecycler), "₹1199") != null);

        // The same screen switches to Profiles, and "sin" then brings up people hints.
        tappable(Phone.withText(screen.getWindow().getDecorView(), "Profiles")).performClick();
        phone.frame();
        phone.type(R.id.editTextSearch, "sin");
        phone.settle();
        tapHint(phone, screen, "Vikram Singh");
        assertTrue(Phone.server().log().toString(), Phone.server().log().stream().anyMatch(l -> l.startsWith("profile/search user=3 {searchText=Vikram Singh, pageNo=0}")));
    }

    @Test
    public void aNamePartListsThePeopleWhoseNamesHoldItAndATapOpensOne() throws Exception {
        Phone phone = new Phone();
        Activity screen = search(phone, "Profiles", "s");
        RecyclerView people = screen.findViewById(R.id.userSearchRecycler);
        // Exactly two people match "s".
        assertEquals(2, people.getAdapter().getItemCount());
        assertTrue(Phone.withText(people, "Vikram Singh") != null);
        tappable(Phone.withText(people, "Asha Rao")).performClick();
        Activity profile = phone.settle();
        assertEquals(NewOtherUserActivity.class, profile.getClass());
        assertTrue(Phone.texts(profile).toString(), Phone.texts(profile).containsAll(List.of("Asha Rao", "Floral midi dress")));
        // The profile shows Asha Rao's listing but no "Sale" text.
        assertFalse(Phone.texts(profile).toString(), Phone.texts(profile).contains("Sale"));
    }

    @Test
    public void resultsPageInTheNextPageAsTheListNearsItsEnd() throws Exception {
        Activity screen = search(new Phone(), null, "a");
        RecyclerView results = screen.findViewById(R.id.initProdSearchRecycler);
        // A broad query like "a" makes the list ask for pageNo=1.
        assertTrue(Phone.server().log().toString(), Phone.server().log().stream().anyMatch(l -> l.startsWith("product/search user=3 {searchText=a, pageNo=1}")));
        // The adapter's 12 items count every loaded page.
        assertEquals(12, results.getAdapter().getItemCount());
    }

    @Test
    public void aSearchWithoutMatchesSaysSoAndKeepsTheHistory() throws Exception {
        Phone phone = new Phone();
        Activity screen = search(phone, null, "tuxedo");
        List<String> seen = new ArrayList<>(Phone.texts(screen));
        // Toast texts are added because the no-results message may be shown either on screen or as
        // a toast.
        seen.addAll(toasts());
        assertTrue(seen.toString(), seen.contains("No products found for \"tuxedo\""));
        // The query itself stays listed as history.
        assertTrue(seen.toString(), seen.contains("tuxedo"));
    }

    @Test
    public void profilesTabListsTheTopSellers() throws Exception {
        Phone phone = new Phone();
        phone.signIn("3", "seed-token-3");
        phone.launch(null);
        // Tapping the search bar alone opens the screen with top sellers.
        Activity screen = phone.tap(R.id.search_layout_ho);
        RecyclerView sellers = screen.findViewById(R.id.userRecycler);
        assertEquals(2, sellers.getAdapter().getItemCount());
        // The child count checks that rows were laid out, not just that the adapter holds them.
        assertTrue(sellers.getChildCount() > 0);
        assertTrue(Phone.withText(sellers, "Asha Rao") != null);
    }

    @Test
    public void topSellersSeeAllListsThemWithWhomIFollow() throws Exception {
        Phone phone = new Phone();
        phone.signIn("3", "seed-token-3");
        phone.launch(null);
        Activity more = phone.tap(R.id.looter_see_more);
        assertEquals(MoreForSearchActivity.class, more.getClass());
        // The order per seller is name, city, then follow state; buyer 3 follows Asha Rao but not
        // Vikram Singh.
        assertEquals(List.of("Asha Rao", "Mumbai", "Following", "Vikram Singh", "New Delhi", "Follow"), Phone.texts(more));
    }

    private static List<String> toasts() {
        List<String> out = new ArrayList<>();
        // Only toasts whose view is a TextView contribute a text; all others are skipped.
        for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
            if (t.getView() instanceof TextView) out.add(((TextView) t.getView()).getText().toString());
        return out;
    }
}
