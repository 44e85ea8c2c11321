/*
 * Connects the closet-on-sale fragment to its inflated layout. The constructor looks up nineteen
 * views by id in the source view and stores each one in a field of the target fragment. unbind
 * later sets every one of those fields back to null. The target reference is the only state the
 * two methods share, so unbind must follow the constructor and may run only once.
 */
package sellerinfo.coutloot.closetOnSale;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;

public class Frag_CreateClosetOnSale_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from binding until unbinding; a null value marks the binding as already
   * cleared.
   */
  private Frag_CreateClosetOnSale target;

  /**
   * Every lookup is required. A missing id, or a view of the wrong class, fails with an exception
   * whose message names the field from the description string, so the layout must contain all of
   * these ids.
   */
  public Frag_CreateClosetOnSale_ViewBinding(Frag_CreateClosetOnSale target, View source) {
    this.target = target;

    target.selected_item_lay = Utils.findRequiredViewAsType(source, R.id.selected_item_lay, "field 'selected_item_lay'", LinearLayout.class);
    target.root_closet_on_sale = Utils.findRequiredViewAsType(source, R.id.root_closet_on_sale, "field 'root_closet_on_sale'", RelativeLayout.class);
    target.number_of_products_for_sale = Utils.findRequiredViewAsType(source, R.id.number_of_products_for_sale, "field 'number_of_products_for_sale'", BoldTextView.class);
    target.rv_discount = Utils.findRequiredViewAsType(source, R.id.rv_discount, "field 'rv_discount'", RecyclerView.class);
    target.fromLay = Utils.findRequiredViewAsType(source, R.id.fromLay, "field 'fromLay'", LinearLayout.class);
    target.toLay = Utils.findRequiredViewAsType(source, R.id.toLay, "field 'toLay'", LinearLayout.class);
    target.tv_fromDate = Utils.findRequiredViewAsType(source, R.id.tv_fromDate, "field 'tv_fromDate'", BoldTextView.class);
    target.tv_toDate = Utils.findRequiredViewAsType(source, R.id.tv_toDate, "field 'tv_toDate'", BoldTextView.class);
    target.tv_fromTime = Utils.findRequiredViewAsType(source, R.id.tv_fromTime, "field 'tv_fromTime'", BoldTextView.class);
    target.tv_toTime = Utils.findRequiredViewAsType(source, R.id.tv_toTime, "field 'tv_toTime'", BoldTextView.class);
    target.holder_from = Utils.findRequiredViewAsType(source, R.id.holder_from, "field 'holder_from'", LinearLayout.class);
    target.holder_to = Utils.findRequiredViewAsType(source, R.id.holder_to, "field 'holder_to'", LinearLayout.class);
    target.doneBtn = Utils.findRequiredViewAsType(source, R.id.doneBtn, "field 'doneBtn'", RedBoldBtn.class);
    target.retryLayout = Utils.findRequiredViewAsType(source, R.id.retryLayout, "field 'retryLayout'", LinearLayout.class);
    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.retryBtn, "field 'retryBtn'", RedBoldBtn.class);
    // view1 and view2 are kept as plain View, so only their presence is checked and not their
    // class.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.progressLay = Utils.findRequiredViewAsType(source, R.id.progressLay, "field 'progressLay'", FrameLayout.class);
    target.how_it_works = Utils.findRequiredViewAsType(source, R.id.how_it_works, "field 'how_it_works'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Frag_CreateClosetOnSale target = this.target;
    // A second unbind call throws instead of doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer points at
    // the fragment.
    this.target = null;

    // Nulling each field releases the views from the fragment, and any code that reads these
    // fields after unbind gets null.
    target.selected_item_lay = null;
    target.root_closet_on_sale = null;
    target.number_of_products_for_sale = null;
    target.rv_discount = null;
    target.fromLay = null;
    target.toLay = null;
    target.tv_fromDate = null;
    target.tv_toDate = null;
    target.tv_fromTime = null;
    target.tv_toTime = null;
    target.holder_from = null;
    target.holder_to = null;
    target.doneBtn = null;
    target.retryLayout = null;
    target.retryBtn = null;
    target.view1 = null;
    target.view2 = null;
    target.progressLay = null;
    target.how_it_works = null;
  }
}
