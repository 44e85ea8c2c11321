/*
 * Fills a multiple-selection row holder with its three views, looked up by resource id in the
 * row's root view, and clears them again on unbind. Binding happens in the constructor. Unbind
 * works only once, because it drops its target first and a second call throws.
 */
package sellerinfo.coutloot.Filter.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import sellerinfo.coutloot.R;

public class MultipleSelectionFilterAdapter$MultipleSelectionViewHolder_ViewBinding implements Unbinder {
  private MultipleSelectionFilterAdapter$MultipleSelectionViewHolder target;

  public MultipleSelectionFilterAdapter$MultipleSelectionViewHolder_ViewBinding(MultipleSelectionFilterAdapter$MultipleSelectionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the row layout needs all three.
    target.multiple_selection_item_quantity = Utils.findRequiredViewAsType(source, R.id.multiple_selection_item_quantity, "field 'multiple_selection_item_quantity'", TextView.class);
    target.multiple_selection_title = Utils.findRequiredViewAsType(source, R.id.multiple_selection_title, "field 'multiple_selection_title'", TextView.class);
    target.mail_relative_RL = Utils.findRequiredViewAsType(source, R.id.mail_relative_RL, "field 'mail_relative_RL'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MultipleSelectionFilterAdapter$MultipleSelectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiple_selection_item_quantity = null;
    target.multiple_selection_title = null;
    target.mail_relative_RL = null;
  }
}
