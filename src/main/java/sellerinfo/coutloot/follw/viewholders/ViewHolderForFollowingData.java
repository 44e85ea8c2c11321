/*
 * Keeps the views of one follower/following row so the RecyclerView adapter can fill them without
 * repeated lookups. The constructor has ButterKnife.bind fill the public fields, which it does
 * through ViewHolderForFollowingData_ViewBinding, and then configures the follow button.
 */
package sellerinfo.coutloot.follw.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.GradientRotatingRing;
import sellerinfo.coutloot.common.widgets.FollowBtn;
import sellerinfo.coutloot.views.progessbar.CircleProgressBar;

public class ViewHolderForFollowingData extends RecyclerView.ViewHolder {

  public CircleProgressBar progress_bar_without_white;

  public ImageView ivUserProfilePhoto;

  public TextView user_profile_name_TV;

  public ImageView user_verification;

  public TextView user_profile_location_TV;

  public FollowBtn following_TV;

  public TextView unfollow_tv;

  public BoldTextView tv_sale_offer_user;

  public GradientRotatingRing gradient_ring;

  public ViewHolderForFollowingData(View itemView) {
    super(itemView);

    // Must run before the next line; until it runs, following_TV is null and the call on it would
    // throw.
    ButterKnife.bind(this, itemView);

    // Passes false to the follow button once, when the holder is created; reused holders keep this
    // setting.
    following_TV.setShouldOpenProfile(false);
  }
}
