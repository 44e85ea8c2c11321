/*
 * Fills the fourteen public fields of a LiveProductViewHolder from a row's views and clears them
 * again on unbind. Twelve lookups check the view's class. productInfoLay and editActiv are fetched
 * as untyped views, so any widget with those ids is accepted. The constructor must run before the
 * holder's fields are read, and unbind may run only once.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

public class LiveProductViewHolder_ViewBinding implements Unbinder {
  private LiveProductViewHolder target;

  public LiveProductViewHolder_ViewBinding(LiveProductViewHolder target, View source) {
    this.target = target;

    // Ids repeat across the bindings in this package. productImage, productTitle and
    // product_earning_tv use the same ids as in the inactive and sold holders, so every row layout
    // used with these holders must contain views with those ids for the lookups to succeed.
    target.soldoutOrNegotiate = Utils.findRequiredViewAsType(source, 2131363812, "field 'soldoutOrNegotiate'", ImageView.class);
    target.productImage = Utils.findRequiredViewAsType(source, 2131363387, "field 'productImage'", RoundedImageView.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, 2131362734, "field 'imgContainer'", LinearLayout.class);
    target.productFrameLayout = Utils.findRequiredViewAsType(source, 2131363386, "field 'productFrameLayout'", FrameLayout.class);
    target.productTitle = Utils.findRequiredViewAsType(source, 2131363411, "field 'productTitle'", TextView.class);
    target.productBrand = Utils.findRequiredViewAsType(source, 2131363378, "field 'productBrand'", TextView.class);
    target.product_earning_tv = Utils.findRequiredViewAsType(source, 2131363383, "field 'product_earning_tv'", TextView.class);
    target.productLayout = Utils.findRequiredViewAsType(source, 2131363367, "field 'productLayout'", RelativeLayout.class);
    target.promtexv = Utils.findRequiredViewAsType(source, 2131363447, "field 'promtexv'", TextView.class);
    target.promoteIco = Utils.findRequiredViewAsType(source, 2131363444, "field 'promoteIco'", ImageView.class);
    target.shareOnWhatsapp = Utils.findRequiredViewAsType(source, 2131363733, "field 'shareOnWhatsapp'", ImageView.class);
    target.shareOnInstagram = Utils.findRequiredViewAsType(source, 2131363732, "field 'shareOnInstagram'", ImageView.class);
    // findRequiredView only checks that a view with this id exists; it makes no cast.
    target.productInfoLay = Utils.findRequiredView(source, 2131363366, "field 'productInfoLay'");
    target.editActiv = Utils.findRequiredView(source, 2131362472, "field 'editActiv'");
  }

  @Override
  public void unbind() {
    LiveProductViewHolder target = this.target;
    // Guards against unbinding twice: once target is null, any further call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting each field drops the holder's references to the row's views, so reading a field
    // afterwards yields null.
    target.soldoutOrNegotiate = null;
    target.productImage = null;
    target.imgContainer = null;
    target.productFrameLayout = null;
    target.productTitle = null;
    target.productBrand = null;
    target.product_earning_tv = null;
    target.productLayout = null;
    target.promtexv = null;
    target.promoteIco = null;
    target.shareOnWhatsapp = null;
    target.shareOnInstagram = null;
    target.productInfoLay = null;
    target.editActiv = null;
  }
}
