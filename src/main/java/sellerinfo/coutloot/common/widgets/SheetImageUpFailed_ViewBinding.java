/*
 * Binds the upload_retry view of a SheetImageUpFailed to its uploadRetry field as a TextView and
 * clears the field on unbind. A missing or wrongly typed view makes the lookup throw, and a second
 * unbind throws IllegalStateException.
 */
package sellerinfo.coutloot.common.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;

public class SheetImageUpFailed_ViewBinding implements Unbinder {
  private SheetImageUpFailed target;

  @UiThread
  public SheetImageUpFailed_ViewBinding(SheetImageUpFailed target, View source) {
    this.target = target;

    target.uploadRetry = Utils.findRequiredViewAsType(source, R.id.upload_retry, "field 'uploadRetry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SheetImageUpFailed target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadRetry = null;
  }
}
