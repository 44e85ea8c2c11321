/*
 * Fills a single-selection row holder with its radio button, count text and container layout,
 * found by resource id in the row's root view, and nulls them on unbind. Unbind clears its own
 * target before the fields, so calling it twice throws instead of passing silently.
 */
package sellerinfo.coutloot.Filter.adapters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import sellerinfo.coutloot.R;

public class SingleSlectionFilterAdapter$SingleSelectionViewHolder_ViewBinding implements Unbinder {
  private SingleSlectionFilterAdapter$SingleSelectionViewHolder target;

  public SingleSlectionFilterAdapter$SingleSelectionViewHolder_ViewBinding(SingleSlectionFilterAdapter$SingleSelectionViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the field name in its
    // message.
    target.single_selection_RL = Utils.findRequiredViewAsType(source, R.id.single_selection_RL, "field 'single_selection_RL'", RelativeLayout.class);
    target.single_selection_data_radiobutton = Utils.findRequiredViewAsType(source, R.id.single_selection_data_radiobutton, "field 'single_selection_data_radiobutton'", RadioButton.class);
    target.single_selection_count = Utils.findRequiredViewAsType(source, R.id.single_selection_count, "field 'single_selection_count'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleSlectionFilterAdapter$SingleSelectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.single_selection_RL = null;
    target.single_selection_data_radiobutton = null;
    target.single_selection_count = null;
  }
}
