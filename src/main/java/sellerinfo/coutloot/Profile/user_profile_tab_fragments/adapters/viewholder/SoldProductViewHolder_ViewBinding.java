/*
 * Binds a SoldProductViewHolder to its row by looking up twelve views by id, checking each against
 * its declared class, then releases them in unbind. The constructor assigns every field or throws.
 * unbind resets all twelve and can run only once per instance, because it clears its own reference
 * to the holder first.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

public class SoldProductViewHolder_ViewBinding implements Unbinder {
  private SoldProductViewHolder target;

  public SoldProductViewHolder_ViewBinding(SoldProductViewHolder target, View source) {
    this.target = target;

    // The RoundedImageView type is enforced: a row whose view under this id is a plain ImageView
    // fails here.
    target.productImage = Utils.findRequiredViewAsType(source, 2131363387, "field 'productImage'", RoundedImageView.class);
    target.productTitle = Utils.findRequiredViewAsType(source, 2131363411, "field 'productTitle'", TextView.class);
    target.productBrand = Utils.findRequiredViewAsType(source, 2131363378, "field 'productBrand'", TextView.class);
    target.productEarningTv = Utils.findRequiredViewAsType(source, 2131363383, "field 'productEarningTv'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, 2131363854, "field 'statusText'", TextView.class);
    target.productLayout = Utils.findRequiredViewAsType(source, 2131363367, "field 'productLayout'", RelativeLayout.class);
    // Each lookup is independent, so their order does not change the result. The first missing or
    // mistyped view stops construction with an exception, and the fields after it stay unset.
    target.actionText = Utils.findRequiredViewAsType(source, 2131361863, "field 'actionText'", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, 2131363562, "field 'rightButton'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, 2131363145, "field 'orderIdTv'", TextView.class);
    target.dateOrdTv = Utils.findRequiredViewAsType(source, 2131362373, "field 'dateOrdTv'", TextView.class);
    target.quantitySold = Utils.findRequiredViewAsType(source, 2131363457, "field 'quantitySold'", TextView.class);
    target.liveAgainTv = Utils.findRequiredViewAsType(source, 2131362871, "field 'liveAgainTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SoldProductViewHolder target = this.target;
    // Throws IllegalStateException on a repeat call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point none of the holder's twelve fields refers to a view from the row.
    target.productImage = null;
    target.productTitle = null;
    target.productBrand = null;
    target.productEarningTv = null;
    target.statusText = null;
    target.productLayout = null;
    target.actionText = null;
    target.rightButton = null;
    target.orderIdTv = null;
    target.dateOrdTv = null;
    target.quantitySold = null;
    target.liveAgainTv = null;
  }
}
