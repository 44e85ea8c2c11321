/*
 * Robolectric tests of support tickets, run against a backend that is reset once for the class.
 * The first test raises a ticket through the form as user 4. The second builds a ticket and an
 * image trail entry for user 2 through Backend, then replies through the chat view. Both then
 * check the result on screen or on the server. lastImageButton finds the chat's send control, and
 * rows and texts are found with OrderConfirmationTest's helpers.
 */
package sellerinfo.coutloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.github.bassaer.chatmessageview.views.ChatView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import sellerinfo.coutloot.TicketingSystem.FullScreenImage;
import sellerinfo.coutloot.TicketingSystem.allMessages;
import sellerinfo.coutloot.TicketingSystem.allTickets;
import sellerinfo.coutloot.TicketingSystem.raiseNewTicket;

/** Support tickets: raised from the form, listed in my tickets, answered on their trail. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TicketTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phone.freshServer();
    }

    /** User 4 has no tickets, so my tickets opens the form; it is sent once an issue is chosen. */
    @Test
    public void ticketRaisedOnAChosenIssueIsListedInMyTickets() throws Exception {
        Phone phone = new Phone();
        // User 4 has no tickets yet, so the my-tickets link opens the form, not the list.
        phone.signIn("4", "seed-token-4");
        Activity form = phone.launch("https://shop.example/app/my-tickets");
        assertEquals(raiseNewTicket.class, form.getClass());
        phone.type(R.id.description, "Order 100001 never arrived");
        phone.tap(R.id.submit);
        // Submitting without an issue only shows this toast, and the form stays open.
        assertEquals("Please select your issue", PromoteTest.toast());
        Spinner issue = (Spinner) phone.find(R.id.issue);
        // The dropdown shows the hint first, so the issues stand one place below their index.
        for (int i = 0; i < issue.getAdapter().getCount(); i++)
            if ("Order not delivered".equals(issue.getAdapter().getItem(i))) issue.setSelection(i + 1);
        // settle runs the selection listener before the description is typed and the form is sent
        // again.
        phone.settle();
        phone.type(R.id.description, "Order 100001 never arrived");
        phone.tap(R.id.submit);
        // A sent form closes itself.
        assertTrue(form.isFinishing());
        // The same link now opens the list, because user 4 holds a ticket.
        Activity mine = phone.launch("https://shop.example/app/my-tickets");
        assertEquals(allTickets.class, mine.getClass());
        assertTrue(Phone.texts(mine).toString(), Phone.texts(mine).contains("Order not delivered"));
    }

    /** The thread shows the trail; a reply is added to it, and a picture on it opens full screen. */
    @Test
    public void replyIsAddedToTheTrailAndItsPictureOpensFullScreen() throws Exception {
        String id = Backend.call("2", "supportTickets/createTicket", "subject", "Account", "description", "Please change my email",
                "queryType", "4").get("ticketId").getAsString();
        // The trail entry's url from the server is kept, since the full-screen view must be opened
        // with that same url.
        String picture = Backend.call("2", "supportTickets/createtrail", "ticketId", id, "msgType", "1", "msg",
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=").get("url").getAsString();
        Phone phone = new Phone();
        phone.signIn("2", "seed-token-2");
        Activity mine = phone.launch("https://shop.example/app/my-tickets");
        // The ticket row is found by its subject, Account.
        OrderConfirmationTest.rowWith(mine, "Account").performClick();
        Activity trail = phone.settle();
        assertEquals(allMessages.class, trail.getClass());
        assertTrue(Phone.texts(trail).toString(), Phone.texts(trail).contains("Please change my email"));
        ChatView chat = (ChatView) phone.find(R.id.chat_view);
        chat.setInputText("The new one is vikram@example.com");
        // The reply is sent by clicking the last image button inside the chat view.
        lastImageButton(chat).performClick();
        phone.settle();
        String details = Backend.call("2", "supportTickets/getticketdetails", "ticketId", id).toString();
        assertTrue(details, details.contains("The new one is vikram@example.com"));
        // Clicking the attachment's bubble text must open the full-screen image viewer.
        OrderConfirmationTest.withText(chat, "0You sent an image attachment \n Click here to view it.").performClick();
        Activity full = phone.settle();
        assertEquals(FullScreenImage.class, full.getClass());
        assertEquals(picture, full.getIntent().getStringExtra("url"));
    }

    private static View lastImageButton(View v) {
        // Checks the view itself and then every child in order, each later match replacing the
        // earlier one, so the last ImageButton in depth-first order is returned, or null if there
        // is none.
        View found = v instanceof ImageButton ? v : null;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View b = lastImageButton(((ViewGroup) v).getChildAt(i));
                if (b != null) found = b;
            }
        return found;
    }
}
