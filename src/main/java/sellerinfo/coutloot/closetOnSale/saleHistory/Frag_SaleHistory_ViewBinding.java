/*
 * Assigns Frag_SaleHistory's view fields from the given root view by id, throwing if a required
 * view is missing or has the wrong type. It also wires the retry button to onViewClicked through a
 * debouncing click listener. unbind reverses this: it nulls the fields, removes the click listener
 * and throws if called a second time.
 */
package sellerinfo.coutloot.closetOnSale.saleHistory;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;

public class Frag_SaleHistory_ViewBinding implements Unbinder {
  private Frag_SaleHistory target;

  /**
   * Keeps the retry button so unbind can remove its listener.
   */
  private View view7f0a06de;

  public Frag_SaleHistory_ViewBinding(final Frag_SaleHistory target, View source) {
    this.target = target;

    View view;
    target.lay_no_history = Utils.findRequiredViewAsType(source, R.id.lay_no_history, "field 'lay_no_history'", LinearLayout.class);
    target.shimmer_history = Utils.findRequiredViewAsType(source, R.id.shimmer_history, "field 'shimmer_history'", ShimmerFrameLayout.class);
    target.rv_sale_history = Utils.findRequiredViewAsType(source, R.id.rv_sale_history, "field 'rv_sale_history'", RecyclerView.class);
    target.closet_swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.closet_swipe_refresh_layout, "field 'closet_swipe_refresh_layout'", SwipeRefreshLayout.class);
    // Found once and used both for the retryBtn field and for the click handler.
    view = Utils.findRequiredView(source, R.id.retryBtn, "field 'retryBtn' and method 'onViewClicked'");
    target.retryBtn = Utils.castView(view, R.id.retryBtn, "field 'retryBtn'", RedBoldBtn.class);
    view7f0a06de = view;
    // The debouncing listener ignores a repeated click that arrives before it re-enables, so a
    // quick double tap starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.retryLayoutSaleHistory = Utils.findRequiredViewAsType(source, R.id.retryLayout_saleHistory, "field 'retryLayoutSaleHistory'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    Frag_SaleHistory target = this.target;
    // The first call clears target, so a second call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_no_history = null;
    target.shimmer_history = null;
    target.rv_sale_history = null;
    target.closet_swipe_refresh_layout = null;
    target.retryBtn = null;
    target.retryLayoutSaleHistory = null;

    view7f0a06de.setOnClickListener(null);
    view7f0a06de = null;
  }
}
