/*
 * Connects FeedContainerFragment's annotated view fields to views found by id in a layout, and
 * clears them again on unbind.
 */
package sellerinfo.coutloot.Feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

import io.karim.MaterialTabs;

import sellerinfo.coutloot.R;

public class FeedContainerFragment_ViewBinding implements Unbinder {
  private FeedContainerFragment target;

  @UiThread
  public FeedContainerFragment_ViewBinding(FeedContainerFragment target, View source) {
    this.target = target;

    target.tabHolder = Utils.findRequiredViewAsType(source, R.id.tabHolder, "field 'tabHolder'", MaterialTabs.class);
    target.viewPagerFeedContainer = Utils.findRequiredViewAsType(source, R.id.view_pager_feedContainer, "field 'viewPagerFeedContainer'", ViewPager.class);
    target.infoLayFilter = Utils.findRequiredViewAsType(source, R.id.info_lay_filter, "field 'infoLayFilter'", RelativeLayout.class);
    target.closeFilterBanner = Utils.findRequiredViewAsType(source, R.id.close_filter_banner, "field 'closeFilterBanner'", ImageView.class);
    target.smallWishListImage = Utils.findRequiredViewAsType(source, R.id.small_wish_list_image, "field 'smallWishListImage'", SimpleDraweeView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
  }

  /**
   * Clears target first, so a second call throws instead of nulling the fields twice. The fields
   * are then nulled so the fragment drops its references to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeedContainerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHolder = null;
    target.viewPagerFeedContainer = null;
    target.infoLayFilter = null;
    target.closeFilterBanner = null;
    target.smallWishListImage = null;
    target.app_bar = null;
  }
}
