/*
 * Binds the onboarding screen's views into fields of an OnboardingActivity and releases them
 * later. The constructor looks up seven views by id in the given root view and assigns each one to
 * its field, and unbind sets those same fields back to null. The constructor needs the layout to
 * be inflated already, and unbind works once per binding.
 */
package sellerinfo.coutloot.newOnboarding.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.views.AutoScrollViewPager;
import sellerinfo.coutloot.views.CircleIndicator;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // the view is of another class, so a layout change fails here instead of surfacing later as a
    // null field.
    target.facbookLogin_LL = Utils.findRequiredViewAsType(source, R.id.facbookLogin_LL, "field 'facbookLogin_LL'", LinearLayout.class);
    target.googleLogin_LL = Utils.findRequiredViewAsType(source, R.id.googleLogin_LL, "field 'googleLogin_LL'", LinearLayout.class);
    target.skipBtn = Utils.findRequiredViewAsType(source, R.id.skipBtn, "field 'skipBtn'", CardView.class);
    target.sign_up = Utils.findRequiredViewAsType(source, R.id.sign_up, "field 'sign_up'", LinearLayout.class);
    target.termsTV = Utils.findRequiredViewAsType(source, R.id.termsTV, "field 'termsTV'", TextView.class);
    target.intro_view_pager = Utils.findRequiredViewAsType(source, R.id.intro_view_pager, "field 'intro_view_pager'", AutoScrollViewPager.class);
    target.view_pager_indicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'view_pager_indicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    OnboardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of repeating
    // silently.
    this.target = null;

    target.facbookLogin_LL = null;
    target.googleLogin_LL = null;
    target.skipBtn = null;
    target.sign_up = null;
    target.termsTV = null;
    target.intro_view_pager = null;
    target.view_pager_indicator = null;
  }
}
