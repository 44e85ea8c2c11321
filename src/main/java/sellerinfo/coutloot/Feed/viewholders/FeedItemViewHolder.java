/*
 * Holds references to the views of one feed row in a RecyclerView: the seller picture and name, an
 * image pager with its indicator, action icons, product text, prices and a progress bar. The
 * fields are public so other code can fill them directly. They are set only by a binding made
 * against the item view, such as FeedItemViewHolder_ViewBinding.
 */
package sellerinfo.coutloot.Feed.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.views.CircleIndicator;
import sellerinfo.coutloot.views.progessbar.CircleProgressBar;
import sellerinfo.coutloot.views.widgets.TextViewWhitneyBold;

public class FeedItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.feed_item_user_image)
    public SimpleDraweeView feed_item_user_image;

    @BindView(R.id.product_feed_item_seller_name_TV)
    public TextView product_feed_item_seller_name_TV;
    @BindView(R.id.feed_item_seller_location)
    public TextView feed_item_seller_location;
    @BindView(R.id.feed_item_view_pager)
    public ViewPager feed_item_view_pager;
    @BindView(R.id.view_pager_indicator)
    public CircleIndicator view_pager_indicator;
    @BindView(R.id.feed_item_product_chat_image_view)
    public ImageView feed_item_product_chat_image_view;
   /**
    * Declared as a TextView, so the view with this id in the layout must be a TextView or a
    * subclass of it; otherwise the binding fails with a type error.
    */
   @BindView(R.id.feed_item_product_add_cart_image_view)
    public TextView feed_item_product_add_cart_image_view;
    @BindView(R.id.feed_item_share_image_view)
    public ImageView feed_item_share_image_view;
    @BindView(R.id.feed_item_wish_list_image_view)
    public ImageView feed_item_wish_list_image_view;
    @BindView(R.id.text_view_product_name)
    public TextView text_view_product_name;
    @BindView(R.id.feed_item_sizes_TV)
    public TextView feed_item_sizes_TV;
    @BindView(R.id.feed_product_item_brand)
    public TextView feed_product_item_brand;
    @BindView(R.id.progress_bar)
    public CircleProgressBar progress_bar;
    @BindView(R.id.product_feed_item_orignal_price)
    public TextView product_feed_item_orignal_price;
    @BindView(R.id.feed_item_product_current_price)
    public TextView feed_item_product_current_price;
    @BindView(R.id.feed_item_follow_tv)
    public TextView feed_item_follow_tv;
    @BindView(R.id.user_verification)
    public ImageView user_verification;
    @BindView(R.id.percent_off_product)
    public TextView percent_off_product;
    @BindView(R.id.size_title)
    public TextViewWhitneyBold size_title;
    /**
     * Binds no fields itself, so every view field stays null until a binding is created for
     * itemView. Being protected, it can be reached from outside this package only through a
     * subclass.
     */
    protected FeedItemViewHolder(View itemView) {
        super(itemView);
    }
}
