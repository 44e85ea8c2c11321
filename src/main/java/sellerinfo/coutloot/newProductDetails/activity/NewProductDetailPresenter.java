/*
 * Loads a product's details over the network and turns the user's product-page actions into
 * network calls or navigation for the view. getProductDetails stores a successful response in pdr.
 * Cart, chat, share and wish-list actions check pdr, and return early or report failure while it
 * is null, so the details must load first. setSelectedVariant supplies the SKU and quantity those
 * actions send. Each request runs on the io scheduler and delivers on the main thread. Results go
 * back through a weakly held view, which is checked before each use.
 */
package sellerinfo.coutloot.newProductDetails.activity;

import android.content.Intent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.common.CommonCallBackBean;
import sellerinfo.coutloot.fabricImpl.FabricImpl;
import sellerinfo.coutloot.newProductDetails.GetNetworkPresenter;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.webapi.response.cart.AddtoWishListResp;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse;
import sellerinfo.coutloot.webapi.response.productDetail.ProductDResponse;

public class NewProductDetailPresenter extends GetNetworkPresenter implements NewProductDetailContract.Presenter {
    /**
     * Weak so a pending request does not keep the screen alive; get() returns null once the view
     * is collected, which checkView tests.
     */
    WeakReference<NewProductDetailContract.View> view;
    private String fabricSourceScreen;
    /**
     * Empty until setSelectedVariant is called; an empty quantity is sent as "1" by addToCart, and
     * an empty SKU makes openChat ask the user to pick a variant.
     */
    private String _selectedVariant = "", _selectedSku = "", _selectedQuantity = "";
    public int defaultPosition = 0;
    /**
     * Set only by a successful getProductDetails while the view is present; while null, addToCart
     * reports failure and chat, share and wish list do nothing.
     */
    private ProductDResponse pdr = null;


    public NewProductDetailPresenter(NewProductDetailContract.View view) {
        this.view = new WeakReference<NewProductDetailContract.View>(view);
    }

    private NewProductDetailContract.View getView() {
        return view.get();
    }

    private boolean checkView() {
        return getView() != null;
    }

    public void init(String productID) {
        getProductDetails(productID);
    }

    /**
     * Stores the values as given, with no checks; later actions read whatever was last set here.
     */
    public void setSelectedVariant(String _selectedVariant, String _selectedSku, String _selectedQuantity) {
        this._selectedVariant = _selectedVariant;
        this._selectedSku = _selectedSku;
        this._selectedQuantity = _selectedQuantity;
    }

    /**
     * A guest is recognised by the stored user id being "-1", compared ignoring case, not by
     * isUserLogin.
     */
    private boolean isGuest() {
        String user_id = HelperMethods.get_user_id();
        return user_id.equalsIgnoreCase("-1");
    }

    /**
     * Logged-in users go to the cart, everyone else to login; nothing happens if the view is gone.
     */
    public void openCart() {
        if (HelperMethods.isUserLogin()) {
            if (checkView())
                getView().openCart();
        } else {
            if (checkView())
                getView().openLogin();
        }
    }

    public void addToCart(String fromAnalytics) {

        // Example: fromAnalytics "Home" gives "Home->ProductDetails", while null gives just
        // "ProductDetails"; the value is sent with the request and used in the add-to-cart log.
        fabricSourceScreen = fromAnalytics != null ? fromAnalytics + "->ProductDetails" : "ProductDetails";

        // This failure bean (request code 510, message "NA") is shown when details are not loaded
        // yet or the user is not logged in; otherwise it carries the server's answer.
        CommonCallBackBean commonCallBackBean = new CommonCallBackBean();
        commonCallBackBean.requestCode = 510;
        commonCallBackBean.type = 0;
        commonCallBackBean.isSuccess = false;
        commonCallBackBean.msg = "NA";

        // With details not loaded, the bean still holds its failure defaults.
        if (pdr == null) {
            getView().showToast(commonCallBackBean);
            return;
        }

        if (HelperMethods.isUserLogin()) {
            // A product already in the cart opens the cart instead of adding it again.
            if (pdr.getProduct().getLoggedInUser() != null && pdr.getProduct().getLoggedInUser().getInCart() == 1) {
                openCart();
                return;
            }
            String productId = pdr.getProduct().getProductId();
            // An empty quantity is sent as "1", so "" becomes "1" and "3" stays "3"; the SKU is
            // whatever setSelectedVariant last stored.
            getNetwork().addTOCartNew(productId, _selectedSku, _selectedQuantity.isEmpty() ? "1" : _selectedQuantity, fabricSourceScreen)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<AddtoWishListResp>() {
                @Override
                public void onNext(AddtoWishListResp resp) {
                    // The same bean created above is updated in place: success needs a non-null
                    // success value equal to 1, and the type becomes 1 on success or 3 on failure.
                    commonCallBackBean.isSuccess = resp.getSuccess() != null && resp.getSuccess() == 1;
                    commonCallBackBean.msg = resp.getMessage();
                    commonCallBackBean.type = commonCallBackBean.isSuccess ? 1 : 3;
                    // The cart count and analytics are updated only on success with a new count,
                    // and before the view check, so they are recorded even if the screen is gone.
                    if (commonCallBackBean.isSuccess && resp.getNewCount() != null) {
                        HelperMethods.setCurrentCartCount(String.valueOf(resp.getNewCount()));
                        FabricImpl.getInstance().log_add_Cart(productId, String.valueOf(resp.getNewCount()), fabricSourceScreen, "ProductDetails");
                    }
                    if (!checkView())
                        return;
                    getView().showToast(commonCallBackBean);
                    // On failure the view gets the bean, an error toast and the server's errorCode
                    // with its message.
                    if (!commonCallBackBean.isSuccess) {
                        getView().mToast(resp.getMessage(), BaseActivity.ERROR);
                        getView().onAddToCartError(resp.errorCode, resp.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Unless onNext already changed it, the bean still carries the failure
                    // defaults: not a success, type 0, message "NA".
                    if (checkView()) {
                        getView().showToast(commonCallBackBean);
                        getView().mToast(ResourcesUtil.getString(R.string.string_common_error_message), BaseActivity.ERROR);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // Not logged in: report the failure bean, then send the user to login.
            if (checkView()) {
                getView().showToast(commonCallBackBean);
                getView().openLogin();
            }
        }
    }

    public void openChat(boolean isCrossBorder) {
        // Guests go to login whatever the loaded state.
        if (isGuest()) {
            if (checkView())
                getView().openLogin();
        } else {
            if (!checkView() || pdr == null || pdr.getProduct() == null)
                return;

            // A chat needs a chosen SKU; it is logged and opened with the product id and that SKU.
            if (_selectedSku != null && !_selectedSku.isEmpty()) {
                FabricImpl.getInstance().logChat(pdr.getProduct().getProductId(), "ProductDetails");
                getView().openChat(pdr.getProduct().getProductId(), _selectedSku);
                return;
            }
            // Without a SKU the toast shows the string_select text, a space, then the product's
            // variant label.
            getView().mToast(ResourcesUtil.getString(R.string.string_select) + " " + pdr.getProduct().getVariantLabel(), 2);
        }
    }

    public void onShareClick() {
        if (checkView() == false || pdr == null || pdr.getProduct() == null)
            return;
        // Shared as a link the app itself opens (SplashActivity's "product/<id>" deep link).
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, pdr.getProduct().getDetails().getTitle())
                .putExtra(Intent.EXTRA_TEXT, ResourcesUtil.getString(R.string.string_great_offer)
                        + "https://www.shop.example/product/" + pdr.getProduct().getProductId());
        // Started from the application context rather than an activity, which is why the chooser
        // intent needs FLAG_ACTIVITY_NEW_TASK.
        CoutlootApplication.getApplicationInstance().startActivity(
                Intent.createChooser(share, "Share").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    /**
     * Does nothing until details are loaded; the request sends the loaded product's id and
     * _selectedSku.
     */
    public void addToWishList(String productSku, String ProductId, String ProductVariant) {
        if (pdr != null) {
            if (!HelperMethods.isUserLogin()) {
                if (checkView())
                    getView().openLogin();
                return;
            }
            getNetwork().addToWishList(pdr.getProduct().getProductId(), _selectedSku)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<AddtoWishListResp>() {
                @Override
                public void onNext(AddtoWishListResp resp) {
                    // Request code 540 is the view's "added to wish list" answer.
                    CommonCallBackBean commonCallBackBean = new CommonCallBackBean();
                    // The bean is built fresh per response: success needs a non-null success value
                    // equal to 1, and the type is 1 on success or 3 on failure.
                    commonCallBackBean.requestCode = 540;
                    commonCallBackBean.isSuccess = resp.getSuccess() != null && resp.getSuccess() == 1;
                    commonCallBackBean.msg = resp.getMessage();
                    commonCallBackBean.type = commonCallBackBean.isSuccess ? 1 : 3;
                    // The stored wish-list count changes only on success with a count, even if the
                    // view is gone.
                    if (commonCallBackBean.isSuccess && resp.getNewCount() != null)
                        HelperMethods.setUserWishListCount(String.valueOf(resp.getNewCount()));
                    if (checkView())
                        getView().showToast(commonCallBackBean);
                }

                @Override
                public void onError(Throwable e) {
                    if (checkView())
                        getView().mToast(ResourcesUtil.getString(R.string.string_common_error_message), BaseActivity.ERROR);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    public void getProductDetails(String productId) {
        String currentLat = HelperMethods.getLat();
        String currentLong = HelperMethods.getLong();
        // Missing coordinates are sent as "0"; e.g. an empty latitude with longitude "77.1" sends
        // "0" and "77.1".
        if (currentLat.isEmpty())
            currentLat = "0";

        if (currentLong.isEmpty())
            currentLong = "0";

        getNetwork().getProductDetail(productId, currentLat, currentLong).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<ProductDResponse>() {
            @Override
            public void onNext(ProductDResponse productDResponse) {
                // Any success value other than 1 is dropped silently: no pdr update, no message,
                // no exit.
                if (productDResponse.getSuccess() != 1)
                    return;

                if (checkView()) {
                    // The response is kept only while the view exists, so a reply after the screen
                    // closed leaves pdr unchanged.
                    pdr = productDResponse;
                    // If the screen log throws, a custom event with the product status is logged
                    // instead, and the view is still updated.
                    try {
                        FabricImpl.getInstance().logScreen(pdr.getProduct().getProductId(), "ProductDetails");
                    } catch (Exception e) {
                        FabricImpl.logCustom("ProductDetails", "status", pdr.getProduct().getStatus());
                    }
                    getView().setProductDetails(pdr);
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failed load shows the common error message and closes the screen.
                if (checkView()) {
                    getView().mToast(ResourcesUtil.getString(R.string.string_common_error_message), BaseActivity.ERROR);
                    getView().exit();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void moveAllProductToWishList() {
        // The scheduler choice does not depend on call order here: the request still runs on io
        // and results arrive on the main thread.
        getNetwork().moveAllProductToWishList()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<CommonResponse>() {
            @Override
            public void onNext(CommonResponse baseResponse) {
                // The response body is not read: any response reaches the view as a success with
                // request code 1000.
                CommonCallBackBean commonCallBackBean = new CommonCallBackBean();
                commonCallBackBean.requestCode = 1000;
                commonCallBackBean.type = 0;
                commonCallBackBean.isSuccess = true;

                if (checkView())
                    getView().showToast(commonCallBackBean);
            }

            @Override
            public void onError(Throwable e) {
                if (checkView())
                    getView().mToast(ResourcesUtil.getString(R.string.string_common_error_message), BaseActivity.ERROR);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
