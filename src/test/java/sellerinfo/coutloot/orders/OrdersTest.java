/*
 * Drives the buyer's order screens through the Phone helper against a backend set up once for the
 * class, and reads results from the visible texts of the top screen, the toasts Robolectric
 * recorded and the server's call log. Each test builds its own Phone, but all share one backend,
 * so what one test submits stays for the tests after it. NAME_ASCENDING runs rateAProduct… before
 * returnAProduct…, because "ra" sorts before "re", and the refused return runs last.
 */
package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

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

import sellerinfo.coutloot.buy.buying.notificationPackage.UserNotificationsActivity;
import sellerinfo.coutloot.newOrders.myOrders.NewOrdersActivity;
import sellerinfo.coutloot.newOrders.orderDetails.OrdersDetailsActivity;
import sellerinfo.coutloot.newOrders.returnOrder.ReturnOrderActivity;
import sellerinfo.coutloot.newOrders.returnOrder.ReturnOrderSuccessActivity;

/**
 * Buyer 3's orders on the backend's seed data: order 70001 holds the delivered Denim jacket
 * (transaction 80001), order 70002 the shipped Canvas low-top sneakers. The jacket is rated
 * before it is returned, as the backend takes ratings of delivered items only: hence the order
 * of the tests by name.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OrdersTest {

    /**
     * Runs once for the class rather than before each test, so backend changes made by one test
     * are still there for the next.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    /** Buyer 3 opens My orders from the account tab. */
    private static Activity myOrders(Phone phone) throws Exception {
        // Sign-in comes before launch so the app starts signed in, and the tab tap comes before
        // pOrders. The caller gets whatever the last tap returns.
        phone.signIn("3", "seed-token-3");
        phone.launch(null);
        phone.tap(R.id.l4);
        return phone.tap(R.id.pOrders);
    }

    /** The view with this id in the list row that shows this text. */
    private static View inRow(View root, String text, int id) {
        // Climbs from the view showing the text through its parents until one of them contains the
        // id, so the id is found in the nearest enclosing row and not elsewhere on screen.
        View v = Phone.withText(root, text);
        while (v != null && v.findViewById(id) == null) v = (View) v.getParent();
        // Null means either no view shows the text or no ancestor up to the root holds the id.
        if (v == null) throw new AssertionError("no row with " + text);
        return v.findViewById(id);
    }

    private static View screen(Phone phone) {
        // The decor view is the root of the top activity's window, so a search from it covers the
        // whole screen.
        return phone.top().getWindow().getDecorView();
    }

    private static List<String> toasts() {
        List<String> out = new ArrayList<>();
        // Reads every toast Robolectric recorded, in the order shown, and expects each toast's
        // view to be a TextView.
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) out.add(((TextView) t.getView()).getText().toString());
        return out;
    }

    @Test
    public void myOrdersListsEachOrderWithItsProductsAndTheirStatus() throws Exception {
        Activity screen = myOrders(new Phone());
        assertEquals(NewOrdersActivity.class, screen.getClass());
        List<String> texts = Phone.texts(screen);
        // Passing texts.toString() as the message prints everything on screen when a check fails;
        // the same pattern runs through these tests.
        assertTrue(texts.toString(), texts.contains("CL70001") && texts.contains("Denim jacket"));
        assertTrue(texts.toString(), texts.contains("Delivered on 2025-04-29 10:00:00"));
        assertTrue(texts.toString(), texts.contains("CL70002") && texts.contains("Shipped on 2025-06-01 09:00:00"));
    }

    @Test
    public void notificationsListTheDeliveredProductToRate() throws Exception {
        Phone phone = new Phone();
        phone.signIn("3", "seed-token-3");
        phone.launch(null);
        Activity screen = phone.tap(R.id.notification);
        assertEquals(UserNotificationsActivity.class, screen.getClass());
        // The jacket is still listed because no rating has been given yet; the rating test later
        // checks that it is gone.
        assertTrue(Phone.texts(screen).toString(), Phone.texts(screen).contains("Denim jacket"));
    }

    @Test
    public void orderDetailsOpenFromAProductOfAnOrder() throws Exception {
        Phone phone = new Phone();
        myOrders(phone);
        ((View) Phone.withText(screen(phone), "Denim jacket").getParent()).performClick();
        Activity screen = phone.settle();
        assertEquals(OrdersDetailsActivity.class, screen.getClass());
        // The detail screen must still be up once its data has loaded, and must not have closed
        // itself.
        assertFalse(screen.isFinishing());
        // The log line carries the user, the parameters and the result, so it shows the screen
        // asked for order 70001 with transaction 80001 and got success=1.
        assertTrue(Phone.server().log().toString(), Phone.server().log().stream().anyMatch(l ->
                l.startsWith("orders/getOrderDetails user=3 {orderId=70001, transactionId=80001} -> success=1")));
        List<String> texts = Phone.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("CL70001", "Denim jacket", "Size: M & Color: Blue", "₹999", "Delivered on 2025-04-29 10:00:00")));
    }

    @Test
    public void rateAProductFromMyOrders() throws Exception {
        Phone phone = new Phone();
        myOrders(phone);
        // rate_tv is looked up inside the jacket's row, so the rating form opens for that product
        // only.
        inRow(screen(phone), "Denim jacket", R.id.rate_tv).performClick();
        phone.settle();
        ((RatingBar) phone.find(R.id.ratingBar)).setRating(4);
        phone.type(R.id.feed_back_TV, "Fits well");
        phone.tap(R.id.rate1Btn);
        assertTrue(toasts().toString(), toasts().contains("Rating submitted"));
        // Relaunching and reopening notifications checks that the rating reached the backend: the
        // jacket must no longer be offered for rating.
        phone.launch(null);
        Activity notifications = phone.tap(R.id.notification);
        assertFalse(Phone.texts(notifications).toString(), Phone.texts(notifications).contains("Denim jacket"));
    }

    @Test
    public void returnAProductWithAReason() throws Exception {
        Phone phone = new Phone();
        myOrders(phone);
        // Clicking btn_reorder in the jacket's row is expected to open ReturnOrderActivity.
        inRow(screen(phone), "Denim jacket", R.id.btn_reorder).performClick();
        Activity form = phone.settle();
        assertEquals(ReturnOrderActivity.class, form.getClass());
        assertTrue(Phone.texts(form).toString(), Phone.texts(form).containsAll(List.of("CL70001", "₹999", "Wrong size")));
        // Submitting before any reason is chosen must keep the same form on top and only show a
        // prompt.
        phone.tap(R.id.nextSelectListin);
        assertEquals(form, phone.top());
        assertTrue(toasts().toString(), toasts().contains("Please select a reason"));
        Phone.withText(screen(phone), "Wrong size").performClick();
        Activity done = phone.tap(R.id.nextSelectListin);
        assertEquals(ReturnOrderSuccessActivity.class, done.getClass());
        assertTrue(Phone.texts(done).toString(), Phone.texts(done).containsAll(List.of("70001", "Denim jacket")));
        // Reopening My orders shows the product's status changed to a return request, so the
        // return was recorded on the backend.
        List<String> texts = Phone.texts(myOrders(phone));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Return requested on ")));
    }

    @Test
    public void returnTheBackendRefusesKeepsTheForm() throws Exception {
        Phone phone = new Phone();
        myOrders(phone);
        // The shipped sneakers' return form opens and takes a reason, but the submit leaves the
        // same form on top and toasts the backend's refusal.
        inRow(screen(phone), "Canvas low-top sneakers", R.id.btn_reorder).performClick();
        Activity form = phone.settle();
        Phone.withText(screen(phone), "Wrong size").performClick();
        assertEquals(form, phone.tap(R.id.nextSelectListin));
        assertTrue(toasts().toString(), toasts().contains("This item can no longer be returned"));
    }
}
