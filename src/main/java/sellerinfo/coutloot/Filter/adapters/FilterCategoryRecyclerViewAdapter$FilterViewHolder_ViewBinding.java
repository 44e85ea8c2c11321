/*
 * Fills the four view fields of a FilterCategoryRecyclerViewAdapter.FilterViewHolder from a row
 * view and clears them again. The constructor looks each view up by id and casts three of them to
 * ImageView, RegularTextView and RelativeLayout. unbind nulls the same fields and may be called
 * only once.
 */
package sellerinfo.coutloot.Filter.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.RegularTextView;

public class FilterCategoryRecyclerViewAdapter$FilterViewHolder_ViewBinding implements Unbinder {
  private FilterCategoryRecyclerViewAdapter.FilterViewHolder target;

  public FilterCategoryRecyclerViewAdapter$FilterViewHolder_ViewBinding(
      FilterCategoryRecyclerViewAdapter.FilterViewHolder target, View source) {
    this.target = target;

    // small_circle_shape is kept as a plain View, so any widget type with this id satisfies the
    // lookup.
    target.small_circle_shape = Utils.findRequiredView(source, R.id.small_circle_shape, "field 'small_circle_shape'");
    target.filter_category_item_layout_IV = Utils.findRequiredViewAsType(source, R.id.filter_category_item_layout_IV, "field 'filter_category_item_layout_IV'", ImageView.class);
    target.filter_category_name_TV = Utils.findRequiredViewAsType(source, R.id.filter_category_name_TV, "field 'filter_category_name_TV'", RegularTextView.class);
    target.filter_category_background_LL = Utils.findRequiredViewAsType(source, R.id.filter_category_background_LL, "field 'filter_category_background_LL'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FilterCategoryRecyclerViewAdapter.FilterViewHolder target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.small_circle_shape = null;
    target.filter_category_item_layout_IV = null;
    target.filter_category_name_TV = null;
    target.filter_category_background_LL = null;
  }
}
