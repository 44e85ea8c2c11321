/*
 * Assigns NegotiaBottomSheet's amount field, make-offer button and title from the inflated sheet
 * view. findRequiredViewAsType fails if an id is absent or of the wrong class, and the button must
 * be a RegularTextView. unbind nulls all three fields and the target, and throws
 * IllegalStateException if called again.
 */
package sellerinfo.coutloot.newChat.chatPopups;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.RegularTextView;

public class NegotiaBottomSheet_ViewBinding implements Unbinder {
  private NegotiaBottomSheet target;

  public NegotiaBottomSheet_ViewBinding(NegotiaBottomSheet target, View source) {
    this.target = target;

    target.negoAmountET = Utils.findRequiredViewAsType(source, R.id.negoAmountET, "field 'negoAmountET'", EditText.class);
    target.chatMakeOfferTv = Utils.findRequiredViewAsType(source, R.id.chat_make_offer_tv, "field 'chatMakeOfferTv'", RegularTextView.class);
    target.chatNegoTitle = Utils.findRequiredViewAsType(source, R.id.chat_nego_title, "field 'chatNegoTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NegotiaBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.negoAmountET = null;
    target.chatMakeOfferTv = null;
    target.chatNegoTitle = null;
  }
}
