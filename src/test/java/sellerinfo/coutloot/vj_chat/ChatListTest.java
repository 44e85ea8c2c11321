/*
 * Checks the home screen's Chat tab under Robolectric against a test backend. A seller sees a
 * buyer's chat among the selling chats and none among the buying ones. A chat hidden from its
 * row's options stays hidden when the app is reopened. A failed load hides the loader and shows
 * the common error toast, and the lists come back after the Home tab has destroyed their views.
 * Each test signs a backend user in on a new Phone and opens the app, and ChatViews finds the tab
 * pages, rows and toasts that carry no id.
 */
package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The Chat tab of the home screen: the buyer's and the seller's chats, and hiding one. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatListTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    @Test
    public void sellerFindsTheBuyersChatUnderSellingAndNoneUnderBuying() throws Exception {
        Phone phone = new Phone();
        phone.signIn("4", "seed-token-4");
        phone.launch(null);
        // The tests in this class all reach the Chat tab by tapping l3.
        Activity home = phone.tap(R.id.l3);
        ChatViews.tapText(phone, home.getWindow().getDecorView(), "SELLING");
        List<String> selling = Phone.texts(phone.frame());
        assertTrue(selling.toString(), selling.contains("Analog steel watch") && selling.contains("By Meera Iyer"));
        View buying = ChatViews.chatTab(home, "0");
        assertTrue(buying.findViewById(R.id.no_chats).getVisibility() == View.VISIBLE);
        assertTrue(ChatViews.text(buying, "No chats found") != null);
    }

    @Test
    public void hiddenChatLeavesTheListAndStaysHiddenAtTheServer() throws Exception {
        Phone phone = new Phone();
        phone.signIn("2", "seed-token-2");
        phone.launch(null);
        // User 2 opens the chat of product 1010 and taps the "Is it available?" text, so that a
        // chat exists to be hidden.
        phone.open(ChatViews.productChat("1010", "1010-OS"));
        ChatViews.tapText(phone, phone.top().getWindow().getDecorView(), "Is it available?");
        Activity home = ChatViews.as(phone, "2");
        phone.tap(R.id.l3);
        View row = ChatViews.text(ChatViews.chatTab(home, "0"), "Analog steel watch");
        ((View) row.getParent().getParent()).findViewById(R.id.options).performClick();
        phone.settle();
        android.app.AlertDialog ask = (android.app.AlertDialog) Phone.dialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
        assertTrue(ChatViews.text(ChatViews.chatTab(home, "0"), "Analog steel watch") == null);
        // Signing in again and reopening the app rebuilds the list from the backend, so this
        // checks that the hiding reached the server.
        home = ChatViews.as(phone, "2");
        phone.tap(R.id.l3);
        assertTrue(ChatViews.text(ChatViews.chatTab(home, "0"), "Analog steel watch") == null);
    }

    @Test
    public void chatsThatCannotLoadHideTheLoaderAndSaySo() throws Exception {
        Phone phone = new Phone();
        phone.signIn("4", "seed-token-4");
        phone.launch(null);
        // With the backend down, the Chat tab's load fails; the finally block starts a fresh
        // backend so the class's later tests still have one.
        Phone.server().stop();
        try {
            Activity home = phone.tap(R.id.l3);
            View buying = ChatViews.chatTab(home, "0");
            assertTrue(buying.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
            assertEquals(home.getString(R.string.string_common_error_message), ChatViews.toast());
        } finally {
            Phone.freshServer();
        }
    }

    @Test
    public void chatsShowAgainAfterTheHomeTab() throws Exception {
        Phone phone = new Phone();
        phone.signIn("4", "seed-token-4");
        phone.launch(null);
        Activity home = phone.tap(R.id.l3);
        phone.frame();
        // Home is two pages away from Chat, so the Chat page's views are destroyed on the way.
        phone.tap(R.id.l2);
        phone.frame();
        phone.tap(R.id.l1);
        phone.frame();
        phone.tap(R.id.l3);
        phone.frame();
        // The pages are rebuilt inside the same activity, so home still finds them; "1" is the
        // selling page.
        assertTrue(ChatViews.text(ChatViews.chatTab(home, "1"), "Analog steel watch") != null);
    }
}
