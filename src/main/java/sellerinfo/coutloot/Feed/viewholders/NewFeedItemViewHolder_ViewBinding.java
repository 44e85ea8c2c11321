/*
 * Fills every view field of a NewFeedItemViewHolder from a source view and clears those fields
 * again on unbind. ButterKnife.bind in the holder's constructor reaches this class, so this
 * constructor runs before the holder makes size_title visible. Unbind can run only once;
 * afterwards the holder's fields are null, and a later call to bind(...) would throw a
 * NullPointerException on them.
 */
package sellerinfo.coutloot.Feed.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.common.custumViews.StrikethroughTextView;
import sellerinfo.coutloot.common.widgets.FollowBtn;
import sellerinfo.coutloot.views.progessbar.CircleProgressBar;

public class NewFeedItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; checking it is what makes a second unbind throw.
     */
    private NewFeedItemViewHolder target;

    /**
     * Lookups run in field order; if one throws, the fields above it stay set, the rest stay null,
     * and the holder's constructor fails with the same exception.
     */
    public NewFeedItemViewHolder_ViewBinding(NewFeedItemViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException when the id is missing under source or
        // the view is not of the given class, and names the field in the message.
        target.feed_item_user_image = Utils.findRequiredViewAsType(source, R.id.feed_item_user_image, "field 'feed_item_user_image'", SimpleDraweeView.class);
        target.product_feed_item_seller_name_TV = Utils.findRequiredViewAsType(source, R.id.product_feed_item_seller_name_TV, "field 'product_feed_item_seller_name_TV'", BoldTextView.class);
        target.feed_item_seller_location = Utils.findRequiredViewAsType(source, R.id.feed_item_seller_location, "field 'feed_item_seller_location'", RegularTextView.class);
        // The class checked is SimpleDraweeView, so the layout must use a drawee view for this id.
        target.feed_item_view_pager = Utils.findRequiredViewAsType(source, R.id.feed_item_view_pager, "field 'feed_item_view_pager'", SimpleDraweeView.class);
        target.feed_item_product_chat_image_view = Utils.findRequiredViewAsType(source, R.id.feed_item_product_chat_image_view, "field 'feed_item_product_chat_image_view'", ImageView.class);
        target.feed_item_product_add_cart_image_view = Utils.findRequiredViewAsType(source, R.id.feed_item_product_add_cart_image_view, "field 'feed_item_product_add_cart_image_view'", LinearLayout.class);
        target.feed_item_share_image_view = Utils.findRequiredViewAsType(source, R.id.feed_item_share_image_view, "field 'feed_item_share_image_view'", ImageView.class);
        target.feed_item_wish_list_image_view = Utils.findRequiredViewAsType(source, R.id.feed_item_wish_list_image_view, "field 'feed_item_wish_list_image_view'", ImageView.class);
        target.text_view_product_name = Utils.findRequiredViewAsType(source, R.id.text_view_product_name, "field 'text_view_product_name'", BoldTextView.class);
        target.feed_item_sizes_TV = Utils.findRequiredViewAsType(source, R.id.feed_item_sizes_TV, "field 'feed_item_sizes_TV'", TextView.class);
        target.feed_product_item_brand = Utils.findRequiredViewAsType(source, R.id.feed_product_item_brand, "field 'feed_product_item_brand'", BoldTextView.class);
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", CircleProgressBar.class);
        target.product_feed_item_orignal_price = Utils.findRequiredViewAsType(source, R.id.product_feed_item_orignal_price, "field 'product_feed_item_orignal_price'", StrikethroughTextView.class);
        target.feed_item_product_current_price = Utils.findRequiredViewAsType(source, R.id.feed_item_product_current_price, "field 'feed_item_product_current_price'", BoldTextView.class);
        // The follow button must be a FollowBtn, because bind calls its setListner and
        // setFollowing methods and its follow/unfollow UI methods.
        target.feed_item_follow_tv = Utils.findRequiredViewAsType(source, R.id.feed_item_follow_tv, "field 'feed_item_follow_tv'", FollowBtn.class);
        target.user_verification = Utils.findRequiredViewAsType(source, R.id.user_verification, "field 'user_verification'", ImageView.class);
        target. feed_item_product_meetbuy = Utils.findRequiredViewAsType(source,R.id.feed_item_product_meetbuy,"field 'feed_item_product_meetbuy'", LinearLayout.class);
        target.percent_off_product = Utils.findRequiredViewAsType(source,R.id.percent_off_product,"field 'percent_off_product'",RegularTextView.class);
        target.size_title = Utils.findRequiredViewAsType(source,R.id.size_title,"field 'size_title'",RegularTextView.class);
        // Uses findRequiredView with no class, so only the presence of the id is checked and any
        // view type is accepted.
        target.hiddenView= Utils.findRequiredView(source,R.id.hiddenView,"field 'hiddenView'");
        target.feed_item_time_since_upload = Utils.findRequiredViewAsType(source,R.id.feed_item_time_since_upload,"field 'feed_item_time_since_upload'", RegularTextView.class);
        target.tv_sale_offer = Utils.findRequiredViewAsType(source,R.id.tv_sale_offer,"field 'tv_sale_offer'", BoldTextView.class);
        target.location_id = Utils.findRequiredViewAsType(source,R.id.location_id,"field 'location_id'", ImageView.class);
        target.assuredLay = Utils.findRequiredViewAsType(source,R.id.assuredLay,"field 'assuredLay'", FrameLayout.class);
        target.assuredTag = Utils.findRequiredViewAsType(source,R.id.assuredTag,"field 'assuredTag'", ImageView.class);
    }

    /**
     * Clears the holder's references so the holder no longer keeps the row's views reachable.
     */
    @Override
    public void unbind() {
        NewFeedItemViewHolder target = this.target;
        // A second call finds target null and throws, so unbinding can happen only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first, and the local copy is used to null the holder's fields
        // below.
        this.target = null;

        // Every field set in the constructor is nulled here, hiddenView included; the views stay
        // in the hierarchy, and only the references are removed.
        target.feed_item_user_image = null;
        target.product_feed_item_seller_name_TV = null;
        target.feed_item_seller_location = null;
        target.feed_item_view_pager = null;
        target.feed_item_product_chat_image_view = null;
        target.feed_item_product_add_cart_image_view = null;
        target.feed_item_share_image_view = null;
        target.feed_item_wish_list_image_view = null;
        target.text_view_product_name = null;
        target.feed_item_sizes_TV = null;
        target.feed_product_item_brand = null;
        target.progress_bar = null;
        target.product_feed_item_orignal_price = null;
        target.feed_item_product_current_price = null;
        target.feed_item_follow_tv = null;
        target.user_verification = null;
        target.feed_item_product_meetbuy = null;
        target.percent_off_product = null;
        target.size_title = null;
        target.hiddenView= null;
        target.feed_item_time_since_upload = null;
        target.tv_sale_offer = null;
        target.location_id=null;
        target.assuredLay=null;
        target.assuredTag=null;
    }
}
