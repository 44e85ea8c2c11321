/*
 * Connects a VarientAdapter.ViewHolder's rootLay and variantText fields to views found by id under
 * the source view. unbind nulls both fields and clears its own target first, so a second call
 * throws IllegalStateException.
 */
package sellerinfo.coutloot.newProductDetails.activity.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;

public class VarientAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VarientAdapter.ViewHolder target;

  @UiThread
  public VarientAdapter$ViewHolder_ViewBinding(VarientAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails if the id is missing or of another type; the quoted field name appears in that error.
    target.rootLay = Utils.findRequiredViewAsType(source, R.id.rootLay, "field 'rootLay'", ConstraintLayout.class);
    target.variantText = Utils.findRequiredViewAsType(source, R.id.va_varient_text, "field 'variantText'", BoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VarientAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLay = null;
    target.variantText = null;
  }
}
