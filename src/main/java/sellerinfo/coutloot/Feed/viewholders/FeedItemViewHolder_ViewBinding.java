/*
 * Fills every field of a FeedItemViewHolder by looking up each view by id under a source view, and
 * clears those fields again on unbind. The constructor does all the lookups at once, so creating
 * this object is what makes the holder's fields usable. Unbind is the matching teardown and can
 * run only once per instance, because it drops its reference to the holder.
 */
package sellerinfo.coutloot.Feed.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.views.CircleIndicator;
import sellerinfo.coutloot.views.progessbar.CircleProgressBar;
import sellerinfo.coutloot.views.widgets.TextViewWhitneyBold;

public class FeedItemViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private FeedItemViewHolder target;

    /**
     * Looks up views under source, in field order; if a lookup throws, the fields above it stay
     * set and the later ones stay null.
     */
    public FeedItemViewHolder_ViewBinding(FeedItemViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException when the id is missing under source or
        // the view is not of the given class; the quoted field name is used only in that error
        // message.
        target.feed_item_user_image = Utils.findRequiredViewAsType(source, R.id.feed_item_user_image, "field 'feed_item_user_image'", SimpleDraweeView.class);
        target.product_feed_item_seller_name_TV = Utils.findRequiredViewAsType(source, R.id.product_feed_item_seller_name_TV, "field 'product_feed_item_seller_name_TV'", TextView.class);
        target.feed_item_seller_location = Utils.findRequiredViewAsType(source, R.id.feed_item_seller_location, "field 'feed_item_seller_location'", TextView.class);
        target.feed_item_view_pager = Utils.findRequiredViewAsType(source, R.id.feed_item_view_pager, "field 'feed_item_view_pager'", ViewPager.class);
        target.view_pager_indicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'view_pager_indicator'", CircleIndicator.class);
        target.feed_item_product_chat_image_view = Utils.findRequiredViewAsType(source, R.id.feed_item_product_chat_image_view, "field 'feed_item_product_chat_image_view'", ImageView.class);
        target.feed_item_product_add_cart_image_view = Utils.findRequiredViewAsType(source, R.id.feed_item_product_add_cart_image_view, "field 'feed_item_product_add_cart_image_view'", TextView.class);
        target.feed_item_share_image_view = Utils.findRequiredViewAsType(source, R.id.feed_item_share_image_view, "field 'feed_item_share_image_view'", ImageView.class);
        target.feed_item_wish_list_image_view = Utils.findRequiredViewAsType(source, R.id.feed_item_wish_list_image_view, "field 'feed_item_wish_list_image_view'", ImageView.class);
        target.text_view_product_name = Utils.findRequiredViewAsType(source, R.id.text_view_product_name, "field 'text_view_product_name'", TextView.class);
        target.feed_item_sizes_TV = Utils.findRequiredViewAsType(source, R.id.feed_item_sizes_TV, "field 'feed_item_sizes_TV'", TextView.class);
        target.feed_product_item_brand = Utils.findRequiredViewAsType(source, R.id.feed_product_item_brand, "field 'feed_product_item_brand'", TextView.class);
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", CircleProgressBar.class);
        target.product_feed_item_orignal_price = Utils.findRequiredViewAsType(source, R.id.product_feed_item_orignal_price, "field 'product_feed_item_orignal_price'", TextView.class);
        target.feed_item_product_current_price = Utils.findRequiredViewAsType(source, R.id.feed_item_product_current_price, "field 'feed_item_product_current_price'", TextView.class);
        target.feed_item_follow_tv = Utils.findRequiredViewAsType(source, R.id.feed_item_follow_tv, "field 'feed_item_follow_tv'", TextView.class);
        target.user_verification = Utils.findRequiredViewAsType(source, R.id.user_verification, "field 'user_verification'", ImageView.class);
        target. percent_off_product = Utils.findRequiredViewAsType(source,R.id.percent_off_product,"field 'percent_off_product'",TextView.class);
        // size_title must be a TextViewWhitneyBold in the layout, which is a narrower type than
        // the plain TextView required for the other text fields.
        target.size_title = Utils.findRequiredViewAsType(source,R.id.size_title,"field 'size_title'",TextViewWhitneyBold.class);

    }

    /**
     * Releases the holder's view references so the holder no longer keeps those views reachable.
     */
    @Override
    public void unbind() {
        // Takes a local copy so the field can be cleared before the views are nulled through the
        // copy.
        FeedItemViewHolder target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the holder's fields are nulled; the views themselves stay in source's hierarchy
        // untouched.
        target.feed_item_user_image = null;
        target.product_feed_item_seller_name_TV = null;
        target.feed_item_seller_location = null;
        target.feed_item_view_pager = null;
        target.view_pager_indicator = null;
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
        target.percent_off_product = null;
        target.size_title = null;
    }
}
