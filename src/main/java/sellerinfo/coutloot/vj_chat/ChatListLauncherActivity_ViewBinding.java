/*
 * Binds and clears the activity's back-arrow view. The constructor finds the required ImageView by
 * id in the source view and stores it in the activity's field, and unbind drops both references.
 */
package sellerinfo.coutloot.vj_chat;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;

public class ChatListLauncherActivity_ViewBinding implements Unbinder {
    private ChatListLauncherActivity target;

    public ChatListLauncherActivity_ViewBinding(ChatListLauncherActivity target, View source) {
        this.target = target;
        target.chatListBack = Utils.findRequiredViewAsType(source, R.id.chat_list_back, "field 'chatListBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChatListLauncherActivity target = this.target;
        // A second unbind fails here, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.chatListBack = null;
    }
}
