/*
 * Connects the views of an inflated NewHomeActivity layout to the activity's fields, and later
 * detaches them. The constructor takes the activity and the root view, finds each child by
 * resource id through ButterKnife's Utils, casts it to the field's type and assigns it straight
 * into the activity. Those fields must therefore be reachable from this package. unbind is the
 * matching teardown: it works once per binding and sets every field the constructor filled back to
 * null.
 */
package sellerinfo.coutloot.newHome;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.common.widgets.NonSwipeableViewPager;
import sellerinfo.coutloot.views.SupplyButtonLayer;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep this object and call unbind when the
 * bound views should be released.
 */
public class NewHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. It is null after unbind, which is how a second
   * unbind call is detected.
   */
  private NewHomeActivity target;

  /**
   * source must contain every id below. A missing view or one of the wrong class makes the lookup
   * throw IllegalStateException, with the quoted field text as part of the message. Binding stops
   * there, and the fields set before it stay set.
   */
  public NewHomeActivity_ViewBinding(NewHomeActivity target, View source) {
    this.target = target;

    // The pager field is typed as NonSwipeableViewPager, so the layout's viewPager must be that
    // class or a subclass for the cast to pass.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NonSwipeableViewPager.class);
    // The four bottom tabs use ids a1 to a4 for icons, t1 to t4 for labels and, further down, l1
    // to l4 for their containers. The digit pairs each icon and label with its container in the
    // order home, feed, chat, account.
    target.homeIcon = Utils.findRequiredViewAsType(source, R.id.a1, "field 'homeIcon'", ImageView.class);
    target.homeLabel = Utils.findRequiredViewAsType(source, R.id.t1, "field 'homeLabel'", TextView.class);
    target.feedIcon = Utils.findRequiredViewAsType(source, R.id.a2, "field 'feedIcon'", ImageView.class);
    target.feedLabel = Utils.findRequiredViewAsType(source, R.id.t2, "field 'feedLabel'", TextView.class);
    target.chatIcon = Utils.findRequiredViewAsType(source, R.id.a3, "field 'chatIcon'", ImageView.class);
    target.chatLabel = Utils.findRequiredViewAsType(source, R.id.t3, "field 'chatLabel'", TextView.class);
    target.accountIcon = Utils.findRequiredViewAsType(source, R.id.a4, "field 'accountIcon'", ImageView.class);
    target.accountLabel = Utils.findRequiredViewAsType(source, R.id.t4, "field 'accountLabel'", TextView.class);
    // Tab containers are bound as LinearLayout, so a container of any other class in the layout
    // fails this cast.
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.l1, "field 'homeTab'", LinearLayout.class);
    target.feedTab = Utils.findRequiredViewAsType(source, R.id.l2, "field 'feedTab'", LinearLayout.class);
    target.chatTab = Utils.findRequiredViewAsType(source, R.id.l3, "field 'chatTab'", LinearLayout.class);
    target.accountTab = Utils.findRequiredViewAsType(source, R.id.l4, "field 'accountTab'", LinearLayout.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.base = Utils.findRequiredViewAsType(source, R.id.base, "field 'base'", CoordinatorLayout.class);
    // Unlike the others, sell_start is looked up without a type: findRequiredView returns a plain
    // View and no cast is checked. The field must therefore be declared as View.
    target.sell_start = Utils.findRequiredView(source, R.id.sell_start, "field 'sell_start'");
    // Field names and ids differ here: feed_topbar_layout reads feed_top_bar and
    // home_topbar_layout reads home_top_bar. Renaming either side means updating this mapping.
    target.feed_topbar_layout = Utils.findRequiredViewAsType(source, R.id.feed_top_bar, "field 'feed_topbar_layout'", ConstraintLayout.class);
    target.home_topbar_layout = Utils.findRequiredViewAsType(source, R.id.home_top_bar, "field 'home_topbar_layout'", ConstraintLayout.class);
    target.searchHintHome = Utils.findRequiredViewAsType(source, R.id.search_hint_home, "field 'searchHintHome'", RegularTextView.class);
    // searchLayoutHome maps to the id search_layout_ho, which does not match the field name.
    target.searchLayoutHome = Utils.findRequiredViewAsType(source, R.id.search_layout_ho, "field 'searchLayoutHome'", RelativeLayout.class);
    // Two wishlist icons are bound. Each is paired by its suffix with a badge further down,
    // wishlist_badge and wishlist_badge1.
    target.wishlistHome = Utils.findRequiredViewAsType(source, R.id.wishlistHome, "field 'wishlistHome'", ImageView.class);
    target.wishlistHome1 = Utils.findRequiredViewAsType(source, R.id.wishlistHome1, "field 'wishlistHome1'", ImageView.class);
    target.cat_icon_holder1 = Utils.findRequiredViewAsType(source, R.id.cat_icon_holder1, "field 'cat_icon_holder1'", FrameLayout.class);
    target.search_container = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'search_container'", FrameLayout.class);
    // notificationHome and cartHome are bound to the shorter ids notification and cart.
    target.notificationHome = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notificationHome'", ImageView.class);
    target.cartHome = Utils.findRequiredViewAsType(source, R.id.cart, "field 'cartHome'", ImageView.class);
    target.homeSellModule = Utils.findRequiredViewAsType(source, R.id.home_sell_module, "field 'homeSellModule'", ImageView.class);
    // The badge fields are RegularTextView, so each badge view in the layout must be a
    // RegularTextView for the cast to succeed.
    target.cart_badge = Utils.findRequiredViewAsType(source, R.id.cart_badge, "field 'cart_badge'", RegularTextView.class);
    target.wishList_badge = Utils.findRequiredViewAsType(source, R.id.wishlist_badge, "field 'wishList_badge'", RegularTextView.class);
    target.wishList_badge1 = Utils.findRequiredViewAsType(source, R.id.wishlist_badge1, "field 'wishList_badge1'", RegularTextView.class);
    target.searchHambergerHome = Utils.findRequiredViewAsType(source, R.id.search_hamberger_home, "field 'searchHambergerHome'", ImageView.class);
    target.notification_badge = Utils.findRequiredViewAsType(source, R.id.notification_badge, "field 'notification_badge'", RegularTextView.class);
    target.chat_badge = Utils.findRequiredViewAsType(source, R.id.chat_badge, "field 'chat_badge'", RegularTextView.class);
    target.fab_closet_on_sale = Utils.findRequiredViewAsType(source, R.id.fab_closet_on_sale, "field 'fab_closet_on_sale'", FloatingActionButton.class);
    target.filterLay = Utils.findRequiredViewAsType(source, R.id.filter_lay, "field 'filterLay'", LinearLayout.class);
    // The rating bar is bound as AppCompatRatingBar rather than the platform RatingBar, so the
    // layout view must be that class.
    target.ratingBarMeetBuy = Utils.findRequiredViewAsType(source, R.id.ratingBarMeetBuy, "field 'ratingBarMeetBuy'", AppCompatRatingBar.class);
    target.mbMessageTv = Utils.findRequiredViewAsType(source, R.id.mbMessageTv, "field 'mbMessageTv'", RegularTextView.class);
    target.rootRatingLay = Utils.findRequiredViewAsType(source, R.id.rootRatingLay, "field 'rootRatingLay'", FrameLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progress_bar'", LinearLayout.class);
    target.blurFrameLay = Utils.findRequiredViewAsType(source, R.id.blurFrameLay, "field 'blurFrameLay'", FrameLayout.class);
    target.singleSell = Utils.findRequiredViewAsType(source, R.id.singleSell, "field 'singleSell'", RelativeLayout.class);
    target.multipleSell = Utils.findRequiredViewAsType(source, R.id.multipleSell, "field 'multipleSell'", RelativeLayout.class);
    target.crossBorderLayout = Utils.findRequiredViewAsType(source, R.id.crossBorderLayout, "field 'crossBorderLayout'", RelativeLayout.class);
    // supplyBtnLayer must be a SupplyButtonLayer instance in the layout.
    target.supplyBtnLayer = Utils.findRequiredViewAsType(source, R.id.supplyBtnLayer, "field 'supplyBtnLayer'", SupplyButtonLayer.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the stored target and clears it before touching any field. A second call then finds
    // null and throws instead of running again.
    NewHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound. A view added to the constructor must also
    // be cleared here, or the activity keeps a reference to it after unbind.
    target.viewPager = null;
    target.homeIcon = null;
    target.homeLabel = null;
    target.feedIcon = null;
    target.feedLabel = null;
    target.chatIcon = null;
    target.chatLabel = null;
    target.accountIcon = null;
    target.accountLabel = null;
    target.homeTab = null;
    target.feedTab = null;
    target.chatTab = null;
    target.accountTab = null;
    target.app_bar = null;
    target.base = null;
    target.sell_start = null;
    target.feed_topbar_layout = null;
    target.home_topbar_layout = null;
    target.searchHintHome = null;
    target.searchLayoutHome = null;
    target.wishlistHome = null;
    target.wishlistHome1 = null;
    target.cat_icon_holder1 = null;
    target.search_container = null;
    target.notificationHome = null;
    target.cartHome = null;
    target.homeSellModule = null;
    target.cart_badge = null;
    target.wishList_badge = null;
    target.wishList_badge1 = null;
    target.searchHambergerHome = null;
    target.notification_badge = null;
    target.chat_badge = null;
    target.fab_closet_on_sale = null;
    target.filterLay = null;
    target.ratingBarMeetBuy = null;
    target.mbMessageTv = null;
    target.rootRatingLay = null;
    target.progress_bar = null;
    target.blurFrameLay = null;
    target.singleSell = null;
    target.multipleSell = null;
    target.crossBorderLayout = null;
    target.supplyBtnLayer = null;
    target.linearLayout = null;
  }
}
