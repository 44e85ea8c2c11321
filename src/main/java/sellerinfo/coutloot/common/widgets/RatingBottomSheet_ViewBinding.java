/*
 * Binds a RatingBottomSheet's view fields and connects four buttons to its click methods, then
 * undoes all of it on unbind. The constructor resolves each view by id. For the cancel, rate2,
 * rate1 and remind-later buttons it also keeps the view in its own field and sets a debouncing
 * listener that calls the matching sheet method. unbind nulls the sheet's fields and removes those
 * listeners. It may run only once; afterwards the button views are released too.
 */
package sellerinfo.coutloot.common.widgets;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RegularTextView;

public class RatingBottomSheet_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the check in unbind relies on this.
   */
  private RatingBottomSheet target;

  /**
   * Button views are held here as well, so unbind can detach their listeners after the sheet's
   * fields are nulled.
   */
  private View cancelBtnView;

  private View rate2BtnView;

  private View rate1BtnView;

  private View remindMeLaterView;

  @UiThread
  public RatingBottomSheet_ViewBinding(final RatingBottomSheet target, View source) {
    this.target = target;

    // Reused for each button. The view is first looked up untyped, so the same view can receive
    // both the typed field cast and the click listener.
    View view;
    // Each typed lookup throws if the id is absent or the view has another class, so mismatches
    // show up at bind time.
    target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.ratingLayout, "field 'ratingLayout'", ConstraintLayout.class);
    target.ratingBarMeetBuy = Utils.findRequiredViewAsType(source, R.id.ratingBarMeetBuy, "field 'ratingBarMeetBuy'", AppCompatRatingBar.class);
    target.mbTitleTv = Utils.findRequiredViewAsType(source, R.id.mbTitleTv, "field 'mbTitleTv'", BoldTextView.class);
    target.mbMessageTv = Utils.findRequiredViewAsType(source, R.id.mbMessageTv, "field 'mbMessageTv'", RegularTextView.class);
    target.mbLay = Utils.findRequiredViewAsType(source, R.id.mbLay, "field 'mbLay'", ConstraintLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", AppCompatRatingBar.class);
    target.feed_back_TV = Utils.findRequiredViewAsType(source, R.id.feed_back_TV, "field 'feed_back_TV'", AppCompatEditText.class);
    target.rateLay = Utils.findRequiredViewAsType(source, R.id.rateLay, "field 'rateLay'", LinearLayout.class);
    target.feed_back_lay = Utils.findRequiredViewAsType(source, R.id.feed_back_lay, "field 'feed_back_lay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'cancelClick'");
    target.cancel_btn = Utils.castView(view, R.id.cancel_btn, "field 'cancel_btn'", RegularTextView.class);
    cancelBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives before a previous click has been
    // handled, so a quick double tap does not run cancelClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate2Btn, "field 'rate2Btn' and method 'rate2Click'");
    target.rate2Btn = Utils.castView(view, R.id.rate2Btn, "field 'rate2Btn'", RegularTextView.class);
    rate2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rate2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate1Btn, "field 'rate1Btn' and method 'rate1Click'");
    target.rate1Btn = Utils.castView(view, R.id.rate1Btn, "field 'rate1Btn'", RegularTextView.class);
    rate1BtnView = view;
    // The listeners call the final constructor argument, not this.target, so they keep reaching
    // the sheet until unbind removes them below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rate1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_me_later, "field 'remind_me_later' and method 'remindMeClick'");
    target.remind_me_later = Utils.castView(view, R.id.remind_me_later, "field 'remind_me_later'", RegularTextView.class);
    remindMeLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remindMeClick();
      }
    });
    // This id comes from a different R class than the others, so the layout must declare the
    // progress bar under that id.
    target.progress_bar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progress_bar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingBottomSheet target = this.target;
    // A second unbind throws instead of running on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingLayout = null;
    target.ratingBarMeetBuy = null;
    target.mbTitleTv = null;
    target.mbMessageTv = null;
    target.mbLay = null;
    target.ratingBar = null;
    target.feed_back_TV = null;
    target.rateLay = null;
    target.feed_back_lay = null;
    target.cancel_btn = null;
    target.rate2Btn = null;
    target.rate1Btn = null;
    target.remind_me_later = null;
    target.progress_bar = null;

    // Removing the listeners drops their references to the sheet, which nulling the fields alone
    // would not do.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    rate2BtnView.setOnClickListener(null);
    rate2BtnView = null;
    rate1BtnView.setOnClickListener(null);
    rate1BtnView = null;
    remindMeLaterView.setOnClickListener(null);
    remindMeLaterView = null;
  }
}
