/*
 * Binds NewProfileActiveFragment's annotated fields to views in its inflated layout and clears
 * them again on unbind. The constructor looks up each id with findRequiredViewAsType, which throws
 * when a view is missing or has the wrong type. It also reads columns from the integer resource
 * through the source view's context. unbind may be called once; it nulls the nine view fields but
 * leaves columns unchanged.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;

public class NewProfileActiveFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null so that a second unbind can be detected.
   */
  private NewProfileActiveFragment target;

  public NewProfileActiveFragment_ViewBinding(NewProfileActiveFragment target, View source) {
    this.target = target;

    target.user_profile_recycler_view = Utils.findRequiredViewAsType(source, R.id.user_profile_recycler_view, "field 'user_profile_recycler_view'", RecyclerView.class);
    target.loader_bottom_loading_RL = Utils.findRequiredViewAsType(source, R.id.loader_bottom_loading_RL, "field 'loader_bottom_loading_RL'", RelativeLayout.class);
    target.nothing_here_layout = Utils.findRequiredViewAsType(source, R.id.nothing_here_layout, "field 'nothing_here_layout'", ScrollView.class);
    target.action_button_for_empty_thing = Utils.findRequiredViewAsType(source, R.id.action_button_for_empty_thing, "field 'action_button_for_empty_thing'", TextView.class);
    target.no_listing_title_TV = Utils.findRequiredViewAsType(source, R.id.no_listing_title_TV, "field 'no_listing_title_TV'", TextView.class);
    target.no_listing_description = Utils.findRequiredViewAsType(source, R.id.no_listing_description, "field 'no_listing_description'", TextView.class);
    target.top_button_tv = Utils.findRequiredViewAsType(source, R.id.top_button_tv, "field 'top_button_tv'", TextView.class);
    target.knowMoreLay = Utils.findRequiredViewAsType(source, R.id.knowMoreLay, "field 'knowMoreLay'", LinearLayout.class);
    target.knowMoreImg = Utils.findRequiredViewAsType(source, R.id.knowMoreImg, "field 'knowMoreImg'", ImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read from resources through the inflated view's context, so the value follows that context's
    // configuration.
    target.columns = res.getInteger(R.integer.num_columns);
  }

  @Override
  public void unbind() {
    NewProfileActiveFragment target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the fragment's null checks detect that its view is gone.
    target.user_profile_recycler_view = null;
    target.loader_bottom_loading_RL = null;
    target.nothing_here_layout = null;
    target.action_button_for_empty_thing = null;
    target.no_listing_title_TV = null;
    target.no_listing_description = null;
    target.top_button_tv = null;
    target.knowMoreLay = null;
    target.knowMoreImg = null;
  }
}
