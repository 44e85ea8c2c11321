/*
 * Fills the nine view fields of a NearbyFragment from its inflated layout and clears them again on
 * unbind. The constructor looks up each view by id with findRequiredViewAsType, which fails if a
 * view is missing or has the wrong type. unbind sets every field to null and can run only once per
 * binding.
 */
package sellerinfo.coutloot.Feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.CustomRecycler;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;

public class NearbyFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null; that is how a second unbind is detected.
   */
  private NearbyFragment target;

  @UiThread
  public NearbyFragment_ViewBinding(NearbyFragment target, View source) {
    this.target = target;

    // The string names the field, for the error raised when the id is missing or the view type
    // does not match.
    target.feed_layout_RV = Utils.findRequiredViewAsType(source, R.id.feed_layout_RV, "field 'feed_layout_RV'", CustomRecycler.class);
    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.retryBtn, "field 'retryBtn'", RedBoldBtn.class);
    target.no_products_found_tv = Utils.findRequiredViewAsType(source, R.id.no_products_found_tv, "field 'no_products_found_tv'", BoldTextView.class);
    target.retryLayout = Utils.findRequiredViewAsType(source, R.id.retry_layout, "field 'retryLayout'", LinearLayout.class);
    target.nearby_root_FL = Utils.findRequiredViewAsType(source, R.id.nearby_root_FL, "field 'nearby_root_FL'", FrameLayout.class);
    target.rootLocationReqPage = Utils.findRequiredViewAsType(source, R.id.rootLocationReqPage, "field 'rootLocationReqPage'", LinearLayout.class);
    target.loc_req_btn = Utils.findRequiredViewAsType(source, R.id.loc_req_btn, "field 'loc_req_btn'", RedBoldBtn.class);
    target.feed_shimmer_lay = Utils.findRequiredViewAsType(source, R.id.feed_shimmer_lay, "field 'feed_shimmer_lay'", ShimmerFrameLayout.class);
    target.swipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefreshLayout, "field 'swipeToRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyFragment target = this.target;
    // A second call throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code using them after unbind must check
    // for null first.
    target.feed_layout_RV = null;
    target.retryBtn = null;
    target.no_products_found_tv = null;
    target.retryLayout = null;
    target.nearby_root_FL = null;
    target.rootLocationReqPage = null;
    target.loc_req_btn = null;
    target.feed_shimmer_lay = null;
    target.swipeToRefreshLayout = null;
  }
}
