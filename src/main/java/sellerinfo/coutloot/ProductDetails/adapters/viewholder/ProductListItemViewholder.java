/*
 * Holds the views of one full-width list row, bound by ButterKnife in the constructor so the
 * adapter can write to the public fields. NewProductListAdapter fills the name, brand, size,
 * current and original price, percent off, seller name and location, and the image pager. The user
 * image, chat, cart, meet-buy, share, wish-list, follow, offer, verification, progress, size
 * title, spacer, sale offer and assured views are bound but not set by that adapter.
 */
package sellerinfo.coutloot.ProductDetails.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.views.CircleIndicator;
import sellerinfo.coutloot.views.progessbar.CircleProgressBar;
import sellerinfo.coutloot.views.widgets.TextViewWhitneyBold;

public class ProductListItemViewholder extends RecyclerView.ViewHolder {


    @BindView(R.id.feed_item_user_image)
    public SimpleDraweeView feed_item_user_image;
    @BindView(R.id.product_feed_item_seller_name_TV)
    public
    TextView product_feed_item_seller_name_TV;
    @BindView(R.id.feed_item_seller_location)
    public
    TextView feed_item_seller_location;
    /**
     * Each time the row binds, the adapter gives this pager a new ProductImageAdapter over the
     * product's main images.
     */
    @BindView(R.id.feed_item_view_pager)
    public
            ViewPager feed_item_view_pager;
    @BindView(R.id.view_pager_indicator)
    public CircleIndicator view_pager_indicator;

    @BindView(R.id.feed_item_product_chat_image_view)
    public ImageView feed_item_product_chat_image_view;
    /**
     * The binding checks this view against TextView, so the layout must use a TextView or a
     * subclass for this id.
     */
    @BindView(R.id.feed_item_product_add_cart_image_view)
    public TextView feed_item_product_add_cart_image_view;
    @BindView(R.id.feed_item_product_meetbuy)
    public
    TextView feed_item_product_meetbuy;

    @BindView(R.id.feed_item_share_image_view)
    public
    ImageView feed_item_share_image_view;

    @BindView(R.id.feed_item_wish_list_image_view)
    public ImageView feed_item_wish_list_image_view;

    @BindView(R.id.text_view_product_name)
    public TextView text_view_product_name;

    @BindView(R.id.feed_item_sizes_TV)
    public
    TextView feed_item_sizes_TV;

    @BindView(R.id.feed_product_item_brand)
    public
    TextView feed_product_item_brand;

    @BindView(R.id.progress_bar)
    public
    CircleProgressBar progress_bar;

    @BindView(R.id.product_feed_item_orignal_price)
    public
    TextView product_feed_item_orignal_price;

    @BindView(R.id.feed_item_product_current_price)
    public
    TextView feed_item_product_current_price;

    @BindView(R.id.feed_item_follow_tv)
    public TextView feed_item_follow_tv;
    @BindView(R.id.feed_item_offer_TV)
    public TextView feed_item_offer_TV;
    @BindView(R.id.user_verification)
    public
    ImageView user_verification;

    @BindView(R.id.percent_off_product)
    public
    TextView percent_off_product;

    @BindView(R.id.size_title)
    public
    TextViewWhitneyBold size_title;

    /**
     * Both spacers are bound, but the adapter toggles bottomSpace only for grid cells, not for
     * these rows.
     */
    @BindView(R.id.bottomSpace)
    public
    View bottomSpace;@BindView(R.id.topSpace)
    public
    View topSpace;
    @BindView(R.id.tv_sale_offer)
    public BoldTextView tv_sale_offer;

    @BindView(R.id.assured_tag)
    public
    ImageView assuredTag;

    /**
     * Binding here sets every field before the adapter binds data; a layout missing any bound id
     * throws at creation.
     */
    public ProductListItemViewholder(View mView) {
        super(mView);
        ButterKnife.bind(this,mView);
    }
}
