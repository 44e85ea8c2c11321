/*
 * Generated ButterKnife binding for MysticDialog.ViewHolder. The constructor looks up each layout
 * view by resource ID under the given root and stores it in the matching holder field, and unbind
 * sets those same fields back to null. ButterKnife.bind in the holder's constructor creates this
 * object, so every field is filled before any ViewHolder method runs. The only state kept is the
 * target reference. unbind may run once; a second call throws.
 */
package sellerinfo.coutloot.common.customPopup;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RTGreyBoldBtn;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;
import sellerinfo.coutloot.common.custumViews.RegularTextView;

public class MysticDialog$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. The constructor sets it and unbind clears it, and null here marks
     * that the bindings have already been released.
     */
    private MysticDialog.ViewHolder target;

    public MysticDialog$ViewHolder_ViewBinding(MysticDialog.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required. If source has no view with the ID, or an AsType view is not of
        // the given class, ButterKnife throws with the quoted field description, so the layout
        // must hold all 24 views.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BoldTextView.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", RegularTextView.class);
        target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.ratingLayout, "field 'ratingLayout'", LinearLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.imageLay = Utils.findRequiredViewAsType(source, R.id.imageLay, "field 'imageLay'", LinearLayout.class);
        target.reasonLayout = Utils.findRequiredViewAsType(source, R.id.reasonLayout, "field 'reasonLayout'", LinearLayout.class);
        target.feedBackET = Utils.findRequiredViewAsType(source, R.id.feedBackET, "field 'feedBackET'", EditText.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
        target.no_btn = Utils.findRequiredViewAsType(source, R.id.no_btn, "field 'no_btn'", BoldTextView.class);
        // Both dividers are bound as plain View, so only their presence is checked, not their
        // class.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.yes_btn = Utils.findRequiredViewAsType(source, R.id.yes_btn, "field 'yes_btn'", BoldTextView.class);
        target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btnContainer, "field 'btnContainer'", LinearLayout.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.rating_title_image = Utils.findRequiredViewAsType(source, R.id.rating_title_image, "field 'rating_title_image'", ImageView.class);
        target.grayDivider_for_btnContainer = Utils.findRequiredView(source, R.id.grayDivider_for_btnContainer, "field 'grayDivider_for_btnContainer'");
        target.reasonList = Utils.findRequiredViewAsType(source, R.id.reasonList, "field 'reasonList'", ListView.class);
        target.priceET = Utils.findRequiredViewAsType(source, R.id.priceET, "field 'priceET'", TextInputEditText.class);
        target.page_no = Utils.findRequiredViewAsType(source, R.id.page_no, "field 'page_no'", RegularTextView.class);
        target.afterSellLay = Utils.findRequiredViewAsType(source, R.id.afterSellLay, "field 'afterSellLay'", LinearLayout.class);
        target.btn_ok_afterSell = Utils.findRequiredViewAsType(source, R.id.btn_ok_afterSell, "field 'btn_ok_afterSell'", RedBoldBtn.class);
        target.aftersell_iv = Utils.findRequiredViewAsType(source, R.id.aftersell_iv, "field 'aftersell_iv'", ImageView.class);
        target.btn_knowMore_afterSell = Utils.findRequiredViewAsType(source, R.id.btn_knowMore_afterSell, "field 'btn_knowMore_afterSell'", RTGreyBoldBtn.class);
        target.meetBuyLay = Utils.findRequiredViewAsType(source, R.id.meetBuyLay, "field 'meetBuyLay'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MysticDialog.ViewHolder target = this.target;
        // The target is cleared before the fields, so a repeated call fails fast with
        // IllegalStateException instead of working on a holder that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference stops the holder from keeping the layout's views
        // reachable. Any holder method called after this would hit null fields.
        target.title = null;
        target.priceLayout = null;
        target.message = null;
        target.ratingLayout = null;
        target.image = null;
        target.imageLay = null;
        target.reasonLayout = null;
        target.feedBackET = null;
        target.contentLayout = null;
        target.no_btn = null;
        target.divider = null;
        target.yes_btn = null;
        target.btnContainer = null;
        target.ratingBar = null;
        target.rating_title_image = null;
        target.grayDivider_for_btnContainer = null;
        target.reasonList = null;
        target.priceET = null;
        target.page_no = null;
        target.afterSellLay = null;
        target.btn_ok_afterSell = null;
        target.aftersell_iv = null;
        target.btn_knowMore_afterSell = null;
        target.meetBuyLay = null;
    }
}
