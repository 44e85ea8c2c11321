/*
 * Shows one product's detail page and routes its actions to a presenter. onCreate refuses to open
 * without a network connection or a non-empty "product_id" extra. It shows a shimmer placeholder,
 * over the content when preview images came in the intent and over the whole screen otherwise,
 * then calls presenter.init. The presenter answers through the view callbacks, chiefly
 * setProductDetails, which removes both shimmers and fills the views. Taps on chat, share,
 * wishlist, cart and buy go to the presenter, whose results return through showToast,
 * onAddToCartError, openChat, openCart and openLogin. A static flag lets the add-to-cart spinner
 * be cleared when the screen resumes.
 */
package sellerinfo.coutloot.newProductDetails.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.buy.buying.Cart.CartActivity;
import sellerinfo.coutloot.buy.buying.WishListActivity;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.common.CommonCallBackBean;
import sellerinfo.coutloot.common.CommonContract;
import sellerinfo.coutloot.common.CountDownTimerImpl;
import sellerinfo.coutloot.common.customPopup.ItemPopup;
import sellerinfo.coutloot.common.customPopup.PopupAdapter;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.common.custumViews.StrikethroughTextView;
import sellerinfo.coutloot.common.widgets.CommonBottomSheet;
import sellerinfo.coutloot.newChat.NewChatActivity;
import sellerinfo.coutloot.newHome.NewHomeActivity;
import sellerinfo.coutloot.newProductDetails.activity.adapters.ProductImageAdapter;
import sellerinfo.coutloot.newProductDetails.activity.adapters.VarientAdapter;
import sellerinfo.coutloot.newProductDetails.fragments.MoreSellerProducts.MoreSellerProductsFragment;
import sellerinfo.coutloot.newProductDetails.fragments.ProductSizeSelectionFragment;
import sellerinfo.coutloot.newProfile.ProfileLauncherActivity;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.webapi.response.productDetail.NewVariant;
import sellerinfo.coutloot.webapi.response.productDetail.PriceDetails;
import sellerinfo.coutloot.webapi.response.productDetail.Product;
import sellerinfo.coutloot.webapi.response.productDetail.ProductDResponse;
import sellerinfo.coutloot.webapi.response.productDetail.Variant;

/**
 * Serves as the view for the product-detail presenter and the common contract. It also receives
 * variant taps from VarientAdapter, countdown events and more-seller-products events, so one
 * object takes callbacks from several sources.
 */
public class NewProductDetailActivity extends BaseActivity implements NewProductDetailContract.View, VarientAdapter.OnProductClickedListener, CountDownTimerImpl.CountDownListener, MoreSellerProductsFragment.MoreSellerProductListener, CommonContract.View {

    @BindView(R.id.rootCoordinatorProdDetail)
    CoordinatorLayout rootCoordinatorProdDetail;
    @BindView(R.id.addToWishList)
    ImageView addToWishList;
    @BindView(R.id.removeFromWishList_MainProduct)
    LottieAnimationView removeFromWishList_MainProduct;
    @BindView(R.id.share_Btn)
    ImageView share_Btn;
    @BindView(R.id.product_specs_LL)
    LinearLayout product_specs_LL;
    @BindView(R.id.more_Seller_products_ll)
    LinearLayout more_Seller_products_ll;
    @BindView(R.id.compound_btn_container)
    LinearLayout compound_btn_container;
    @BindView(R.id.chatBuyContainer)
    LinearLayout chatBuyContainer;
    @BindView(R.id.chatBuyContainerCrossborder)
    LinearLayout chatBuyContainerCrossborder;
    @BindView(R.id.addToCartContainer)
    LinearLayout addToCartContainer;
    @BindView(R.id.offers_LL)
    LinearLayout offers_LL;
    @BindView(R.id.assuredTag)
    ImageView assuredTag;
    @BindView(R.id.crossBorderTag)
    ImageView crossBorderTag;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.offer_container_ll)
    LinearLayout offer_container_ll;
    @BindView(R.id.countDown_ll)
    LinearLayout countDown_ll;
    @BindView(R.id.recommended_products_ll)
    LinearLayout recommended_products_ll;
    @BindView(R.id.more_Seller_products_container)
    FrameLayout more_Seller_products_container;
    @BindView(R.id.recommended_products_container)
    FrameLayout recommended_products_container;

    @BindView(R.id.soldout_lay)
    ConstraintLayout soldout_lay;

    @BindView(R.id.close_screen)
    RedBoldBtn close_screen;

    @BindView(R.id.delivery_details_list_ll)
    LinearLayout delivery_details_list_ll;

    @BindView(R.id.img_footer1)
    ImageView img_footer1;
    @BindView(R.id.img_footer2)
    ImageView img_footer2;
    @BindView(R.id.img_footer3)
    ImageView img_footer3;
    @BindView(R.id.toolbar_title)
    BoldTextView toolbar_title;

    @BindView(R.id.toolbar_back_btn)
    ImageView toolbar_back_btn;

    @BindView(R.id.toolbar_cart_btn)
    ImageView toolbar_cart_btn;
    @BindView(R.id.cart_badge)
    TextView cart_badge;

    @BindView(R.id.chatNbuy)
    BoldTextView chatNbuy;

    @BindView(R.id.chatNbuyCrossBorder)
    TextView chatNbuyCrossBorder;

    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbar_layout;
    /**
     * This screen's own presenter; its size sheet reaches it through the host activity.
     */
    public NewProductDetailPresenter presenter;

    @BindView(R.id.cardView_chat_productDetails)
    FrameLayout cardView_chat_productDetails;
    @BindView(R.id.tv_sale_offer_productDetails)
    BoldTextView tv_sale_offer_productDetails;

    /**
     * Fraction of the app bar's scroll range that is collapsed, from 0 when expanded to 1 when
     * fully collapsed; it is recomputed on every offset change.
     */
    private float mar;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.main_product_brand)
    RegularTextView main_product_brand;
    @BindView(R.id.main_product_name)
    BoldTextView main_product_name;
    @BindView(R.id.main_product_id)
    RegularTextView main_product_id;
    @BindView(R.id.spMainProduct)
    BoldTextView spMainProduct;
    @BindView(R.id.cpMainProduct)
    StrikethroughTextView cpMainProduct;
    @BindView(R.id.discountTv_MainProduct)
    RegularTextView discountTv_MainProduct;
    @BindView(R.id.pageNo)
    TextView pageNo;
    @BindView(R.id.variantRecycler)
    RecyclerView variantRecycler;
    @BindView(R.id.addToCart)
    TextView addToCart;

    @BindView(R.id.progress_addToCart)
    ProgressBar progress_addToCart;
    @BindView(R.id.option_button)
    ImageView option_button;
    @BindView(R.id.secretMessage)
    RegularTextView secretMessage;
    /**
     * Static, so it outlives any one instance and can be set from outside this activity. A value
     * of 1 means the add-to-cart spinner should be hidden at the next onResume or back press, and
     * only onResume resets it to 0.
     */
    public static int shouldHideAddToCartProgress = 0;

    @BindView(R.id.description)
    RegularTextView description;
    @BindView(R.id.product_description_LL)
    LinearLayout product_description_LL;

    @BindView(R.id.counter_text)
    RegularTextView counter_text;

    @BindView(R.id.counter)
    BoldTextView counter;

    @BindView(R.id.shimmerForContent)
    ShimmerFrameLayout shimmerForContent;
    @BindView(R.id.shimmerForRoot)
    ShimmerFrameLayout shimmerForRoot;
    @BindView(R.id.retry)
    ConstraintLayout retry;
    @BindView(R.id.retryBtn)
    RedBoldBtn retryBtn;

    @BindView(R.id.variantLabel)
    BoldTextView variantLabel;

    @BindView(R.id.varientUrl)
    BoldTextView varientUrl;

    @BindView(R.id.text_varient)
    RegularTextView text_varient;

    /**
     * Built lazily by showListPopupWindow on first use and reused afterwards, so its items, width
     * and offsets are computed only once.
     */
    ListPopupWindow popupWindow = null;
    private VarientAdapter varientAdapter;
    private CountDownTimerImpl countDownTimer = null;

    public boolean isMeetNBuy = false;

    boolean isImageSet = false;
    private String fabricSourceScreen = "ProductScreen";

    /**
     * Variants of the loaded product, null until setProductDetails runs. variantDataSize mirrors
     * its size, with null counted as 0, and decides whether a buy goes through the size sheet.
     */
    private ArrayList<Variant> variantArrayList;

    private ProductSizeSelectionFragment productSizeSelectionFragment;

    /**
     * Whole-number price of the current variant, set by setVariantPrice and passed to the size
     * sheet inside NewVariant.
     */
    private int sellingPrice = 0;
    private int variantDataSize = 0;
    /**
     * Passed to the size sheet only when both this and variantUrl1 are non-null.
     */
    private String variantLabel1 = null;
    private String variantUrl1 = null;

    public static int defaultPosition = -999;

    /**
     * True when the current buy started from the cross-border button; other code reads it through
     * isOnCrossbordrBuyNowClicked.
     */
    boolean onCrossBorderBuyNowClicked = false;

    /**
     * Toggles the overflow menu, so a tap while it is showing closes it rather than showing it
     * again.
     */
    public void optionClick() {

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showListPopupWindow(option_button);
        }

    }

    @Override
    public void showToast(CommonCallBackBean commonCallBackBean) {

        // added to wish list
        if (commonCallBackBean.requestCode == 540) {

            // Only a successful wishlist add swaps the empty heart for the animated filled one;
            // the message is shown whether or not the add succeeded.
            if (commonCallBackBean.isSuccess) {

                gone(addToWishList);
                visible(removeFromWishList_MainProduct);
                removeFromWishList_MainProduct.playAnimation();

            }

            mToast(commonCallBackBean.msg, commonCallBackBean.type);

        }

        // added to cart
        if (commonCallBackBean.requestCode == 510) {
            // On success and on failure alike, the spinner is reset and the label restored, but a
            // toast appears only on success, so a failed add just returns the button to its idle
            // state.
            if (commonCallBackBean.isSuccess) {
                mToast(commonCallBackBean.msg, commonCallBackBean.type);
            }
            dismissProgressDialog();
            hideAddToCartProgress();
            visible(addToCart);
        }

        // cart products moved to wish list, retry adding this product
        if (commonCallBackBean.requestCode == 1000) {
            if (commonCallBackBean.isSuccess) {
                // Retries the same add with the original source screen; the progress dialog opened
                // here is the one the add-to-cart branch above dismisses.
                presenter.addToCart(fabricSourceScreen);
                showProgressDialog();
            }
        }

    }

    @Override
    public void onAddToCartError(String errorCode, String msg) {
        // Only error code CLT-CRT-013 gets a response. It opens a bottom sheet with the server
        // message, offering to move the cart into the wishlist. A null or any other code is
        // ignored here, and No just closes the sheet.
        if (errorCode != null) {

            if (errorCode.equalsIgnoreCase("CLT-CRT-013")) {

                CommonBottomSheet.Builder builder = new CommonBottomSheet.Builder();
                builder.setMessage(msg);
                builder.setCancelable(true);
                builder.setTitle("Move them to WishList ?");
                builder.setPositiveBtn("Yes");
                builder.setNegativeBtn("No");
                builder.setActionCallback(new CommonBottomSheet.ActionDialogCallBack() {
                    @Override
                    public void OnPositiveClicked() {
                        moveAllCartProductToWishList();
                    }

                    @Override
                    public void OnNegativeClicked() {

                    }
                });
                builder.build().show(getSupportFragmentManager(), "ExitDialog");
            }

        }
    }

    private void moveAllCartProductToWishList() {
        presenter.moveAllProductToWishList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown timer, if one was created, when the screen is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancelTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. The badge therefore picks up cart changes made on
        // other screens, and a stored total of 0 hides it.
        if (shouldHideAddToCartProgress == 1) {
            shouldHideAddToCartProgress = 0;
            hideAddToCartProgress();
        }

        updateCartBadge(String.valueOf(HelperMethods.get_user_cart_total_items()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_product_detail);

        ButterKnife.bind(this);
        // Checked before any loading starts, so an offline open closes at once with a toast.
        if (!HelperMethods.isConnectedToInternet(this)) {
            mToast(getString(R.string.string_no_internet), ERROR);
            finish();
            return;
        }
        gone(cardView_chat_productDetails);

        // Preview images from the caller let the gallery appear at once while only the content
        // shimmers. Without the extra, the whole screen shimmers until setProductDetails. If the
        // extra exists but is null or empty, neither shimmer starts.
        if (getIntent().hasExtra("PRODUCT_DETAIL_IMAGES")) {
            ArrayList<String> productImages = getIntent().getStringArrayListExtra("PRODUCT_DETAIL_IMAGES");
            if (productImages != null && !productImages.isEmpty()) {
                setUpPager(productImages);
                shimmerForContent.setVisibility(View.VISIBLE);
                shimmerForContent.startShimmerAnimation();
            }
        } else {
            shimmerForRoot.setVisibility(View.VISIBLE);
            shimmerForRoot.startShimmerAnimation();
        }

        if (getIntent().hasExtra("TRACK_PRODUCT")) {
            // The tracking source defaults to "ProductScreen" and is forwarded with every direct
            // add-to-cart and to the size sheet.
            fabricSourceScreen = getIntent().getStringExtra("TRACK_PRODUCT");
        }

        // The title starts invisible and appears only once the bar is more than 90% collapsed.
        // With a scroll range of 500 px, an offset of -450 gives 0.9 and keeps the title hidden,
        // while -460 gives 0.92 and shows it.
        toolbar_title.setAlpha(0);
        app_bar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            mar = Math.abs((float) verticalOffset / (float) layout.getTotalScrollRange());
            if (mar > .9) {
                toolbar_title.setAlpha(1);
            } else {
                toolbar_title.setAlpha(0);
            }
        });

        // Created after the connectivity check but before the id check. A missing or empty
        // product_id finishes the screen before init, so no load starts.
        presenter = new NewProductDetailPresenter(this);
        Intent intent = getIntent();
        String prodId = intent.getStringExtra("product_id");

        if (prodId == null || prodId.isEmpty()) {
            mToast("Product not found", ERROR);
            finish();
            return;
        }
        // Records the id as recently viewed before init is called, independent of how the load
        // turns out.
        HelperMethods.setRecentlyViewedProductId(prodId);

        presenter.init(prodId);

        // Listeners are attached only after init, and the early returns above mean a finishing
        // screen never gets them.
        setListeners();

        toolbar_layout.setTitleEnabled(false);

    }

    private void setListeners() {

        // The chat card waits for its pan animation to end before asking the presenter to open
        // chat with true. The regular chat-and-buy button below passes false and does not wait.
        cardView_chat_productDetails.setOnClickListener(v -> AnimUtils.panWithCallback(cardView_chat_productDetails, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                presenter.openChat(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));

        // Null arguments stand for the main product here; the result comes back through the
        // wishlist branch of showToast.
        addToWishList.setOnClickListener(v -> presenter.addToWishList(null, null, null));

        share_Btn.setOnClickListener(v -> {
            presenter.onShareClick();
            AnimUtils.pan(v);
        });

        chatBuyContainer.setOnClickListener(v -> {
            presenter.openChat(false);
            AnimUtils.pan(chatNbuy);
        });

        // Animates the regular chat label, then enters the buy path with the cross-border flag
        // set, which animates the cross-border label as well.
        chatBuyContainerCrossborder.setOnClickListener(v -> {
            AnimUtils.pan(chatNbuy);
            onAddToCclicked(true);
        });

        addToCartContainer.setOnClickListener(v -> onAddToCclicked(false));

        toolbar_back_btn.setOnClickListener(
                view -> finish()
        );

        toolbar_cart_btn.setOnClickListener(v -> {
            presenter.openCart();
        });

        // A tap anywhere on the root closes the overflow menu if it is open.
        rootCoordinatorProdDetail.setOnClickListener(
                view -> {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
        );

    }


    public boolean isOnCrossbordrBuyNowClicked() {
        return this.onCrossBorderBuyNowClicked;
    }

    private void onAddToCclicked(boolean b) {

        // On the regular path, a visible spinner means a buy is already in progress, so a second
        // tap only shows a wait toast; otherwise the label is swapped for the spinner. The
        // cross-border path skips both the check and the swap.
        this.onCrossBorderBuyNowClicked = b;

        if (!this.onCrossBorderBuyNowClicked) {
            if (progress_addToCart.getVisibility() == View.VISIBLE) {
                mToast(getString(R.string.string_please_wait), 0);
                return;
            }
            addToCart.setVisibility(View.GONE);
            progress_addToCart.setVisibility(View.VISIBLE);

        }

        // The container is disabled right away and re-enabled by the handler below after 3 seconds
        // whatever the outcome, which blocks quick repeat taps on both paths.
        addToCartContainer.setEnabled(false);

        AnimUtils.panWithCallback((this.onCrossBorderBuyNowClicked ? chatNbuyCrossBorder : addToCart), new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // With variants, nothing is sent yet: the size sheet gets the list, price, current
                // adapter selection and source screen, and the buy continues there. varientAdapter
                // is created in the same branch of setProductDetails that makes variantDataSize
                // positive, so it exists here. Without variants, the presenter adds the product
                // directly.
                if (variantDataSize > 0) {
                    productSizeSelectionFragment = new ProductSizeSelectionFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("VariantList", new NewVariant(variantArrayList, sellingPrice, 1));
                    bundle.putInt("selectedPosition", varientAdapter.selectedPos);
                    bundle.putString("FabricSourceScreen", fabricSourceScreen);
                    if (variantLabel1 != null && variantUrl1 != null) {
                        bundle.putString("variantLabel", variantLabel1);
                        bundle.putString("variantUrl", variantUrl1);
                    }
                    productSizeSelectionFragment.setArguments(bundle);
                    productSizeSelectionFragment.show(getSupportFragmentManager(), "SizeSelection");
                } else {
                    presenter.addToCart(fabricSourceScreen);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        new Handler().postDelayed(() -> addToCartContainer.setEnabled(true), 3000);

    }

    /**
     * Installs the image gallery and page counter. The counter starts at 1/N and then shows the
     * selected index plus one; with 5 images, selecting index 2 shows 3/5.
     */
    public void setUpPager(ArrayList<String> list) {

        if (!isImageSet) {

            ProductImageAdapter adapter = new ProductImageAdapter(this, list, false);
            pager.setAdapter(adapter);

            String size = Integer.toString(list.size());
            pageNo.setText("1" + "/" + size);

            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int pos) {

                }

                @Override
                public void onPageScrolled(int pos, float posOffset, int posOffsetPx) {
                }

                @Override
                public void onPageSelected(int pos) {
                    runOnUiThread(() -> pageNo.setText(pos + 1 + "/" + size));

                }
            });
        }

    }

    /**
     * Fills the screen with the loaded product; a product that is no longer live shows the sold-out
     * layer over it.
     */
    @Override
    public void setProductDetails(ProductDResponse productDResponse) {
        Product product = productDResponse.getProduct();
        // Both shimmers are stopped, whichever one onCreate started.
        shimmerForRoot.stopShimmerAnimation();
        gone(shimmerForRoot);
        shimmerForContent.stopShimmerAnimation();
        gone(shimmerForContent);
        // Unless isImageSet is true, the server's main images replace the gallery built from
        // intent previews.
        if (product.getImages() != null && product.getImages().getMainImages() != null)
            setUpPager(product.getImages().getMainImages());
        main_product_name.setText(product.getDetails().getTitle());
        toolbar_title.setText(product.getDetails().getTitle());
        main_product_brand.setText(product.getDetails().getBrand());
        main_product_id.setText("ID: " + product.getProductId());
        description.setText(product.getDetails().getDescription());
        PriceDetails price = product.getPriceDetails();
        // With no price details, the price views keep their layout text and sellingPrice keeps its
        // last value. An MRP of 1299 with discount 30 shows "₹1299" and "30% off".
        if (price != null) {
            setVariantPrice(price.getListedPrice());
            cpMainProduct.setText("\u20b9" + price.getMrp());
            discountTv_MainProduct.setText(price.getDiscount() + "% off");
        }
        // Only the exact string "1" counts as assured or cross-border; any other value, including
        // null, hides the tag.
        assuredTag.setVisibility("1".equals(product.getDetails().getAssured()) ? View.VISIBLE : View.GONE);
        boolean crossBorder = "1".equals(product.getCrossBorderProduct());
        // Cross-border products show the chat card and cross-border buy button and hide the
        // regular chat-and-buy row; other products get the reverse.
        crossBorderTag.setVisibility(crossBorder ? View.VISIBLE : View.GONE);
        cardView_chat_productDetails.setVisibility(crossBorder ? View.VISIBLE : View.GONE);
        chatBuyContainerCrossborder.setVisibility(crossBorder ? View.VISIBLE : View.GONE);
        chatBuyContainer.setVisibility(crossBorder ? View.GONE : View.VISIBLE);
        // Only marks an already-wishlisted product. Nothing here resets the heart when the flag is
        // not 1, so the layout's default stands.
        if (product.getLoggedInUser() != null && product.getLoggedInUser().getInWishlist() == 1) {
            gone(addToWishList);
            visible(removeFromWishList_MainProduct);
        }
        variantArrayList = product.getVariants();
        variantDataSize = variantArrayList == null ? 0 : variantArrayList.size();
        // The variant row is filled only when variants exist, with this activity passed to the
        // adapter as its listener; variant taps arrive in onVariantSelected.
        if (variantDataSize > 0) {
            variantLabel.setText(product.getVariantLabel());
            varientAdapter = new VarientAdapter(this, variantArrayList, this, 0, false);
            variantRecycler.setAdapter(varientAdapter);
        }
        // "More from this seller" comes in once the product names its seller.
        if (product.getSellerDetails() != null)
            getSupportFragmentManager().beginTransaction().replace(R.id.more_Seller_products_container,
                    MoreSellerProductsFragment.newInstance(product.getSellerDetails(), product.getProductId())).commitAllowingStateLoss();
        // Any status other than exactly "live", including null, raises the sold-out layer, whose
        // button closes the screen. The seller section above is still loaded.
        if (!"live".equals(product.getStatus())) {
            visible(soldout_lay);
            close_screen.setOnClickListener(v -> finish());
        }
    }

    /**
     * The price of the chosen variant, e.g. "899", shown as "₹899" and handed to the size sheet.
     */
    public void setVariantPrice(String listedPrice) {
        // Integer.parseInt needs a whole-number string: "899" sets sellingPrice to 899 and shows
        // "₹899", while "899.50" or null throws.
        sellingPrice = Integer.parseInt(listedPrice);
        spMainProduct.setText("\u20b9" + listedPrice);
    }

    @Override
    public void openChat(String productId, String sku) {
        // Chat opens with type "product" plus the product id and SKU supplied by the presenter.
        startActivity(new Intent(this, NewChatActivity.class).putExtra("type", "product")
                .putExtra("product_id", productId).putExtra("sku", sku));
    }

    @Override
    public void onVariantSelected(String variant, String variantUrl, String productFlow) {
        // The variant tap is forwarded to the presenter unchanged.
        presenter.setSelectedVariant(variant, variantUrl, productFlow);
    }

    @Override
    public void showToast(String msg, int type) {
        mToast(msg, type);
    }

    @Override
    public void openCart() {
        // The spinner is reset before leaving, so the button is idle when the user comes back.
        hideAddToCartProgress();
        Intent intent = new Intent(this, CartActivity.class);
        intent.putExtra("home", "0");
        startActivity(intent);
    }

    /**
     * Hides the spinner and shows the add-to-cart label again.
     */
    public void hideAddToCartProgress() {
        // The label is made visible in every case, even when the spinner was not showing.
        if (progress_addToCart.isShown()) {
            progress_addToCart.setVisibility(View.GONE);
        }
        addToCart.setVisibility(View.VISIBLE);
    }

    private void showListPopupWindow(View anchorView) {
        if (popupWindow == null) {
            popupWindow = new ListPopupWindow(this);

            List<ItemPopup> itemList = new ArrayList<>();
            itemList.add(new ItemPopup("Home", R.drawable.v2_home));
            itemList.add(new ItemPopup("My Account", R.drawable.v2_account));
            itemList.add(new ItemPopup("WishList", R.drawable.v3_wish_icon));
            PopupAdapter adapter = new PopupAdapter(this, itemList);
            popupWindow.setAnchorView(anchorView);
            // The menu takes the anchor parent's width divided by 2.3 and is shifted left by 85%
            // of that. A 1080 px parent gives width 469 and horizontal offset -398, with a fixed
            // 40 px vertical drop.
            int width = (int) (((View) anchorView.getParent()).getWidth() / 2.3);
            popupWindow.setWidth(width);
            double offset = width;
            offset = offset - offset * 0.15;
            popupWindow.setVerticalOffset(40);
            popupWindow.setHorizontalOffset((int) offset * -1);
            popupWindow.setAdapter(adapter);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_popup_bg));
            popupWindow.setOnItemClickListener((parent, view, position, id) -> {

                popupWindow.dismiss();
                // Positions follow the list order built above. Home starts a fresh task and
                // finishes this screen. WishList treats a stored user id of "-1" as logged out and
                // shows the login prompt instead.
                switch (position) {
                    case 0:
                        Intent i = new Intent(this, NewHomeActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.putExtra("from_screen", "registration");
                        startActivity(i);
                        this.finish();
                        break;

                    case 1:
                        Intent intent = new Intent(getContext(), ProfileLauncherActivity.class);
                        getContext().startActivity(intent);
                        break;
                    case 2:
                        if (!HelperMethods.get_user_id().equalsIgnoreCase("-1")) {
                            startActivity(new Intent(getContext(), WishListActivity.class));
                        } else {
                            openLogin();
                        }
                        break;
                    default:
                        break;

                }
            });
        }
        popupWindow.show();
    }

    AlertDialog.Builder login_alert_dialog = null;

    @Override
    public void openLogin() {
        try {
            // The builder is created once and kept, and each later call shows a new dialog from
            // it. Login goes to registration, and any exception while building or showing is
            // swallowed, leaving the screen as it is.
            if (login_alert_dialog == null) {
                DialogInterface.OnClickListener listener = (dialog, id) -> {
                    HelperMethods.gotoRegister(this, "");
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.str_greetings);
                builder.setCancelable(true);
                builder.setMessage(R.string.str_login_request_message);
                builder.setPositiveButton(getString(R.string.string_login), listener);
                builder.setNeutralButton(getString(R.string.string_cancel), (dialog, id) -> {
                    dialog.dismiss();
                });
                login_alert_dialog = builder;
                login_alert_dialog.show();
            } else {
                login_alert_dialog.show();
            }
        } catch (Exception e) {

        }
    }

    public void updateCartBadge(String totalItem) {
        // Expects a numeric string. A count of 0 hides the badge, and any other value, e.g. "3",
        // shows it with that text.
        if (Integer.parseInt(totalItem) == 0) {
            gone(cart_badge);
        } else {
            visible(cart_badge);
            cart_badge.setText(totalItem);
        }
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onBackPressed() {

        // Clears a pending spinner without resetting the flag; only onResume resets it.
        if (shouldHideAddToCartProgress == 1) {
            hideAddToCartProgress();
        }

        // Opened from a notification, back first calls closeEverythingOpenHomeIfNotOpen and then
        // still runs the default back. Otherwise an open size sheet is closed and the spinner
        // cleared, which consumes the press and keeps the screen.
        if (HelperMethods.isFromNotifications(getIntent())) {
            HelperMethods.closeEverythingOpenHomeIfNotOpen(this);
        } else if (productSizeSelectionFragment != null && productSizeSelectionFragment.isVisible()) {
            productSizeSelectionFragment.dismiss();
            hideAddToCartProgress();
            return;

        }
        super.onBackPressed();

    }

    public void dismissBottomSheet() {
        // Lets other code close the size sheet and reset the buy button together; it does nothing
        // when the sheet was never created or is not visible.
        if (productSizeSelectionFragment != null && productSizeSelectionFragment.isVisible()) {
            productSizeSelectionFragment.dismiss();
            hideAddToCartProgress();
        }

    }

    public boolean isTimerRunning = true;

}
