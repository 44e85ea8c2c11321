/*
 * Fills the six view fields of MoreSellerProductsFragment from the fragment's root view, and nulls
 * them in unbind. The fragment keeps the Unbinder it gets back and calls unbind from
 * onDestroyView. After that, its null check finds title null and skips late results.
 */
package sellerinfo.coutloot.newProductDetails.fragments.MoreSellerProducts;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RegularTextView;

public class MoreSellerProductsFragment_ViewBinding implements Unbinder {
  private MoreSellerProductsFragment target;

  public MoreSellerProductsFragment_ViewBinding(MoreSellerProductsFragment target,
      View source) {
    this.target = target;

    target.seller_name = Utils.findRequiredViewAsType(source, R.id.seller_name, "field 'seller_name'", BoldTextView.class);
    target.seller_city = Utils.findRequiredViewAsType(source, R.id.seller_city, "field 'seller_city'", RegularTextView.class);
    // followBtn is looked up only as a BoldTextView; the fragment casts it to FollowBtn itself.
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.followBtn, "field 'followBtn'", BoldTextView.class);
    target.sellerImage = Utils.findRequiredViewAsType(source, R.id.sellerImage, "field 'sellerImage'", RoundedImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreSellerProductsFragment target = this.target;
    // Clearing target first means a second unbind fails here, rather than nulling the fields of a
    // fragment already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seller_name = null;
    target.seller_city = null;
    target.followBtn = null;
    target.sellerImage = null;
    target.recycler = null;
    target.title = null;
  }
}
