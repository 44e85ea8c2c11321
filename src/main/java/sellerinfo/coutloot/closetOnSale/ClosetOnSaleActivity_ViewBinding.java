/*
 * Connects ClosetOnSaleActivity's view fields to views in its layout and clears them again. The
 * constructor looks up each view by id in source and checks its type, failing when a view is
 * missing or of another type.
 */
package sellerinfo.coutloot.closetOnSale;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import sellerinfo.coutloot.R;

public class ClosetOnSaleActivity_ViewBinding implements Unbinder {
  private ClosetOnSaleActivity target;

  @UiThread
  public ClosetOnSaleActivity_ViewBinding(ClosetOnSaleActivity target, View source) {
    this.target = target;

    target.tlUserProfileTabs = Utils.findRequiredViewAsType(source, R.id.tlUserProfileTabs, "field 'tlUserProfileTabs'", TabLayout.class);
    target.rvUserProfile_viewpager = Utils.findRequiredViewAsType(source, R.id.rvUserProfile_viewpager, "field 'rvUserProfile_viewpager'", ViewPager.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClosetOnSaleActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlUserProfileTabs = null;
    target.rvUserProfile_viewpager = null;
    target.back_btn = null;
  }
}
