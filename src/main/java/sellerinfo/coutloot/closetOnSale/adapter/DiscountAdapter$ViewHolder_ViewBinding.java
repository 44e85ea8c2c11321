/*
 * Fills the two view fields of a discount row holder from its item view and clears them on unbind;
 * the constructor must run first, and unbind may run only once because a second call throws.
 */
package sellerinfo.coutloot.closetOnSale.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;

public class DiscountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscountAdapter.ViewHolder target;

  public DiscountAdapter$ViewHolder_ViewBinding(DiscountAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so the item layout must define rootLay as a ConstraintLayout and
    // discount_percent_Text as a BoldTextView.
    target.rootLay = Utils.findRequiredViewAsType(source, R.id.rootLay, "field 'rootLay'", ConstraintLayout.class);
    target.discount_percent_Text = Utils.findRequiredViewAsType(source, R.id.discount_percent_Text, "field 'discount_percent_Text'", BoldTextView.class);
  }

  @Override
  public void unbind() {
    DiscountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLay = null;
    target.discount_percent_Text = null;
  }
}
