package sellerinfo.coutloot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sellerinfo.coutloot.newChat.NewChatActivity;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import sellerinfo.coutloot.vj_chat.fragments.ChatListTabFragment;

/**
 * What the chat tests do on screens whose rows, chips, menus and sheets carry no id of their own,
 * and the intents by which other screens open a chat.
 */
final class ChatViews {
    private ChatViews() {
    }

    /** The chat screen as a product's chat button opens it. */
    static Intent productChat(String productId, String sku) {
        return new Intent(RuntimeEnvironment.getApplication(), NewChatActivity.class).putExtra("type", "product")
                .putExtra("product_id", productId).putExtra("sku", sku);
    }

    /** The chat screen as a chat list row opens it. */
    static Intent openChat(String productId, String conversationId) {
        return new Intent(RuntimeEnvironment.getApplication(), NewChatActivity.class).putExtra("product_id", productId)
                .putExtra("type", "notification").putExtra("conversationId", conversationId);
    }

    /** Leaves the chat on screen, if any, signs in another of the backend's users and opens the app. */
    static Activity as(Phone phone, String user) throws Exception {
        Activity top = phone.top();
        if (top instanceof NewChatActivity) top.finish();
        phone.signIn(user, "seed-token-" + user);
        return phone.launch(null);
    }

    /** Opens a chat as a chat list row does, on the phone of another user who is signed in (their session at hand). */
    static Activity openAs(Phone phone, String user, String productId, String conversationId) throws Exception {
        Activity top = phone.top();
        if (top instanceof NewChatActivity) top.finish();
        phone.signIn(user, "seed-token-" + user);
        SharedPrefsUtils.setStringPreference(RuntimeEnvironment.getApplication(), "session_id", "seed-session-" + user);
        return phone.open(openChat(productId, conversationId));
    }

    /** The first text view under root that shows this text. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the text where it reacts: its own view or the row or chip around it. */
    static Activity tapText(Phone phone, View root, String text) throws Exception {
        View v = text(root, text);
        if (v == null) throw new AssertionError("no text \"" + text + "\" on " + phone.top());
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        return phone.settle();
    }

    /** Picks the item with this title from the popup menu on screen. */
    static Activity menuItem(Phone phone, String title) throws Exception {
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View row = text(menu.getContentView(), title);
        while (!(row.getParent() instanceof AbsListView)) row = (View) row.getParent();
        AbsListView list = (AbsListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        return phone.settle();
    }

    /** The page of the home screen's Chat tab: "0" buying, "1" selling. */
    static View chatTab(Activity home, String position) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments())
            if (f.isAdded())
                for (Fragment page : f.getChildFragmentManager().getFragments())
                    if (page instanceof ChatListTabFragment && position.equals(page.getArguments().getString("position")))
                        return page.getView();
        throw new AssertionError("no chat list on " + home);
    }

    /** The sheet of this class over the activity. */
    static <T extends Fragment> T sheet(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName() + " on " + activity);
    }

    /** The text of the last toast, which the app shows in a view of its own. */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
