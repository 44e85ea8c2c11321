/*
 * Shows the user's wishlist as a two-column product grid, with a cart badge and a move-to-cart
 * button on each item. onCreate sets up the views, shows a placeholder grid and calls getData.
 * getData fetches the wishlist through CallApi on an IO thread and, back on the main thread,
 * either builds the Adapter over the response or shows the empty-state layouts. Tapping an item's
 * menu button sends an add-to-cart request through CommonPresenter; when the presenter answers
 * through showToast with type 1, the badge is refreshed and the list is fetched again, this time
 * behind a progress dialog. Pending requests are held in a CompositeDisposable and cleared in
 * onDestroy.
 */
package sellerinfo.coutloot.buy.buying;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import sellerinfo.coutloot.ConnectivityReceiver;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.buy.buying.Cart.CartActivity;
import sellerinfo.coutloot.common.CommonCallBackBean;
import sellerinfo.coutloot.common.CommonContract;
import sellerinfo.coutloot.common.CommonPresenter;
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter;
import sellerinfo.coutloot.newProductDetails.activity.NewProductDetailActivity;
import sellerinfo.coutloot.utils.CommonAnalyticsMethod;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.newWishList.Product;
import sellerinfo.coutloot.webapi.response.newWishList.UserWishListResponose;
import sellerinfo.coutloot.webapi.response.newWishList.WishlistProducts;

public class WishListActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener, CommonContract.View {

    private ImageButton back;
    private ImageButton cart;


    /**
     * Latest successful response. The Adapter reads its product list from this field when it is
     * constructed, so the field must be set before setUpWishListGrid runs.
     */
    private UserWishListResponose userWishListResponose;


    private CommonPresenter presenter;
    private CallApi callApi;


    private RecyclerView list;

    private ScrollView nothing_here_layout;
    private LinearLayout emptyWishlist;
    private TextView cart_count;
    private ProgressDialog progressDialog;
    /**
     * Stays false for the first load, where the placeholder grid stands in for a dialog. showToast
     * sets it to true before a reload, so later fetches show the dialog.
     */
    private boolean shouldShowProgressDialog = false;
    /**
     * Holds every wishlist request subscription, so onDestroy can drop them and no response
     * touches the views after the activity is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * This only warns the user. getData still runs when offline, and a failed request ends in
     * onError.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (!isConnected) {
            HelperMethods.showToastbar(this,getString(R.string.string_connect_to_internet));
        }
    }




    @Override
    protected void onResume() {
        super.onResume();
          // The badge is re-read on every resume, so cart changes made on other screens show up
          // when the user returns. A count of zero or less hides the badge.
          if(HelperMethods.get_current_user_cart_count()>0) {
                cart_count.setText("" + HelperMethods.get_current_user_cart_count());
                cart_count.setVisibility(View.VISIBLE);

            } else {
                cart_count.setVisibility(View.GONE);
            }
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Does nothing while progressDialog is null, which is the case before initializeViews creates
     * it. The dialog is non-cancelable, so the user cannot dismiss it while the fetch is running.
     */
    void setUpProgressDialog(String message) {
        if (progressDialog != null) {
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }
    }

    void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wishlist);
        presenter = new CommonPresenter(this);
        callApi = new CallApi();
        initializeViews();
        setUpViewsClickEvents();
        checkConnection();
        shouldShowProgressDialog = false;
        getData();
        CommonAnalyticsMethod.trackEvent("WishListOpen", "WishlistOpen", "Open", WishListActivity.class.getSimpleName());

    }


    private void initializeViews() {
        back = (ImageButton) findViewById(R.id.imageButton_wishlist_activity_close);
        cart_count = (TextView) findViewById(R.id.text_view_view_pdp_total_in_cart);
        cart = (ImageButton) findViewById(R.id.image_button_wishlist_activity_cart);
        list = (RecyclerView) findViewById(R.id.agora_live_product_recycler);
        emptyWishlist = (LinearLayout) findViewById(R.id.imageview_background_wishlist);
        nothing_here_layout = (ScrollView) findViewById(R.id.empty_cart_view);
        progressDialog = new ProgressDialog(this);
        // The placeholder adapter fills the list until setUpWishListGrid swaps in the real
        // Adapter.
        list.setAdapter(new PlaceHolderAdapter(this, R.layout.placeholder_grid_product_item));
        TextView productDescription = findViewById(R.id.empty_wishlist_textview);
        TextView commonDesc = findViewById(R.id.empty_wishlist_common_desc);
        TextView lootBtn = findViewById(R.id.btn_wishlist_empty_start_looting);
        lootBtn.setText(ResourcesUtil.getString(R.string.string_loot_now));
        productDescription.setText(ResourcesUtil.getString(R.string.empty_wishlist));
        commonDesc.setVisibility(View.INVISIBLE);
        // The empty-state button simply leaves the screen, the same as the back button.
        lootBtn.setOnClickListener(view -> {
            this.onBackPressed();
        });
    }

    private void setUpViewsClickEvents() {
        back.setOnClickListener(view -> {
            this.onBackPressed();
        });
        // The first badge value comes from the "total_in_cart" preference. onResume, which runs
        // right after onCreate, then overwrites it from HelperMethods.get_current_user_cart_count.
        if (SharedPrefsUtils.getIntegerPreference(this, "total_in_cart", 0) != 0) {
            cart_count.setText("" + SharedPrefsUtils.getIntegerPreference(this, "total_in_cart", 0));
            cart_count.setVisibility(View.VISIBLE);
        }
        cart.setOnClickListener(view -> {
            Intent intent = new Intent(WishListActivity.this, CartActivity.class);
            intent.putExtra("home", "0");
            startActivity(intent);
        });
    }

    void getData() {
        // The dialog is shown only for reloads; see shouldShowProgressDialog.
        if (shouldShowProgressDialog){
            setUpProgressDialog(getString(R.string.string_fetching_your_wishlist));
        }
        disposables.add(callApi.getUserWishList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserWishListResponose>() {
                    @Override
                    public void onNext(UserWishListResponose userWishListResponose_fromApi) {
                        // A success flag of 1 means the list is usable. Any other value is handled
                        // like an empty wishlist, and the stored count is reset to "0".
                        if (userWishListResponose_fromApi.getSuccess() == 1) {
                            // The success flag and product list are kept in a field, because the
                            // Adapter built in setUpWishListGrid reads the list from there.
                            userWishListResponose = new UserWishListResponose(userWishListResponose_fromApi.getSuccess(), userWishListResponose_fromApi.getWishlistProducts());
                            // The count is stored as a string of the list size; for example, 3
                            // products store "3".
                            HelperMethods.setUserWishListCount(""+userWishListResponose.getWishlistProducts().size());
                            if(userWishListResponose.getWishlistProducts().size()>0) {
                            setUpWishListGrid();
                        } else {
                            emptyWishlist.setVisibility(View.VISIBLE);
                            nothing_here_layout.setVisibility(View.VISIBLE);
                            list.setVisibility(View.GONE);
                        }
                    } else {
                            list.setVisibility(View.GONE);
                            emptyWishlist.setVisibility(View.VISIBLE);
                            nothing_here_layout.setVisibility(View.VISIBLE);
                            HelperMethods.setUserWishListCount("0");
                    }
                        stopProgressDialog();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // On error the views are left as they were: the placeholder grid on the
                        // first load, or the previous grid after a reload.
                        HelperMethods.materialToast(WishListActivity.this, getString(R.string.string_common_error_message));
                        stopProgressDialog();
                    }
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * A new Adapter and layout manager are created on each call. This is how a reload after a cart
     * move rebinds the whole grid from the new response.
     */
    private void setUpWishListGrid() {
        nothing_here_layout.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        Adapter adapter = new Adapter(this);
        list.setAdapter(adapter);
    }

    /**
     * Reads the count from get_user_cart_total_items, which is a different helper from the
     * get_current_user_cart_count that onResume uses.
     */
    private void updateBadges() {
        if (HelperMethods.get_user_cart_total_items() > 0) {
            cart_count.setVisibility(View.VISIBLE);
            cart_count.setText(String.valueOf(HelperMethods.get_user_cart_total_items()));
        } else {
            cart_count.setVisibility(View.GONE);
        }
    }
    @Override
    public void showToast(String message, int type) {
        // The presenter's callback can arrive after the activity is destroyed. Returning early
        // avoids showing a toast or starting a reload on a dead activity.
        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        HelperMethods.materialToast(this, message, type);
        stopProgressDialog();
        // Type 1 refreshes the badge and reloads the wishlist behind the progress dialog.
        if (type == 1) {
            updateBadges();
            shouldShowProgressDialog = true;
            getData();
        }
    }

    @Override
    public void showToast(CommonCallBackBean message) {

    }

    @Override
    public void onAddToCartError(String sizeName, String addToCartError) {

    }


    /**
     * Caches the views of one grid cell. The labeled price is struck through once, when the holder
     * is created, and not on every bind.
     */
    class holder extends RecyclerView.ViewHolder {

        private SimpleDraweeView productImage;
        private TextView productTitle;
        private TextView brandName;
        private TextView productListedPrice;
        private TextView productLabeledPrice;
        private ImageButton options;
        private TextView priceOff;

        private holder(View itemView) {
            super(itemView);

            productImage = itemView.findViewById(R.id.wishlist_product_item_image);
            productTitle = itemView.findViewById(R.id.wishlist_product_item_title);
            brandName = itemView.findViewById(R.id.wishlist_product_item_brand_name);
            productListedPrice = itemView.findViewById(R.id.wishlist_product_item_price);
            productLabeledPrice = itemView.findViewById(R.id.wishlist_product_item_labeled_price);
            // OR-ing the flags keeps the view's existing paint flags and adds strike-through.
            productLabeledPrice.setPaintFlags(productLabeledPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            options = itemView.findViewById(R.id.wishlist_product_item_options_menu);
            priceOff = itemView.findViewById(R.id.wishlist_product_item_price_off);
        }

    }

    class Adapter extends RecyclerView.Adapter<holder> {

        private LayoutInflater inflater;
        private List<WishlistProducts> wishListProductsList;

        private Adapter(Context context) {
            inflater = LayoutInflater.from(context);
            // Takes the list held by userWishListResponose at construction time. A later response
            // is shown only by building a new Adapter.
            wishListProductsList = userWishListResponose.getWishlistProducts();

        }

        @NonNull
        @Override
        public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.layout_wishlist_grid_item, parent, false);
            return new holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull holder holder, final int position) {
            WishlistProducts wishItem = wishListProductsList.get(position);
            // A light grey placeholder is shown while Fresco loads the product image.
            final ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.c2_light2_grey));
            Fresco.newDraweeControllerBuilder();
                String imageurl = wishItem.getProduct().getImage();
            Product product = wishItem.getProduct();
            holder.productImage.getHierarchy().setPlaceholderImage(drawable);
            // Passing the old controller lets Fresco reuse the recycled cell's controller instead
            // of starting from scratch.
            holder.productImage.setController(Fresco.newDraweeControllerBuilder().setUri(imageurl)
                    .setOldController(holder.productImage.getController()).build());
            holder.productTitle.setText(product.getTitle());
            holder.brandName.setText(product.getBrand());
            holder.productListedPrice.setText("\u20b9" + product.getPrice());
            holder.productLabeledPrice.setText("\u20b9" + product.getMrp());
            // The discount percent is rounded. For example, MRP 1000 and price 750 give
            // 250*100.0/1000 = 25, so the text is "25% off". When the MRP is not above the price
            // the text is empty, so a zero MRP with a nonnegative price never reaches the
            // division.
            holder.priceOff.setText(product.getMrp() > product.getPrice() ? Math.round((product.getMrp() - product.getPrice()) * 100.0 / product.getMrp()) + "% off" : "");
            // Opens the product detail screen, passing this product's id as "product_id".
            holder.itemView.setOnClickListener(v -> startActivity(new Intent(WishListActivity.this, NewProductDetailActivity.class)
                    .putExtra("product_id", product.getProductId())));
            // The menu button moves the product to the cart; showToast reloads the list on success.
            holder.options.setOnClickListener(v -> presenter.addToCart(product.getProductId(), product.getSku(), "1", "Wishlist", "WishListScreen"));

        }

        @Override
        public int getItemCount() {
            // The size comes from the list captured in the constructor.
            return wishListProductsList.size();
        }
    }
}
