/*
 * Binds and clears the ten child views of a NewHomeProductAdapter.ViewHolder. The constructor
 * looks up each view by id in source and casts it to the field's type through
 * Utils.findRequiredViewAsType. That call throws when a view is missing or has the wrong type, so
 * the product item layout must hold all ten ids with matching view classes. unbind nulls every
 * field and clears target, so a second call throws IllegalStateException.
 */
package sellerinfo.coutloot.newHome.festiveView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.common.custumViews.StrikethroughTextView;

public class NewHomeProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private NewHomeProductAdapter.ViewHolder target;

  @UiThread
  public NewHomeProductAdapter$ViewHolder_ViewBinding(NewHomeProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rootLay = Utils.findRequiredViewAsType(source, R.id.rootLay, "field 'rootLay'", ConstraintLayout.class);
    // The field and id names differ here: productImage is bound from productImageView.
    target.productImage = Utils.findRequiredViewAsType(source, R.id.productImageView, "field 'productImage'", RoundedImageView.class);
    target.wishListBtn = Utils.findRequiredViewAsType(source, R.id.wishListBtn, "field 'wishListBtn'", LottieAnimationView.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    target.brand_name = Utils.findRequiredViewAsType(source, R.id.brand_name, "field 'brand_name'", TextView.class);
    target.selling_price = Utils.findRequiredViewAsType(source, R.id.selling_price, "field 'selling_price'", TextView.class);
    target.cost_price = Utils.findRequiredViewAsType(source, R.id.cost_price, "field 'cost_price'", StrikethroughTextView.class);
    target.discount_percent = Utils.findRequiredViewAsType(source, R.id.discount_percent, "field 'discount_percent'", RegularTextView.class);
    target.wishlist_placeholder = Utils.findRequiredViewAsType(source, R.id.wishlist_placeholder, "field 'wishlist_placeholder'", ImageView.class);
    // The field and id names differ here too: tv_sale_offer comes from text_hint.
    target.tv_sale_offer = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'tv_sale_offer'", BoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeProductAdapter.ViewHolder target = this.target;
    // This guard makes unbind single-use, so double release fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLay = null;
    target.productImage = null;
    target.wishListBtn = null;
    target.product_name = null;
    target.brand_name = null;
    target.selling_price = null;
    target.cost_price = null;
    target.discount_percent = null;
    target.wishlist_placeholder = null;
    target.tv_sale_offer = null;
  }
}
