/*
 * Looks up the chat_meetup_tv TextView in the given view and assigns it to
 * MeetupInfoBottomSheet.chatMeetupTv. unbind nulls that field and the stored target, and a second
 * unbind throws IllegalStateException.
 */
package sellerinfo.coutloot.newChat.chatPopups;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;

public class MeetupInfoBottomSheet_ViewBinding implements Unbinder {
  private MeetupInfoBottomSheet target;

  public MeetupInfoBottomSheet_ViewBinding(MeetupInfoBottomSheet target, View source) {
    this.target = target;

    target.chatMeetupTv = Utils.findRequiredViewAsType(source, R.id.chat_meetup_tv, "field 'chatMeetupTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetupInfoBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatMeetupTv = null;
  }
}
