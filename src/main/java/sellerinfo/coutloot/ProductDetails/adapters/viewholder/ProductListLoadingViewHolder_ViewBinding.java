/*
 * Fills the three @BindView fields of ProductListLoadingViewHolder from the footer view and clears
 * them on unbind. Every lookup is required and class-checked, so a missing id or wrong view class
 * throws while the holder is built.
 */
package sellerinfo.coutloot.ProductDetails.adapters.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.views.progessbar.CircleProgressBar;
import sellerinfo.coutloot.views.widgets.TextViewWhitneyBas;

public class ProductListLoadingViewHolder_ViewBinding implements Unbinder {
  private ProductListLoadingViewHolder target;

  @UiThread
  public ProductListLoadingViewHolder_ViewBinding(ProductListLoadingViewHolder target,
      View source) {
    this.target = target;

    // The field _mCircleProgressBar is bound from the id progress_bar; the error text quotes the
    // field name.
    target._mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field '_mCircleProgressBar'", CircleProgressBar.class);
    target.quote_TV = Utils.findRequiredViewAsType(source, R.id.quote_TV, "field 'quote_TV'", TextViewWhitneyBas.class);
    target.quote_person_name_TV = Utils.findRequiredViewAsType(source, R.id.quote_person_name_TV, "field 'quote_person_name_TV'", TextViewWhitneyBas.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListLoadingViewHolder target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._mCircleProgressBar = null;
    target.quote_TV = null;
    target.quote_person_name_TV = null;
  }
}
