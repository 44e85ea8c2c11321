/*
 * Turns a product list into RecyclerView rows on the InfiniteAdapter base, overriding its hooks
 * for the row count, view types, row creation and a loading row. A slider flag of "1" gives a
 * promoted row. Every other product gets a standard feed row in which the seller location views
 * are always hidden and the meet-and-buy mark follows the product details. Standard rows are bound
 * with the "NearBy" tag. The follow callbacks update the shared list in place and refresh that one
 * row.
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

import sellerinfo.coutloot.Feed.NearbyFragment;
import sellerinfo.coutloot.Feed.viewholders.NewFeedItemViewHolder;
import sellerinfo.coutloot.Feed.viewholders.ViewHolderForLoadingView;
import sellerinfo.coutloot.ProductDetails.adapters.viewholder.PromotedHolder;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.adapters.InfiniteAdapter;
import sellerinfo.coutloot.common.CommonPresenter;
import sellerinfo.coutloot.common.widgets.FollowBtn;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.webapi.response.newProductList.Product;

/**
 * Adapter for the nearby list: slider rows of featured products and standard product rows.
 */
public class NearbyAdapter extends InfiniteAdapter<RecyclerView.ViewHolder> implements FollowBtn.FollowBtnListner {
    private String REQUESTED_UESER_ID = "req_user_id";
    private Context _mContext = null;
    private LayoutInflater _mLayoutInflater_loading = null;
    private LayoutInflater _mLayoutInflater_item = null;
    private List<Product> _mProductdeails = null;
    private NearbyFragment _mFeedFragment = null;
    private CommonPresenter presenter;

    private ResizeOptions resizeOptions;
    private ColorDrawable greyColorDrawable;

    public NearbyAdapter(Context context, List<Product> productDetails, NearbyFragment feedFragment, ResizeOptions resizeOptions) {
        this._mContext = context;
        _mFeedFragment = feedFragment;
        // Built from the fragment once and handed to every standard row in bind.
        presenter = new CommonPresenter(feedFragment);
        // The field is still null here, so the caller's list is always kept, by reference and not
        // copied.
        if (_mProductdeails == null)
            this._mProductdeails = productDetails;

        if (_mContext != null) {
            this._mLayoutInflater_item = LayoutInflater.from(this._mContext);
            this._mLayoutInflater_loading = LayoutInflater.from(this._mContext);
        }
        this.resizeOptions = resizeOptions;
        // The context must be non-null here, as its resources are read directly.
        greyColorDrawable = new ColorDrawable(_mContext.getResources().getColor(R.color.c2_light2_grey));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderForLoadingView) {

        } else if (holder instanceof NewFeedItemViewHolder) {
            NewFeedItemViewHolder newFeedItemViewHolder = ((NewFeedItemViewHolder) holder);
            // Holders are recycled, so the else branch must reset the spacer; with 10 products
            // only position 9 shows it.
            if (position == getCount() - 1) {
                // The last item shows an extra spacer view
                newFeedItemViewHolder.hiddenView.setVisibility(View.VISIBLE);
            } else {
                newFeedItemViewHolder.hiddenView.setVisibility(View.GONE);
            }
            (newFeedItemViewHolder).feed_item_seller_location.setVisibility(View.GONE);
            (newFeedItemViewHolder).location_id.setVisibility(View.GONE);

            final Product p = _mProductdeails.get(position);
            // Runs on every bind, so a row scrolled back into view passes its product id again.
            HelperMethods.track(p.getProductId(),"NearBy");

            // Shown only when the details' meet-and-buy value is exactly 1; 0 or any other value
            // hides it.
            newFeedItemViewHolder.feed_item_product_meetbuy.setVisibility(p.getDetails().getMeetAndBuy() == 1 ? View.VISIBLE : View.GONE);
            newFeedItemViewHolder.bind(p, presenter, this, position, "NearBy");

        } else if (holder instanceof PromotedHolder) {
            ((PromotedHolder) holder).setData(_mProductdeails.get(position), _mContext,true);
        }
        // Every holder, loading rows included, is then passed on to the base adapter's
        // onBindViewHolder.
        super.onBindViewHolder(holder, position);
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

    /**
     * Returns 2 only for a slider flag of "1" (case-insensitive): onCreateView makes a slider row
     * for it.
     */
    @Override
    public int getViewType(int position) {
        if (_mProductdeails.get(position).isSilder() != null && _mProductdeails.get(position).isSilder().equalsIgnoreCase("1")) {
            return 2;
        } else return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        // View type 2 inflates the promoted layout; any other value gets the standard feed row.
        if (viewType == 2) {
            View v = _mLayoutInflater_item.inflate(R.layout.promoted_product_lay, parent, false);
            return new PromotedHolder(v, true);
        }
        View v = _mLayoutInflater_item.inflate(R.layout.new_feed_adapter_item_layout, parent, false);
        ButterKnife.bind(this, v);
        return new NewFeedItemViewHolder(v);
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
