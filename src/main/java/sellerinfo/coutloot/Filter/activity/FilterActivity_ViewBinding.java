/*
 * Connects FilterActivity's view fields and click handlers to views found under a given root view,
 * and undoes that on unbind. The constructor looks up six views, stores each in the activity's
 * matching field, and wires three of them to the activity's applyFilterClick, closeFilter and
 * clearFilterDataClick methods. Those three views are also kept in this object's own fields so
 * that unbind can remove their listeners. unbind may run only once.
 */
package sellerinfo.coutloot.Filter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  /**
   * This field and the two below keep the apply, close and clear views only so that unbind can
   * detach their listeners. Each is the same view that is also stored in the matching activity
   * field.
   */
  private View view2131362552;

  private View view2131362228;

  private View view2131362210;

  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if source lacks the id or the view
    // has another type. A layout change therefore shows up here, not later as a null field.
    target.filter_recyclerview = Utils.findRequiredViewAsType(source, R.id.filter_recyclerview, "field 'filter_recyclerview'", RecyclerView.class);
    target.subcategory_filter_recyclerv_view = Utils.findRequiredViewAsType(source, R.id.subcategory_filter_recyclerv_view, "field 'subcategory_filter_recyclerv_view'", RecyclerView.class);
    // The view is looked up once and kept in the untyped local. It serves both the typed field and
    // the click listener registered below.
    view = Utils.findRequiredView(source, R.id.filter_apply_tv, "field 'filter_apply_tv' and method 'applyFilterClick'");
    target.filter_apply_tv = Utils.castView(view, R.id.filter_apply_tv, "field 'filter_apply_tv'", TextView.class);
    view2131362552 = view;
    // A debouncing listener ignores clicks that follow one it has just handled in quick
    // succession, so a rapid double tap normally reaches applyFilterClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_filter_tv, "field 'close_filter_tv' and method 'closeFilter'");
    target.close_filter_tv = Utils.castView(view, R.id.close_filter_tv, "field 'close_filter_tv'", TextView.class);
    view2131362228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeFilter();
      }
    });
    target.searchInList = Utils.findRequiredViewAsType(source, R.id.searchInList, "field 'searchInList'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.clear_all_tv, "field 'clear_all_tv' and method 'clearFilterDataClick'");
    target.clear_all_tv = Utils.castView(view, R.id.clear_all_tv, "field 'clear_all_tv'", TextView.class);
    view2131362210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearFilterDataClick();
      }
    });
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // target also marks whether bindings were cleared: it is null only after an earlier unbind, so
    // a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter_recyclerview = null;
    target.subcategory_filter_recyclerv_view = null;
    target.filter_apply_tv = null;
    target.close_filter_tv = null;
    target.searchInList = null;
    target.clear_all_tv = null;

    // Removing the listeners matters because each one captured the activity as target; the kept
    // views would otherwise still reach it.
    view2131362552.setOnClickListener(null);
    view2131362552 = null;
    view2131362228.setOnClickListener(null);
    view2131362228 = null;
    view2131362210.setOnClickListener(null);
    view2131362210 = null;
  }
}
