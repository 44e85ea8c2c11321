/*
 * Shows the user's cart, loaded from the server with RxJava on an IO thread and handled on the
 * main thread, and moves the user from the cart to coupon choice, address choice and checkout.
 * getData is the hub. It stores the CartResponse in a field, then either shows the empty state or
 * builds the summary rows, the product list, the bottom bar and the coupon entry. Quantity
 * changes, wishlist moves and coupon removal all end by calling it again. shouldRefreshProducts is
 * set in onCreate and when the wishlist opens, and it makes onStart reload; it is cleared before
 * the coupon and address screens open, so coming back from them keeps the current state.
 * onActivityResult receives request 431 with a chosen coupon for applyCoupon, and request 1413
 * with an address that goes into the checkout intent together with the amount and summary fields.
 */
package sellerinfo.coutloot.buy.buying.Cart;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.buy.buying.WishListActivity;
import sellerinfo.coutloot.buy.buying.cartCheckout.NewCheckoutActivity;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.common.CommonCallBackBean;
import sellerinfo.coutloot.common.CommonContract;
import sellerinfo.coutloot.common.NewValidator;
import sellerinfo.coutloot.fabricImpl.FabricImpl;
import sellerinfo.coutloot.newAddress.NewSelectAddressActivity;
import sellerinfo.coutloot.newCart.coupons.CouponActivity;
import sellerinfo.coutloot.utils.CommonAnalyticsMethod;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.IntentParams;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.address.newAddrs.AddressModel;
import sellerinfo.coutloot.webapi.response.cart.AddtoWishListResp;
import sellerinfo.coutloot.webapi.response.cart.ActiveCouponsBean;
import sellerinfo.coutloot.webapi.response.cart.ApplyCouponResponse;
import sellerinfo.coutloot.webapi.response.cart.CartResponse;
import sellerinfo.coutloot.webapi.response.cart.CartSummary;
import sellerinfo.coutloot.webapi.response.cart.Product;

public class CartActivity extends BaseActivity implements CommonContract.View {
    /**
     * Client for every server call on this screen; onCreate creates it before anything can call
     * getData.
     */
    private CallApi callApi;
    private RecyclerView cartList;
    private NestedScrollView cart_layout;
    Button checkoutContainerLay;
    private LinearLayout finalPriceContainerLay, emptyCart, crossBorerInfoLayout;
    private TextView cartItemCount,
            wishlist_count, viewAllCoupons, appliedCouponInfo;
    private TextView lootNow, finalPriceBtnTV, order_summary_text;
    private ImageButton wishlist;
    private ShimmerFrameLayout cartScreenPlaceHolder;
    private ScrollView nothing_here_layout;
    private RelativeLayout couponLay;
    private ImageView remove_coupon_Icon, discountIcon;
    /**
     * Last successful cart response. The adapter, the coupon screen's coupon list and checkout all
     * read it directly, so it must be set before setUpCart runs.
     */
    CartResponse cartResponse;
    /**
     * The three address fields start empty and are filled only by the address result. finalAmount
     * comes from setUpCart and is replaced by a successful applyCoupon. rupees is the rupee sign
     * plus a space, put in front of shown prices.
     */
    private String finalAddressText = "", finalAddressObject = "", finalPincode = "",
            finalAmount, finalCartAmount, rupees = "\u20b9 ";
    /**
     * When true, the next onStart reloads the cart. onStart clears it, so each set causes at most
     * one reload.
     */
    boolean shouldRefreshProducts = false;
    /**
     * Coupon returned by the coupon screen; applyCoupon uses its code for the applied label.
     */
    private ActiveCouponsBean couponBean;
    /**
     * Summary returned by a successful coupon apply. getData resets it to null, so checkout uses
     * the cart's own summary unless a coupon was applied after the latest load.
     */
    private ArrayList<CartSummary> couponCartSummary;
    //User cart total item in cart These field data fetch in CartResponse
    private int total_items_in_cart;
    /**
     * In-layout overlay used in place of a progress dialog; setUpProgressDialog and
     * stopProgressDialog toggle it.
     */
    private LinearLayout progressLay;
    private TextView progressText;
    private TextView finalTotalAmount;
    private ScrollView placeHolderScrollView;
    /**
     * One-shot flag. getData shows the fetching overlay only while it is true, then clears it.
     * Coupon removal sets it so that its reload shows progress.
     */
    private boolean shouldShowProgressDialog = false;

    /**
     * Runs on the first start after onCreate and again after the wishlist screen. The flag is
     * cleared before getData, so later restarts with no new request do not reload.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (shouldRefreshProducts) {
            shouldRefreshProducts = false;
            getData();
        }
    }

    /**
     * Server callbacks can arrive after the activity is destroyed; the toast is skipped in that
     * state.
     */
    @Override
    public void showToast(String message, int messageType) {
        if (getLifecycle().getCurrentState()!= Lifecycle.State.DESTROYED)
            HelperMethods.materialToast(this,message,messageType);
    }

    @Override
    public void showToast(CommonCallBackBean commonCallBackBean) {

    }

    @Override
    public void onAddToCartError(String errorMessage, String errorCode) {

    }
    /**
     * When the screen was opened from a notification, the helper first opens home if it isn't
     * already open, then the activity closes as usual.
     */
    @Override
    public void onBackPressed() {
        if(HelperMethods.isFromNotifications(getIntent())) HelperMethods.closeEverythingOpenHomeIfNotOpen(this);
        super.onBackPressed();
    }
    //Initialize Coupon layout
    void initCouponLay() {
        discountIcon.setImageResource(R.drawable.discount_red);
        appliedCouponInfo.setVisibility(View.GONE);
        viewAllCoupons.setText(R.string.apply_coupon_and_offer);
        remove_coupon_Icon.setImageResource(R.drawable.right_arrow_cart);
        remove_coupon_Icon.setClickable(false);
    }
    @Override
    protected void onResume() {
        super.onResume();
        setUserWishListCount();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the stored cart token before any load; a successful non-empty getData stores it
        // again. Setting shouldRefreshProducts here makes the following onStart do the first load.
        // The offline check here only shows a toast; getData finishes the activity if the device
        // is still offline.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        HelperMethods.setUserCartToken(this,"");
        callApi = new CallApi();
        initializeViews();
        shouldRefreshProducts = true;
        if (!HelperMethods.isConnectedToInternet(getContext())) {
            HelperMethods.internetErrorToast(getContext());
            Log.d("stuck", "no internet");
        }
    }
    //Find and define all views
    void initializeViews() {
        emptyCart = findViewById(R.id.empty_cart);
        ImageButton back_btn = findViewById(R.id.back_btn);
        checkoutContainerLay = findViewById(R.id.buy_layout);
        order_summary_text = findViewById(R.id.order_summary_text);
        finalPriceBtnTV = findViewById(R.id.cart_scrolled_final_price_typo);
        finalPriceContainerLay = findViewById(R.id.cart_scrolled_final_price_lay);
        progressLay = findViewById(R.id.progress_layout);
        progressText = findViewById(R.id.progressText);
        cartItemCount = findViewById(R.id.cartItemCount);
        wishlist = findViewById(R.id.wishlist_icon);
        wishlist_count = findViewById(R.id.wishlist_count);
        finalTotalAmount = findViewById(R.id.finalTotalAmount);
        viewAllCoupons = findViewById(R.id.view_all_coupons);
        couponLay = findViewById(R.id.coupon_lay);
        appliedCouponInfo = findViewById(R.id.applied_coupon_info);
        discountIcon = findViewById(R.id.discount_icon);
        remove_coupon_Icon = findViewById(R.id.remove_coupon_lay);
        cartList = findViewById(R.id.cart_list);
        cart_layout = findViewById(R.id.cart_layout);
        lootNow = findViewById(R.id.loot_now);
        cartScreenPlaceHolder = findViewById(R.id.cartScreenPlaceHolder);
        placeHolderScrollView = findViewById(R.id.cart_placeHolderScrollView);
        crossBorerInfoLayout = findViewById(R.id.cross_border_info_layout);
        // Turns off the list's own nested scrolling, so the products scroll together with the
        // outer NestedScrollView that also holds the summary.
        ViewCompat.setNestedScrollingEnabled(cartList,false);
        showPlaceHolderView();
        //initialize coupon layout with default UI
        initCouponLay();
        //empty cart
        nothing_here_layout = findViewById(R.id.nothing_here_layout);

        back_btn.setOnClickListener((view) -> {
            onBackPressed();});
        TextView nothingHereTv =findViewById(R.id.nothing_here) ;
        TextView nothingHereMessageTv=findViewById(R.id.message_reason);
        TextView loot_now=findViewById(2131361872);
        loot_now.setText(ResourcesUtil.getString(R.string.string_loot_now));
        nothingHereTv.setText(ResourcesUtil.getString(R.string.empty_cart_for_user));
        nothingHereMessageTv.setText(ResourcesUtil.getString(R.string.string_nothing_here));
        // Both the empty-state button and the back arrow go through onBackPressed, so the
        // notification handling applies to each.
        loot_now.setOnClickListener((view) -> {onBackPressed();});
        //Open whish list clicked
        wishlist.setOnClickListener((clicked) -> {
            if (!HelperMethods.isConnectedToInternet(getContext())) {
                HelperMethods.internetErrorToast(getContext());
                return;
            }
            AnimUtils.pan(wishlist);
            shouldRefreshProducts = true;
            startActivity(new Intent(this, WishListActivity.class));
        });
        setUserWishListCount();
        // Logs the open event with the cart count the helper holds at this point, before the
        // server load has updated it.
        CommonAnalyticsMethod.trackEvent("CartActivity","CartOpen Count : " + HelperMethods.get_current_user_cart_count(),"Open",CartActivity.class.getSimpleName());
    }

    /**
     * The badge is shown only for a count above zero; zero or less hides it.
     */
    private void setUserWishListCount() {
        if (HelperMethods.get_user_total_wishlist() > 0) {
            wishlist_count.setText(String.valueOf(HelperMethods.get_user_total_wishlist()));
            wishlist_count.setVisibility(View.VISIBLE);
        } else
            wishlist_count.setVisibility(View.GONE);
    }

    private void showPlaceHolderView() {
        placeHolderScrollView.setVisibility(View.VISIBLE);
        cartScreenPlaceHolder.startShimmerAnimation();
    }

    private void hidePlaceHolderView() {
        cartScreenPlaceHolder.stopShimmerAnimation();
        placeHolderScrollView.setVisibility(View.GONE);
    }

    //Get all data of user cart data
    void getData() {
        if (!HelperMethods.isConnectedToInternet(getContext())) {
            HelperMethods.internetErrorToast(getContext());
            finish();
            Log.d("stuck", "no internet");
            return;
        }
        if(shouldShowProgressDialog){
            setUpProgressDialog(getString(R.string.string_fetching_your_cart));
            shouldShowProgressDialog = false;
        }
        callApi.getNewUserCart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CartResponse>() {
                    @Override
                    public void onNext(CartResponse value) {
                        if (value.getSuccess() == 1) {
                            cartResponse = value;
                            // A fresh server summary replaces any coupon summary, so checkout does
                            // not send a stale discount.
                            couponCartSummary = null;
                            //User cart total items in cart
                            total_items_in_cart = cartResponse.getCartProducts().size();
                            //Store total items in cart into preference
                            SharedPrefsUtils.setIntegerPreference(CartActivity.this, "total_in_cart", cartResponse.getCartProducts().size());
                            // With 3 products the header reads "(3 Items)". The same size is also
                            // saved under "total_in_cart" in preferences.
                            cartItemCount.setText("(" + total_items_in_cart + " Items)");
                            // An empty product list returns before the cart token is stored and
                            // before the cart layout is shown.
                            if(cartResponse.getCartProducts().size()==0){
                                hidePlaceHolderView();
                                setUpEmptyCart();
                                stopProgressDialog();
                                return;
                            }
                            CommonAnalyticsMethod.trackEvent(CartActivity.class.getSimpleName(),"CartScreen");
                            HelperMethods.setUserCartToken(CartActivity.this,value.getCartToken());
                            // Only a crossBorder value of 1 shows the info banner; any other value
                            // hides it.
                            if(cartResponse.getCrossBorder()==1)
                                crossBorerInfoLayout.setVisibility(View.VISIBLE);
                            else
                                crossBorerInfoLayout.setVisibility(View.GONE);
                            // setUpCart needs cartResponse to be set already. The placeholder and
                            // overlay are hidden only after the views are filled, so a half-built
                            // cart is not shown.
                            setUpCart();
                            setUpCouponCode();
                            stopProgressDialog();
                            hidePlaceHolderView();
                            cart_layout.setVisibility(View.VISIBLE);
                            emptyCart.setVisibility(View.GONE);

                        } else {
                            hidePlaceHolderView();
                            setUpEmptyCart();
                            stopProgressDialog();
                            cartItemCount.setText("");
                            SharedPrefsUtils.setIntegerPreference(CartActivity.this, "total_in_cart",0);
                            emptyCart.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Skipped once the activity is destroyed. Otherwise it shows the common
                        // error toast and closes the screen, since there is no cart to fall back
                        // on.
                        if(getLifecycle().getCurrentState()!= Lifecycle.State.DESTROYED)
                            runOnUiThread(()->{
                                HelperMethods.materialToast(CartActivity.this,getString(R.string.string_common_error_message));
                                finish();
                            });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //Set UI of the final price bar and the checkout button, which leads to address selection
    private void setupBottomButtons(){
        // For example, a finalAmount of "499" shows as "₹ 499".
        finalPriceBtnTV.setText(rupees+finalAmount);
        finalPriceContainerLay.setOnClickListener((clicked) -> {
            HelperMethods.makefullScroll(cart_layout);
            AnimUtils.shake(order_summary_text);
        });
        checkoutContainerLay.setOnClickListener((clicked) -> {
            if (!HelperMethods.isConnectedToInternet(getContext())) {
                HelperMethods.internetErrorToast(getContext());
                Log.d("stuck", "no internet");
                return;
            }
            showConfirmationDialog();
            AnimUtils.panWithCallback(findViewById(2131362175), new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(cartResponse.getMessageData()!=null &&cartResponse.getCheckOut()==0 ){
                            cartResponse.getMessageData().getMessage();
                            cartResponse.getMessageData().getTitle();
                    }else {
                        // Cleared so that coming back from the address screen does not reload the
                        // cart and drop an applied coupon.
                        shouldRefreshProducts = false;
                        openFromCart();
                    }
                }
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });

        });
    }
    /**
     * Cancelable, untitled dialog whose subtitle ends with the mobile number from preferences, or
     * nothing if none is stored. The copied window parameters, set to wrap content in width and
     * height, are applied after show(). Done only dismisses the dialog.
     */
    private void showConfirmationDialog(){
        final Dialog dialog = new Dialog(CartActivity.this,R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.punch_order_confirmation_dialog);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView subTitle = dialog.findViewById(R.id.top_subheading);
        subTitle.setText("We have sent link via SMS ON "+SharedPrefsUtils.getStringPreference(this,"MOBILE_NUMBER",""));
        Button done = dialog.findViewById(R.id.done);
        done.setOnClickListener((v)->{
            dialog.dismiss();
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }
    /**
     * The result returns to onActivityResult under request code 1413. The extras turn off the
     * pincode check and mark this as the address flow.
     */
    void openFromCart(){
        Intent address_intent = new Intent(this, NewSelectAddressActivity.class);
        address_intent.putExtra("SHOULD_CheckPincode", false);
        address_intent.putExtra("FLOW_ADDRESS", true);
        startActivityForResult(address_intent, 1413);
    }
    /**
     * Hides the cart, shows the empty views, and sends "loot now" back through onBackPressed.
     */
    void setUpEmptyCart(){
        cart_layout.setVisibility(View.GONE);
        emptyCart.setVisibility(View.VISIBLE);
        nothing_here_layout.setVisibility(View.VISIBLE);
        lootNow.setOnClickListener((clicked) -> {
            onBackPressed();
        });
    }
    /**
     * Rebuilds the summary rows from the given list. Old rows are removed first, so reloads and
     * coupon updates don't stack duplicates. Each textColor must be a string Color.parseColor
     * accepts, such as "#RRGGBB", or it throws. Only the last row shows the divider bar; with
     * three rows only index 2 shows it.
     */
    void setUpAmountDetails(ArrayList<CartSummary> cartSummary){
        LinearLayout cart_details_layout=(LinearLayout)findViewById(R.id.cart_details_layout);
        if(cart_details_layout.getChildCount()>0){
            cart_details_layout.removeAllViews();
        }
        for(int i=0;i<cartSummary.size();i++){
            View view = getLayoutInflater().inflate(R.layout.order_summery_item_layout,null,false);
            TextView displayTitle=(TextView) view.findViewById(R.id.display_title_typo);
            TextView displayValue=(TextView) view.findViewById(R.id.display_value_typo);
            View bar=view.findViewById(R.id.big_bar);
            displayTitle.setText(cartSummary.get(i).getDisplayTitle());
            displayValue.setText(cartSummary.get(i).getDisplayValue());
            displayTitle.setTextColor(Color.parseColor(cartSummary.get(i).getTextColor()));
            displayValue.setTextColor(Color.parseColor(cartSummary.get(i).getTextColor()));
            if(i==cartSummary.size()-1)
                bar.setVisibility(View.VISIBLE);
            cart_details_layout.addView(view);
        }
    }

    /**
     * A new adapter is made on each load. It reads cartResponse directly, so it always shows the
     * response in the field.
     */
    void setUpCartProductList(){
        CartProductListAdapter adapter = new CartProductListAdapter();
        cartList.setHasFixedSize(false);
        cartList.setAdapter(adapter);
    }
    /**
     * Amount first, then the summary rows, the product list and the bottom bar, which shows
     * finalAmount; the bar must come after finalAmount is set.
     */
    void setUpCart(){
        finalAmount = cartResponse.getFinalAmount();
        finalTotalAmount.setText(finalAmount);
        setUpAmountDetails(cartResponse.getNewCartSummary());
        setUpCartProductList();
        setupBottomButtons();
    }
    /**
     * Sends the response's active coupons to the coupon screen. The chosen coupon comes back under
     * request 431. The flag is cleared so returning does not reload.
     */
    void setUpCouponCode(){
        couponLay.setClickable(true);
        couponLay.setOnClickListener(clicked -> {
            if (!HelperMethods.isConnectedToInternet(getContext())) {
                HelperMethods.internetErrorToast(getContext());
                Log.d("stuck", "no internet");
                return;
            }
            Intent openCouponActivity = new Intent(this, CouponActivity.class);
            openCouponActivity.putParcelableArrayListExtra(IntentParams.CouponList, cartResponse.getActiveCoupons());
            shouldRefreshProducts = false;
            startActivityForResult(openCouponActivity, 431);
        });
    }

    //Adapter showing each product in the cart
    class CartProductListAdapter extends RecyclerView.Adapter<CartProductListAdapter.layout> {
        @Override
        public layout onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CartActivity.this).inflate(R.layout.layout_cart_product, parent, false);
            return new layout(view);
        }

        @Override
        public void onBindViewHolder(layout holder, int position) {
            Product product = cartResponse.getCartProducts().get(position).getProduct();
            cartResponse.getCartProducts().get(position).getCartId();
            int quantityy=product.getQuantity();

            // A quantity of 2 or more enables both buttons. Below that, decrease is disabled, so
            // it cannot send 0; removal goes through the remove action instead.
            if(quantityy>=2){
                holder.decreaseQuantity.setClickable(true);
                holder.decreaseQuantity.setEnabled(true);
                holder.increaseQuantity.setClickable(true);
                holder.increaseQuantity.setEnabled(true);
            }
            else{
                holder.decreaseQuantity.setClickable(false);
                holder.decreaseQuantity.setEnabled(false);
            }
            // Only onSale equal to 1 shows the struck-through comparable price and the "N% OFF"
            // label. Otherwise the label is hidden and the comparable text emptied.
            if (product.getOnSale() == 1) {
                holder.price_off.setVisibility(View.VISIBLE);
                holder.comparable_price.setPaintFlags(holder.comparable_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.comparable_price.setText(rupees+product.getComparablePrice());
                holder.price_off.setText(product.getPricePercentageOff() + "% OFF");
            } else {
                holder.price_off.setVisibility(View.GONE);
                holder.comparable_price.setText("");
            }
            holder.quantity.setText(""+product.getQuantity());
            holder.title.setText(product.getTitle());
            holder.brand.setText(product.getBrand());
            holder.simpleDraweeView.setImageURI(product.getImageMobile());
            holder.listedPrice.setText(rupees+product.getPrice());
            holder.size.setText(product.getSize());
            holder.itemMessage.setText(product.getMessage());
            // TextUtils.isEmpty treats null and "" alike, so the message row is hidden for either.
            holder.itemMessageLay.setVisibility(TextUtils.isEmpty(product.getMessage()) ? View.GONE : View.VISIBLE);
            // The listeners keep the quantity from bind time. With 3 bound, plus sends 4 and minus
            // sends 2; the reload after each change binds the new value.
            holder.increaseQuantity.setOnClickListener(v -> changeQuantity(product, quantityy + 1));
            holder.decreaseQuantity.setOnClickListener(v -> changeQuantity(product, quantityy - 1));
            holder.removeFromCart.setOnClickListener(v -> changeQuantity(product, 0));
            holder.addToWishlist.setOnClickListener(v -> moveToWishlist(product));
        }

        @Override
        public int getItemCount() {
            return cartResponse.getCartProducts().size();
        }

        /**
         * Holds the row's views, looked up once per inflated row.
         */
        class layout extends RecyclerView.ViewHolder {
            private SimpleDraweeView simpleDraweeView;
            private TextView title, brand, quantity, size, comparable_price, price_off,
                    addToWishlist, removeFromCart, listedPrice;
            private LinearLayout itemMessageLay;
            private ImageView increaseQuantity, decreaseQuantity;
            private TextView itemMessage;

            layout(View itemView) {
                super(itemView);
                simpleDraweeView = itemView.findViewById(R.id.image);
                TextView addToWishlist_Sub_tv = itemView.findViewById(R.id.add_to_wishlist_subtypo);
                title = itemView.findViewById(R.id.title);
                brand = itemView.findViewById(R.id.cart_brand_typo);
                quantity = itemView.findViewById(R.id.cart_quantity_typo);
                size = itemView.findViewById(R.id.cart_product_size_typo);
                comparable_price = itemView.findViewById(R.id.cart_product_price_typo);
                price_off = itemView.findViewById(R.id.cart_product_price_off_typo);
                addToWishlist = itemView.findViewById(R.id.add_to_wishlist);
                removeFromCart = itemView.findViewById(R.id.cart_layout_remove_product_layout);
                listedPrice = itemView.findViewById(R.id.cart_listed_price_typo_cart);
                itemMessageLay = itemView.findViewById(R.id.item_message_layout);
                itemMessage = itemView.findViewById(R.id.cart_product_info_message);
                decreaseQuantity = itemView.findViewById(R.id.decrease_quantity);
                increaseQuantity = itemView.findViewById(R.id.increase_quantity);
            }
        }
    }
    /**
     * Sets a line's quantity at the server, 0 taking the line out, then loads the cart again, so the
     * lines and the summary are the server's; the reload drops an applied coupon.
     */
    private void changeQuantity(Product product, int quantity) {
        // The overlay shows before the call. Every server reply, success or not, resets the coupon
        // row and reloads through getData, which hides the overlay. Only a successful reply with a
        // newCount updates the stored cart count. A network error hides the overlay and does not
        // reload.
        if (!HelperMethods.isConnectedToInternet(getContext())) {
            HelperMethods.internetErrorToast(getContext());
            return;
        }
        setUpProgressDialog(getString(R.string.string_fetching_your_cart));
        callApi.addTOCartNew(product.getProductId(), product.getSku(), String.valueOf(quantity), "Cart")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<AddtoWishListResp>() {
                    @Override
                    public void onNext(AddtoWishListResp resp) {
                        // success is checked for null before comparing to 1, so a missing value
                        // counts as failure.
                        boolean ok = resp.getSuccess() != null && resp.getSuccess() == 1;
                        showToast(resp.getMessage(), ok ? SUCCESS : ERROR);
                        if (ok && resp.getNewCount() != null)
                            HelperMethods.setCurrentCartCount(String.valueOf(resp.getNewCount()));
                        initCouponLay();
                        getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopProgressDialog();
                        showToast(getString(R.string.string_common_error_message), ERROR);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /** Puts a line's product in the wishlist, then takes the line out of the cart as its remove does. */
    private void moveToWishlist(Product product) {
        // The wishlist call shows no overlay. Only on success does it update the badge and then
        // remove the line with quantity 0, which shows progress and reloads. A failed reply or an
        // error leaves the cart as it is.
        if (!HelperMethods.isConnectedToInternet(getContext())) {
            HelperMethods.internetErrorToast(getContext());
            return;
        }
        callApi.addToWishList(product.getProductId(), product.getSku())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<AddtoWishListResp>() {
                    @Override
                    public void onNext(AddtoWishListResp resp) {
                        boolean ok = resp.getSuccess() != null && resp.getSuccess() == 1;
                        showToast(resp.getMessage(), ok ? SUCCESS : ERROR);
                        if (!ok)
                            return;
                        if (resp.getNewCount() != null)
                            HelperMethods.setUserWishListCount(String.valueOf(resp.getNewCount()));
                        setUserWishListCount();
                        changeQuantity(product, 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getString(R.string.string_common_error_message), ERROR);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
   /**
    * Shows the overlay with the given text; stopProgressDialog clears the text and hides it.
    */
   void setUpProgressDialog(String message) {
        progressText.setText(message);
        progressLay.setVisibility(View.VISIBLE);
    }
    void stopProgressDialog() {
        progressText.setText("");
        progressLay.setVisibility(View.GONE);
    }
    /**
     * Switches the coupon row to its applied state. The row no longer opens the coupon screen, the
     * icon becomes a remove button, and the server message shows only when it is non-empty.
     * Removing resets the row and reloads with the overlay, and the reloaded summary replaces the
     * coupon figures.
     */
    private void setUpRemoveCoupon(String message){
        remove_coupon_Icon.setImageResource(R.drawable.cancel_coupon_cart);
        remove_coupon_Icon.setClickable(true);
        couponLay.setOnClickListener(null);
        couponLay.setClickable(false);
        if(!NewValidator.checkString(message,"").isEmpty()){
            appliedCouponInfo.setText(message);
            appliedCouponInfo.setVisibility(View.VISIBLE);
        }
        remove_coupon_Icon.setOnClickListener((clicked)->{
            if (!HelperMethods.isConnectedToInternet(getContext())) {
                HelperMethods.internetErrorToast(getContext());
                Log.d("stuck", "no internet");
                return;
            }
            initCouponLay();
            shouldShowProgressDialog = true;
            getData();
        });
    }
    /**
     * Request 1413 acts only on RESULT_OK. An address extra is turned into display text, for
     * example flat "12B", area "MG Road", city "Pune", state "MH", pincode "411001" gives "12B,\n"
     * + landmark label + "MG Road,\nPune, MH-411001". Its Gson JSON and pincode are kept too, then
     * checkout opens. Without the extra a cancel toast shows. For 431, any exception while reading
     * the coupon is swallowed, so a bad result leaves the cart as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1413) {
            if (resultCode == RESULT_OK) {
                if (data.hasExtra("address_id")) {
                    AddressModel addressModelTransform = data.getParcelableExtra("address_id");
                    if (addressModelTransform == null) {
                        mToast("Address received null",ERROR);
                        return;
                    }
                    finalAddressText = addressModelTransform.getFlatNo() + ",\n" + getString(R.string.string_landmark) + addressModelTransform.getArea() + ",\n" + addressModelTransform.getCity() + ", " + addressModelTransform.getState() + "-" + addressModelTransform.getPincode();
                    finalAddressObject = new Gson().toJson(addressModelTransform);
                    finalPincode = addressModelTransform.getPincode();
                    goToCheckOut();
                } else
                    mToast("Address selection cancelled",0);
            }
        } else {
            try {
                if (requestCode == 431) {
                    if (resultCode == RESULT_OK) {
                        if (data.getParcelableExtra("coupon") != null) {
                            couponBean = data.getParcelableExtra("coupon");
                            if (couponBean != null) {
                                couponBean.getCode();
                                couponBean.getCouponId();
                                applyCoupon(couponBean.getCode(), couponBean.getCouponId());
                            }
                        }
                    }
                }
            }catch (Exception ignored){

            }
        }
    }
    /*  Code for apply coupons  */
    private void applyCoupon(String coupon_code, String coupon_id){
        Log.d("stuck","applying code");
        if (!HelperMethods.isConnectedToInternet(getContext())) {
            HelperMethods.internetErrorToast(getContext());
            Log.d("stuck", "no internet");
            return;
        }
        setUpProgressDialog(getString(R.string.string_processing_discount));
        callApi.applyCoupon(coupon_id,coupon_code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableObserver<ApplyCouponResponse>() {
                    @Override
                    public void onNext(ApplyCouponResponse applyCouponResponse) {
                        if (applyCouponResponse == null)
                            return;
                        stopProgressDialog();
                        FabricImpl.logCustom("Cart applied_coupon","copounId",coupon_id);
                        mToast(applyCouponResponse.getMessage(),0);
                        if (applyCouponResponse.getSuccess() == 1) {
                            if(applyCouponResponse.getNewCartSummary()==null)
                                return;
                            HelperMethods.setUserCartToken(CartActivity.this,applyCouponResponse.getCartToken());
                            setUpAmountDetails(applyCouponResponse.getNewCartSummary());
                            couponCartSummary = applyCouponResponse.getNewCartSummary();
                            // The string concatenation turns any amount type into text; 450
                            // becomes "450" and the bar shows "₹ 450".
                            finalAmount=applyCouponResponse.getFinalAmount()+"";
                            finalPriceBtnTV.setText(rupees+finalAmount);
                            finalTotalAmount.setText(finalAmount);
                            if(couponBean!=null){
                                viewAllCoupons.setText(couponBean.getCode()+" "+ getString(R.string.string_applied_text));
                                discountIcon.setImageResource(R.drawable.discount_green);
                                setUpRemoveCoupon(applyCouponResponse.getMessage());
                            }
                            else {
                                viewAllCoupons.setText(getString(R.string.string_coupon_applied));
                                discountIcon.setImageResource(R.drawable.discount_green);
                                setUpRemoveCoupon(applyCouponResponse.getMessage());
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        stopProgressDialog();
                        mToast(e.getLocalizedMessage(),0);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    /* goto check out */
    void goToCheckOut() {
        Intent intent = new Intent(this, NewCheckoutActivity.class);
        intent.putExtra("pincode", finalPincode);
        intent.putExtra("cart_amount", finalCartAmount);
        intent.putExtra("tax", "");
        intent.putExtra("final_amount", finalAmount);
        intent.putExtra("cartSummary", couponCartSummary != null ? couponCartSummary : cartResponse.getNewCartSummary());
        intent.putExtra("address_text", finalAddressText);
        intent.putExtra("address_object", finalAddressObject);
        String comma_seperated_live_products = getCommaSeperatedLiveProducts();
        intent.putExtra("comma_seperated_live_products", comma_seperated_live_products);
        FabricImpl.logCustom("Cart Start_checkout","final_amount",finalAmount);
        startActivity(intent);
    }
    /**
     * Joins the products' ids in cart order; products with ids 11 and 42 give "11,42".
     */
    String getCommaSeperatedLiveProducts() {
        ArrayList<String> seller_live_products_list = new ArrayList<>();
        if (cartResponse.getCartProducts().size() > 0) {
            for (int i = 0; i < cartResponse.getCartProducts().size(); i++) {
                seller_live_products_list.add("" + cartResponse.getCartProducts().get(i).getProduct().getProductId());
            }
        }
        return TextUtils.join(",", seller_live_products_list);
    }
}
