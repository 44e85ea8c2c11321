/*
 * Fills the public view fields of a ViewHolderForFollowingData by looking up each of its nine
 * views by resource id in the row view, and clears them again in unbind. The constructor does all
 * of the lookups at once, so a row layout that lacks any of these views fails when the holder is
 * created.
 */
package sellerinfo.coutloot.follw.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.GradientRotatingRing;
import sellerinfo.coutloot.common.widgets.FollowBtn;
import sellerinfo.coutloot.views.progessbar.CircleProgressBar;

public class ViewHolderForFollowingData_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and nulled by unbind; a null value here marks the bindings as cleared.
   */
  private ViewHolderForFollowingData target;

  @UiThread
  public ViewHolderForFollowingData_ViewBinding(ViewHolderForFollowingData target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or if the view is not of the given
    // class; the quoted field name is used in that error message.
    target.progress_bar_without_white =
        Utils.findRequiredViewAsType(source, 2131363435, "field 'progress_bar_without_white'",
            CircleProgressBar.class);
    target.ivUserProfilePhoto = Utils.findRequiredViewAsType(source, 2131362797, "field 'ivUserProfilePhoto'",
        ImageView.class);
    target.user_profile_name_TV = Utils.findRequiredViewAsType(source, 2131364118, "field 'user_profile_name_TV'",
        TextView.class);
    target.user_verification = Utils.findRequiredViewAsType(source, 2131364120, "field 'user_verification'",
            ImageView.class);
    target.user_profile_location_TV = Utils.findRequiredViewAsType(source, 2131364117, "field 'user_profile_location_TV'",
        TextView.class);
    // following_TV must resolve to a FollowBtn, since the holder constructor calls
    // setShouldOpenProfile on it right after binding.
    target.following_TV = Utils.findRequiredViewAsType(source, 2131362585, "field 'following_TV'", FollowBtn.class);
    target.unfollow_tv = Utils.findRequiredViewAsType(source, 2131364086, "field 'unfollow_tv'", TextView.class);
    target.tv_sale_offer_user =
        Utils.findRequiredViewAsType(source, 2131364069, "field 'tv_sale_offer_user'", BoldTextView.class);
    target.gradient_ring = Utils.findRequiredViewAsType(source, 2131362629, "field 'gradient_ring'",
        GradientRotatingRing.class);
  }

  /**
   * Clears the target reference before nulling the fields, so a second call finds it null and
   * throws IllegalStateException instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ViewHolderForFollowingData target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_bar_without_white = null;
    target.ivUserProfilePhoto = null;
    target.user_profile_name_TV = null;
    target.user_verification = null;
    target.user_profile_location_TV = null;
    target.following_TV = null;
    target.unfollow_tv = null;
    target.tv_sale_offer_user = null;
    target.gradient_ring = null;
  }
}
