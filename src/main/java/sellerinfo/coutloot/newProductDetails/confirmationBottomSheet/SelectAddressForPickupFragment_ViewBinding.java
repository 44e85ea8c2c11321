/*
 * Connects nine view fields of a SelectAddressForPickupFragment to views found under a root view,
 * and clears them again later. The constructor fills every field at once, so the fragment can use
 * them only after it has run. unbind nulls the same fields and drops this object's hold on the
 * fragment, so it can run only once.
 */
package sellerinfo.coutloot.newProductDetails.confirmationBottomSheet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RegularTextView;

public class SelectAddressForPickupFragment_ViewBinding implements Unbinder {
  private SelectAddressForPickupFragment target;

  public SelectAddressForPickupFragment_ViewBinding(SelectAddressForPickupFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if no view with that id exists under source, or if the view is not of the
    // given class. The quoted text names the field in that error, so the first missing id stops
    // binding and leaves the later fields unset.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", BoldTextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", RegularTextView.class);
    target.changeAddress = Utils.findRequiredViewAsType(source, R.id.change_address, "field 'changeAddress'", TextView.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", TextView.class);
    target.time3 = Utils.findRequiredViewAsType(source, R.id.time3, "field 'time3'", TextView.class);
    target.firstH = Utils.findRequiredViewAsType(source, R.id.firstH, "field 'firstH'", TextView.class);
    target.secHalf = Utils.findRequiredViewAsType(source, R.id.secHalf, "field 'secHalf'", TextView.class);
    target.needHelp = Utils.findRequiredViewAsType(source, R.id.need_help, "field 'needHelp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressForPickupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.address = null;
    target.changeAddress = null;
    target.time1 = null;
    target.time2 = null;
    target.time3 = null;
    target.firstH = null;
    target.secHalf = null;
    target.needHelp = null;
  }
}
