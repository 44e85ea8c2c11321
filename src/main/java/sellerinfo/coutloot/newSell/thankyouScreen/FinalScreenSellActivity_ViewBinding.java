/*
 * Connects each view field of FinalScreenSellActivity to its widget in the inflated layout, and
 * later clears those fields. The constructor looks up each id under the source view and casts the
 * view to the field's type. ButterKnife's findRequiredViewAsType throws IllegalStateException
 * naming the field when an id is missing or the view has another type. That means the layout must
 * contain every id listed here with a matching class. unbind nulls the same fields so the activity
 * stops referencing the views, and it may run only once per instance.
 */
package sellerinfo.coutloot.newSell.thankyouScreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;

public class FinalScreenSellActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding; it is set to null in unbind, which is how a
   * second unbind call is detected.
   */
  private FinalScreenSellActivity target;

  public FinalScreenSellActivity_ViewBinding(FinalScreenSellActivity target, View source) {
    // Stored before the lookups so unbind later clears the same instance that was filled.
    this.target = target;

    // The quoted field description is used only in the exception message when the lookup or the
    // cast fails.
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", LinearLayout.class);
    target.detailsLay = Utils.findRequiredViewAsType(source, R.id.detailsLay, "field 'detailsLay'", LinearLayout.class);
    target.product_title = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'product_title'", TextView.class);
    target.sellingPrice = Utils.findRequiredViewAsType(source, R.id.sellingPrice, "field 'sellingPrice'", TextView.class);
    target.comission_amount = Utils.findRequiredViewAsType(source, R.id.comission_amount, "field 'comission_amount'", TextView.class);
    target.userEarnings = Utils.findRequiredViewAsType(source, R.id.userEarnings, "field 'userEarnings'", TextView.class);
    // Custom widget types such as RedBoldBtn and BoldTextView are cast directly, so the layout
    // must declare those classes at these ids.
    target.doneBtn = Utils.findRequiredViewAsType(source, R.id.doneBtn, "field 'doneBtn'", RedBoldBtn.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.openSellerIncentive = Utils.findRequiredViewAsType(source, R.id.openSellerIncentive, "field 'openSellerIncentive'", ConstraintLayout.class);
    target.boldTextView2 = Utils.findRequiredViewAsType(source, R.id.boldTextView2, "field 'boldTextView2'", BoldTextView.class);
    target.boostSell = Utils.findRequiredViewAsType(source, R.id.boostSell, "field 'boostSell'", ConstraintLayout.class);
    target.shareOnFacebook = Utils.findRequiredViewAsType(source, R.id.shareOnFacebook, "field 'shareOnFacebook'", ImageView.class);
    target.shareOnWhatsapp = Utils.findRequiredViewAsType(source, R.id.shareOnWhatsapp, "field 'shareOnWhatsapp'", ImageView.class);
    target.shareOnInstagram = Utils.findRequiredViewAsType(source, R.id.shareOnInstagram, "field 'shareOnInstagram'", ImageView.class);
    // The layout id and the field name differ here; only the id passed in decides which view is
    // found.
    target.sellThanksAnimationView = Utils.findRequiredViewAsType(source, R.id.sell_thanks_animation_view, "field 'sellThanksAnimationView'", LottieAnimationView.class);
    target.backSellThanks = Utils.findRequiredViewAsType(source, R.id.backSellThanks, "field 'backSellThanks'", ImageView.class);
    target.im1 = Utils.findRequiredViewAsType(source, R.id.im1, "field 'im1'", ImageView.class);
    target.im2 = Utils.findRequiredViewAsType(source, R.id.im2, "field 'im2'", ImageView.class);
    target.im3 = Utils.findRequiredViewAsType(source, R.id.im3, "field 'im3'", ImageView.class);
    target.im4 = Utils.findRequiredViewAsType(source, R.id.im4, "field 'im4'", ImageView.class);
    // This field is also bound under an id written differently from its name; renaming the field
    // does not change the lookup, but changing the id in the layout does.
    target.pStoreLink = Utils.findRequiredViewAsType(source, R.id.p_store_link, "field 'pStoreLink'", TextView.class);
    target.yourListingstv = Utils.findRequiredViewAsType(source, R.id.your_listingstv, "field 'yourListingstv'", TextView.class);
    target.tvSubmitted = Utils.findRequiredViewAsType(source, R.id.tvSubmitted, "field 'tvSubmitted'", TextView.class);
    target.priceContainerSingleSell = Utils.findRequiredViewAsType(source, R.id.price_container_singleSell, "field 'priceContainerSingleSell'", LinearLayout.class);
    target.constraint_root_Lay = Utils.findRequiredViewAsType(source, R.id.constraint_root_Lay, "field 'constraint_root_Lay'", ConstraintLayout.class);
    target.mainScroller = Utils.findRequiredViewAsType(source, R.id.main_scroller, "field 'mainScroller'", ScrollView.class);
    target.pHelp = Utils.findRequiredViewAsType(source, R.id.pHelp, "field 'pHelp'", ConstraintLayout.class);
    target.helpBtn = Utils.findRequiredViewAsType(source, R.id.helpBtn, "field 'helpBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    FinalScreenSellActivity target = this.target;
    // A second call throws IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    // These are the same 28 fields the constructor sets; a field added to or removed from one list
    // must be changed in the other too.
    target.shareBtn = null;
    target.detailsLay = null;
    target.product_title = null;
    target.sellingPrice = null;
    target.comission_amount = null;
    target.userEarnings = null;
    target.doneBtn = null;
    target.progress = null;
    target.openSellerIncentive = null;
    target.boldTextView2 = null;
    target.boostSell = null;
    target.shareOnFacebook = null;
    target.shareOnWhatsapp = null;
    target.shareOnInstagram = null;
    target.sellThanksAnimationView = null;
    target.backSellThanks = null;
    target.im1 = null;
    target.im2 = null;
    target.im3 = null;
    target.im4 = null;
    target.pStoreLink = null;
    target.yourListingstv = null;
    target.tvSubmitted = null;
    target.priceContainerSingleSell = null;
    target.constraint_root_Lay = null;
    target.mainScroller = null;
    target.pHelp = null;
    target.helpBtn = null;
  }
}
