/*
 * Holds the views of one product row for the search results list. The fields are package-private
 * and are not set by the constructor; SearchInitialProductAdapter$ViewHolder_ViewBinding finds
 * them in the item view and sets them to null on unbind.
 */
package sellerinfo.coutloot.search.productsrch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.common.custumViews.StrikethroughTextView;

public class SearchInitialProductAdapter$ViewHolder extends RecyclerView.ViewHolder {
    ConstraintLayout rootLay;
    RoundedImageView productImage;
    LottieAnimationView wishListBtn;
    TextView product_name, brand_name, selling_price;
    StrikethroughTextView cost_price;
    RegularTextView discount_percent;
    ImageView wishlist_placeholder;
    BoldTextView tv_sale_offer;

    /**
     * Only passes itemView to the superclass, so the fields stay null until a binding fills them.
     */
    protected SearchInitialProductAdapter$ViewHolder(View itemView) {
        super(itemView);

    }
}
