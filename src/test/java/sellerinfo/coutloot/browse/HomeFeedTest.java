/*
 * Exercises buyer 3's home screen against a backend reseeded once for the class. The tests cover
 * home sections leading to product pages and adding to cart with and without a size. They also
 * cover a seller's other listings, a shared product link and the festive section. On the Feed tab
 * they cover paging, a card's chat, the filter, a closable banner and the nearby list. Most tests
 * start from the home helper, reach views by their text through Phone.withText, and click the view
 * SearchTest.tappable gives. Phone.settle runs the app between steps. Outcomes are checked on
 * screen texts and on the server's request log, often by prefix through called. All tests share
 * one server, so calls a test makes stay in its log for the tests after it.
 */
package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import sellerinfo.coutloot.Feed.Filter_explore.FilterForFeedActivity;
import sellerinfo.coutloot.newProductDetails.activity.NewProductDetailActivity;
import sellerinfo.coutloot.newProductDetails.confirmationBottomSheet.LocationRequestActivity;

/** Buyer 3 on the home screen and the Feed tab (its feed, its filter and products nearby). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeFeedTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Stops any server an earlier class left and starts a reseeded one, so products, carts and
        // feeds start from the seed.
        Phone.freshServer();
    }

    private static Activity home(Phone phone) throws Exception {
        // Signs in buyer 3 and launches from the icon; the returned activity is home once the
        // screen settles.
        phone.signIn("3", "seed-token-3");
        return phone.launch(null);
    }

    private static boolean called(String start) throws Exception {
        // True when any logged call starts with the given text. The prefixes below stop partway
        // through the parameters, so the rest of the call is not compared.
        return Phone.server().log().stream().anyMatch(l -> l.startsWith(start));
    }

    /** Scrolls the page as a finger would until this view is in sight. */
    private static void sight(View v) {
        // immediate=true asks the parents to scroll at once without animating, so the view is in
        // sight before the texts are read.
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
    }

    @Test
    public void homeSectionsOpenAProductWithItsSizesAndPrice() throws Exception {
        Phone phone = new Phone();
        Activity screen = home(phone);
        // The meet-up card above the tabs leaves less of the page: the fresh arrivals are scrolled into sight.
        sight(SearchTest.tappable(Phone.withText(screen.getWindow().getDecorView(), "Strappy flat sandals")));
        List<String> texts = Phone.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("Women", "Men", "Footwear", "Fresh arrivals", "Strappy flat sandals", "₹399")));
        SearchTest.tappable(Phone.withText(screen.getWindow().getDecorView(), "Strappy flat sandals")).performClick();
        Activity product = phone.settle();
        assertEquals(NewProductDetailActivity.class, product.getClass());
        assertTrue(Phone.texts(product).toString(), Phone.texts(product).containsAll(List.of("Bata", "ID: 1011", "₹399", "₹999", "60% off", "UK 6", "UK 7")));
        // No sale runs on it.
        assertFalse(Phone.texts(product).toString(), Phone.texts(product).contains("Sale"));
        // The size is touched as a finger would touch it, on its place in the variant list, so
        // that it becomes the selected size.
        phone.touch(Phone.withText(product.findViewById(R.id.variantRecycler), "UK 7"));
        // Add to cart opens a size sheet as a dialog, whose texts Phone.texts appends after the
        // page's own.
        phone.tap(R.id.addToCartContainer);
        assertTrue(Phone.dialog() != null);
        assertTrue(Phone.texts(product).toString(), Phone.texts(product).containsAll(List.of("Select size", "UK 6", "UK 7", "₹ 399")));
        // The size touched on the page is the one that goes into the cart.
        phone.tap(R.id.add_to_cart);
        // The prefix pins product 1011 and the sku of the UK 7 size touched; the later parameters
        // are not compared.
        assertTrue(Phone.server().log().toString(), called("cart/addToCart user=3 {productId=1011, sku=1011-7,"));
    }

    /** With no size touched, Add to cart's sheet opens with none chosen and its Add to cart asks for one. */
    @Test
    public void addToCartWithNoSizeTouchedAsksForOne() throws Exception {
        Phone phone = new Phone();
        home(phone);
        // Opens the product by its text on home without touching any size.
        CartCheckoutTest.tapText(phone, "Graphic print t-shirt");
        phone.tap(R.id.addToCartContainer);
        phone.tap(R.id.add_to_cart);
        // The call still goes out, with an empty sku and quantity 1, and a toast asks for a size.
        assertTrue(Phone.server().log().toString(), called("cart/addToCart user=3 {productId=1005, sku=, quantity=1"));
        assertTrue(CartCheckoutTest.toasts().toString(), CartCheckoutTest.toasts().contains("Please select a size"));
    }

    /** The seller's other live listings under a product, one of them opened, and its shared link opened as a link. */
    @Test
    public void aProductShowsMoreFromItsSellerAndItsSharedLinkOpensIt() throws Exception {
        Phone phone = new Phone();
        Activity screen = home(phone);
        SearchTest.tappable(Phone.withText(screen.getWindow().getDecorView(), "Strappy flat sandals")).performClick();
        // Only the seller section of the product page is searched, so texts elsewhere on the page
        // cannot satisfy the checks.
        View section = phone.settle().findViewById(R.id.more_Seller_products_container);
        for (String text : List.of("More from this seller", "Rahul Patil", "Pune", "Leather tote bag", "Analog steel watch", "₹1899"))
            assertTrue(text, Phone.withText(section, text) != null);
        // The product being viewed is left out of its own seller's other listings.
        assertTrue(Phone.withText(section, "Strappy flat sandals") == null);
        SearchTest.tappable(Phone.withText(section, "Analog steel watch")).performClick();
        Activity watch = phone.settle();
        assertTrue(Phone.texts(watch).toString(), Phone.texts(watch).contains("ID: 1010"));
        watch.findViewById(R.id.share_Btn).performClick();
        // Sharing starts a chooser. The intent it offers is taken from the chooser's EXTRA_INTENT,
        // and its text holds the link.
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        Activity opened = new Phone().launch(text.substring(text.indexOf("https://")));
        assertEquals(NewProductDetailActivity.class, opened.getClass());
        assertTrue(Phone.texts(opened).toString(), Phone.texts(opened).contains("ID: 1010"));
    }

    @Test
    public void festiveSectionShowsItsSlidesAndProductsAndOpensOne() throws Exception {
        Phone phone = new Phone();
        Activity screen = home(phone);
        RecyclerView products = screen.findViewById(R.id.v7_recycler_products);
        // The festive section is the parent of its products list. The root scroll view is moved to
        // the section's parent's top plus the section's top inside it. For example, a parent at
        // 1200 px holding the section at 40 px scrolls to 1240.
        View festive = (View) products.getParent();
        screen.findViewById(R.id.rootScrollView).scrollTo(0, ((View) festive.getParent()).getTop() + festive.getTop());
        sight(SearchTest.tappable(Phone.withText(products, "Silk saree with blouse")));
        List<String> texts = Phone.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("Festive wear", "Silk saree with blouse")));
        // The slides list above the products must hold exactly three items.
        assertEquals(3, ((RecyclerView) festive.findViewById(R.id.v7_recycler_top)).getAdapter().getItemCount());
        SearchTest.tappable(Phone.withText(products, "Silk saree with blouse")).performClick();
        Activity product = phone.settle();
        assertEquals(NewProductDetailActivity.class, product.getClass());
        assertTrue(Phone.texts(product).toString(), Phone.texts(product).contains("ID: 1004"));
    }

    /** Home's first tour, which takes a touch on each tab that it shows. */
    static void pastTour(Phone phone, Activity home) throws Exception {
        // Phone.touch sends each touch to a dialog shown over home, if home owns one, else to
        // home's own window.
        for (int tab : new int[]{R.id.sellTab, R.id.l2, R.id.l3, R.id.cat_icon_holder}) phone.touch(home.findViewById(tab));
    }

    /** Buyer 3 past home's first tour, on the Feed tab by a touch; its list. */
    private static RecyclerView feed(Phone phone) throws Exception {
        Activity screen = home(phone);
        pastTour(phone, screen);
        phone.touch(screen.findViewById(R.id.l2));
        // The next frame ends the pager's turn to the Feed.
        phone.frame();
        // The feed list is found on home itself, where the Feed tab's page lives.
        return screen.findViewById(R.id.feed_layout_RV);
    }

    @Test
    public void scrollingTheFeedToItsEndBringsItsNextPage() throws Exception {
        Phone phone = new Phone();
        RecyclerView list = feed(phone);
        // At most 40 swipes, stopping once the item's text is on screen. On failure the assert
        // prints the server log, which shows which pages were asked for.
        for (int i = 0; i < 40 && !Phone.texts(phone.top()).contains("Running sneakers"); i++) phone.swipeUp(list);
        assertTrue(Phone.server().log().toString(), Phone.texts(phone.top()).contains("Running sneakers"));
    }

    @Test
    public void aFeedCardsChatOpensTheChatAboutItsProduct() throws Exception {
        Phone phone = new Phone();
        RecyclerView list = feed(phone);
        View card = null;
        // Swipes until the card's title appears, at most 20 times, then takes the list item
        // holding it. If it never appears, card stays null and the next line throws.
        for (int i = 0; i < 20 && card == null; i++) {
            View title = Phone.withText(list, "Slim fit oxford shirt");
            if (title != null) card = list.findContainingItemView(title);
            else phone.swipeUp(list);
        }
        View chat = card.findViewById(R.id.feed_item_product_chat_image_view);
        // The chat icon must be brought into sight first, since touch asserts that the view is
        // shown and above the screen's bottom edge.
        sight(chat);
        Activity opened = phone.touch(chat);
        assertEquals(sellerinfo.coutloot.newChat.NewChatActivity.class, opened.getClass());
        assertTrue(Phone.server().log().toString(), Phone.server().log().stream().anyMatch(l ->
                l.startsWith("chats/startChat user=3 {") && l.contains("productId=1006") && l.endsWith("success=1")));
    }

    @Test
    public void feedFilterForWomenReloadsTheFeed() throws Exception {
        Phone phone = new Phone();
        Activity screen = home(phone);
        // Here the Feed tab is reached by a tap, with no tour passed first.
        phone.tap(R.id.l2);
        Activity filter = phone.tap(R.id.filter_lay);
        assertEquals(FilterForFeedActivity.class, filter.getClass());
        phone.tap(R.id.femaleLay);
        phone.tap(R.id.applyFilterContainer);
        // Applying the filter sets a result, and returnResult hands it to the nearest unfinished
        // activity below the filter. The feed's reload is then checked in the log and in the list.
        phone.returnResult(filter);
        assertTrue(Phone.server().log().toString(), Phone.server().log().stream().anyMatch(l ->
                l.startsWith("product/userFeeds user=3 {pageNo=-1, filterData=") && l.contains("female") && l.endsWith("success=1")));
        assertTrue(((RecyclerView) screen.findViewById(R.id.feed_layout_RV)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void feedBannerClosedByItsXStaysHiddenOnTheNextLaunch() throws Exception {
        Phone phone = new Phone();
        // The banner is looked up from the list's root view, so it is found anywhere on home's
        // window.
        View banner = feed(phone).getRootView().findViewById(R.id.info_lay_filter);
        assertTrue(banner.isShown());
        phone.touch(banner.findViewById(R.id.close_filter_banner));
        // Closing the banner hides it at once on the same screen.
        assertFalse(banner.isShown());
        // The app started again from the launcher, with the preferences that the first run saved.
        Phone again = new Phone();
        // No sign-in is stored again: the same Application keeps the preferences saved by the
        // first run.
        Activity screen = again.launch(null);
        again.touch(screen.findViewById(R.id.l2));
        again.frame();
        assertFalse(screen.findViewById(R.id.info_lay_filter).isShown());
    }

    @Test
    public void nearbyAsksForTheLocationThenListsProductsByDistance() throws Exception {
        Phone phone = new Phone();
        Application app = RuntimeEnvironment.getApplication();
        // Location permission and a simulated fix are in place before home starts, so the nearby
        // page can read the position.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Records every activity created from here on, so the location request screen can be found
        // whoever started it.
        List<Activity> created = Phone.created();
        Activity screen = home(phone);
        phone.tap(R.id.l2);
        SearchTest.tappable(Phone.withText(screen.getWindow().getDecorView(), "NEARBY")).performClick();
        phone.settle();
        List<Activity> asked = created.stream().filter(a -> a instanceof LocationRequestActivity).collect(java.util.stream.Collectors.toList());
        // Exactly one location request screen must have been created; its result then goes back to
        // the activity that started it.
        assertEquals(1, asked.size());
        phone.returnResult(asked.get(0));
        // The nearby call must carry the simulated latitude and longitude, with an empty filter.
        assertTrue(Phone.server().log().toString(), called("product/nearbyFeeds user=3 {pageNo=-1, filterData=, lat=18.52, long=73.85} -> success=1"));
        RecyclerView list = screen.findViewById(R.id.nearby_root_FL).findViewById(R.id.feed_layout_RV);
        // The products sent and no loading row after them, as the reply says there is no next page.
        int products = ((sellerinfo.coutloot.adapters.InfiniteAdapter<?>) list.getAdapter()).getCount();
        assertTrue(products > 0);
        // Equal counts mean the adapter shows only the products, with no loading row after them.
        assertEquals(products, list.getAdapter().getItemCount());
    }
}
