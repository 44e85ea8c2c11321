/*
 * Connects NewSelectAddressActivity fields to views in a layout and clears them again, following
 * ButterKnife's Unbinder contract. The constructor looks up each view by resource id inside source
 * and assigns it to the matching activity field, failing at once if a required view is absent.
 * unbind releases all of those references and can run only once per binding, since a second call
 * throws.
 */
package sellerinfo.coutloot.newAddress;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;

import sellerinfo.coutloot.views.spinner.SearchableSpinner;

public class NewSelectAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; its null state marks the binding as already
   * cleared.
   */
  private NewSelectAddressActivity target;

  /**
   * Must run on the UI thread. Every lookup searches inside source, so source must contain the
   * whole layout, including both the address list page and the add-address page.
   */
  @UiThread
  public NewSelectAddressActivity_ViewBinding(NewSelectAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is not found in source or the
    // view is not of the given class, and the quoted field name appears in that message.
    target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", ImageView.class);
    // Field and id names differ here: backBtn is bound from R.id.back, and later newLandmark from
    // new_landmark and useRegNameTv from tv_use_reg_name, so a search by field name will not find
    // the layout id.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backBtn'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
    target.location_tv_container = Utils.findRequiredViewAsType(source, R.id.location_tv_container, "field 'location_tv_container'", LinearLayout.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    target.mobile_number_et = Utils.findRequiredViewAsType(source, R.id.mobile_number_et, "field 'mobile_number_et'", EditText.class);
    target.flat_no = Utils.findRequiredViewAsType(source, R.id.flat_no, "field 'flat_no'", EditText.class);
    // Both spinners are cast to SearchableSpinner, so the layout must declare that class at these
    // ids or the type check fails.
    target.city_spinner = Utils.findRequiredViewAsType(source, R.id.city_spinner, "field 'city_spinner'", SearchableSpinner.class);
    target.state_spinner = Utils.findRequiredViewAsType(source, R.id.state_spinner, "field 'state_spinner'", SearchableSpinner.class);
    target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", TextView.class);
    target.sorry_text = Utils.findRequiredViewAsType(source, R.id.sorry_text, "field 'sorry_text'", TextView.class);
    target.locationContainer_ll = Utils.findRequiredViewAsType(source, R.id.locationContainer_ll, "field 'locationContainer_ll'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.recycler_address = Utils.findRequiredViewAsType(source, R.id.recycler_address, "field 'recycler_address'", RecyclerView.class);
    target.add_address_btn = Utils.findRequiredViewAsType(source, R.id.add_address_btn, "field 'add_address_btn'", TextView.class);
    target.add_address_page = Utils.findRequiredViewAsType(source, R.id.add_address_page, "field 'add_address_page'", ConstraintLayout.class);
    target.address_list_page = Utils.findRequiredViewAsType(source, R.id.address_list_page, "field 'address_list_page'", ConstraintLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.addresListTitle = Utils.findRequiredViewAsType(source, R.id.addresListTitle, "field 'addresListTitle'", TextView.class);
    target.textView16 = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'textView16'", TextView.class);
    // Typed as TextView. An EditText at this id in the layout would also pass, since EditText
    // extends TextView.
    target.newLandmark = Utils.findRequiredViewAsType(source, R.id.new_landmark, "field 'newLandmark'", TextView.class);
    target.newLandmarkLL = Utils.findRequiredViewAsType(source, R.id.new_landmark_ll, "field 'newLandmarkLL'", LinearLayout.class);
    target.newPincode = Utils.findRequiredViewAsType(source, R.id.new_pincode, "field 'newPincode'", EditText.class);
    // findRequiredView skips the type check and returns a plain View. The same holds for
    // disableViewAddress and serviceCheckLoader.
    target.enableAddressInputLL = Utils.findRequiredView(source, R.id.enableAddressInputLL, "field 'enableAddressInputLL'");
    target.disableViewAddress = Utils.findRequiredView(source, R.id.disableViewAddress, "field 'disableViewAddress'");
    target.changeCityState = Utils.findRequiredViewAsType(source, R.id.change_city_state, "field 'changeCityState'", TextView.class);
    target.changeCityState1 = Utils.findRequiredViewAsType(source, R.id.change_city_state1, "field 'changeCityState1'", TextView.class);
    target.direction_et = Utils.findRequiredViewAsType(source, R.id.direction_et, "field 'direction_et'", EditText.class);
    target.serviceCheckLoader = Utils.findRequiredView(source, R.id.service_check_loader, "field 'serviceCheckLoader'");
    target.useRegNameTv = Utils.findRequiredViewAsType(source, R.id.tv_use_reg_name, "field 'useRegNameTv'", TextView.class);
    target.useRegNumTv = Utils.findRequiredViewAsType(source, R.id.tv_use_reg_num, "field 'useRegNumTv'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call super so that these fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewSelectAddressActivity target = this.target;
    // Guards against unbinding twice. For example, calling unbind from two lifecycle callbacks
    // throws on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its own reference to the activity as well as
    // the activity's view fields.
    this.target = null;

    // Nulling each field keeps the activity from holding the views of the released layout. Any
    // code that reads these fields afterwards sees null.
    target.gif = null;
    target.backBtn = null;
    target.progress = null;
    target.location_tv_container = null;
    target.location_tv = null;
    target.name_et = null;
    target.mobile_number_et = null;
    target.flat_no = null;
    target.city_spinner = null;
    target.state_spinner = null;
    target.submit_btn = null;
    target.sorry_text = null;
    target.locationContainer_ll = null;
    target.scrollView = null;
    target.recycler_address = null;
    target.add_address_btn = null;
    target.add_address_page = null;
    target.address_list_page = null;
    target.container = null;
    target.addresListTitle = null;
    target.textView16 = null;
    target.newLandmark = null;
    target.newLandmarkLL = null;
    target.newPincode = null;
    target.enableAddressInputLL = null;
    target.disableViewAddress = null;
    target.changeCityState = null;
    target.changeCityState1 = null;
    target.direction_et = null;
    target.serviceCheckLoader = null;
    target.useRegNameTv = null;
    target.useRegNumTv = null;
  }
}
