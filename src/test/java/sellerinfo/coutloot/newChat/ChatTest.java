/*
 * Robolectric tests for a buyer and a seller chatting about a product, with one Phone switching
 * between the two users. startChat opens the chat as the buyer and returns its conversation id.
 * ChatViews.openAs then reopens that same chat as either side, so each step is checked by what the
 * other side reads. Offers go through the offer helper, and meet-ups through meetTomorrow and
 * answerMeetUp, which read the chat's private message list by reflection. The backend is reset
 * once per class, so products, users and logs are shared by all tests.
 */
package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import sellerinfo.coutloot.buy.buying.Cart.CartActivity;
import sellerinfo.coutloot.newChat.NewChatActivity;
import sellerinfo.coutloot.newChat.chatPopups.ScheduleMeeBuyBottomSheet;

/**
 * A chat about a product between a buyer and its seller: messages, offers, counter-offers and a
 * renegotiated price, a meet-up rescheduled and cancelled, blocking and translation.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once before all the tests, which share the backend it starts and whatever each test
        // leaves on it.
        Phone.freshServer();
    }

    /** The buyer's chat about a product, opened and answered by its seller; returns the chat's id. */
    private static String startChat(Phone phone, String buyer, String productId, String sku) throws Exception {
        // The phone is switched to the buyer first, so the chat is opened and sent from that user.
        ChatViews.as(phone, buyer);
        NewChatActivity chat = (NewChatActivity) phone.open(ChatViews.productChat(productId, sku));
        // The id is read from the activity's public field; later openAs calls use it to reach the
        // same conversation as the other user.
        return chat.conversation_id;
    }

    @Test
    public void buyersMessageAboutAProductReachesTheSeller() throws Exception {
        Phone phone = new Phone();
        startChat(phone, "1", "1006", "1006-40");
        phone.type(R.id.message, "Is the collar size 40?");
        Activity chat = phone.tap(R.id.send);
        assertTrue(Phone.texts(chat).contains("Is the collar size 40?"));
        // Sending clears the message box, so it reads "" afterwards.
        assertEquals("", ((android.widget.TextView) chat.findViewById(R.id.message)).getText().toString());

        // Switching to seller 2 lands on a home screen; l3 leads to the chats, and chatTab(home,
        // "1") is the tab the test reads as the selling list.
        Activity home = ChatViews.as(phone, "2");
        phone.tap(R.id.l3);
        View selling = ChatViews.chatTab(home, "1");
        assertTrue(ChatViews.text(selling, "By Asha Rao") != null);
        chat = ChatViews.tapText(phone, selling, "Slim fit oxford shirt");
        assertTrue(chat instanceof NewChatActivity);
        assertTrue(Phone.texts(chat).contains("Is the collar size 40?"));
    }

    @Test
    public void sellersCounterOfferAcceptedByTheBuyerIsThePriceInTheCart() throws Exception {
        Phone phone = new Phone();
        // Buyer 3 asks about product 1009; the counter-offer then comes from user 4, who answers
        // the same chat.
        String id = startChat(phone, "3", "1009", "1009-M");
        offer(phone, "1200");

        Activity chat = ChatViews.openAs(phone, "4", "1009", id);
        assertTrue(Phone.texts(chat).contains("I would like to buy it for ₹ 1200"));
        offer(phone, "1600");

        chat = ChatViews.openAs(phone, "3", "1009", id);
        assertTrue(Phone.texts(chat).contains("I can give it to you for ₹ 1600"));
        phone.tap(R.id.buy);
        phone.tap(R.id.add_to_cart);
        Activity cart = phone.tap(R.id.btn_cart);
        assertEquals(CartActivity.class, cart.getClass());
        List<String> texts = Phone.texts(cart);
        // The cart's payable amount is the text right after the "Amount payable" label, and it
        // must be the accepted 1600.
        assertEquals(texts.toString(), "₹ 1600", texts.get(texts.indexOf("Amount payable") + 1));
    }

    @Test
    public void offersBelowTheCapOrAboveThePriceAreRefusedAndTheSellerAcceptsOneInBetween() throws Exception {
        Phone phone = new Phone();
        String id = startChat(phone, "3", "1011", "1011-6");
        // Both amounts are refused and neither reaches the chat: 150 gets the "too low" toast and
        // 450 gets the string_negotiation_price_canot_higher_than message.
        for (String amount : new String[]{"150", "450"}) {
            offer(phone, amount);
            assertFalse(Phone.texts(phone.top()).contains("I would like to buy it for ₹ " + amount));
            assertTrue(ChatViews.toast().startsWith(amount.equals("150") ? "Negotiation price is too low"
                    : phone.top().getString(R.string.string_negotiation_price_canot_higher_than)));
        }
        // 300 falls between the two refused amounts, so it is sent and later accepted.
        offer(phone, "300");

        Activity chat = ChatViews.openAs(phone, "4", "1011", id);
        chat = phone.tap(R.id.accept);
        // Accepting either removes the accept button or hides it, so the check allows for both a
        // null view and a hidden one.
        assertFalse(chat.findViewById(R.id.accept) != null && chat.findViewById(R.id.accept).isShown());

        chat = ChatViews.openAs(phone, "3", "1011", id);
        List<String> texts = Phone.texts(chat);
        assertTrue(texts.toString(), texts.contains("Negotiation accepted") && texts.contains("Go to cart"));
        // After the acceptance the buyer's product header shows the agreed ₹ 300.
        assertEquals("₹ 300", ((android.widget.TextView) chat.findViewById(R.id.product_price)).getText().toString());
    }

    /** On the chat on screen, offers this amount through "Make an offer". */
    private static void offer(Phone phone, String amount) throws Exception {
        // Searching the top activity's decor view lets the helper work for whichever user has the
        // chat on screen.
        ChatViews.tapText(phone, phone.top().getWindow().getDecorView(), "Make an offer");
        phone.type(R.id.negoAmountET, amount);
        phone.tap(R.id.chat_make_offer_tv);
    }

    /** Fills the meet-up sheet on screen: tomorrow at 5:30 PM at MG Road, Pune, picked in place search; then sends it. */
    private static void meetTomorrow(Phone phone, Activity chat) throws Exception {
        View sheet = ChatViews.sheet(chat, ScheduleMeeBuyBottomSheet.class).getView();
        Calendar tomorrow = Calendar.getInstance();
        // Adding one day to Calendar.DATE rolls over month and year, so the last day of a month
        // still gives a valid tomorrow.
        tomorrow.add(Calendar.DATE, 1);
        sheet.findViewById(R.id.dateBtn).performClick();
        DatePickerDialog date = (DatePickerDialog) Phone.dialog();
        // Calendar.MONTH is zero-based, which is what updateDate takes, so it is passed without
        // change.
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each settle lets the dialog just opened or closed take effect, so Phone.dialog() returns
        // the time picker and not the date picker.
        phone.settle();
        sheet.findViewById(R.id.timeBtn).performClick();
        phone.settle();
        TimePickerDialog time = (TimePickerDialog) Phone.dialog();
        // 17:30 on the 24-hour picker is what the chat text shows as "5:30PM".
        time.updateTime(17, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        sheet.findViewById(R.id.placeBtn).performClick();
        // pickPlace searches "mg road" and picks the full address; the chat text then shows the
        // place as "Camp, Pune, Maharashtra 411001, India".
        AddressTest.pickPlace(phone, phone.settle(), "mg road", "MG Road, Camp, Pune, Maharashtra 411001, India");
        // The terms box is ticked before Next sends the request.
        sheet.findViewById(R.id.check_tc_tv).performClick();
        sheet.findViewById(R.id.nextBtn).performClick();
        phone.settle();
    }

    /** The buyer answers the latest agreed meet-up from its row: reschedule or cancel. The chat's first message stays. */
    private static void answerMeetUp(Phone phone, Activity chat, int choice) throws Exception {
        List<View> rows = new ArrayList<>();
        Phone.texts(chat);
        // collect walks the view tree depth-first in child order, so the list follows layout order
        // and its last element is the lowest shown meet-up row.
        collect(chat.getWindow().getDecorView(), rows);
        // The first message is kept as JSON text, so that after the answer it can be compared by
        // value.
        String first = messages(chat).getJSONObject(0).toString();
        rows.get(rows.size() - 1).performClick();
        phone.settle();
        phone.tap(choice);
        assertEquals(first, messages(chat).getJSONObject(0).toString());
    }

    /** The messages the chat shows, as the answer to a message updates them. */
    private static JSONArray messages(Activity chat) throws Exception {
        // messages is a private JSONArray on NewChatActivity, so it is read by reflection after
        // each answer.
        Field messages = NewChatActivity.class.getDeclaredField("messages");
        messages.setAccessible(true);
        return (JSONArray) messages.get(chat);
    }

    private static void collect(View v, List<View> out) {
        // Only shown cancelMeetupChat views are kept, so hidden copies in other rows are never
        // clicked.
        if (v.getId() == R.id.cancelMeetupChat && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void meetUpAskedByTheBuyerAndAcceptedShowsInTheChatListAndCanBeRescheduledOrCancelled() throws Exception {
        Phone phone = new Phone();
        String id = startChat(phone, "1", "1007", "1007-34");
        Activity chat = ChatViews.tapText(phone, phone.top().getWindow().getDecorView(), "Meet and buy");
        View sheet = ChatViews.sheet(chat, ScheduleMeeBuyBottomSheet.class).getView();
        // With nothing picked, Next is refused with the "please select time" toast, and the sheet
        // stays open.
        sheet.findViewById(R.id.nextBtn).performClick();
        assertEquals(chat.getString(R.string.string_pls_select_time), ChatViews.toast());
        meetTomorrow(phone, chat);
        // The date in the middle of the message changes from day to day, so only its start and end
        // are checked.
        String asked = chat.getString(R.string.string_lets_meet_on), at = "5:30PM at Camp, Pune, Maharashtra 411001, India";
        assertTrue(Phone.texts(chat).stream().anyMatch(t -> t.startsWith(asked) && t.endsWith(at)));

        chat = ChatViews.openAs(phone, "2", "1007", id);
        phone.tap(R.id.accept);

        Activity home = ChatViews.as(phone, "1");
        phone.tap(R.id.l3);
        // Tab "0" lists the buyer's chats; the meet-up icon sits in the grandparent of the
        // product-title view, alongside the row's other views.
        View row = ChatViews.text(ChatViews.chatTab(home, "0"), "Dark wash jeans");
        View scheduled = ((View) row.getParent().getParent()).findViewById(R.id.meetBuyScheduledIB);
        assertTrue(scheduled.getVisibility() == View.VISIBLE);
        scheduled.performClick();
        phone.settle();
        // The dialog the icon opens shows the meet-up, ending with the same time and place.
        View info = Phone.dialog().findViewById(R.id.chat_meetup_tv);
        assertTrue(((android.widget.TextView) info).getText().toString().endsWith(at));

        // The buyer asks to reschedule, then meets again and cancels: the seller reads both answers.
        chat = ChatViews.openAs(phone, "1", "1007", id);
        // Rescheduling adds i_want_reschedule to the chat; a new meet-up is then sent and accepted
        // by the seller before it is cancelled.
        answerMeetUp(phone, chat, R.id.chat_meetup_resched_tv);
        assertTrue(Phone.texts(chat).contains(chat.getString(R.string.i_want_reschedule)));
        ChatViews.tapText(phone, chat.getWindow().getDecorView(), "Meet and buy");
        meetTomorrow(phone, chat);
        chat = ChatViews.openAs(phone, "2", "1007", id);
        assertTrue(Phone.texts(chat).contains(chat.getString(R.string.i_want_reschedule)));
        phone.tap(R.id.accept);
        chat = ChatViews.openAs(phone, "1", "1007", id);
        answerMeetUp(phone, chat, R.id.chat_meetup_cancel_tv);
        assertTrue(Phone.texts(chat).contains(chat.getString(R.string.i_want_cancel)));
        chat = ChatViews.openAs(phone, "2", "1007", id);
        assertTrue(Phone.texts(chat).contains(chat.getString(R.string.i_want_cancel)));
    }

    @Test
    public void sellersRenegotiatedPriceReachesTheBuyerWhoAcceptsIt() throws Exception {
        Phone phone = new Phone();
        String id = startChat(phone, "3", "1008", "1008-9");
        offer(phone, "1500");

        // Seller 2 turns down the 1500 offer, then sets 2000 through the Renegotiate menu item.
        ChatViews.openAs(phone, "2", "1008", id);
        phone.tap(R.id.reject);
        ChatViews.menuItem(phone, "Renegotiate");
        phone.type(R.id.price, "2000");
        phone.tap(R.id.submit);

        Activity chat = ChatViews.openAs(phone, "3", "1008", id);
        assertTrue(Phone.texts(chat).contains("I would like to sell it for \u20b9 2000"));
        phone.tap(R.id.buy);
        // The backend log shows that the buy step went on with the renegotiated 2000, not the
        // product's listed price.
        assertTrue(CartCheckoutTest.logged("price Rs 2000 agreed for product 1008"));
    }

    @Test
    public void blockedChatTakesNoMoreMessages() throws Exception {
        Phone phone = new Phone();
        String id = startChat(phone, "2", "1012", "1012-M");
        // Tapping the suggested "Is it available?" text sends it as buyer 2's message.
        ChatViews.tapText(phone, phone.top().getWindow().getDecorView(), "Is it available?");

        Activity chat = ChatViews.openAs(phone, "3", "1012", id);
        phone.tap(R.id.options);
        ChatViews.menuItem(phone, "Block user");
        phone.tap(R.id.block_btn);
        // Blocking with no reason is refused with the string_enter_block_reason toast.
        assertEquals(chat.getString(R.string.string_enter_block_reason), ChatViews.toast());
        // The reason is typed into the field whose id is product_price.
        phone.type(R.id.product_price, "Rude messages");
        chat = phone.tap(R.id.block_btn);
        // Once the block is sent, the blocker's input area is hidden.
        assertFalse(chat.findViewById(R.id.input_layout).isShown());

        chat = ChatViews.openAs(phone, "2", "1012", id);
        // The blocked user sees blocked_text and, like the blocker, has no input area.
        assertTrue(chat.findViewById(R.id.blocked_text).isShown());
        assertFalse(chat.findViewById(R.id.input_layout).isShown());
    }

    @Test
    public void translatingAMessageTheServerCannotTranslateShowsTheOriginal() throws Exception {
        Phone phone = new Phone();
        String id = startChat(phone, "2", "1003", "1003-S");
        ChatViews.tapText(phone, phone.top().getWindow().getDecorView(), "Is the price negotiable?");

        Activity chat = ChatViews.openAs(phone, "1", "1003", id);
        chat = phone.tap(R.id.translate_text);
        List<String> texts = Phone.texts(chat);
        // The server cannot translate this text, so the first tap keeps it as it is and adds "See
        // Original".
        assertTrue(texts.toString(), texts.contains("Is the price negotiable?") && texts.contains("See Original"));
        chat = phone.tap(R.id.translate_text);
        // A second tap goes back, so "See Original" is gone.
        assertFalse(Phone.texts(chat).contains("See Original"));
    }
}
