/*
 * Fills the sixteen fields of a ViewHolderForProductViewItem from a row's views and clears them
 * again on unbind. The holder's constructor binds nothing, so this class must be constructed with
 * the holder and its itemView before any field is read. Every lookup checks both that the view
 * exists and that it has the declared class.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import sellerinfo.coutloot.views.progessbar.CircleProgressBar;

public class ViewHolderForProductViewItem_ViewBinding implements Unbinder {
  private ViewHolderForProductViewItem target;

  /**
   * Constructing this object performs the binding. Fields are set in the order written, and a
   * missing or mistyped view throws at that field, leaving the later ones unset.
   */
  public ViewHolderForProductViewItem_ViewBinding(ViewHolderForProductViewItem target,
      View source) {
    this.target = target;

    // Several of these ids also appear in LiveProductViewHolder_ViewBinding: product_image,
    // product_title, product_earning_tvl and soldout_or_negotiate match its productImage,
    // productTitle, product_earning_tv and soldoutOrNegotiate.
    target.product_image = Utils.findRequiredViewAsType(source, 2131363387, "field 'product_image'", RoundedImageView.class);
    target.product_title = Utils.findRequiredViewAsType(source, 2131363411, "field 'product_title'", TextView.class);
    target.product_price = Utils.findRequiredViewAsType(source, 2131363398, "field 'product_price'", TextView.class);
    // This CircleProgressBar is bound under a literal id, whereas
    // ViewHolderForLoadingView_ViewBinding uses R.id.progress_bar for its progress bar.
    target.progress_bar_without_white = Utils.findRequiredViewAsType(source, 2131363435, "field 'progress_bar_without_white'", CircleProgressBar.class);
    target.track_con_layout = Utils.findRequiredViewAsType(source, 2131364042, "field 'track_con_layout'", LinearLayout.class);
    target.product_mrp_price = Utils.findRequiredViewAsType(source, 2131363394, "field 'product_mrp_price'", TextView.class);
    target.product_off_price = Utils.findRequiredViewAsType(source, 2131363397, "field 'product_off_price'", TextView.class);
    target.prouct_eidt_layout = Utils.findRequiredViewAsType(source, 2131363448, "field 'prouct_eidt_layout'", LinearLayout.class);
    target.product_negotitate_LL = Utils.findRequiredViewAsType(source, 2131363396, "field 'product_negotitate_LL'", LinearLayout.class);
    target.soldout_or_negotiate = Utils.findRequiredViewAsType(source, 2131363812, "field 'soldout_or_negotiate'", ImageView.class);
    target.product_status = Utils.findRequiredViewAsType(source, 2131363410, "field 'product_status'", TextView.class);
    target.product_earning_tvl = Utils.findRequiredViewAsType(source, 2131363383, "field 'product_earning_tvl'", TextView.class);
    target.confirm_layout = Utils.findRequiredViewAsType(source, 2131362304, "field 'confirm_layout'", LinearLayout.class);
    target.earnings_title = Utils.findRequiredViewAsType(source, 2131362467, "field 'earnings_title'", TextView.class);
    target.details_layout = Utils.findRequiredViewAsType(source, 2131362410, "field 'details_layout'", LinearLayout.class);
    // This is the only ImageButton bound in this package. A plain ImageView under this id fails
    // the type check, because the cast requires an ImageButton.
    target.more = Utils.findRequiredViewAsType(source, 2131363006, "field 'more'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ViewHolderForProductViewItem target = this.target;
    // A second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields are reset, so the holder keeps no view references from this binding.
    target.product_image = null;
    target.product_title = null;
    target.product_price = null;
    target.progress_bar_without_white = null;
    target.track_con_layout = null;
    target.product_mrp_price = null;
    target.product_off_price = null;
    target.prouct_eidt_layout = null;
    target.product_negotitate_LL = null;
    target.soldout_or_negotiate = null;
    target.product_status = null;
    target.product_earning_tvl = null;
    target.confirm_layout = null;
    target.earnings_title = null;
    target.details_layout = null;
    target.more = null;
  }
}
