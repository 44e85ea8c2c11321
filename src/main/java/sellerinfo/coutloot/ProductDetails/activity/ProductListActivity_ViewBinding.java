/*
 * Connects a tap on the nearby_ll view to ProductListActivity.onNearbyClicked. The constructor
 * finds the view in source, keeps it and attaches a debouncing click listener, and unbind detaches
 * the listener and drops both references.
 */
package sellerinfo.coutloot.ProductDetails.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;

public final class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  private View view2131363041;

  @UiThread
  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nearby_ll, "method 'onNearbyClicked'");
    view2131363041 = view;
    // The debouncing listener ignores taps that follow too quickly after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNearbyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363041.setOnClickListener(null);
    view2131363041 = null;
  }
}
