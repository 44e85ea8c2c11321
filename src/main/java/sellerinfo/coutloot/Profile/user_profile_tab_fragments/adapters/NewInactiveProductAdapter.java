/*
 * Shows a seller's inactive products in an infinite-scroll RecyclerView, each with an optional
 * remark, a coloured status tag, image, price and delete button. Binding reads the list passed to
 * the constructor by direct index, while loading rows are inflated hidden and skip that binding.
 * Deleting asks for confirmation in a dialog and then reports the product id to
 * OnProductDeletedListener; this adapter never removes the item from its own list.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.viewholder.InactiveProductViewHolder;
import sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.viewholder.ViewHolderForLoadingView;
import sellerinfo.coutloot.Profile.user_profile_tab_fragments.interfaces.OnProductDeletedListener;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.adapters.InfiniteAdapter;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.utils.GlideRequest;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.webapi.response.newListings.live.Data;

import timber.log.Timber;

public class NewInactiveProductAdapter extends InfiniteAdapter<RecyclerView.ViewHolder> {

    /**
     * A FragmentActivity rather than a plain Context, because AlertDialog.Builder needs an
     * activity context for its window and theme.
     */
    private FragmentActivity _mContext = null;
    private LayoutInflater _mLayoutInflater_loading = null;
    private LayoutInflater _mLayoutInflater_item = null;
    /**
     * The caller's list reference; null or empty gives a count of 0.
     */
    private ArrayList<Data> _mInactiveProductList;
    private final ColorDrawable greyColorDrawable;
    private OnProductDeletedListener productDeletedListener;


    public NewInactiveProductAdapter(FragmentActivity activity, ArrayList<Data> inactiveData, OnProductDeletedListener listener) {
        _mContext = activity;
        greyColorDrawable = new ColorDrawable(activity.getResources().getColor(R.color.c2_light2_grey));
        this._mInactiveProductList = inactiveData;
        _mLayoutInflater_item = LayoutInflater.from(_mContext);
        _mLayoutInflater_loading = LayoutInflater.from(_mContext);
        productDeletedListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder getLoadingViewHolder(ViewGroup parent) {

        View itemView = _mLayoutInflater_loading.inflate(R.layout.infinite_loading_view, parent, false);
        ButterKnife.bind(this, itemView);

        // Hidden so the loading row takes no space.
        itemView.setVisibility(View.GONE);

        return new ViewHolderForLoadingView(itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = _mLayoutInflater_item.inflate(R.layout.item_profile_inactive, parent, false);
        ButterKnife.bind(this, view);
        return new InactiveProductViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ViewHolderForLoadingView)) {
            InactiveProductViewHolder inactiveViewHolder = (InactiveProductViewHolder) holder;
            // position indexes the list directly, so the list must hold at least position + 1
            // items.
            Data data = _mInactiveProductList.get(position);

            // A null remark hides the view. "na" in any letter case hides it.
            if (data.getRemark() == null) {
                inactiveViewHolder.produInfoTv.setVisibility(View.GONE);
            } else {
                if (data.getRemark().equalsIgnoreCase("na")) {
                    inactiveViewHolder.produInfoTv.setVisibility(View.GONE);
                } else {
                    inactiveViewHolder.produInfoTv.setVisibility(View.VISIBLE);
                    inactiveViewHolder.produInfoTv.setText(data.getRemark() + "");
                }
            }

            // getTitle() must be non-null here, since isEmpty() is called on it.
            inactiveViewHolder.productTitle.setText(!data.getDetails().getTitle().isEmpty() ? data.getDetails().getTitle() : "");
            // A status colour that Color.parseColor rejects, including null turned into "null", or
            // a background that is not a GradientDrawable throws here; the catch hides the label
            // with INVISIBLE, which keeps its space.
            try {
                inactiveViewHolder.statusText.setVisibility(View.VISIBLE);
                inactiveViewHolder.statusText.setText(data.getStatusName() + "");
                GradientDrawable drawable = (GradientDrawable) inactiveViewHolder.tagStatusBackg.getBackground();
                drawable.setColor(Color.parseColor(data.getStatusColorCode() + ""));
            } catch (Exception ex) {
                inactiveViewHolder.statusText.setVisibility(View.INVISIBLE);
            }

            if (data.getImage() != null) {

                GlideRequest<Drawable> glideRequest = GlideApp.with(_mContext).load(data.getImage());
                glideRequest.placeholder(greyColorDrawable);
                glideRequest.error(greyColorDrawable);
                glideRequest.into(inactiveViewHolder.productImage);
            } else {
                // Cancels any earlier load targeting this recycled view before the grey fill is
                // set.
                GlideApp.with(_mContext).clear(inactiveViewHolder.productImage);
                inactiveViewHolder.productImage.setImageDrawable(greyColorDrawable);
            }

            inactiveViewHolder.product_earning_tv.setText(ResourcesUtil.getString(R.string.string_price_colan) + " " + ResourcesUtil.getString(R.string.currency_symbol) + " " + data.getDetails().getPrice());
            // data is captured at bind time, so confirming deletes the product this row showed
            // when it was bound.
            inactiveViewHolder.deleteProductImage.setOnClickListener((View v) -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(_mContext);
                builder.setTitle("Delete ?");
                builder.setPositiveButton(ResourcesUtil.getString(R.string.string__yes), (DialogInterface dialog, int which) -> {
                    // The listener gets the id as a string before the dialog closes.
                    productDeletedListener.onProductDelete(data.getProductId() + "");
                    dialog.dismiss();
                });
                builder.setNegativeButton(ResourcesUtil.getString(R.string.string_no), (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                });
                builder.setMessage(ResourcesUtil.getString(R.string.string_sure_want_to_delete_this_product));

                builder.show();


            });
        }


        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getCount() {

        // Null and empty lists both give 0; otherwise the size is logged and returned.
        if (_mInactiveProductList != null && _mInactiveProductList.size() > 0) {
            Timber.d("Sold Product size is " + _mInactiveProductList.size());
            return _mInactiveProductList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getViewType(int position) {
        // A single item view type, so onCreateView always inflates the inactive-product layout.
        return 1;
    }

}
