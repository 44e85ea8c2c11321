package sellerinfo.coutloot.newProductDetails.fragments.MoreSellerProducts;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import sellerinfo.coutloot.common.custumViews.BoldTextView;

/**
 * The fields stay package-private because MoreSellerProductAdapter$ViewHolder_ViewBinding, in this
 * package, assigns them directly. They are null until it runs.
 */
public class MoreSellerProductAdapter$ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout rootLay;
        RoundedImageView productImage;
        LottieAnimationView wishListBtn;
        ImageView wishlist_placeholder;
        TextView product_name;
        TextView brand_name;
        TextView selling_price;
        TextView cost_price;
        TextView discount_percent;
        BoldTextView tv_sale_offer;


    protected MoreSellerProductAdapter$ViewHolder() {
        super(null);

    }
}
