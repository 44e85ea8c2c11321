/*
 * Assigns the three fields of a ViewHolderForLoadingView from its row and clears them on unbind,
 * which throws if called a second time.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.R;

import sellerinfo.coutloot.views.progessbar.CircleProgressBar;

public class ViewHolderForLoadingView_ViewBinding implements Unbinder {
  private ViewHolderForLoadingView target;

  public ViewHolderForLoadingView_ViewBinding(ViewHolderForLoadingView target, View source) {
    this.target = target;

    // Unlike the other lookups in this package, this id comes from R.id.progress_bar in the
    // imported com.facebook.R class rather than from a numeric literal. The row must contain a
    // CircleProgressBar under that id, or construction throws.
    target._mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field '_mCircleProgressBar'", CircleProgressBar.class);
    target.quote_TV = Utils.findRequiredViewAsType(source, 2131363461, "field 'quote_TV'", TextView.class);
    target.quote_person_name_TV = Utils.findRequiredViewAsType(source, 2131363462, "field 'quote_person_name_TV'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderForLoadingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._mCircleProgressBar = null;
    target.quote_TV = null;
    target.quote_person_name_TV = null;
  }
}
