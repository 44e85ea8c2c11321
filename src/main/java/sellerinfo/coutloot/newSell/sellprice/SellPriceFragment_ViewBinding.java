/*
 * Connects SellPriceFragment's four annotated fields to views found by id under a given root view,
 * and clears them again on unbind. The constructor must run after the layout is inflated, because
 * each lookup is required and fails if the id is missing or the view has the wrong type.
 */
package sellerinfo.coutloot.newSell.sellprice;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import sellerinfo.coutloot.R;

public class SellPriceFragment_ViewBinding implements Unbinder {
  private SellPriceFragment target;

  public SellPriceFragment_ViewBinding(SellPriceFragment target, View source) {
    this.target = target;

    target.sellingPriceEditText = Utils.findRequiredViewAsType(source, R.id.sellingPriceEditText, "field 'sellingPriceEditText'", AppCompatEditText.class);
    target.buyingPriceEditText = Utils.findRequiredViewAsType(source, R.id.buyingPriceEditText, "field 'buyingPriceEditText'", AppCompatEditText.class);
    target.allSetBtn = Utils.findRequiredViewAsType(source, R.id.allSetBtn, "field 'allSetBtn'", TextView.class);
    target.priceRoot = Utils.findRequiredViewAsType(source, R.id.priceRoot, "field 'priceRoot'", ConstraintLayout.class);
  }

  /**
   * Drops the reference to the fragment before nulling its fields, so a second call finds no
   * target and throws instead of clearing again.
   */
  @Override
  public void unbind() {
    SellPriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sellingPriceEditText = null;
    target.buyingPriceEditText = null;
    target.allSetBtn = null;
    target.priceRoot = null;
  }
}
