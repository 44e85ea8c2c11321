/*
 * Binds one product from the product list response onto a feed card and wires its taps to other
 * screens. The constructor binds all view fields through ButterKnife, and bind(...) is then called
 * for each product the row shows. Every click listener that bind sets is either set again or
 * cleared on each call, so a recycled row does not act on the product or seller it showed before.
 * Taps open the product detail, the seller profile or a chat through activity intents, while
 * adding to cart goes through the CommonPresenter passed in.
 */
package sellerinfo.coutloot.Feed.viewholders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.CommonPresenter;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.common.custumViews.StrikethroughTextView;
import sellerinfo.coutloot.common.widgets.FollowBtn;
import sellerinfo.coutloot.newChat.NewChatActivity;
import sellerinfo.coutloot.newOtherProfile.NewOtherUserActivity;
import sellerinfo.coutloot.newProductDetails.activity.NewProductDetailActivity;
import sellerinfo.coutloot.utils.CoutlootUtilsContants;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.webapi.response.newProductList.PriceDetails;
import sellerinfo.coutloot.webapi.response.newProductList.Product;
import sellerinfo.coutloot.webapi.response.newProductList.SellerDetails;
import sellerinfo.coutloot.views.progessbar.CircleProgressBar;

public class NewFeedItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.feed_item_user_image)
    public SimpleDraweeView feed_item_user_image;

    @BindView(R.id.product_feed_item_seller_name_TV)
    public BoldTextView product_feed_item_seller_name_TV;
    @BindView(R.id.feed_item_seller_location)
    public RegularTextView feed_item_seller_location;
    /**
     * Despite its name this is a single SimpleDraweeView: it shows only the first main image and
     * opens the product when tapped.
     */
    @BindView(R.id.feed_item_view_pager)
    public SimpleDraweeView feed_item_view_pager;
    @BindView(R.id.feed_item_product_chat_image_view)
    public ImageView feed_item_product_chat_image_view;
    /**
     * A LinearLayout that serves as the add-to-cart button; its click calls the presenter rather
     * than starting an activity.
     */
    @BindView(R.id.feed_item_product_add_cart_image_view)
    public LinearLayout feed_item_product_add_cart_image_view;
    @BindView(R.id.feed_item_share_image_view)
    public ImageView feed_item_share_image_view;
    @BindView(R.id.feed_item_wish_list_image_view)
    public ImageView feed_item_wish_list_image_view;
    @BindView(R.id.text_view_product_name)
    public BoldTextView text_view_product_name;
    @BindView(R.id.feed_item_sizes_TV)
    public TextView feed_item_sizes_TV;
    @BindView(R.id.feed_product_item_brand)
    public BoldTextView feed_product_item_brand;
    @BindView(R.id.progress_bar)
    public CircleProgressBar progress_bar;
    @BindView(R.id.product_feed_item_orignal_price)
    public StrikethroughTextView product_feed_item_orignal_price;
    @BindView(R.id.feed_item_product_current_price)
    public BoldTextView feed_item_product_current_price;
    @BindView(R.id.feed_item_follow_tv)
    public FollowBtn feed_item_follow_tv;
    @BindView(R.id.user_verification)
    public ImageView user_verification;
    @BindView(R.id.feed_item_product_meetbuy)
    public LinearLayout feed_item_product_meetbuy;
    @BindView(R.id.percent_off_product)
    public RegularTextView percent_off_product;
    @BindView(R.id.size_title)
    public RegularTextView size_title;
    /**
     * Bound as a plain View, so any view type with this id is accepted.
     */
    @BindView(R.id.hiddenView)
    public View hiddenView;
    @BindView(R.id.feed_item_time_since_upload)
    public RegularTextView feed_item_time_since_upload;
    @BindView(R.id.tv_sale_offer)
    public BoldTextView tv_sale_offer;
    @BindView(R.id.location_id)
    public ImageView location_id;
    @BindView(R.id.assuredLay)
    public FrameLayout assuredLay;
    @BindView(R.id.assuredTag)
    public ImageView assuredTag;
    public NewFeedItemViewHolder(View v) {
        super(v);
        // Fills the @BindView fields through NewFeedItemViewHolder_ViewBinding; this must run
        // before any field is used, including by the next line.
        ButterKnife.bind(this,v);
        // Made visible once per holder; bind never changes it, so it stays visible for every
        // product the row shows.
        size_title.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a product and its seller, and wires the card: the picture opens the product, the
     * seller opens the profile, chat opens a chat about the product, the cart button adds it
     * through the presenter, and the follow button follows the seller.
     */
    public void bind(final Product p, final CommonPresenter presenter, FollowBtn.FollowBtnListner listner, int position, final String screen) {
        // The item view's context is used both for string resources and for starting activities
        // from the click listeners.
        final Context context = itemView.getContext();
        // getDetails() is dereferenced without a check, so the product must carry details; title,
        // brand and size are shown as given.
        text_view_product_name.setText(p.getDetails().getTitle());
        feed_product_item_brand.setText(p.getDetails().getBrand());
        feed_item_sizes_TV.setText(p.getDetails().getSize());
        // Shows the duration, falling back to the listed-on value and then to an empty string,
        // with both fallbacks passed through HelperMethods.safeText.
        feed_item_time_since_upload.setText(HelperMethods.safeText(p.getDuration(), HelperMethods.safeText(p.getListedOn(), "")));
        PriceDetails price = p.getPriceDetails();
        if (price != null) {
            // For example, sellingPrice 499 and mrp 999 show the rupee symbol before 499 and a
            // struck-through original price before 999, which stays visible because 999 > 499;
            // with equal prices the original price is hidden.
            feed_item_product_current_price.setText(CoutlootUtilsContants.RUPEE_SYMBOL + price.getSellingPrice());
            product_feed_item_orignal_price.setText(CoutlootUtilsContants.RUPEE_SYMBOL + price.getMrp());
            product_feed_item_orignal_price.setVisibility(price.getMrp() > price.getSellingPrice() ? View.VISIBLE : View.GONE);
            // The discount number is followed by a string resource; a discount of 0 or less hides
            // the label, so 50 is shown and 0 is not.
            percent_off_product.setText(price.getDiscount() + context.getString(R.string.string_off_with_percent_symbol));
            percent_off_product.setVisibility(price.getDiscount() > 0 ? View.VISIBLE : View.GONE);
        }
        // Only the first main image is loaded, and only when the images object exists and its main
        // list is non-empty.
        if (p.getImages() != null && !p.getImages().getMainImages().isEmpty())
            feed_item_view_pager.setImageURI(p.getImages().getMainImages().get(0));
        final SellerDetails seller = p.getSellerDetails();
        if (seller != null) {
            // The follow button is shown only when there is a seller; the else branch hides it for
            // rows that have none.
            feed_item_follow_tv.setVisibility(View.VISIBLE);
            product_feed_item_seller_name_TV.setText(seller.getName());
            feed_item_seller_location.setText(seller.getCity());
            feed_item_user_image.setImageURI(seller.getProfilePic());
            // Verification is compared with the string "1", so any other value, including null,
            // hides the badge.
            user_verification.setVisibility("1".equals(seller.isVerified()) ? View.VISIBLE : View.GONE);
            // The seller's user id and the row position are stored on the button under resource-id
            // keys, next to the listener, so they travel with the button rather than with this
            // holder.
            feed_item_follow_tv.setTag(R.integer.key_userid, seller.getUserId());
            feed_item_follow_tv.setTag(R.integer.key_position, position);
            feed_item_follow_tv.setListner(listner);
            // Following counts only when the value is 1; the button's UI is then switched to
            // unfollow, and otherwise to follow.
            feed_item_follow_tv.setFollowing(seller.getFollowing() == 1);
            if (seller.getFollowing() == 1) feed_item_follow_tv.uiToUnfollow();
            else feed_item_follow_tv.uiToFollow();
            // One listener serves both the picture and the name, opening the other-user screen
            // with the seller id as req_user_id.
            View.OnClickListener openSeller = v -> context.startActivity(new Intent(context, NewOtherUserActivity.class)
                    .putExtra("req_user_id", seller.getUserId()));
            feed_item_user_image.setOnClickListener(openSeller);
            product_feed_item_seller_name_TV.setOnClickListener(openSeller);
        } else {
            product_feed_item_seller_name_TV.setText("");
            feed_item_seller_location.setText("");
            // The cast selects the String overload; an untyped null would match both setImageURI
            // overloads and not compile.
            feed_item_user_image.setImageURI((String) null);
            user_verification.setVisibility(View.GONE);
            feed_item_follow_tv.setVisibility(View.GONE);
            feed_item_user_image.setOnClickListener(null);
            product_feed_item_seller_name_TV.setOnClickListener(null);
        }
        // Opens the product detail screen with the product id and with the screen name sent twice,
        // under TRACK_PRODUCT and screen_name; the first main image is added when one is present.
        feed_item_view_pager.setOnClickListener(v -> {
            Intent i = new Intent(context, NewProductDetailActivity.class).putExtra("product_id", p.getProductId())
                    .putExtra("TRACK_PRODUCT", screen).putExtra("screen_name", screen);
            if (p.getImages() != null && !p.getImages().getMainImages().isEmpty())
                i.putExtra("product_image", p.getImages().getMainImages().get(0));
            context.startActivity(i);
        });
        // As the product page opens it: a chat about the product and one of its skus.
        feed_item_product_chat_image_view.setOnClickListener(v -> context.startActivity(new Intent(context, NewChatActivity.class)
                .putExtra("type", "product").putExtra("product_id", p.getProductId())
                .putExtra("sku", p.getVariants() == null || p.getVariants().isEmpty() ? "" : p.getVariants().get(0).getSku())));
        // Passes the product id, an empty string, "1" and the screen name twice to the presenter;
        // the card itself does not change here.
        feed_item_product_add_cart_image_view.setOnClickListener(v -> presenter.addToCart(p.getProductId(), "", "1", screen, screen));
    }
}
