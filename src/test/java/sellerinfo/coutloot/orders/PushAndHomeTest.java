/*
 * Checks the ways into screens that come from outside the tab bar: a push handed to the messaging
 * service, the first screen home chooses at launch, a home card, and the app-feedback form. All
 * tests share a backend set up once for the class. No method order is fixed here, and each test
 * seeds or uses its own user's data.
 */
package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RatingBar;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import sellerinfo.coutloot.Tracking.activity.TrackingDetailsActivity;
import sellerinfo.coutloot.newChat.NewChatActivity;
import sellerinfo.coutloot.newHome.NewHomeActivity;
import sellerinfo.coutloot.newHome.adrConfirmation.AddressConfirmationHomeActivity;
import sellerinfo.coutloot.utils.FirebaseMessagingService;

/**
 * A push that opens the tracking of a sold product; what the home screen asks of a buyer (confirm a
 * new order's address, review a seller); feedback on the app itself.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PushAndHomeTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    @Test
    public void pushAboutASoldProductOpensItsTracking() throws Exception {
        Phone phone = new Phone();
        phone.signIn("2", "seed-token-2");
        phone.launch(null);
        // The payload travels as a JSON string under the "message" extra, and the markup inside it
        // goes in as it stands.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("message",
                "{\"id\":\"12\",\"title\":\"Your sale is on its way\",\"message\":\"<b>Shipped</b> today\",\"serial_no\":\"80002\",\"type\":\"seller\"}");
        // Hands the intent straight to a newly created service, as the system would when a push
        // arrives.
        Robolectric.buildService(FirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted asynchronously, so this polls every 50 ms for at most 100
        // rounds, about 5 seconds; get(0) would throw if the list is still empty.
        for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().isEmpty(); i++) Thread.sleep(50);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your sale is on its way", shown.extras.getString(Notification.EXTRA_TITLE));
        // The payload's text had a bold tag, and the notification is expected to show it as plain
        // "Shipped today".
        assertEquals("Shipped today", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Unwraps the notification's PendingIntent into the Intent it holds and launches that, in
        // place of a tap on the notification.
        Activity screen = phone.open(shadowOf(shown.contentIntent).getSavedIntent());
        assertEquals(TrackingDetailsActivity.class, screen.getClass());
        List<String> texts = Phone.texts(screen);
        assertTrue(texts.toString(), texts.contains("Shipped") && texts.contains("Order Id: 70002"));
    }

    @Test
    public void homeAsksToConfirmTheAddressOfANewOrder() throws Exception {
        // Places a cash-on-delivery order for user 1 directly on the backend before launch. The
        // payment must equal the cart's finalAmount, so the cart is read first, and the cart token
        // is read again for the order call.
        Backend.call("1", "cart/addToCart", "productId", "1005", "sku", "1005-L", "quantity", "1");
        String amount = Backend.call("1", "cart/getUserCart").get("finalAmount").getAsString();
        Backend.call("1", "buy/placeOrder", "cartToken", Backend.call("1", "cart/getUserCart").get("cartToken").getAsString(),
                "deliveryAddress", "501", "productIds", "1005", "payments", "{\"cod\":" + amount + "}");
        Phone phone = new Phone();
        phone.signIn("1", "seed-token-1");
        Activity screen = phone.launch(null);
        // With an order waiting for its address to be confirmed, launch is expected to land on the
        // confirmation screen, not on home.
        assertEquals(AddressConfirmationHomeActivity.class, screen.getClass());
        assertTrue(Phone.texts(screen).toString(), Phone.texts(screen).contains("12 Sea View, Marine Drive,\nNear Churchgate,\nMumbai, Maharashtra-400001"));
        phone.tap(R.id.confirmBtn);
        assertTrue(screen.isFinishing());
        // After the confirmation, a new launch goes straight to home, so the pending confirmation
        // was cleared.
        assertEquals(NewHomeActivity.class, phone.launch(null).getClass());
    }

    @Test
    public void homeCardAsksToReviewTheSellerAndOpensTheChat() throws Exception {
        Phone phone = new Phone();
        phone.signIn("3", "seed-token-3");
        Activity home = phone.launch(null);
        assertTrue(Phone.texts(home).toString(), Phone.texts(home).contains("How was your experience with Rahul Patil ?"));
        // The card's root layout is the tap target, and the chat it opens must carry the seeded
        // conversation id 9001.
        Activity chat = phone.tap(R.id.rootRatingLay);
        assertEquals(NewChatActivity.class, chat.getClass());
        assertEquals("9001", chat.getIntent().getStringExtra("conversationId"));
    }

    @Test
    public void lowAppRatingSendsTheFeedbackToSupport() throws Exception {
        Phone phone = new Phone();
        phone.signIn("3", "seed-token-3");
        Activity home = phone.launch(null);
        // Home's first tour takes a touch per tab that it shows; then a finger on the Account icon,
        // with the rating card up, opens the Account tab.
        HomeFeedTest.pastTour(phone, home);
        assertTrue(home.findViewById(R.id.rootRatingLay).isShown());
        phone.touch(home.findViewById(R.id.a4));
        // Page 3 of the pager is the fourth tab, reached here by a touch on its icon and not by
        // the tap used in other tests.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        phone.tap(R.id.pFeedback);
        ((RatingBar) phone.find(R.id.ratingBar)).setRating(2);
        phone.tap(R.id.rate1Btn);
        phone.type(R.id.feed_back_TV, "Search is slow");
        phone.tap(R.id.rate2Btn);
        // No dialog may stay open after the feedback is sent.
        assertNull(Phone.dialog());
        List<String> tickets = Phone.texts(phone.tap(R.id.pHelp));
        // The feedback is expected to come back as a support ticket listed under Help, matched by
        // the start of its text.
        assertTrue(tickets.toString(), tickets.stream().anyMatch(t -> t.startsWith("Search is slow")));
    }
}
