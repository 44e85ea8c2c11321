/*
 * Fills the ten view fields of a MoreSellerProductAdapter.ViewHolder from the views of one row,
 * and clears them on unbind. The constructor must run before the holder reads any field. After
 * unbind every field is null and this object no longer refers to the holder.
 */
package sellerinfo.coutloot.newProductDetails.fragments.MoreSellerProducts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;

public class MoreSellerProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how a repeated call is detected.
   */
  private MoreSellerProductAdapter.ViewHolder target;

  public MoreSellerProductAdapter$ViewHolder_ViewBinding(MoreSellerProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every id must exist in the row layout with a matching type, or the lookup throws and the row
    // cannot be bound. The wishlist area is bound twice, as an animation view and as a separate
    // image placeholder with its own id.
    target.rootLay = Utils.findRequiredViewAsType(source, R.id.rootLay, "field 'rootLay'", ConstraintLayout.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.productImage, "field 'productImage'", RoundedImageView.class);
    target.wishListBtn = Utils.findRequiredViewAsType(source, R.id.wishListBtn, "field 'wishListBtn'", LottieAnimationView.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    target.brand_name = Utils.findRequiredViewAsType(source, R.id.brand_name, "field 'brand_name'", TextView.class);
    target.selling_price = Utils.findRequiredViewAsType(source, R.id.selling_price, "field 'selling_price'", TextView.class);
    target.cost_price = Utils.findRequiredViewAsType(source, R.id.cost_price, "field 'cost_price'", TextView.class);
    target.discount_percent = Utils.findRequiredViewAsType(source, R.id.discount_percent, "field 'discount_percent'", TextView.class);
    target.wishlist_placeholder = Utils.findRequiredViewAsType(source, R.id.wishlist_placeholder, "field 'wishlist_placeholder'", ImageView.class);
    target.tv_sale_offer = Utils.findRequiredViewAsType(source, R.id.tv_sale_offer, "field 'tv_sale_offer'", BoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreSellerProductAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of nulling a holder that is already cleared.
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
