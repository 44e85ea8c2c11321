/*
 * Lists a seller's live products in an infinite-scroll RecyclerView, one card per Data item
 * showing brand, title, price, image and promotion state. The constructor keeps the caller's list
 * reference itself, so getCount and each bind read whatever that list holds at the time. Click
 * handlers look up the holder's current adapter position before indexing the list. They then start
 * the details or promotion activity, open a share chooser, or pass the item to the fragment's edit
 * callback. Loading rows are inflated hidden and skip item binding, and every bind ends with the
 * superclass call.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.Profile.user_profile_tab_fragments.NewProfileActiveFragment;
import sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.viewholder.LiveProductViewHolder;
import sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.viewholder.ViewHolderForLoadingView;
import sellerinfo.coutloot.Profile.user_profile_tab_fragments.productDetails.LiveProductDetailsActivity;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.adapters.InfiniteAdapter;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.promote.selpackage.SelectPromoPackageActivity;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.utils.GlideRequest;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.webapi.response.newListings.live.Data;

import timber.log.Timber;

public class NewActiveProductAdapter extends InfiniteAdapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list, not a copy; null counts as empty in getCount, but onBindViewHolder
     * indexes it without a null check.
     */
    private ArrayList<Data> _mActiveProductsArrayList = null;
    private Context _mContext = null;
    private LayoutInflater _mLayoutInflater_loading = null;
    private LayoutInflater _mLayoutInflater_item = null;
    /**
     * Built once and reused for every row as placeholder, error image and no-image fill.
     */
    private final ColorDrawable greyColorDrawable;
    /**
     * Taken from the fragment given to the constructor; show_ProductEdit does nothing while it is
     * null.
     */
    private ActiveAdapterListner listner;


    /**
     * Lets the edit button hand the tapped product back to the hosting fragment instead of
     * starting an activity here.
     */
    public interface ActiveAdapterListner {
        void openProductForEditing(Data product);
    }


    /**
     * context is dereferenced for the grey colour before the null check below, so it must not be
     * null; that check only guards the inflaters. Assigning fragObj to listner requires
     * NewProfileActiveFragment to implement ActiveAdapterListner.
     */
    public NewActiveProductAdapter(Context context, boolean isAddVisible, ArrayList<Data> data, String currencyType, NewProfileActiveFragment fragObj) {

        this._mContext = context;
        greyColorDrawable = new ColorDrawable(context.getResources().getColor(R.color.c2_light2_grey));
        this._mActiveProductsArrayList = data;
        if (_mContext != null) {
            _mLayoutInflater_loading = LayoutInflater.from(_mContext);
            _mLayoutInflater_item = LayoutInflater.from(_mContext);
        }
        listner = fragObj;

    }


    @Override
    public RecyclerView.ViewHolder getLoadingViewHolder(ViewGroup parent) {

        View itemView = _mLayoutInflater_loading.inflate(R.layout.infinite_loading_view, parent, false);
        ButterKnife.bind(this, itemView);

        ViewHolderForLoadingView vhLoadingView = new ViewHolderForLoadingView(itemView);
        // Hidden with GONE, so the loading row takes no space in the list.
        itemView.setVisibility(View.GONE);

        return vhLoadingView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = _mLayoutInflater_item.inflate(R.layout.item_new_active_products, parent, false);
        ButterKnife.bind(this, view);

        return new LiveProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Only item rows read the list, using position as a direct index into it.
        if (!(holder instanceof ViewHolderForLoadingView)) {
            final LiveProductViewHolder viewHolder = (LiveProductViewHolder) holder;
            Data mData = _mActiveProductsArrayList.get(position);

            // Concatenating "" turns a null brand into the text "null" instead of throwing.
            viewHolder.productBrand.setText(mData.getDetails().getBrand() + "");
            viewHolder.product_earning_tv.setText(_mContext.getString(R.string.string_rupee_symbol) + " " + mData.getDetails().getPrice());

            viewHolder.shareOnWhatsapp.setOnClickListener((View view) -> {
                AnimUtils.pan(viewHolder.shareOnWhatsapp);
                // Read when clicked rather than captured at bind, because rows may have shifted
                // since; NO_POSITION means the holder is being removed, so the tap is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                shareOnWhatsapp(_mActiveProductsArrayList.get(adapterPosition).getProductUrl());
            });


            viewHolder.shareOnInstagram.setOnClickListener((View view) -> {
                AnimUtils.pan(viewHolder.shareOnInstagram);
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                shareOnInstagram(_mActiveProductsArrayList.get(holder.getAdapterPosition()).getProductUrl());
            });

            // getTitle() must be non-null, since isEmpty() is called on it.
            viewHolder.productTitle.setText(!mData.getDetails().getTitle().isEmpty() ? mData.getDetails().getTitle() : "");

            // Images load fit-centre, and RESOURCE caching stores the transformed result on disk
            // rather than the source download.
            if (mData.getImage() != null) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.fitCenter();
                requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                GlideRequest<Drawable> glideRequest = GlideApp.with(CoutlootApplication.getApplicationInstance().getApplicationContext()).load(mData.getImage());
                glideRequest.apply(requestOptions);
                glideRequest.placeholder(greyColorDrawable);
                glideRequest.error(greyColorDrawable);
                glideRequest.into(viewHolder.productImage);
            } else {
                // Clearing cancels any earlier load still aimed at this recycled ImageView, so it
                // cannot later overwrite the grey fill set next.
                GlideApp.with(CoutlootApplication.getApplicationInstance().getApplicationContext()).clear(viewHolder.productImage);
                viewHolder.productImage.setImageDrawable(greyColorDrawable);
            }

            // These pass the raw position because openProductDetails returns early on NO_POSITION
            // itself.
            viewHolder.productImage.setOnClickListener((View view) -> {
                openProductDetails(holder.getAdapterPosition());
            });

            viewHolder.productInfoLay.setOnClickListener((View view) -> {
                openProductDetails(holder.getAdapterPosition());
            });

            // show_ProductEdit does not test for NO_POSITION; a -1 index throws in the list
            // lookup, and its catch turns that into a retry toast.
            viewHolder.editActiv.setOnClickListener((View view) -> {
                show_ProductEdit(holder.getAdapterPosition());
            });


            //promoted or not
            if (mData.getPromoted() != 1) {
                viewHolder.promoteIco.setImageResource(R.drawable.rocket_red);
                viewHolder.promtexv.setTextColor(ResourcesUtil.getColor(R.color.colorPrimary));
                viewHolder.promtexv.setText(ResourcesUtil.getString(R.string.string_promote));
                viewHolder.promoteIco.setOnClickListener((View view) -> {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    openPromoScreen("" + _mActiveProductsArrayList.get(holder.getAdapterPosition()).getProductId());
                });

                viewHolder.promtexv.setOnClickListener((View view) -> {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    openPromoScreen("" + _mActiveProductsArrayList.get(holder.getAdapterPosition()).getProductId());
                });

            } else {
                viewHolder.promoteIco.setImageResource(R.drawable.circle_green);
                viewHolder.promtexv.setText(ResourcesUtil.getString(R.string.string_promoted));
                viewHolder.promtexv.setTextColor(ResourcesUtil.getColor(R.color.c2_green_text));
                // Holders are recycled, so without clearing, a promoted row reusing a holder last
                // bound as unpromoted would still open the promotion screen.
                viewHolder.promoteIco.setOnClickListener(null);
                viewHolder.promtexv.setOnClickListener(null);
            }


        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * Sends the id as a string and IS_PROMOTED_ALREADY as true only when getPromoted() is exactly
     * 1.
     */
    private void openProductDetails(int adapterPosition) {
        if (adapterPosition == RecyclerView.NO_POSITION) return;
        Intent intent = new Intent(_mContext, LiveProductDetailsActivity.class);
        intent.putExtra("product_id", _mActiveProductsArrayList.get(adapterPosition).getProductId() + "");
        boolean is_promoted = _mActiveProductsArrayList.get(adapterPosition).getPromoted() == 1;
        intent.putExtra("IS_PROMOTED_ALREADY", is_promoted);
        _mContext.startActivity(intent);
    }

    private void shareOnInstagram(String productUrl) {

        Intent insta_intent = new Intent(Intent.ACTION_SEND);
        // With the app installed, the intent is pinned to its package; otherwise a fresh unpinned
        // ACTION_SEND lets any text-sharing app receive it.
        if (HelperMethods.isAppInstalled("com.instagram.android", _mContext)) {

            insta_intent.setPackage("com.instagram.android");
        } else {

            insta_intent = new Intent(Intent.ACTION_SEND);
        }
        shareAction1(insta_intent, productUrl);

    }

    private void shareOnWhatsapp(String productUrl) {
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);

        // Same package-pinning rule as shareOnInstagram.
        if (HelperMethods.isAppInstalled("com.whatsapp", _mContext)) {

            whatsappIntent.setPackage("com.whatsapp");
        } else {

            whatsappIntent = new Intent(Intent.ACTION_SEND);
        }
        shareAction1(whatsappIntent, productUrl);

    }

    /**
     * Fills the given intent as text/plain and shows it in a chooser; a pinned package limits the
     * chooser to that app.
     */
    private void shareAction1(Intent insta_intent, String productUrl) {
        insta_intent.setType("text/plain");
        insta_intent.putExtra(Intent.EXTRA_SUBJECT, "Coutloot");
        String share_message = "";
        // A non-empty URL gives the offer text followed by the URL; a null or empty URL gives a
        // generic invitation that includes the current user's name.
        if (productUrl != null && !productUrl.isEmpty()) {
            share_message = ResourcesUtil.getString(R.string.string_great_offer) + productUrl;
        } else {
            share_message = ResourcesUtil.getString(R.string.string_sharing_text__) + " " + HelperMethods.get_user_name() + ResourcesUtil.getString(R.string.string_on_the_app_now) + " http://www.shop.example/share";
        }
        insta_intent.putExtra(Intent.EXTRA_TEXT, share_message);
        _mContext.startActivity(Intent.createChooser(insta_intent, "Share on "));


    }

    /**
     * s is the product id already turned into a string by callers.
     */
    private void openPromoScreen(String s) {

        Intent promotintent = new Intent(_mContext, SelectPromoPackageActivity.class);
        promotintent.putExtra("product_id", s);
        _mContext.startActivity(promotintent);
    }

    /**
     * Exceptions from the list lookup, such as an out-of-range index, are caught and shown as a
     * retry toast plus a debug toast.
     */
    private void show_ProductEdit(int adapterPosition) {
        if (listner != null) {
            try {
                listner.openProductForEditing(_mActiveProductsArrayList.get(adapterPosition));
            } catch (Exception ex) {
                HelperMethods.materialToast(_mContext, ResourcesUtil.getString(R.string.string_retry));
                HelperMethods.debugToast(_mContext, "product obj not found in list");
            }
        }
    }


    @Override
    public int getViewType(int position) {
        // Every item row reports type 1, so onCreateView always inflates the same active-product
        // layout.
        return 1;
    }

    @Override
    public int getCount() {
        // Null and empty lists both give 0; with three products it logs and returns 3.
        if (_mActiveProductsArrayList != null && _mActiveProductsArrayList.size() > 0) {
            Timber.d("Product active size " + _mActiveProductsArrayList.size());
            return _mActiveProductsArrayList.size();
        } else {

            return 0;
        }
    }

    @Override
    public int getVisibleThreshold() {
        return 1;
    }


}
