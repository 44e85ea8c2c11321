/*
 * Performs the lookups behind ProductListItemViewholder's @BindView fields. The constructor finds
 * each view by id in source, checks it against the field's class and stores it on the target.
 * unbind nulls every one of those fields. Every lookup is required, so a row layout missing any
 * id, or holding a view of another class under it, throws while the holder is being built, and the
 * message names the field. The binding keeps its target until unbind, and a second unbind throws.
 */
package sellerinfo.coutloot.ProductDetails.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.views.CircleIndicator;
import sellerinfo.coutloot.views.progessbar.CircleProgressBar;
import sellerinfo.coutloot.views.widgets.TextViewWhitneyBold;

public class ProductListItemViewholder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; unbind tests it to reject a second
   * call.
   */
  private ProductListItemViewholder target;

  @UiThread
  public ProductListItemViewholder_ViewBinding(ProductListItemViewholder target, View source) {
    this.target = target;

    // Each lookup searches only the given source view, so ids repeated in other layouts do not
    // interfere.
    target.feed_item_user_image = Utils.findRequiredViewAsType(source, R.id.feed_item_user_image, "field 'feed_item_user_image'", SimpleDraweeView.class);
    target.product_feed_item_seller_name_TV = Utils.findRequiredViewAsType(source, R.id.product_feed_item_seller_name_TV, "field 'product_feed_item_seller_name_TV'", TextView.class);
    target.feed_item_seller_location = Utils.findRequiredViewAsType(source, R.id.feed_item_seller_location, "field 'feed_item_seller_location'", TextView.class);
    // The pager must be a ViewPager or subclass, since the adapter sets a ProductImageAdapter on
    // it.
    target.feed_item_view_pager = Utils.findRequiredViewAsType(source, R.id.feed_item_view_pager, "field 'feed_item_view_pager'", ViewPager.class);
    // The indicator's class check uses CircleIndicator, so the layout must declare that view type
    // for this id.
    target.view_pager_indicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'view_pager_indicator'", CircleIndicator.class);
    target.feed_item_product_chat_image_view = Utils.findRequiredViewAsType(source, R.id.feed_item_product_chat_image_view, "field 'feed_item_product_chat_image_view'", ImageView.class);
    // Checked as TextView to match the field's declared type.
    target.feed_item_product_add_cart_image_view = Utils.findRequiredViewAsType(source, R.id.feed_item_product_add_cart_image_view, "field 'feed_item_product_add_cart_image_view'", TextView.class);
    target.feed_item_product_meetbuy = Utils.findRequiredViewAsType(source, R.id.feed_item_product_meetbuy, "field 'feed_item_product_meetbuy'", TextView.class);
    target.feed_item_share_image_view = Utils.findRequiredViewAsType(source, R.id.feed_item_share_image_view, "field 'feed_item_share_image_view'", ImageView.class);
    target.feed_item_wish_list_image_view = Utils.findRequiredViewAsType(source, R.id.feed_item_wish_list_image_view, "field 'feed_item_wish_list_image_view'", ImageView.class);
    target.text_view_product_name = Utils.findRequiredViewAsType(source, R.id.text_view_product_name, "field 'text_view_product_name'", TextView.class);
    target.feed_item_sizes_TV = Utils.findRequiredViewAsType(source, R.id.feed_item_sizes_TV, "field 'feed_item_sizes_TV'", TextView.class);
    target.feed_product_item_brand = Utils.findRequiredViewAsType(source, R.id.feed_product_item_brand, "field 'feed_product_item_brand'", TextView.class);
    // The loading footer binds the same id name; each binding looks only inside its own inflated
    // layout.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", CircleProgressBar.class);
    target.product_feed_item_orignal_price = Utils.findRequiredViewAsType(source, R.id.product_feed_item_orignal_price, "field 'product_feed_item_orignal_price'", TextView.class);
    target.feed_item_product_current_price = Utils.findRequiredViewAsType(source, R.id.feed_item_product_current_price, "field 'feed_item_product_current_price'", TextView.class);
    target.feed_item_follow_tv = Utils.findRequiredViewAsType(source, R.id.feed_item_follow_tv, "field 'feed_item_follow_tv'", TextView.class);
    // Assignment order here differs from the field order in the holder, which does not affect the
    // result.
    target.user_verification = Utils.findRequiredViewAsType(source, R.id.user_verification, "field 'user_verification'", ImageView.class);
    target.feed_item_offer_TV = Utils.findRequiredViewAsType(source, R.id.feed_item_offer_TV, "field 'feed_item_offer_TV'", TextView.class);
    target.percent_off_product = Utils.findRequiredViewAsType(source, R.id.percent_off_product, "field 'percent_off_product'", TextView.class);
    // The class check needs TextViewWhitneyBold or a subclass; a plain TextView under size_title
    // would throw.
    target.size_title = Utils.findRequiredViewAsType(source, R.id.size_title, "field 'size_title'", TextViewWhitneyBold.class);
    // Both spacers are fetched without a class check, matching their plain View field types.
    target.bottomSpace = Utils.findRequiredView(source, R.id.bottomSpace, "field 'bottomSpace'");
    target.topSpace = Utils.findRequiredView(source, R.id.topSpace, "field 'topSpace'");
    target.tv_sale_offer = Utils.findRequiredViewAsType(source, R.id.tv_sale_offer, "field 'tv_sale_offer'", BoldTextView.class);
    // The field name assuredTag differs from the id assured_tag; the error text quotes the field
    // name.
    target.assuredTag = Utils.findRequiredViewAsType(source, R.id.assured_tag, "field 'assuredTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can be cleared after this.target is nulled.
    ProductListItemViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every reference lets the row's views be collected even if the holder object stays
    // reachable.
    target.feed_item_user_image = null;
    target.product_feed_item_seller_name_TV = null;
    target.feed_item_seller_location = null;
    target.feed_item_view_pager = null;
    target.view_pager_indicator = null;
    target.feed_item_product_chat_image_view = null;
    target.feed_item_product_add_cart_image_view = null;
    target.feed_item_product_meetbuy = null;
    target.feed_item_share_image_view = null;
    target.feed_item_wish_list_image_view = null;
    target.text_view_product_name = null;
    target.feed_item_sizes_TV = null;
    target.feed_product_item_brand = null;
    target.progress_bar = null;
    target.product_feed_item_orignal_price = null;
    target.feed_item_product_current_price = null;
    target.feed_item_follow_tv = null;
    target.user_verification = null;
    target.feed_item_offer_TV = null;
    target.percent_off_product = null;
    target.size_title = null;
    target.bottomSpace = null;
    target.topSpace = null;
    target.tv_sale_offer = null;
    target.assuredTag = null;
  }
}
