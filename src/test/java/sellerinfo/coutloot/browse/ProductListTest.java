/*
 * Drives the app under Robolectric as buyer 3 from the home screen to the product list, then
 * checks what the list shows and which requests reached the backend log. Each test builds a new
 * Phone, but all tests share the server that backend starts once for the class, so log lines from
 * earlier tests stay visible. seeAll is the common entry path, and called searches the shared log
 * for a successful request.
 */
package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import sellerinfo.coutloot.Filter.activity.FilterActivity;
import sellerinfo.coutloot.ProductDetails.activity.ProductListActivity;
import sellerinfo.coutloot.newCategories.NewCategoriesActivity;

/** Buyer 3 opens a product list from home (See all, or a category) and sorts and filters it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProductListTest {

    /**
     * Runs once before any test, so the server and its log carry over from one test to the next.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    /**
     * Signs in, launches home and clicks the "See all" text's nearest clickable ancestor; the
     * returned activity is whatever settle gives back afterwards.
     */
    private static Activity seeAll(Phone phone) throws Exception {
        phone.signIn("3", "seed-token-3");
        Activity home = phone.launch(null);
        SearchTest.tappable(Phone.withText(home.getWindow().getDecorView(), "See all")).performClick();
        return phone.settle();
    }

    /**
     * A line matches only if it starts with the prefix, contains the fragment anywhere and ends
     * with "success=1". A match may come from an earlier test, because the log is shared.
     */
    private static boolean called(String start, String part) throws Exception {
        return Phone.server().log().stream().anyMatch(l -> l.startsWith(start) && l.contains(part) && l.endsWith("success=1"));
    }

    @Test
    public void seeAllListsTheProductsAndSortsThemByPrice() throws Exception {
        Phone phone = new Phone();
        Activity list = seeAll(phone);
        assertEquals(ProductListActivity.class, list.getClass());
        // The first load asks for sortCondition=0 with productType=latest; the whole log becomes
        // the failure message.
        assertTrue(Phone.server().log().toString(), called("product/productList user=3 {sortCondition=0", "productType=latest"));
        phone.tap(R.id.sort_ll);
        phone.tap(R.id.high_to_low);
        // Choosing high to low sends sortCondition=2 along with pageNo=-1.
        assertTrue(Phone.server().log().toString(), called("product/productList user=3 {sortCondition=2", "pageNo=-1"));
        assertTrue(((RecyclerView) list.findViewById(R.id.list)).getAdapter().getItemCount() > 0);
        List<String> texts = Phone.texts(list);
        assertTrue(texts.toString(), texts.indexOf("Silk saree with blouse") >= 0 && texts.contains("₹4999"));
    }

    @Test
    public void filterBySubCategoryReloadsTheList() throws Exception {
        Phone phone = new Phone();
        seeAll(phone);
        Activity filter = phone.tap(R.id.filter_liner_layout);
        assertEquals(FilterActivity.class, filter.getClass());
        // The text view for "Dresses" is clicked through its clickable ancestor, and settle runs
        // before apply is tapped.
        SearchTest.tappable(Phone.withText(filter.getWindow().getDecorView(), "Dresses")).performClick();
        phone.settle();
        phone.tap(R.id.filter_apply_tv);
        // The reload request is checked only after the filter screen's result has been handed back
        // to the list.
        phone.returnResult(filter);
        assertTrue(Phone.server().log().toString(), called("product/productList user=3 {sortCondition=0, filterData={", "101"));
    }

    @Test
    public void aSubCategoryOpensItsProductList() throws Exception {
        Phone phone = new Phone();
        phone.signIn("3", "seed-token-3");
        phone.launch(null);
        Activity categories = phone.tap(R.id.cat_icon_holder1);
        assertEquals(NewCategoriesActivity.class, categories.getClass());
        RecyclerView women = categories.findViewById(R.id.main_listview_items);
        SearchTest.tappable(women.getChildAt(0).findViewById(R.id.image)).performClick();
        Activity list = phone.settle();
        assertEquals(ProductListActivity.class, list.getClass());
        // Opening the first subcategory passes extraParam=101, the same id the filter test expects
        // inside filterData.
        assertTrue(Phone.server().log().toString(), called("product/productList user=3", "extraParam=101"));
    }
}
