/*
 * Connects each view field of a UserSearchVIewHolder to its child view in a row layout, and later
 * clears those references. The constructor finds every field by its resource id inside the given
 * root view and casts it to the declared type. unbind sets all the same fields back to null.
 * unbind works once only, because the first call drops this object's holder reference.
 */
package sellerinfo.coutloot.search_vinit.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.GradientRotatingRing;
import sellerinfo.coutloot.common.widgets.FollowBtn;
import sellerinfo.coutloot.views.progessbar.CircleProgressBar;

public class SearchUserWithInfiniteAdapter$UserSearchVIewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it becomes null after unbind, which is how a second unbind
   * call is detected.
   */
  private SearchUserWithInfiniteAdapter.UserSearchVIewHolder target;

  @UiThread
  public SearchUserWithInfiniteAdapter$UserSearchVIewHolder_ViewBinding(
      SearchUserWithInfiniteAdapter.UserSearchVIewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes the binding fail,
    // and the quoted field name shows up in the error.
    target.progress_bar_without_white = Utils.findRequiredViewAsType(source, R.id.progress_bar_without_white, "field 'progress_bar_without_white'", CircleProgressBar.class);
    target.ivUserProfilePhoto = Utils.findRequiredViewAsType(source, R.id.ivUserProfilePhoto, "field 'ivUserProfilePhoto'", ImageView.class);
    target.user_profile_name_TV = Utils.findRequiredViewAsType(source, R.id.user_profile_name_TV, "field 'user_profile_name_TV'", TextView.class);
    target.user_verification = Utils.findRequiredViewAsType(source, R.id.user_verification, "field 'user_verification'", ImageView.class);
    target.user_profile_location_TV = Utils.findRequiredViewAsType(source, R.id.user_profile_location_TV, "field 'user_profile_location_TV'", TextView.class);
    target.following_TV = Utils.findRequiredViewAsType(source, R.id.following_TV, "field 'following_TV'", FollowBtn.class);
    target.parent_relative_layout = Utils.findRequiredViewAsType(source, R.id.parent_relative_layout, "field 'parent_relative_layout'", RelativeLayout.class);
    target.gradient_ring = Utils.findRequiredViewAsType(source, R.id.gradient_ring, "field 'gradient_ring'", GradientRotatingRing.class);
    target.tv_sale_offer_user = Utils.findRequiredViewAsType(source, R.id.tv_sale_offer_user, "field 'tv_sale_offer_user'", BoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserWithInfiniteAdapter.UserSearchVIewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the row's views be garbage-collected while the holder object is
    // still alive.
    target.progress_bar_without_white = null;
    target.ivUserProfilePhoto = null;
    target.user_profile_name_TV = null;
    target.user_verification = null;
    target.user_profile_location_TV = null;
    target.following_TV = null;
    target.parent_relative_layout = null;
    target.gradient_ring = null;
    target.tv_sale_offer_user = null;
  }
}
