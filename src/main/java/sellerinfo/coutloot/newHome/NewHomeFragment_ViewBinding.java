/*
 * Binds nine views of a NewHomeFragment layout to the fragment's fields and releases them again.
 * The constructor looks up each view by id under the given root and casts it to the field's type.
 * A missing or mistyped view throws IllegalStateException. unbind clears the stored fragment
 * first, so only the first call succeeds, and then nulls all nine fields.
 */
package sellerinfo.coutloot.newHome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.CustomNestedScrollView;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;

public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  /**
   * source must be the fragment's root view holding all nine ids. Fields bound before a failing
   * lookup stay set.
   */
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    target.rootHome = Utils.findRequiredViewAsType(source, R.id.rootHome, "field 'rootHome'", LinearLayout.class);
    // retryBtn is bound to retry_btn and must be a RedBoldBtn.
    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.retry_btn, "field 'retryBtn'", RedBoldBtn.class);
    target.rootRetryHome = Utils.findRequiredViewAsType(source, R.id.rootRetryHome, "field 'rootRetryHome'", ConstraintLayout.class);
    // The loading placeholder must be a ShimmerFrameLayout from the Facebook Shimmer library.
    target.shimmer_view_container = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmer_view_container'", ShimmerFrameLayout.class);
    target.swipe_container = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe_container'", SwipeRefreshLayout.class);
    // scrollBtn comes from the id scroll_to_top, which differs from the field name.
    target.scrollBtn = Utils.findRequiredViewAsType(source, R.id.scroll_to_top, "field 'scrollBtn'", ImageView.class);
    // rootScrollView must be the app's CustomNestedScrollView, not a plain NestedScrollView.
    target.rootScrollView = Utils.findRequiredViewAsType(source, R.id.rootScrollView, "field 'rootScrollView'", CustomNestedScrollView.class);
    target.popupImage = Utils.findRequiredViewAsType(source, R.id.popupImage, "field 'popupImage'", ImageView.class);
    target.popupImageContainer = Utils.findRequiredViewAsType(source, R.id.popupImageContainer, "field 'popupImageContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Taking and clearing the target first makes a repeated unbind throw rather than null the
    // fields twice.
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same nine fields the constructor set. Keep both lists in step when adding or
    // removing a view.
    target.rootHome = null;
    target.retryBtn = null;
    target.rootRetryHome = null;
    target.shimmer_view_container = null;
    target.swipe_container = null;
    target.scrollBtn = null;
    target.rootScrollView = null;
    target.popupImage = null;
    target.popupImageContainer = null;
  }
}
