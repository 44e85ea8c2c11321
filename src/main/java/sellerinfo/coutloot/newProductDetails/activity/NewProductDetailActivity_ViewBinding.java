/*
 * Copies views from an inflated product-detail layout into fields of a NewProductDetailActivity
 * and later clears them, following the ButterKnife binding pattern. The constructor resolves each
 * view by id under the given root and checks its type. It also attaches a debounced click handler
 * to option_button, the only view here that gets one, and the handler calls the activity's
 * optionClick. The binding is single-use: unbind clears every field and the listener, then marks
 * itself cleared, so a second unbind call throws. Between the constructor and unbind, target and
 * optionButtonView are the only state the binding holds.
 */
package sellerinfo.coutloot.newProductDetails.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.common.custumViews.StrikethroughTextView;

public class NewProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it back to null, and that null is how a
   * later unbind call detects the bindings are already gone.
   */
  private NewProductDetailActivity target;

  /**
   * Every lookup below is required: if an id is missing from source, or the view found is not the
   * requested class, ButterKnife throws an IllegalStateException built from the quoted
   * description, so a layout change that drops or retypes a view fails here at bind time rather
   * than later with a null field.
   */
  public NewProductDetailActivity_ViewBinding(NewProductDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call is a lookup plus a checked cast; the quoted string only
    // feeds the error message, so it should name the same field being assigned.
    target.tv_sale_offer_productDetails = Utils.findRequiredViewAsType(source, R.id.tv_sale_offer_productDetails, "field 'tv_sale_offer_productDetails'", BoldTextView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.cart_badge = Utils.findRequiredViewAsType(source, R.id.cart_badge, "field 'cart_badge'", TextView.class);
    // Local holder used only for views that need both a field and a listener, since the raw View
    // is needed for setOnClickListener after the typed cast.
    View view;
    // The description names both the field and optionClick, so a missing id reports both bindings
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.option_button, "field 'option_button' and method 'optionClick'");
    // castView checks the type of the already-found view; a non-ImageView at this id throws with
    // the field description.
    target.option_button = Utils.castView(view, R.id.option_button, "field 'option_button'", ImageView.class);
    // Kept in the binding, separate from target.option_button, so unbind can still remove the
    // listener after the activity field has been nulled.
    optionButtonView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run the
    // re-enable it posts after the first click, so a quick double tap reaches optionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls back through the target captured by the constructor; after unbind the listener is
        // removed, so this cannot run on an unbound activity.
        target.optionClick();
      }
    });
    target.variantLabel = Utils.findRequiredViewAsType(source, R.id.variantLabel, "field 'variantLabel'", BoldTextView.class);
    target.varientUrl = Utils.findRequiredViewAsType(source, R.id.varientUrl, "field 'varientUrl'", BoldTextView.class);
    target.variantRecycler = Utils.findRequiredViewAsType(source, R.id.variantRecycler, "field 'variantRecycler'", RecyclerView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", RegularTextView.class);
    target.chatNbuy = Utils.findRequiredViewAsType(source, R.id.chatNbuy, "field 'chatNbuy'", BoldTextView.class);
    target.addToCart = Utils.findRequiredViewAsType(source, R.id.addToCart, "field 'addToCart'", TextView.class);
    target.chatNbuyCrossBorder = Utils.findRequiredViewAsType(source, R.id.chatNbuyCrossBorder, "field 'chatNbuyCrossBorder'", TextView.class);
    target.secretMessage = Utils.findRequiredViewAsType(source, R.id.secretMessage, "field 'secretMessage'", RegularTextView.class);
    target.text_varient = Utils.findRequiredViewAsType(source, R.id.text_varient, "field 'text_varient'", RegularTextView.class);
    target.share_Btn = Utils.findRequiredViewAsType(source, R.id.share_Btn, "field 'share_Btn'", ImageView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", BoldTextView.class);
    target.counter_text = Utils.findRequiredViewAsType(source, R.id.counter_text, "field 'counter_text'", RegularTextView.class);
    // retryBtn (a RedBoldBtn) and retry (a ConstraintLayout bound further down) are two different
    // views with different ids.
    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.retryBtn, "field 'retryBtn'", RedBoldBtn.class);
    target.product_description_LL = Utils.findRequiredViewAsType(source, R.id.product_description_LL, "field 'product_description_LL'", LinearLayout.class);
    // Two separate shimmer containers are bound, one for the root and one for the content area.
    target.shimmerForRoot = Utils.findRequiredViewAsType(source, R.id.shimmerForRoot, "field 'shimmerForRoot'", ShimmerFrameLayout.class);
    target.shimmerForContent = Utils.findRequiredViewAsType(source, R.id.shimmerForContent, "field 'shimmerForContent'", ShimmerFrameLayout.class);
    target.progress_addToCart = Utils.findRequiredViewAsType(source, R.id.progress_addToCart, "field 'progress_addToCart'", ProgressBar.class);
    target.img_footer1 = Utils.findRequiredViewAsType(source, R.id.img_footer1, "field 'img_footer1'", ImageView.class);
    target.img_footer2 = Utils.findRequiredViewAsType(source, R.id.img_footer2, "field 'img_footer2'", ImageView.class);
    target.img_footer3 = Utils.findRequiredViewAsType(source, R.id.img_footer3, "field 'img_footer3'", ImageView.class);
    target.product_specs_LL = Utils.findRequiredViewAsType(source, R.id.product_specs_LL, "field 'product_specs_LL'", LinearLayout.class);
    target.chatBuyContainer = Utils.findRequiredViewAsType(source, R.id.chatBuyContainer, "field 'chatBuyContainer'", LinearLayout.class);
    target.chatBuyContainerCrossborder = Utils.findRequiredViewAsType(source, R.id.chatBuyContainerCrossborder, "field 'chatBuyContainerCrossborder'", LinearLayout.class);
    target.addToCartContainer = Utils.findRequiredViewAsType(source, R.id.addToCartContainer, "field 'addToCartContainer'", LinearLayout.class);
    target.offers_LL = Utils.findRequiredViewAsType(source, R.id.offers_LL, "field 'offers_LL'", LinearLayout.class);
    target.delivery_details_list_ll = Utils.findRequiredViewAsType(source, R.id.delivery_details_list_ll, "field 'delivery_details_list_ll'", LinearLayout.class);
    target.offer_container_ll = Utils.findRequiredViewAsType(source, R.id.offer_container_ll, "field 'offer_container_ll'", LinearLayout.class);
    target.countDown_ll = Utils.findRequiredViewAsType(source, R.id.countDown_ll, "field 'countDown_ll'", LinearLayout.class);
    target.cardView_chat_productDetails = Utils.findRequiredViewAsType(source, R.id.cardView_chat_productDetails, "field 'cardView_chat_productDetails'", FrameLayout.class);
    target.compound_btn_container = Utils.findRequiredViewAsType(source, R.id.compound_btn_container, "field 'compound_btn_container'", LinearLayout.class);
    target.recommended_products_ll = Utils.findRequiredViewAsType(source, R.id.recommended_products_ll, "field 'recommended_products_ll'", LinearLayout.class);
    target.more_Seller_products_ll = Utils.findRequiredViewAsType(source, R.id.more_Seller_products_ll, "field 'more_Seller_products_ll'", LinearLayout.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", ConstraintLayout.class);
    target.more_Seller_products_container = Utils.findRequiredViewAsType(source, R.id.more_Seller_products_container, "field 'more_Seller_products_container'", FrameLayout.class);
    target.recommended_products_container = Utils.findRequiredViewAsType(source, R.id.recommended_products_container, "field 'recommended_products_container'", FrameLayout.class);
    target.rootCoordinatorProdDetail = Utils.findRequiredViewAsType(source, R.id.rootCoordinatorProdDetail, "field 'rootCoordinatorProdDetail'", CoordinatorLayout.class);
    // The ViewPager is bound here; pageNo, bound on the next line, is a separate TextView in the
    // same layout.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.pageNo = Utils.findRequiredViewAsType(source, R.id.pageNo, "field 'pageNo'", TextView.class);
    target.main_product_name = Utils.findRequiredViewAsType(source, R.id.main_product_name, "field 'main_product_name'", BoldTextView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", BoldTextView.class);
    target.spMainProduct = Utils.findRequiredViewAsType(source, R.id.spMainProduct, "field 'spMainProduct'", BoldTextView.class);
    target.cpMainProduct = Utils.findRequiredViewAsType(source, R.id.cpMainProduct, "field 'cpMainProduct'", StrikethroughTextView.class);
    target.removeFromWishList_MainProduct = Utils.findRequiredViewAsType(source, R.id.removeFromWishList_MainProduct, "field 'removeFromWishList_MainProduct'", LottieAnimationView.class);
    target.addToWishList = Utils.findRequiredViewAsType(source, R.id.addToWishList, "field 'addToWishList'", ImageView.class);
    target.main_product_brand = Utils.findRequiredViewAsType(source, R.id.main_product_brand, "field 'main_product_brand'", RegularTextView.class);
    target.main_product_id = Utils.findRequiredViewAsType(source, R.id.main_product_id, "field 'main_product_id'", RegularTextView.class);
    target.discountTv_MainProduct = Utils.findRequiredViewAsType(source, R.id.discountTv_MainProduct, "field 'discountTv_MainProduct'", RegularTextView.class);
    target.toolbar_cart_btn = Utils.findRequiredViewAsType(source, R.id.toolbar_cart_btn, "field 'toolbar_cart_btn'", ImageView.class);
    target.toolbar_back_btn = Utils.findRequiredViewAsType(source, R.id.toolbar_back_btn, "field 'toolbar_back_btn'", ImageView.class);
    target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", CollapsingToolbarLayout.class);
    target.soldout_lay = Utils.findRequiredViewAsType(source, R.id.soldout_lay, "field 'soldout_lay'", ConstraintLayout.class);
    target.close_screen = Utils.findRequiredViewAsType(source, R.id.close_screen, "field 'close_screen'", RedBoldBtn.class);
    target.assuredTag = Utils.findRequiredViewAsType(source, R.id.assuredTag, "field 'assuredTag'", ImageView.class);
    // Last binding; if any earlier lookup threw, the activity is left partly bound and
    // optionButtonView may still be null.
    target.crossBorderTag = Utils.findRequiredViewAsType(source, R.id.crossBorderTag, "field 'crossBorderTag'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local first so this.target can be cleared before the field nulling
    // below, while the local keeps the activity reachable.
    NewProductDetailActivity target = this.target;
    // A second unbind call lands here because this.target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields, in the same order, as the constructor assigned them, so the activity
    // keeps no reference to views from the layout after unbinding.
    target.tv_sale_offer_productDetails = null;
    target.app_bar = null;
    target.cart_badge = null;
    target.option_button = null;
    target.variantLabel = null;
    target.varientUrl = null;
    target.variantRecycler = null;
    target.description = null;
    target.chatNbuy = null;
    target.addToCart = null;
    target.chatNbuyCrossBorder = null;
    target.secretMessage = null;
    target.text_varient = null;
    target.share_Btn = null;
    target.counter = null;
    target.counter_text = null;
    target.retryBtn = null;
    target.product_description_LL = null;
    target.shimmerForRoot = null;
    target.shimmerForContent = null;
    target.progress_addToCart = null;
    target.img_footer1 = null;
    target.img_footer2 = null;
    target.img_footer3 = null;
    target.product_specs_LL = null;
    target.chatBuyContainer = null;
    target.chatBuyContainerCrossborder = null;
    target.addToCartContainer = null;
    target.offers_LL = null;
    target.delivery_details_list_ll = null;
    target.offer_container_ll = null;
    target.countDown_ll = null;
    target.cardView_chat_productDetails = null;
    target.compound_btn_container = null;
    target.recommended_products_ll = null;
    target.more_Seller_products_ll = null;
    target.retry = null;
    target.more_Seller_products_container = null;
    target.recommended_products_container = null;
    target.rootCoordinatorProdDetail = null;
    target.pager = null;
    target.pageNo = null;
    target.main_product_name = null;
    target.toolbar_title = null;
    target.spMainProduct = null;
    target.cpMainProduct = null;
    target.removeFromWishList_MainProduct = null;
    target.addToWishList = null;
    target.main_product_brand = null;
    target.main_product_id = null;
    target.discountTv_MainProduct = null;
    target.toolbar_cart_btn = null;
    target.toolbar_back_btn = null;
    target.toolbar_layout = null;
    target.soldout_lay = null;
    target.close_screen = null;
    target.assuredTag = null;
    target.crossBorderTag = null;

    // Detaches the optionClick listener so the view no longer holds a callback into the activity,
    // then drops the binding's own reference.
    optionButtonView.setOnClickListener(null);
    optionButtonView = null;
  }

  /**
   * Declared after the methods but assigned in the constructor; it holds the only view this
   * binding registered a listener on.
   */
  private View optionButtonView;
}
