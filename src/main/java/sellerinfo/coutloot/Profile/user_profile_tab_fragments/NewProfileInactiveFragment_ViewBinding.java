/*
 * A ButterKnife binding that assigns the fragment's view fields from the inflated layout and later
 * clears them. The constructor, run by ButterKnife.bind in onCreateView, looks up each view by id,
 * casts it to the field's type and throws if a required view is missing. It also reads the
 * num_columns integer resource into columns. unbind, called from onDestroyView, nulls the view
 * fields and its own target reference so the fragment keeps no views once its view is gone.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;

public class NewProfileInactiveFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind.
   */
  private NewProfileInactiveFragment target;

  @UiThread
  public NewProfileInactiveFragment_ViewBinding(NewProfileInactiveFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted string
    // names the field in that error.
    target.user_profile_recycler_view = Utils.findRequiredViewAsType(source, R.id.user_profile_recycler_view, "field 'user_profile_recycler_view'", RecyclerView.class);
    target.loader_bottom_loading_RL = Utils.findRequiredViewAsType(source, R.id.loader_bottom_loading_RL, "field 'loader_bottom_loading_RL'", RelativeLayout.class);
    target.nothing_here_layout = Utils.findRequiredViewAsType(source, R.id.nothing_here_layout, "field 'nothing_here_layout'", ScrollView.class);
    target.action_button_for_empty_thing = Utils.findRequiredViewAsType(source, R.id.action_button_for_empty_thing, "field 'action_button_for_empty_thing'", TextView.class);
    target.no_listing_title_TV = Utils.findRequiredViewAsType(source, R.id.no_listing_title_TV, "field 'no_listing_title_TV'", TextView.class);
    target.no_listing_description = Utils.findRequiredViewAsType(source, R.id.no_listing_description, "field 'no_listing_description'", TextView.class);
    target.knowMoreLay = Utils.findRequiredViewAsType(source, R.id.knowMoreLay, "field 'knowMoreLay'", LinearLayout.class);
    target.knowMoreImg = Utils.findRequiredViewAsType(source, R.id.knowMoreImg, "field 'knowMoreImg'", ImageView.class);
    Context context = source.getContext();
    // columns is a plain int read once; unbind leaves it in place, unlike the view fields.
    target.columns = context.getResources().getInteger(R.integer.num_columns);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProfileInactiveFragment target = this.target;
    // A second unbind call throws here instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any repeated call hits the check above.
    this.target = null;

    target.user_profile_recycler_view = null;
    target.loader_bottom_loading_RL = null;
    target.nothing_here_layout = null;
    target.action_button_for_empty_thing = null;
    target.no_listing_title_TV = null;
    target.no_listing_description = null;
    target.knowMoreLay = null;
    target.knowMoreImg = null;
  }
}
