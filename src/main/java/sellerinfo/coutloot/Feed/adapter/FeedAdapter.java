/*
 * Turns a list of products into rows of a RecyclerView on the InfiniteAdapter base, overriding its
 * hooks for the row count, view types, row creation and a loading row. Each product's slider flag
 * picks its view type: a flag of "1" gives a promoted row, and any other product gets a standard
 * feed row whose sale-offer label, assured badge and last-row spacer are set here before the
 * holder binds the product itself. The adapter keeps the caller's list by reference. The
 * follow-button callbacks write the new following state into that list and refresh that one row,
 * so its next bind shows the change.
 */
package sellerinfo.coutloot.Feed.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.imagepipeline.common.ResizeOptions;

import java.util.List;

import sellerinfo.coutloot.Feed.FeedFragment;
import sellerinfo.coutloot.Feed.viewholders.NewFeedItemViewHolder;
import sellerinfo.coutloot.Feed.viewholders.ViewHolderForLoadingView;
import sellerinfo.coutloot.ProductDetails.adapters.viewholder.PromotedHolder;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.adapters.InfiniteAdapter;
import sellerinfo.coutloot.common.CommonPresenter;
import sellerinfo.coutloot.common.widgets.FollowBtn;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.webapi.response.newProductList.Product;

/**
 * Also acts as the follow-button listener; bind hands this adapter, with the row position, to each
 * standard row holder.
 */
public class FeedAdapter extends InfiniteAdapter<RecyclerView.ViewHolder> implements FollowBtn.FollowBtnListner {
    /**
     * View type for products whose slider flag is "1"; every other product gets view type 1.
     */
    private int VIEW_TYPE_FEATURED = 2;
    private String REQUESTED_UESER_ID = "req_user_id";
    private Context _mContext = null;
    private LayoutInflater _mLayoutInflater_loading = null;
    private LayoutInflater _mLayoutInflater_item = null;
    private List<Product> _mProductdeails = null;
    private FeedFragment _mFeedFragment = null;
    private CommonPresenter presenter;

    private ResizeOptions resizeOptions;
    private ColorDrawable greyColorDrawable;

    public FeedAdapter(Context context, List<Product> productDetails, FeedFragment feedFragment, ResizeOptions resizeOptions) {
        this._mContext = context;
        _mFeedFragment = feedFragment;
        // Built from the fragment once and shared by every standard row through bind.
        presenter = new CommonPresenter(feedFragment);
        // The field is still null at this point, so the caller's list is always kept, by reference
        // and not copied.
        if (_mProductdeails == null)
            this._mProductdeails = productDetails;

        if (_mContext != null) {
            this._mLayoutInflater_item = LayoutInflater.from(this._mContext);
            this._mLayoutInflater_loading = LayoutInflater.from(this._mContext);
        }
        this.resizeOptions = resizeOptions;
        greyColorDrawable = new ColorDrawable(ResourcesUtil.getColor(R.color.c2_light2_grey));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderForLoadingView) {

        } else if (holder instanceof NewFeedItemViewHolder) {
            NewFeedItemViewHolder newFeedItemViewHolder = ((NewFeedItemViewHolder) holder);
            // Holders are recycled, so the else branch must reset the spacer to GONE; with 10
            // products only position 9 shows it.
            if (position == getCount() - 1) {
                // The last item shows an extra spacer view
                newFeedItemViewHolder.hiddenView.setVisibility(View.VISIBLE);
            } else {
                newFeedItemViewHolder.hiddenView.setVisibility(View.GONE);
            }
            final Product p = _mProductdeails.get(position);
            // Runs on every bind, so a row scrolled back into view passes its product id again.
            HelperMethods.track(p.getProductId(),"SCREEN_Feeds");

            // Offer 0 or less: the sale label hides, and the assured layout and tag show only when
            // the details' assured value is 1. Offer 20: the label reads the extra string, a
            // space, 20 and then the percent-off string, the assured layout shows and the tag
            // hides.
            if (p.getOffer() <= 0) {
                ((NewFeedItemViewHolder) holder).tv_sale_offer.setVisibility(View.GONE);
                int assured = p.getDetails().getAssured() == 1 ? View.VISIBLE : View.GONE;
                ((NewFeedItemViewHolder) holder).assuredLay.setVisibility(assured);
                ((NewFeedItemViewHolder) holder).assuredTag.setVisibility(assured);
            } else {
            ((NewFeedItemViewHolder) holder).assuredLay.setVisibility(View.VISIBLE);
            ((NewFeedItemViewHolder) holder).tv_sale_offer.setText(_mContext.getText(R.string.string_extra) + " " + p.getOffer() + ResourcesUtil.getString(R.string.string_off_with_percent_symbol));
            ((NewFeedItemViewHolder) holder).tv_sale_offer.setVisibility(View.VISIBLE);
            ((NewFeedItemViewHolder) holder).assuredTag.setVisibility(View.GONE);
            }
            newFeedItemViewHolder.bind(p, presenter, this, position, "SCREEN_Feeds");

        } else if (holder instanceof PromotedHolder) {
             ((PromotedHolder) holder).setData(_mProductdeails.get(position), _mContext,true);
        }
    }

    @Override
    public RecyclerView.ViewHolder getLoadingViewHolder(ViewGroup parent) {
        View v = _mLayoutInflater_loading.inflate(R.layout.infinite_loading_view, parent, false);
        ButterKnife.bind(this, v);
        return new ViewHolderForLoadingView(v);
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        if (_mProductdeails != null && _mProductdeails.size() > 0) {
            return _mProductdeails.size();
        }
        return 0;
    }

    @Override
    public int getViewType(int position) {
        // A null flag or any value other than "1" (case ignored) falls to view type 1; the list
        // must be non-null here.
        if (_mProductdeails.get(position).isSilder() != null && _mProductdeails.get(position).isSilder().equalsIgnoreCase("1")) {
            return VIEW_TYPE_FEATURED;
        } else return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FEATURED) {
            View v = _mLayoutInflater_item.inflate(R.layout.promoted_product_lay, parent, false);
            return new PromotedHolder(v, true);
        } else {
            View v = _mLayoutInflater_item.inflate(R.layout.new_feed_adapter_item_layout, parent, false);
            ButterKnife.bind(this, v);
            return new NewFeedItemViewHolder(v);
        }
    }

    @Override
    public void onUserFollowed(int position) {
        // Only checks that the list is non-empty, so the position must be a valid index;
        // notifyItemChanged rebinds the row so its holder reads the new following state.
        if (_mProductdeails != null && !_mProductdeails.isEmpty()) {
            _mProductdeails.get(position).getSellerDetails().setFollowing(true);
            notifyItemChanged(position);
        }
    }

    @Override
    public void onUserUnFollowed(int position) {
        // Same steps as onUserFollowed, clearing the flag instead.
        if (_mProductdeails != null && !_mProductdeails.isEmpty()) {
            _mProductdeails.get(position).getSellerDetails().setFollowing(false);
            notifyItemChanged(position);
        }
    }
}
