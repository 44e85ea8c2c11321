/*
 * Supplies the product list screen with its rows: it turns each Product in the given list into a
 * promoted card, a full-width list row or a grid cell, plus a loading footer, through the hooks it
 * overrides on InfiniteAdapter. A product whose slider flag is "1" gets view type 2 and the
 * promoted layout. Every other product gets view type 1, and the is_list preference read in
 * onCreateView picks row or grid. onBindViewHolder then checks the holder's class, records a
 * tracking call, fills the views from the product and sets a tap handler that opens
 * NewProductDetailActivity with the product id. The list is held by reference, so the caller's
 * later changes to it show up in getCount and binding.
 */
package sellerinfo.coutloot.ProductDetails.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.ProductDetails.activity.ProductListActivity;
import sellerinfo.coutloot.ProductDetails.adapters.viewholder.ProductGridItemViewHolder;
import sellerinfo.coutloot.ProductDetails.adapters.viewholder.ProductListItemViewholder;
import sellerinfo.coutloot.ProductDetails.adapters.viewholder.ProductListLoadingViewHolder;
import sellerinfo.coutloot.ProductDetails.adapters.viewholder.PromotedHolder;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.adapters.InfiniteAdapter;
import sellerinfo.coutloot.newProductDetails.activity.NewProductDetailActivity;
import sellerinfo.coutloot.newProductDetails.activity.adapters.ProductImageAdapter;
import sellerinfo.coutloot.utils.CoutlootUtilsContants;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import sellerinfo.coutloot.webapi.response.newProductList.Product;

import timber.log.Timber;

public class NewProductListAdapter  extends InfiniteAdapter<RecyclerView.ViewHolder>{

    /**
     * The activity is used for inflation, string lookups, starting the detail screen and showing
     * the bottom progress view. The constructor creates inflaters only when it is non-null.
     */
    private ProductListActivity _mContext = null;
    /**
     * Both inflaters come from the same context; this one builds the loading footer and the other
     * builds product items.
     */
    private LayoutInflater _mLoadingLayoutInfilator = null;
    private LayoutInflater _mItemLayoutInfilator = null;
    /**
     * Stored as passed, not copied, so every count and lookup reads the caller's current list.
     */
    private ArrayList<Product> _mProductsLists = null;
    /**
     * View type for products flagged as slider items; all other products use the literal 1.
     */
    private int VIEW_TYPE_FEATURED = 2;


    public NewProductListAdapter(ProductListActivity mContext, ArrayList<Product> productArrayList)  {
        _mContext = mContext;
        if(_mContext != null)
            _mLoadingLayoutInfilator = LayoutInflater.from(_mContext);

        if(_mContext != null)
            _mItemLayoutInfilator = LayoutInflater.from(_mContext);
        this._mProductsLists = productArrayList;


    }

    /**
     * Gives the base class a fixed value of 15, independent of how many products are loaded.
     */
    @Override
    public int getVisibleThreshold() {
        return 15;
    }

    @Override
    public RecyclerView.ViewHolder getLoadingViewHolder(ViewGroup parent) {
        // The footer is inflated without attaching it to parent, which RecyclerView requires for
        // item views.
        final View view = _mLoadingLayoutInfilator.inflate(R.layout.infinite_loading_view, parent, false);
        ButterKnife.bind(this,view);
        ProductListLoadingViewHolder holder = new ProductListLoadingViewHolder(view);
        // The footer starts hidden. When it binds, onBindViewHolder asks the activity to show its
        // own bottom progress view instead.
        view.setVisibility(View.GONE);
        return holder;
    }



    @Override
    public int getCount() {
        // Null and empty lists both count as zero items. A non-empty list also logs its size
        // through Timber on every call.
        if(_mProductsLists != null && _mProductsLists.size() > 0){
            Timber.d("Product lis Size "+_mProductsLists.size());
            return _mProductsLists.size();
        }
        return 0;
    }

    @Override
    public int getViewType(int position) {
        // isSilder() is compared case-insensitively with "1": "1" yields VIEW_TYPE_FEATURED (2),
        // while null, "0" or any other text yields 1. The list must be non-null here, since get is
        // called on it directly.
        if(_mProductsLists.get(position).isSilder()!=null&&_mProductsLists.get(position).isSilder().equalsIgnoreCase("1"))
            return VIEW_TYPE_FEATURED;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        // The preference is read at each holder creation, with "1" as the default. List and grid
        // both use view type 1, so the class of a new holder depends on the preference at that
        // moment, and onBindViewHolder tells them apart with instanceof.
        String product_list_type = SharedPrefsUtils.getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),"is_list","1");
        // This check runs before the preference, so promoted products look the same in list and
        // grid mode.
        if(viewType==VIEW_TYPE_FEATURED){
            View view=_mItemLayoutInfilator.inflate(R.layout.promoted_product_lay,parent, false);

            return new PromotedHolder(view,false);

        }
        if (product_list_type.equalsIgnoreCase("1")){
            View view = _mItemLayoutInfilator.inflate(R.layout.feed_adapter_item_layout, parent, false);
            ButterKnife.bind(this,view);
            return new ProductListItemViewholder(view);


        }
        else {
            View view = _mItemLayoutInfilator.inflate(R.layout.new_grid_product_list, parent, false);
            ButterKnife.bind(this, view);
            return new ProductGridItemViewHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A position of -1 or a null holder skips all binding, including the call to the parent's
        // onBindViewHolder.
        if (position != -1 && holder != null) {

            if(holder instanceof ProductListLoadingViewHolder){
                if(_mContext != null)
                    _mContext.showBottomProgressView();
            }
            else {

                // The product is looked up by the holder's adapter position. The promoted branch
                // below uses the position argument instead.
                Product product=   _mProductsLists.get(holder.getAdapterPosition());
                // Every non-loading holder triggers this tracking call with the label ProductList,
                // whatever its layout.
                HelperMethods.track(product.getProductId(),"ProductList");
                if(holder instanceof ProductGridItemViewHolder)
                {


                    // Only the cell at the last adapter position shows the bottom spacer. With 10
                    // products, position 9 shows it and positions 0 to 8 hide it. Both branches
                    // are set because recycled cells keep their old visibility.
                    if(((ProductGridItemViewHolder) holder).getAdapterPosition()==_mProductsLists.size()-1){
                        ((ProductGridItemViewHolder) holder).bottomSpace.setVisibility(View.VISIBLE);
                    }
                    else {
                        ((ProductGridItemViewHolder) holder).bottomSpace.setVisibility(View.GONE);
                    }

                    ProductGridItemViewHolder cell = (ProductGridItemViewHolder) holder;
                    cell.product_title.setText(product.getDetails().getTitle());
                    cell.product_brand.setText(product.getDetails().getBrand());
                    // Both prices get the RUPEE_SYMBOL prefix. When price details are missing, the
                    // three fields are blanked so a recycled cell shows no earlier product's
                    // prices.
                    if (product.getPriceDetails() != null) {
                        cell.product_price.setText(CoutlootUtilsContants.RUPEE_SYMBOL + product.getPriceDetails().getSellingPrice());
                        cell.product_mrp_price.setText(CoutlootUtilsContants.RUPEE_SYMBOL + product.getPriceDetails().getMrp());
                        // The off text is the discount followed by the
                        // string_off_with_percent_symbol resource; a discount of 40 gives 40 and
                        // then that string.
                        cell.product_off_price.setText(product.getPriceDetails().getDiscount() + _mContext.getString(R.string.string_off_with_percent_symbol));
                    } else {
                        cell.product_price.setText("");
                        cell.product_mrp_price.setText("");
                        cell.product_off_price.setText("");
                    }
                    // Only the first main image is shown, and only when the images object exists
                    // and its main list is not empty.
                    if (product.getImages() != null && !product.getImages().getMainImages().isEmpty())
                        cell.product_image.setImageURI(product.getImages().getMainImages().get(0));
                    // The lambda captures this product, so a tap opens the detail screen with the
                    // id of the product bound last to this cell.
                    cell.itemView.setOnClickListener(v -> _mContext.startActivity(new Intent(_mContext, NewProductDetailActivity.class)
                            .putExtra("product_id", product.getProductId())));

                   // getDetails() must be non-null here. Only an assured value of 1 shows the tag.
                   if(product.getDetails().getAssured() == 1){

                ((ProductGridItemViewHolder) holder).assuredTag.setVisibility(View.VISIBLE);
                   }
                   else {
                       ((ProductGridItemViewHolder) holder).assuredTag.setVisibility(View.GONE);
                   }

                    // getCrossBorderProduct() is parsed as an int, and any value above 0 shows the
                    // cross-border icon: "2" shows it, while "0" or "-1" hides it.
                    // Integer.parseInt throws NumberFormatException for null or non-numeric text.
                    if(Integer.parseInt(product.getCrossBorderProduct())>0){


                        ((ProductGridItemViewHolder) holder).crossBorder.setVisibility(View.VISIBLE);
                    }
                    else {
                        ((ProductGridItemViewHolder) holder).crossBorder.setVisibility(View.GONE);
                    }





                }

                // A list row also shows size and seller details, and it gets a swipeable image
                // pager instead of a single image.
                if (holder instanceof ProductListItemViewholder) {
                    ProductListItemViewholder row = (ProductListItemViewholder) holder;
                    row.text_view_product_name.setText(product.getDetails().getTitle());
                    row.feed_product_item_brand.setText(product.getDetails().getBrand());
                    row.feed_item_sizes_TV.setText(product.getDetails().getSize());
                    if (product.getPriceDetails() != null) {
                        row.feed_item_product_current_price.setText(CoutlootUtilsContants.RUPEE_SYMBOL + product.getPriceDetails().getSellingPrice());
                        row.product_feed_item_orignal_price.setText(CoutlootUtilsContants.RUPEE_SYMBOL + product.getPriceDetails().getMrp());
                        row.percent_off_product.setText(product.getPriceDetails().getDiscount() + _mContext.getString(R.string.string_off_with_percent_symbol));
                    } else {
                        row.feed_item_product_current_price.setText("");
                        row.product_feed_item_orignal_price.setText("");
                        row.percent_off_product.setText("");
                    }
                    // Missing seller details blank both seller fields so a recycled row does not
                    // show the previous seller.
                    if (product.getSellerDetails() != null) {
                        row.product_feed_item_seller_name_TV.setText(product.getSellerDetails().getName());
                        row.feed_item_seller_location.setText(product.getSellerDetails().getCity());
                    } else {
                        row.product_feed_item_seller_name_TV.setText("");
                        row.feed_item_seller_location.setText("");
                    }
                    // A new ProductImageAdapter is set on every bind, so the pager always holds
                    // this product's full main image list.
                    if (product.getImages() != null)
                        row.feed_item_view_pager.setAdapter(new ProductImageAdapter(_mContext, product.getImages().getMainImages(), false));
                    row.itemView.setOnClickListener(v -> _mContext.startActivity(new Intent(_mContext, NewProductDetailActivity.class)
                            .putExtra("product_id", product.getProductId())));
                }

                // The promoted card fills itself through setData, passing the activity and a false
                // flag.
                if(holder instanceof PromotedHolder){
                    ((PromotedHolder) holder).setData(_mProductsLists.get(position),_mContext,false);
                }

            }



            // Runs after this class's own binding for every holder kind, including the loading
            // footer.
            super.onBindViewHolder(holder, position);
        }
    }
}
