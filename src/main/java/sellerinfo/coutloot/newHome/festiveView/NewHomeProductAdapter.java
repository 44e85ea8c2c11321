/*
 * RecyclerView adapter for a row of product cards that share one view type and one layout.
 * onBindViewHolder fills brand, title, prices, discount, offer badge and thumbnail from a Product,
 * logs the product id under Home through HelperMethods.track, and sets a tap that opens
 * NewProductDetailActivity with the product id, titleForFabric as TRACK_PRODUCT and screen_name
 * Home. A product with no PriceDetails gets an empty selling price with MRP and discount hidden,
 * and one with no thumbnails gets the grey placeholder. Binding skips the slot entirely when the
 * list is null or empty, or holds null at that position.
 */
package sellerinfo.coutloot.newHome.festiveView;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.common.custumViews.StrikethroughTextView;
import sellerinfo.coutloot.newProductDetails.activity.NewProductDetailActivity;
import sellerinfo.coutloot.utils.CoutlootUtilsContants;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.webapi.response.newProductList.PriceDetails;
import sellerinfo.coutloot.webapi.response.newProductList.Product;

public class NewHomeProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Product> products;
    private final Context context;
    /**
     * One grey drawable is created per adapter and serves as both the Glide placeholder and the
     * image when there are no thumbnails.
     */
    ColorDrawable placeholder;
    private final NewHomeProductAdapterListener listener;

    /**
     * Passed on to the detail screen as the TRACK_PRODUCT extra.
     */
    private String titleForFabric;

    public interface NewHomeProductAdapterListener {
    }
    /**
     * Overwritten on each bind with the current product; the tap handler copies it into a final
     * local so each card's listener keeps its own product.
     */
    private Product object;

    public NewHomeProductAdapter(Context context, ArrayList<Product> products, NewHomeProductAdapterListener listener, String titleForFabric) {
        this.context = context;
        this.products = products;
        this.listener = listener;
        new ArrayList<>();

        this.titleForFabric=titleForFabric;
        placeholder = new ColorDrawable(context.getResources().getColor(R.color.c2_light2_grey));
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed type of 1 means every holder comes from one pool and is the ViewHolder class
        // that onBindViewHolder casts to.
        return 1;
    }

    /**
     * ButterKnife.bind fills these fields from newhome_product_item, so all ten ids must exist in
     * that layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_hint)BoldTextView tv_sale_offer;
        @BindView(R.id.rootLay)
        ConstraintLayout rootLay;
        @BindView(R.id.productImageView) RoundedImageView productImage;
        @BindView(R.id.wishListBtn) LottieAnimationView wishListBtn;
        @BindView(R.id.product_name) TextView product_name;
        @BindView(R.id.brand_name) TextView brand_name;
        @BindView(R.id.selling_price) TextView selling_price;
        @BindView(R.id.cost_price) StrikethroughTextView cost_price;
        @BindView(R.id.discount_percent) RegularTextView discount_percent;


        @BindView(R.id.wishlist_placeholder)
        ImageView wishlist_placeholder;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.newhome_product_item, parent, false);
            return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;

        // When the guard fails, nothing is rebound, so a recycled holder keeps whatever it last
        // showed.
        if (products != null && !products.isEmpty() && products.get(position) != null) {

            object = products.get(position);

            // Runs on every bind, so a card scrolled back into view is tracked again.
            HelperMethods.track(object.getProductId(), "Home");

            TextView brand_name = itemHolder.brand_name;
            brand_name.setText(object.getDetails().getBrand());
            itemHolder.product_name.setText(object.getDetails().getTitle());
            PriceDetails price = object.getPriceDetails();
            if (price != null) {
                // Prices are prefixed with RUPEE_SYMBOL, so selling price 499 and MRP 999 show as
                // the symbol followed by 499 and 999.
                itemHolder.selling_price.setText(CoutlootUtilsContants.RUPEE_SYMBOL + price.getSellingPrice());
                itemHolder.cost_price.setText(CoutlootUtilsContants.RUPEE_SYMBOL + price.getMrp());
                // MRP shows only when it is above the selling price: 999 against 499 shows it,
                // while 499 against 499 hides it.
                itemHolder.cost_price.setVisibility(price.getMrp() > price.getSellingPrice() ? View.VISIBLE : View.GONE);
                // A discount of 50 shows 50 followed by the off-with-percent string; 0 or below
                // hides the view.
                itemHolder.discount_percent.setText(price.getDiscount() + context.getString(R.string.string_off_with_percent_symbol));
                itemHolder.discount_percent.setVisibility(price.getDiscount() > 0 ? View.VISIBLE : View.GONE);
            } else {
                // The text of cost_price and discount_percent is left as it was, but both are
                // hidden, so stale values from a recycled card are not seen.
                itemHolder.selling_price.setText("");
                itemHolder.cost_price.setVisibility(View.GONE);
                itemHolder.discount_percent.setVisibility(View.GONE);
            }
            // The sale badge shows only for an offer above 0.
            itemHolder.tv_sale_offer.setVisibility(object.getOffer() > 0 ? View.VISIBLE : View.GONE);
            // Only the first thumbnail is loaded; when images exist, getThumbImages must not be
            // null for this check to pass.
            if (object.getImages() != null && !object.getImages().getThumbImages().isEmpty())
                GlideApp.with(context).load(object.getImages().getThumbImages().get(0)).placeholder(placeholder).into(itemHolder.productImage);
            else
                itemHolder.productImage.setImageDrawable(placeholder);
            final Product product = object;
            // The extras carry the product id, the fabric title under TRACK_PRODUCT and the screen
            // name Home to the detail screen.
            itemHolder.rootLay.setOnClickListener(v -> context.startActivity(new Intent(context, NewProductDetailActivity.class)
                    .putExtra("product_id", product.getProductId()).putExtra("TRACK_PRODUCT", titleForFabric)
                    .putExtra("screen_name", "Home")));
      }


}

    @Override
    public int getItemCount() {
        // The count comes straight from the shared product list held by reference.
        return products.size();
    }
}
