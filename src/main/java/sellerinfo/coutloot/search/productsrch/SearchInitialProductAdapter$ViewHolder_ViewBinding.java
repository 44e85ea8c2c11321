/*
 * Fills and clears the view fields of SearchInitialProductAdapter$ViewHolder in the ButterKnife
 * pattern. The constructor finds each view under source by its id and casts it to the field's
 * type. findRequiredViewAsType fails when a view is absent, and the quoted field name goes into
 * that error message. unbind sets the same fields and the stored target to null, so each binding
 * can be cleared once.
 */
package sellerinfo.coutloot.search.productsrch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.common.custumViews.StrikethroughTextView;

public class SearchInitialProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept until unbind, where null then marks the binding as already cleared.
     */
    private SearchInitialProductAdapter$ViewHolder target;

    /**
     * Marked to run on the UI thread because it reads views from source.
     */
    @UiThread
    public SearchInitialProductAdapter$ViewHolder_ViewBinding(SearchInitialProductAdapter$ViewHolder target, View source) {
        this.target = target;

        target.rootLay = Utils.findRequiredViewAsType(source, R.id.root_lay, "field 'rootLay'", ConstraintLayout.class);
        target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", RoundedImageView.class);
        target.wishListBtn = Utils.findRequiredViewAsType(source, R.id.wishList_btn, "field 'wishListBtn'", LottieAnimationView.class);
        target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
        target.brand_name = Utils.findRequiredViewAsType(source, R.id.brand_name, "field 'brand_name'", TextView.class);
        target.selling_price = Utils.findRequiredViewAsType(source, R.id.selling_price, "field 'selling_price'", TextView.class);
        target.cost_price = Utils.findRequiredViewAsType(source, R.id.cost_price, "field 'cost_price'", StrikethroughTextView.class);
        target.discount_percent = Utils.findRequiredViewAsType(source, R.id.discount_percent, "field 'discount_percent'", RegularTextView.class);
        target.wishlist_placeholder = Utils.findRequiredViewAsType(source, R.id.wishlist_placeholder, "field 'wishlist_placeholder'", ImageView.class);
        target.tv_sale_offer = Utils.findRequiredViewAsType(source, R.id.tv_sale_offer, "field 'tv_sale_offer'", BoldTextView.class);


    }

    @Override
    public void unbind() {
        SearchInitialProductAdapter$ViewHolder target = this.target;
        // A second unbind call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, and the local copy is then used so that the holder
        // stops referring to every view it was given.
        this.target = null;

        target.rootLay = null;
        target.productImage = null;
        target.wishListBtn = null;
        target.product_name = null;
        target.brand_name = null;
        target.selling_price = null;
        target.cost_price = null;
        target.discount_percent = null;
        target.wishlist_placeholder = null;
        target.tv_sale_offer = null;
    }
}
