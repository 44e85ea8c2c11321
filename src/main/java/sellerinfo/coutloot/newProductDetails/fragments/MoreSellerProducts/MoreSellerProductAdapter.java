/*
 * Binds the seller's other listings into cards, one per item in products. onCreateViewHolder
 * inflates a card whose ViewHolder is filled by ButterKnife. onBindViewHolder writes title, brand,
 * prices, discount and the first thumbnail, then sets the tap that opens the product page. The
 * list is held by reference and getItemCount reads its current size, so changes to it appear after
 * a notify.
 */
package sellerinfo.coutloot.newProductDetails.fragments.MoreSellerProducts;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.newProductDetails.activity.NewProductDetailActivity;
import sellerinfo.coutloot.utils.CoutlootUtilsContants;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.webapi.response.OtherUserListing.Product;
import sellerinfo.coutloot.webapi.response.newProductList.PriceDetails;

/**
 * The seller's other listings in a row on a product's page; a tap on a card opens that product.
 */
public class MoreSellerProductAdapter extends RecyclerView.Adapter<MoreSellerProductAdapter.ViewHolder> {

    /**
     * Implemented by MoreSellerProductsFragment. It declares no methods, so implementing it requires
     * nothing.
     */
    public interface OnProductClickedListener {
    }

    private final Context context;
    private final List<Product> products;
    /**
     * One grey drawable, shared by every card, serves as the loading placeholder and as the image
     * for listings without thumbnails.
     */
    private final ColorDrawable placeholder;

    public MoreSellerProductAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
        placeholder = new ColorDrawable(context.getResources().getColor(R.color.c2_light2_grey));
    }

    /**
     * The fields stay package-private because MoreSellerProductAdapter$ViewHolder_ViewBinding, in this
     * package, assigns them directly. They are null until it runs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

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


        ViewHolder(View itemView) {
            super(itemView);
            // Fills the fields through the generated binding.
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.more_seller_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Product product = products.get(position);
        if (product.getDetails() != null) {
            holder.product_name.setText(product.getDetails().getTitle());
            holder.brand_name.setText(product.getDetails().getBrand());
            PriceDetails price = product.getDetails().getPriceDetails();
            if (price != null) {
                // Prices are appended to the rupee symbol as they come, with no formatting.
                holder.selling_price.setText(CoutlootUtilsContants.RUPEE_SYMBOL + price.getSellingPrice());
                holder.cost_price.setText(CoutlootUtilsContants.RUPEE_SYMBOL + price.getMrp());
                // The MRP shows only when it is above the selling price. For example, MRP 999 and
                // price 499 show it, while equal prices hide it.
                holder.cost_price.setVisibility(price.getMrp() > price.getSellingPrice() ? View.VISIBLE : View.GONE);
                holder.discount_percent.setText(price.getDiscount() + context.getString(R.string.string_off_with_percent_symbol));
                // A discount of zero or less hides the label.
                holder.discount_percent.setVisibility(price.getDiscount() > 0 ? View.VISIBLE : View.GONE);
            } else {
                // With no price data the selling price is blanked and the MRP and discount are
                // hidden.
                holder.selling_price.setText("");
                holder.cost_price.setVisibility(View.GONE);
                holder.discount_percent.setVisibility(View.GONE);
            }
        }
        // Only the first thumbnail is used. A missing images object, a missing list or an empty
        // list shows the placeholder directly.
        if (product.getImages() != null && product.getImages().getThumbImages() != null && !product.getImages().getThumbImages().isEmpty())
            GlideApp.with(context).load(product.getImages().getThumbImages().get(0)).placeholder(placeholder).into(holder.productImage);
        else
            holder.productImage.setImageDrawable(placeholder);
        // The product id is sent as a String, and the two tracking extras name this section and
        // the screen the tap came from.
        holder.rootLay.setOnClickListener(v -> context.startActivity(new Intent(context, NewProductDetailActivity.class)
                .putExtra("product_id", String.valueOf(product.getProductId())).putExtra("TRACK_PRODUCT", "MoreFromSeller")
                .putExtra("screen_name", "ProductDetails")));
    }

    @Override
    public int getItemCount() {
        // Reads products directly, so the list passed to the constructor must not be null.
        return products.size();
    }
}
