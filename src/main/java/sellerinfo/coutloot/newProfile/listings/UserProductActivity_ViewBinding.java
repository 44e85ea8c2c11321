/*
 * Fills the five view fields of UserProductActivity from its content view, and can null them
 * again. This must run before init, because init sets listeners and text on back_btn, helpBtn and
 * toolbarTitle and links tlUserProfileTabs to rvUserProfile_viewpager.
 */
package sellerinfo.coutloot.newProfile.listings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import sellerinfo.coutloot.R;

public class UserProductActivity_ViewBinding implements Unbinder {
  private UserProductActivity target;

  public UserProductActivity_ViewBinding(UserProductActivity target, View source) {
    this.target = target;

    // Each id must be present under source with the listed type, or binding throws before onCreate
    // reaches init.
    target.tlUserProfileTabs = Utils.findRequiredViewAsType(source, R.id.tl_user_profile_tabs, "field 'tlUserProfileTabs'", TabLayout.class);
    target.rvUserProfile_viewpager = Utils.findRequiredViewAsType(source, R.id.rv_user_profile_viewpager, "field 'rvUserProfile_viewpager'", ViewPager.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.helpBtn = Utils.findRequiredViewAsType(source, R.id.help_btn, "field 'helpBtn'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProductActivity target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlUserProfileTabs = null;
    target.rvUserProfile_viewpager = null;
    target.back_btn = null;
    target.helpBtn = null;
    target.toolbarTitle = null;
  }
}
