/*
 * Finds the check box, name text and frame layout of a FilterSubCategoryAdapter row by id and
 * stores them in the view holder's fields. unbind sets those fields back to null. A second call to
 * unbind throws IllegalStateException, because target is cleared on the first call.
 */
package sellerinfo.coutloot.Filter.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.RegularTextView;

public class FilterSubCategoryAdapter$FilterSubCategoryViewHolder_ViewBinding implements Unbinder {
  private FilterSubCategoryAdapter.FilterSubCategoryViewHolder target;

  public FilterSubCategoryAdapter$FilterSubCategoryViewHolder_ViewBinding(
      FilterSubCategoryAdapter.FilterSubCategoryViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description when the row view lacks the id or holds a
    // different widget type.
    target.sub_cagetory_checkbox = Utils.findRequiredViewAsType(source, R.id.sub_cagetory_checkbox, "field 'sub_cagetory_checkbox'", CheckBox.class);
    target.sub_category_name_TV = Utils.findRequiredViewAsType(source, R.id.sub_category_name_TV, "field 'sub_category_name_TV'", RegularTextView.class);
    target.parent_relative_layout = Utils.findRequiredViewAsType(source, R.id.parent_relative_layout, "field 'parent_relative_layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FilterSubCategoryAdapter.FilterSubCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sub_cagetory_checkbox = null;
    target.sub_category_name_TV = null;
    target.parent_relative_layout = null;
  }
}
