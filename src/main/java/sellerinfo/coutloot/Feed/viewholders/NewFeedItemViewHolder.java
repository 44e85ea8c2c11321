package sellerinfo.coutloot.Feed.viewholders;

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
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.common.custumViews.StrikethroughTextView;
import sellerinfo.coutloot.common.widgets.FollowBtn;
import sellerinfo.coutloot.views.progessbar.CircleProgressBar;

/**
 * Holder for the newer feed item layout. Unlike FeedItemViewHolder, it binds its own views in the
 * constructor.
 */
public class NewFeedItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.feed_item_user_image)
    public SimpleDraweeView feed_item_user_image;

    @BindView(R.id.product_feed_item_seller_name_TV)
    public BoldTextView product_feed_item_seller_name_TV;
    @BindView(R.id.feed_item_seller_location)
    public RegularTextView feed_item_seller_location;
    /**
     * Here this id is bound as a SimpleDraweeView, not a ViewPager. This holder and
     * FeedItemViewHolder therefore need different layouts.
     */
    @BindView(R.id.feed_item_view_pager)
    public SimpleDraweeView feed_item_view_pager;
    @BindView(R.id.feed_item_product_chat_image_view)
    public ImageView feed_item_product_chat_image_view;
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
     * Declared as a plain View, so it is bound without a type check.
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
        // ButterKnife.bind locates NewFeedItemViewHolder_ViewBinding by name and calls its
        // (holder, View) constructor. It must run after super(v) and before any field is used, or
        // size_title would still be null on the next line.
        ButterKnife.bind(this,v);
        // Every new holder starts with the size title shown, whatever visibility the layout gives
        // it.
        size_title.setVisibility(View.VISIBLE);
    }
}
