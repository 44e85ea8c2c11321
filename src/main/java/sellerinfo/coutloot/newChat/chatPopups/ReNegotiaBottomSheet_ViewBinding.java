/*
 * Finds the price EditText and submit TextView in the inflated view and assigns them to
 * ReNegotiaBottomSheet, failing through findRequiredViewAsType on a missing id or wrong type.
 * unbind nulls both fields and the target, and a repeated unbind throws IllegalStateException.
 */
package sellerinfo.coutloot.newChat.chatPopups;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;

public class ReNegotiaBottomSheet_ViewBinding implements Unbinder {
  private ReNegotiaBottomSheet target;

  public ReNegotiaBottomSheet_ViewBinding(ReNegotiaBottomSheet target, View source) {
    this.target = target;

    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  public void unbind() {
    ReNegotiaBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.submit = null;
  }
}
