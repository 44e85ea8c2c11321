/*
 * Fills a ShippingViewHolder's twelve view fields from one inflated shipping card and clears them
 * when the holder is unbound. ShippingViewHolder calls ButterKnife.bind, which builds this class,
 * so the fields are set before the holder's constructor adds its click listener. Every lookup is
 * required, so a card layout that lacks any of these ids, or holds one as a different view type,
 * fails right at binding.
 */
package sellerinfo.coutloot.newSell.sellshipping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import sellerinfo.coutloot.R;

public class SellShippingAdapter$ShippingViewHolder_ViewBinding implements Unbinder {
  private SellShippingAdapter.ShippingViewHolder target;

  /**
   * Each field is set from the row's root view, so lookups only find views inside that one card.
   */
  public SellShippingAdapter$ShippingViewHolder_ViewBinding(SellShippingAdapter.ShippingViewHolder target, View source) {
    this.target = target;

    target.serviceName = Utils.findRequiredViewAsType(source, R.id.serviceName, "field 'serviceName'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.sellComission = Utils.findRequiredViewAsType(source, R.id.sellComission, "field 'sellComission'", TextView.class);
    target.sellServiceAmount = Utils.findRequiredViewAsType(source, R.id.sellServiceAmount, "field 'sellServiceAmount'", TextView.class);
    target.shippingItemRoot = Utils.findRequiredViewAsType(source, R.id.shippingItemRoot, "field 'shippingItemRoot'", ConstraintLayout.class);
    target.shippingImage = Utils.findRequiredViewAsType(source, R.id.shippingImage, "field 'shippingImage'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", AppCompatCheckBox.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.myEarningSell = Utils.findRequiredViewAsType(source, R.id.myEarningSell, "field 'myEarningSell'", TextView.class);
    target.serviceNoteLine = Utils.findRequiredViewAsType(source, R.id.serviceNoteLine, "field 'serviceNoteLine'", TextView.class);
    // Plain findRequiredView is enough here because the field is typed as View, so no cast check
    // is needed.
    target.mearningLL = Utils.findRequiredView(source, R.id.mearningLL, "field 'mearningLL'");
    target.infoSerivceSplit = Utils.findRequiredViewAsType(source, R.id.infoSerivceSplit, "field 'infoSerivceSplit'", ImageView.class);
  }

  @Override
  public void unbind() {
    SellShippingAdapter.ShippingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder stops referencing the card's views.
    target.serviceName = null;
    target.detail = null;
    target.sellComission = null;
    target.sellServiceAmount = null;
    target.shippingItemRoot = null;
    target.shippingImage = null;
    target.checkBox = null;
    target.cardView = null;
    target.myEarningSell = null;
    target.serviceNoteLine = null;
    target.mearningLL = null;
    target.infoSerivceSplit = null;
  }
}
