/*
 * Robolectric tests of the seller's pending-orders screens, run against a backend that is reset
 * once for the whole class. Each test has buyer 3 order a different product of seller 1 through
 * Backend, signs the Phone in as seller 1, and opens the screens by deep link. It then acts on
 * views found with withText and rowWith, and checks the outcome on the server through
 * Backend.call. PromoteTest and TicketTest reuse withText and rowWith, so they must keep working
 * for any activity.
 */
package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import sellerinfo.coutloot.newAddress.NewSelectAddressActivity;
import sellerinfo.coutloot.newConfirmation.multicheck.OrderConfirmationActivity;
import sellerinfo.coutloot.newConfirmation.multicheck.SchedulePickupActivity;
import sellerinfo.coutloot.newConfirmation.multicheck.getWayBill.WaybillActivity;
import sellerinfo.coutloot.utils.WebViewActivity;

/** The seller's pending orders: listed, scheduled for pickup, a callback asked for, way bills. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OrderConfirmationTest {

    /**
     * Runs once before all tests, so orders placed by one test stay on the server for the next;
     * each test orders its own product id.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    @Test
    public void pendingOrdersOfTheSellerAreListed() throws Exception {
        // The order is placed before the seller signs in, so the list loaded on launch already
        // holds it.
        String order = Backend.orderFromSeller1("1003", "1003-S");
        Phone phone = new Phone();
        phone.signIn("1", "seed-token-1");
        Activity screen = phone.launch("https://shop.example/app/order-confirmation");
        assertEquals(OrderConfirmationActivity.class, screen.getClass());
        List<String> texts = Phone.texts(screen);
        // The product title must be a text of its own; the order id only has to appear somewhere
        // in the joined list, since the screen may show it inside a longer label.
        assertTrue(texts.toString(), texts.contains("Cotton crop top"));
        assertTrue(texts.toString(), texts.toString().contains(order));
    }

    @Test
    public void checkedItemIsScheduledForPickupFromTheChosenAddressAndDay() throws Exception {
        String order = Backend.orderFromSeller1("1001", "1001-S");
        Phone phone = new Phone();
        phone.signIn("1", "seed-token-1");
        Activity list = phone.launch("https://shop.example/app/order-confirmation");
        // Clicking the row checks this order's item; the first nextButton tap then moves to the
        // pickup scheduler.
        rowWith(list, "Floral midi dress").performClick();
        assertEquals(SchedulePickupActivity.class, phone.tap(R.id.nextButton).getClass());
        phone.tap(R.id.nextButton);
        // change_address opens the address chooser; tapping rootLay picks an address and
        // returnResult hands it back before a day is chosen.
        Activity addresses = phone.tap(R.id.change_address);
        assertEquals(NewSelectAddressActivity.class, addresses.getClass());
        phone.tap(R.id.rootLay);
        phone.returnResult(addresses);
        // The day label is read before it is tapped, so the expected pickup date is exactly what
        // the screen showed.
        String day = ((TextView) phone.find(R.id.time1)).getText().toString();
        phone.tap(R.id.time1);
        phone.tap(R.id.firstH);
        // button1 is the positive button of the confirming dialog.
        Activity after = phone.tap(android.R.id.button1);
        assertEquals(OrderConfirmationActivity.class, after.getClass());
        String pending = Backend.call("1", "orders/getPendingOrders").toString();
        // Once scheduled, the order must leave the pending list. Its way bill must then carry the
        // shown day plus the slot picked with firstH: a label "20 Dec 2030" expects pickupDate "20
        // Dec 2030 (before noon)".
        assertTrue(pending, !pending.contains("\"orderId\":\"" + order + "\""));
        String bills = Backend.call("1", "orders/getWayBills").toString();
        assertTrue(bills, bills.contains("\"orderId\":\"" + order + "\",\"pickupDate\":\"" + day + " (before noon)\""));
    }

    @Test
    public void cancelReasonAsksForACallbackAboutTheItem() throws Exception {
        String order = Backend.orderFromSeller1("1002", "1002-M");
        Phone phone = new Phone();
        phone.signIn("1", "seed-token-1");
        Activity list = phone.launch("https://shop.example/app/order-confirmation");
        // The call button is looked up inside the order's own row, so the click cannot land on
        // another order's button.
        rowWith(list, "Linen shirt dress").findViewById(R.id.callCareButton).performClick();
        phone.settle();
        // The reason comes from the app's string resource, so the test matches whatever the dialog
        // lists.
        String reason = list.getString(R.string.string_product_is_damaged);
        withText(Phone.dialog().getWindow().getDecorView(), reason).performClick();
        phone.settle();
        String tickets = Backend.call("1", "supportTickets/getusertickets").toString();
        assertTrue(tickets, tickets.contains("Callback for order " + order));
        assertTrue(tickets, tickets.contains(": " + reason));
    }

    @Test
    public void wayBillOfAScheduledPickupIsListedAndDownloaded() throws Exception {
        String order = Backend.orderFromSeller1("1004", "1004-FS");
        // Pulls out the serialNo that directly follows this order's id in the pending list: for
        // …"orderId":"X","serialNo":"42"… it yields 42.
        String item = Backend.call("1", "orders/getPendingOrders").toString().replaceFirst(".*\"orderId\":\"" + order + "\",\"serialNo\":\"(\\d+)\".*", "$1");
        // The pickup is scheduled on the server directly, so only the way-bill screens are driven
        // through the UI.
        Backend.call("1", "orders/confirmPickup", "transactionIds", item, "addressId", "501", "pickupDate", "20-Dec-2030", "type", "1", "isFirstHalf", "0");
        Phone phone = new Phone();
        phone.signIn("1", "seed-token-1");
        phone.launch("https://shop.example/app/order-confirmation");
        Activity bills = phone.tap(R.id.waybillBtn);
        assertEquals(WaybillActivity.class, bills.getClass());
        // The date sent as 20-Dec-2030 must be shown as 20 Dec 2030.
        assertTrue(Phone.texts(bills).toString(), Phone.texts(bills).contains("20 Dec 2030"));
        // Writing the downloaded PDF needs this permission; it is granted before the print button
        // is clicked.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        rowWith(bills, order).findViewById(R.id.ab_printWaybill).performClick();
        // button3 is the dialog's neutral button, which leads to the web view that reports the
        // saved file.
        Activity page = phone.tap(android.R.id.button3);
        assertEquals(WebViewActivity.class, page.getClass());
        String saved = ((TextView) page.findViewById(R.id.url_webview_text)).getText().toString();
        assertTrue(saved, saved.startsWith("File saved : "));
        // "File saved : " is 13 characters, so the rest is the path. ISO-8859-1 maps each byte to
        // one character, so the binary PDF reads without decoding errors.
        String pdf = new String(Files.readAllBytes(new File(saved.substring(13)).toPath()), "ISO-8859-1");
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Order " + order));
    }

    /** The text view that shows this text. */
    static TextView withText(View v, String text) {
        // Depth-first, parent before children, so the first view whose whole text equals the
        // argument wins; null if none does.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The list row (a view holder's root) that shows this text. */
    static View rowWith(Activity a, String text) {
        // The text must be on screen inside a RecyclerView item, or the climb below fails.
        View v = withText(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
