/*
 * Binds SelectCityFragment's view fields to the views in its layout and later clears them.
 * ButterKnife.bind finds this class by the fragment's name plus the _ViewBinding suffix. The
 * fragment keeps the instance as its Unbinder and calls unbind in onDestroyView.
 */
package sellerinfo.coutloot.newOnboarding.CitySelection;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;

public class SelectCityFragment_ViewBinding implements Unbinder {
  private SelectCityFragment target;

  @UiThread
  public SelectCityFragment_ViewBinding(SelectCityFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at once, naming the
    // field, so after binding the fragment never holds a null or wrongly typed view.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.screen_label = Utils.findRequiredViewAsType(source, R.id.screen_label, "field 'screen_label'", TextView.class);
    target.city_search_text_box = Utils.findRequiredViewAsType(source, R.id.simpleEditText, "field 'city_search_text_box'", EditText.class);
    target.search_btn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'search_btn'", ImageView.class);
    target.city_list_view = Utils.findRequiredViewAsType(source, R.id.listView, "field 'city_list_view'", ListView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.city_selection_lay = Utils.findRequiredViewAsType(source, R.id.cl_city_selection, "field 'city_selection_lay'", ConstraintLayout.class);
    target.retry_lay = Utils.findRequiredViewAsType(source, R.id.retry_lay, "field 'retry_lay'", ConstraintLayout.class);
    target.retry_button = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'retry_button'", Button.class);
  }

  @Override
  public void unbind() {
    SelectCityFragment target = this.target;
    // unbind may run only once; the target is cleared first, so a second call throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.backBtn = null;
    target.screen_label = null;
    target.city_search_text_box = null;
    target.search_btn = null;
    target.city_list_view = null;
    target.progress = null;
    target.city_selection_lay = null;
    target.retry_lay = null;
    target.retry_button = null;
  }
}
