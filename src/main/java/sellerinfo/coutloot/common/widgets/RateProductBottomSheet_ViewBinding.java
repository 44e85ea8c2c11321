/*
 * Fills the view fields of a RateProductBottomSheet from its inflated layout and clears them again
 * later. The constructor looks up each field's view by id. unbind nulls the same fields so the
 * fragment keeps no views after its view is destroyed. No click handlers are set here; the sheet
 * registers its own listener.
 */
package sellerinfo.coutloot.common.widgets;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RegularTextView;

public class RateProductBottomSheet_ViewBinding implements Unbinder {
  /**
   * Sheet being bound. It becomes null after unbind, which marks this binding as used up.
   */
  private RateProductBottomSheet target;

  @UiThread
  public RateProductBottomSheet_ViewBinding(RateProductBottomSheet target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different class,
    // so a layout mismatch surfaces at bind time.
    target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.ratingLayout, "field 'ratingLayout'", ConstraintLayout.class);
    target.ratingBarMeetBuy = Utils.findRequiredViewAsType(source, R.id.ratingBarMeetBuy, "field 'ratingBarMeetBuy'", AppCompatRatingBar.class);
    target.mbTitleTv = Utils.findRequiredViewAsType(source, R.id.mbTitleTv, "field 'mbTitleTv'", BoldTextView.class);
    target.mbMessagefTv = Utils.findRequiredViewAsType(source, R.id.mbMessagefTv, "field 'mbMessagefTv'", RegularTextView.class);
    target.mbLay = Utils.findRequiredViewAsType(source, R.id.mbLay, "field 'mbLay'", ConstraintLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", AppCompatRatingBar.class);
    target.rateLay = Utils.findRequiredViewAsType(source, R.id.rateLay, "field 'rateLay'", LinearLayout.class);
    target.rate1Btn = Utils.findRequiredViewAsType(source, R.id.rate1Btn, "field 'rate1Btn'", RegularTextView.class);
    target.remind_me_later = Utils.findRequiredViewAsType(source, R.id.remind_me_later, "field 'remind_me_later'", RegularTextView.class);
    // This id comes from a different R class than the others, so the layout must declare the
    // progress bar under that id.
    target.progress_bar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progress_bar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateProductBottomSheet target = this.target;
    // A second unbind call throws IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.ratingLayout = null;
    target.ratingBarMeetBuy = null;
    target.mbTitleTv = null;
    target.mbMessagefTv = null;
    target.mbLay = null;
    target.ratingBar = null;
    target.rateLay = null;
    target.rate1Btn = null;
    target.remind_me_later = null;
    target.progress_bar = null;
  }
}
