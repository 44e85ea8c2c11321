/*
 * Performs the lookups behind ProductGridItemViewHolder's @BindView fields. The constructor finds
 * each view by id in source, checks its class and stores it on the target, and unbind nulls the
 * fields again. Every lookup is required, so a layout without one of these ids, or with a view of
 * another class, throws during construction with the failing field's name in the message. The
 * binding keeps its target until unbind, which can succeed only once.
 */
package sellerinfo.coutloot.ProductDetails.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.views.progessbar.CircleProgressBar;

public class ProductGridItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private ProductGridItemViewHolder target;

  @UiThread
  public ProductGridItemViewHolder_ViewBinding(ProductGridItemViewHolder target, View source) {
    this.target = target;

    // Lookup order follows the holder's field declarations. Each call stops construction at the
    // first missing or mistyped view.
    target.product_image = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'product_image'", SimpleDraweeView.class);
    target.product_title = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'product_title'", TextView.class);
    target.product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'product_price'", TextView.class);
    target.progress_bar_without_white = Utils.findRequiredViewAsType(source, R.id.progress_bar_without_white, "field 'progress_bar_without_white'", CircleProgressBar.class);
    target.track_con_layout = Utils.findRequiredViewAsType(source, R.id.track_con_layout, "field 'track_con_layout'", LinearLayout.class);
    target.product_mrp_price = Utils.findRequiredViewAsType(source, R.id.product_mrp_price, "field 'product_mrp_price'", TextView.class);
    target.product_off_price = Utils.findRequiredViewAsType(source, R.id.product_off_price, "field 'product_off_price'", TextView.class);
    target.prouct_eidt_layout = Utils.findRequiredViewAsType(source, R.id.prouct_eidt_layout, "field 'prouct_eidt_layout'", LinearLayout.class);
    target.product_negotitate_LL = Utils.findRequiredViewAsType(source, R.id.product_negotitate_LL, "field 'product_negotitate_LL'", LinearLayout.class);
    target.soldout_or_negotiate = Utils.findRequiredViewAsType(source, R.id.soldout_or_negotiate, "field 'soldout_or_negotiate'", ImageView.class);
    target.product_status = Utils.findRequiredViewAsType(source, R.id.product_status, "field 'product_status'", TextView.class);
    target.product_brand = Utils.findRequiredViewAsType(source, R.id.product_brand, "field 'product_brand'", TextView.class);
    // Both spacers are fetched as plain View without a class check, matching their View field
    // types.
    target.bottomSpace = Utils.findRequiredView(source, R.id.bottomSpace, "field 'bottomSpace'");
    target.topSpace = Utils.findRequiredView(source, R.id.topSpace, "field 'topSpace'");
    target.tv_sale_offer = Utils.findRequiredViewAsType(source, R.id.tv_sale_offer, "field 'tv_sale_offer'", BoldTextView.class);
    // The field name assuredTag differs from the id assured_tag; the error text quotes the field
    // name.
    target.assuredTag = Utils.findRequiredViewAsType(source, R.id.assured_tag, "field 'assuredTag'", ImageView.class);
    target.crossBorder = Utils.findRequiredViewAsType(source, R.id.cross_border, "field 'crossBorder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so its fields can still be cleared after this.target
    // is nulled.
    ProductGridItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each reference lets the cell's views be garbage-collected even if the holder object
    // is kept.
    target.product_image = null;
    target.product_title = null;
    target.product_price = null;
    target.progress_bar_without_white = null;
    target.track_con_layout = null;
    target.product_mrp_price = null;
    target.product_off_price = null;
    target.prouct_eidt_layout = null;
    target.product_negotitate_LL = null;
    target.soldout_or_negotiate = null;
    target.product_status = null;
    target.product_brand = null;
    target.bottomSpace = null;
    target.topSpace = null;
    target.tv_sale_offer = null;
    target.assuredTag = null;
    target.crossBorder = null;
  }
}
