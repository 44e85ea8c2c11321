/*
 * Assigns the three views of a ViewHolderForLoadingView by looking them up in the given view, and
 * clears them in unbind. The progress bar id comes from com.facebook.R, while the two quote text
 * views use numeric resource ids.
 */
package sellerinfo.coutloot.follw.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.R;

import sellerinfo.coutloot.views.progessbar.CircleProgressBar;

public class ViewHolderForLoadingView_ViewBinding implements Unbinder {

  private ViewHolderForLoadingView target;

  @UiThread
  public ViewHolderForLoadingView_ViewBinding(ViewHolderForLoadingView target, View source) {
    this.target = target;

    // This id is taken from com.facebook.R rather than from the app's own R class, so the layout
    // must contain a CircleProgressBar with that id.
    target._mCircleProgressBar =
        Utils.findRequiredViewAsType(source, R.id.progress_bar, "field '_mCircleProgressBar'",
            CircleProgressBar.class);
    target.quote_TV = Utils.findRequiredViewAsType(source, 2131363461, "field 'quote_TV'", TextView.class);
    target.quote_person_name_TV =
        Utils.findRequiredViewAsType(source, 2131363462, "field 'quote_person_name_TV'",
            TextView.class);
  }

  /**
   * Nulls target first, so a repeated call throws IllegalStateException; after it runs, all three
   * holder fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ViewHolderForLoadingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._mCircleProgressBar = null;
    target.quote_TV = null;
    target.quote_person_name_TV = null;
  }
}
