/*
 * Binds the six views of a sale history row to the fields of its holder and clears them again. The
 * constructor finds each view by id inside the row view. Every lookup is required and fails with
 * an exception naming the field if an id is absent or the view has another class. unbind drops the
 * stored holder first and then nulls every field; a second call throws, so it must run once and
 * only after the constructor.
 */
package sellerinfo.coutloot.closetOnSale.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.RegularTextView;

public class SaleHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SaleHistoryAdapter.ViewHolder target;

  public SaleHistoryAdapter$ViewHolder_ViewBinding(SaleHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image_indicator = Utils.findRequiredViewAsType(source, R.id.image_indicator, "field 'image_indicator'", ImageView.class);
    target.tv_saleDuration = Utils.findRequiredViewAsType(source, R.id.tv_saleDuration, "field 'tv_saleDuration'", RegularTextView.class);
    target.tv_status_text = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'tv_status_text'", RegularTextView.class);
    // The end-sale control is looked up as a RegularTextView, not a button, so the layout must
    // declare it with that class.
    target.btn_end_sale = Utils.findRequiredViewAsType(source, R.id.btn_end_sale, "field 'btn_end_sale'", RegularTextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.discount_percent = Utils.findRequiredViewAsType(source, R.id.discount_percent, "field 'discount_percent'", RegularTextView.class);
  }

  @Override
  public void unbind() {
    SaleHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_indicator = null;
    target.tv_saleDuration = null;
    target.tv_status_text = null;
    target.btn_end_sale = null;
    target.progress = null;
    target.discount_percent = null;
  }
}
