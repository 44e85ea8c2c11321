/*
 * Fills FeedFragment's annotated view fields with views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package sellerinfo.coutloot.Feed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.CustomRecycler;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;

public class FeedFragment_ViewBinding implements Unbinder {
  private FeedFragment target;

  @UiThread
  public FeedFragment_ViewBinding(FeedFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type; the field description names the field in
    // the error raised when it is missing.
    target.feed_layout_RV = Utils.findRequiredViewAsType(source, R.id.feed_layout_RV, "field 'feed_layout_RV'", CustomRecycler.class);
    target.feed_shop_recyclerView = Utils.findRequiredViewAsType(source, R.id.feed_shop_recyclerView, "field 'feed_shop_recyclerView'", RecyclerView.class);
    target.filter_view_text_view = Utils.findRequiredViewAsType(source, R.id.filter_view_text_view, "field 'filter_view_text_view'", TextView.class);
    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.retry_btn, "field 'retryBtn'", RedBoldBtn.class);
    target.retryLayout = Utils.findRequiredViewAsType(source, R.id.retry_layout, "field 'retryLayout'", LinearLayout.class);
    target.swipeToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefreshLayout, "field 'swipeToRefreshLayout'", SwipeRefreshLayout.class);
    target.feed_shimmer_lay = Utils.findRequiredViewAsType(source, R.id.feed_shimmer_lay, "field 'feed_shimmer_lay'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the fragment's null checks on these fields see null.
    target.feed_layout_RV = null;
    target.feed_shop_recyclerView = null;
    target.filter_view_text_view = null;
    target.retryBtn = null;
    target.retryLayout = null;
    target.swipeToRefreshLayout = null;
    target.feed_shimmer_lay = null;
  }
}
