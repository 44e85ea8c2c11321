package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.Calendar;
import java.util.List;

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
 * A chat about a product between a buyer and its seller: messages, offers and counter-offers, a
 * meet-up, blocking and translation.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    /** The buyer's chat about a product, opened and answered by its seller; returns the chat's id. */
    private static String startChat(Phone phone, String buyer, String productId, String sku) throws Exception {
        ChatViews.as(phone, buyer);
        NewChatActivity chat = (NewChatActivity) phone.open(ChatViews.productChat(productId, sku));
        return chat.conversation_id;
    }

    @Test
    public void buyersMessageAboutAProductReachesTheSeller() throws Exception {
        Phone phone = new Phone();
        startChat(phone, "1", "1006", "1006-40");
        phone.type(R.id.message, "Is the collar size 40?");
        Activity chat = phone.tap(R.id.send);
        assertTrue(Phone.texts(chat).contains("Is the collar size 40?"));
        assertEquals("", ((android.widget.TextView) chat.findViewById(R.id.message)).getText().toString());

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
        String id = startChat(phone, "3", "1009", "1009-M");
        ChatViews.tapText(phone, phone.top().getWindow().getDecorView(), "Make an offer");
        phone.type(R.id.negoAmountET, "1200");
        phone.tap(R.id.chat_make_offer_tv);

        Activity chat = ChatViews.openAs(phone, "4", "1009", id);
        assertTrue(Phone.texts(chat).contains("I would like to buy it for ₹ 1200"));
        ChatViews.tapText(phone, chat.getWindow().getDecorView(), "Make an offer");
        phone.type(R.id.negoAmountET, "1600");
        phone.tap(R.id.chat_make_offer_tv);

        chat = ChatViews.openAs(phone, "3", "1009", id);
        assertTrue(Phone.texts(chat).contains("I can give it to you for ₹ 1600"));
        phone.tap(R.id.buy);
        phone.tap(R.id.add_to_cart);
        Activity cart = phone.tap(R.id.btn_cart);
        assertEquals(CartActivity.class, cart.getClass());
        List<String> texts = Phone.texts(cart);
        assertEquals(texts.toString(), "₹ 1600", texts.get(texts.indexOf("Amount payable") + 1));
    }

    @Test
    public void offersBelowTheCapOrAboveThePriceAreRefusedAndTheSellerAcceptsOneInBetween() throws Exception {
        Phone phone = new Phone();
        String id = startChat(phone, "3", "1011", "1011-6");
        for (String amount : new String[]{"150", "450"}) {
            ChatViews.tapText(phone, phone.top().getWindow().getDecorView(), "Make an offer");
            phone.type(R.id.negoAmountET, amount);
            phone.tap(R.id.chat_make_offer_tv);
            assertFalse(Phone.texts(phone.top()).contains("I would like to buy it for ₹ " + amount));
            assertTrue(ChatViews.toast().startsWith(amount.equals("150") ? "Negotiation price is too low"
                    : phone.top().getString(R.string.string_negotiation_price_canot_higher_than)));
        }
        ChatViews.tapText(phone, phone.top().getWindow().getDecorView(), "Make an offer");
        phone.type(R.id.negoAmountET, "300");
        phone.tap(R.id.chat_make_offer_tv);

        Activity chat = ChatViews.openAs(phone, "4", "1011", id);
        chat = phone.tap(R.id.accept);
        assertFalse(chat.findViewById(R.id.accept) != null && chat.findViewById(R.id.accept).isShown());

        chat = ChatViews.openAs(phone, "3", "1011", id);
        List<String> texts = Phone.texts(chat);
        assertTrue(texts.toString(), texts.contains("Negotiation accepted") && texts.contains("Go to cart"));
        assertEquals("₹ 300", ((android.widget.TextView) chat.findViewById(R.id.product_price)).getText().toString());
    }

    @Test
    public void meetUpAskedByTheBuyerAndAcceptedShowsInTheChatList() throws Exception {
        Phone phone = new Phone();
        String id = startChat(phone, "1", "1007", "1007-34");
        Activity chat = ChatViews.tapText(phone, phone.top().getWindow().getDecorView(), "Meet and buy");
        View sheet = ChatViews.sheet(chat, ScheduleMeeBuyBottomSheet.class).getView();
        sheet.findViewById(R.id.nextBtn).performClick();
        assertEquals(chat.getString(R.string.string_pls_select_time), ChatViews.toast());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        sheet.findViewById(R.id.dateBtn).performClick();
        DatePickerDialog date = (DatePickerDialog) Phone.dialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
        sheet.findViewById(R.id.timeBtn).performClick();
        phone.settle();
        TimePickerDialog time = (TimePickerDialog) Phone.dialog();
        time.updateTime(17, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The place comes from Google's place search, which has no stand-in here: its answer is
        // handed to the sheet as the chat screen does on a pick.
        ChatViews.sheet(chat, ScheduleMeeBuyBottomSheet.class).onPlacesSelected("MG Road, Pune");
        sheet.findViewById(R.id.check_tc_tv).performClick();
        sheet.findViewById(R.id.nextBtn).performClick();
        phone.settle();
        String asked = chat.getString(R.string.string_lets_meet_on);
        assertTrue(Phone.texts(chat).stream().anyMatch(t -> t.startsWith(asked) && t.endsWith("5:30PM at MG Road, Pune")));

        chat = ChatViews.openAs(phone, "2", "1007", id);
        phone.tap(R.id.accept);

        Activity home = ChatViews.as(phone, "1");
        phone.tap(R.id.l3);
        View row = ChatViews.text(ChatViews.chatTab(home, "0"), "Dark wash jeans");
        View scheduled = ((View) row.getParent().getParent()).findViewById(R.id.meetBuyScheduledIB);
        assertTrue(scheduled.getVisibility() == View.VISIBLE);
        scheduled.performClick();
        phone.settle();
        View info = Phone.dialog().findViewById(R.id.chat_meetup_tv);
        assertTrue(((android.widget.TextView) info).getText().toString().endsWith("5:30PM at MG Road, Pune"));
    }

    @Test
    public void blockedChatTakesNoMoreMessages() throws Exception {
        Phone phone = new Phone();
        String id = startChat(phone, "2", "1012", "1012-M");
        ChatViews.tapText(phone, phone.top().getWindow().getDecorView(), "Is it available?");

        Activity chat = ChatViews.openAs(phone, "3", "1012", id);
        phone.tap(R.id.options);
        ChatViews.menuItem(phone, "Block user");
        phone.tap(R.id.block_btn);
        assertEquals(chat.getString(R.string.string_enter_block_reason), ChatViews.toast());
        phone.type(R.id.product_price, "Rude messages");
        chat = phone.tap(R.id.block_btn);
        assertFalse(chat.findViewById(R.id.input_layout).isShown());

        chat = ChatViews.openAs(phone, "2", "1012", id);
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
        assertTrue(texts.toString(), texts.contains("Is the price negotiable?") && texts.contains("See Original"));
        chat = phone.tap(R.id.translate_text);
        assertFalse(Phone.texts(chat).contains("See Original"));
    }
}
