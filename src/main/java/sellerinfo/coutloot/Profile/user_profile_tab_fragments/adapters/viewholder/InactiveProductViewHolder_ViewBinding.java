/*
 * Connects an InactiveProductViewHolder to the views of its row. The constructor looks up each
 * field's view in source by id and casts it, and unbind later drops those references. The two
 * steps run in that order, once each, and the instance holds the holder only between them.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InactiveProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private InactiveProductViewHolder target;

  public InactiveProductViewHolder_ViewBinding(InactiveProductViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if source has no view with that id, or the view is not of the
    // requested class, the call throws and names the field in its message.
    target.productImage = Utils.findRequiredViewAsType(source, 2131363387, "field 'productImage'", ImageView.class);
    target.deleteProductImage = Utils.findRequiredViewAsType(source, 2131362383, "field 'deleteProductImage'", ImageView.class);
    target.productTitle = Utils.findRequiredViewAsType(source, 2131363411, "field 'productTitle'", TextView.class);
    target.product_earning_tv = Utils.findRequiredViewAsType(source, 2131363383, "field 'product_earning_tv'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, 2131363854, "field 'statusText'", TextView.class);
    target.produInfoTv = Utils.findRequiredViewAsType(source, 2131363357, "field 'produInfoTv'", TextView.class);
    target.tagStatusBackg = Utils.findRequiredViewAsType(source, 2131363892, "field 'tagStatusBackg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InactiveProductViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer refers to the holder once unbind returns.
    this.target = null;

    target.productImage = null;
    target.deleteProductImage = null;
    target.productTitle = null;
    target.product_earning_tv = null;
    target.statusText = null;
    target.produInfoTv = null;
    target.tagStatusBackg = null;
  }
}
