/*
 * Binds the retry and exit views of a SheetNetworkFailed to its uploadRetry and exitSell fields as
 * TextViews, and clears both fields on unbind. Each lookup throws when its view is missing or has
 * another type.
 */
package sellerinfo.coutloot.common.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;

public class SheetNetworkFailed_ViewBinding implements Unbinder {
  private SheetNetworkFailed target;

  @UiThread
  public SheetNetworkFailed_ViewBinding(SheetNetworkFailed target, View source) {
    this.target = target;

    target.uploadRetry = Utils.findRequiredViewAsType(source, R.id.upload_retry, "field 'uploadRetry'", TextView.class);
    target.exitSell = Utils.findRequiredViewAsType(source, R.id.exit_sell, "field 'exitSell'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SheetNetworkFailed target = this.target;
    // A second unbind throws rather than nulling the fields of a sheet that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadRetry = null;
    target.exitSell = null;
  }
}
