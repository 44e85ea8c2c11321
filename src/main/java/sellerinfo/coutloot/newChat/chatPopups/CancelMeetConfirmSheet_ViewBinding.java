/*
 * Looks up CancelMeetConfirmSheet's reschedule and cancel text views in the inflated sheet and
 * assigns them. findRequiredViewAsType fails if an id is missing or of another type. unbind nulls
 * both fields and the target.
 */
package sellerinfo.coutloot.newChat.chatPopups;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;

public class CancelMeetConfirmSheet_ViewBinding implements Unbinder {
  private CancelMeetConfirmSheet target;

  public CancelMeetConfirmSheet_ViewBinding(CancelMeetConfirmSheet target, View source) {
    this.target = target;

    target.chatMeetupReschedTv = Utils.findRequiredViewAsType(source, R.id.chat_meetup_resched_tv, "field 'chatMeetupReschedTv'", TextView.class);
    target.chatMeetupCancelTv = Utils.findRequiredViewAsType(source, R.id.chat_meetup_cancel_tv, "field 'chatMeetupCancelTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelMeetConfirmSheet target = this.target;
    // target is nulled on the first unbind, so any second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatMeetupReschedTv = null;
    target.chatMeetupCancelTv = null;
  }
}
