/*
 * Connects TrackingDetailsActivity to its layout: the constructor looks up each bound view in
 * source by resource id and stores it in the activity's matching package-private field, and unbind
 * sets those fields back to null. ButterKnife.bind in onCreate creates this object, so every field
 * is set before the activity reads any of them.
 */
package sellerinfo.coutloot.Tracking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;

public class TrackingDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, which marks the binding as cleared.
   */
  private TrackingDetailsActivity target;

  /**
   * Must run on the UI thread because it reads the view hierarchy. A missing id or a view of a
   * different class makes the lookup throw, so the layout must contain every id listed here with
   * the stated widget type.
   */
  @UiThread
  public TrackingDetailsActivity_ViewBinding(TrackingDetailsActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error message when a lookup fails.
    target.product_title_tv = Utils.findRequiredViewAsType(source, R.id.product_title_tv, "field 'product_title_tv'", TextView.class);
    target.selling_price_tv = Utils.findRequiredViewAsType(source, R.id.selling_price_tv, "field 'selling_price_tv'", TextView.class);
    target.productPickupCharges = Utils.findRequiredViewAsType(source, R.id.productPickupCharges, "field 'productPickupCharges'", TextView.class);
    target.productCommission = Utils.findRequiredViewAsType(source, R.id.productCommission, "field 'productCommission'", TextView.class);
    target.productUserEarning = Utils.findRequiredViewAsType(source, R.id.productUserEarning, "field 'productUserEarning'", TextView.class);
    target.soldProductImage = Utils.findRequiredViewAsType(source, R.id.soldProductImage, "field 'soldProductImage'", ImageView.class);
    target.sold_price = Utils.findRequiredViewAsType(source, R.id.sold_price, "field 'sold_price'", TextView.class);
    target.sold_size = Utils.findRequiredViewAsType(source, R.id.sold_size, "field 'sold_size'", TextView.class);
    target.sold_price_quanty = Utils.findRequiredViewAsType(source, R.id.sold_price_quanty, "field 'sold_price_quanty'", TextView.class);
    target.sold_date = Utils.findRequiredViewAsType(source, R.id.sold_date, "field 'sold_date'", TextView.class);
    target.productBrandName = Utils.findRequiredViewAsType(source, R.id.productBrandName, "field 'productBrandName'", TextView.class);
    target.productStatus = Utils.findRequiredViewAsType(source, R.id.productStatus, "field 'productStatus'", TextView.class);
    target.productIncentiveImage = Utils.findRequiredViewAsType(source, R.id.productIncentiveImage, "field 'productIncentiveImage'", ImageView.class);
    target.productOrderId = Utils.findRequiredViewAsType(source, R.id.productOrderId, "field 'productOrderId'", TextView.class);
    target.productPickupType = Utils.findRequiredViewAsType(source, R.id.productPickupType, "field 'productPickupType'", TextView.class);
    target.productTrackingButton = Utils.findRequiredViewAsType(source, R.id.productTrackingButton, "field 'productTrackingButton'", TextView.class);
    // Only the visibility of this layout is changed, so it is looked up as a plain View with no
    // cast.
    target.priceProdDetailLay = Utils.findRequiredView(source, R.id.priceProdDetailLay, "field 'priceProdDetailLay'");
  }

  /**
   * Clears every field set by the constructor so the views can be released; callers may call it at
   * most once.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrackingDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_title_tv = null;
    target.selling_price_tv = null;
    target.productPickupCharges = null;
    target.productCommission = null;
    target.productUserEarning = null;
    target.soldProductImage = null;
    target.sold_price = null;
    target.sold_size = null;
    target.sold_price_quanty = null;
    target.sold_date = null;
    target.productBrandName = null;
    target.productStatus = null;
    target.productIncentiveImage = null;
    target.productOrderId = null;
    target.productPickupType = null;
    target.productTrackingButton = null;
    target.priceProdDetailLay = null;
  }
}
