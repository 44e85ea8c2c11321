package sellerinfo.coutloot.newProductDetails.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.CommonCallBackBean;
import sellerinfo.coutloot.fabricImpl.FabricImpl;
import sellerinfo.coutloot.newProductDetails.GetNetworkPresenter;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse;
import sellerinfo.coutloot.webapi.response.productDetail.ProductDResponse;

/**
 * Loads one product's details and routes cart, chat, share and wishlist actions to the view.
 */
public class NewProductDetailPresenter extends GetNetworkPresenter implements NewProductDetailContract.Presenter {
    /**
     * Held weakly so a pending request does not keep a destroyed screen alive. Callers check
     * checkView() before using the view.
     */
    WeakReference<NewProductDetailContract.View> view;
    private String fabricSourceScreen;
    /**
     * These start as empty strings, not null. openChat treats an empty SKU as no variant chosen.
     */
    private String _selectedVariant = "", _selectedSku = "", _selectedQuantity = "";
    public int defaultPosition = 0;
    /**
     * Stays null until a successful details response arrives while a view is attached. Until then,
     * actions return early or show a toast.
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

    public void setSelectedVariant(String _selectedVariant, String _selectedSku, String _selectedQuantity) {
        this._selectedVariant = _selectedVariant;
        this._selectedSku = _selectedSku;
        this._selectedQuantity = _selectedQuantity;
    }

    private boolean isGuest() {
        String user_id = HelperMethods.get_user_id();
        // A user id of "-1" marks a guest.
        return user_id.equalsIgnoreCase("-1");
    }

    public void openCart() {
        if (HelperMethods.isUserLoggedIn(CoutlootApplication.getApplicationInstance())) {
            if (checkView())
                getView().openCart();
        } else {
            if (checkView())
                getView().openLogin();
        }
    }

    public void addToCart(String fromAnalytics) {

        // For example, "Search" becomes "Search->ProductDetails", and null becomes
        // "ProductDetails".
        fabricSourceScreen = fromAnalytics != null ? fromAnalytics + "->ProductDetails" : "ProductDetails";

        // This failure bean (request code 510, message "NA") is shown when details are not loaded
        // yet or the user is not logged in.
        CommonCallBackBean commonCallBackBean = new CommonCallBackBean();
        commonCallBackBean.requestCode = 510;
        commonCallBackBean.type = 0;
        commonCallBackBean.isSuccess = false;
        commonCallBackBean.msg = "NA";

        if (pdr == null) {
            getView().showToast(commonCallBackBean);
            return;
        }

        if (HelperMethods.isUserLoggedIn(CoutlootApplication.getApplicationInstance())) {
            pdr.getProduct().getLoggedInUser();
            throw null;
        } else {
            if (checkView()) {
                getView().showToast(commonCallBackBean);
                getView().openLogin();
            }
        }
    }

    public void openChat(boolean isCrossBorder) {
        // Guests are sent to login before any chat is opened.
        if (isGuest()) {
            if (checkView())
                getView().openLogin();
        } else {
            // Returns silently if the view is gone or the details have not loaded.
            if (!checkView() || pdr == null || pdr.getProduct() == null)
                return;

            if (_selectedSku != null && !_selectedSku.isEmpty()) {
                pdr.getProduct().getProductId();
                throw null;
            }
            ResourcesUtil.getString(R.string.string_select);
            pdr.getProduct().getDetails();
            throw null;
        }
    }

    public void onShareClick() {
        if (checkView() == false || pdr == null || pdr.getProduct() == null)
            return;
        pdr.getProduct().getDetails();
        throw null;
    }


    public void addToWishList(String productSku, String ProductId, String ProductVariant) {
        if (pdr != null) {
            pdr.getProduct().getProductId();
            throw null;
        }
    }

    public void getProductDetails(String productId) {
        String currentLat = HelperMethods.getLat();
        String currentLong = HelperMethods.getLong();
        // Empty coordinates are sent as "0" so the request always carries both values.
        if (currentLat.isEmpty())
            currentLat = "0";

        if (currentLong.isEmpty())
            currentLong = "0";

        // The request runs on the io scheduler, and callbacks run on the main thread because they
        // update the view.
        getNetwork().getProductDetail(productId, currentLat, currentLong).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<ProductDResponse>() {
            @Override
            public void onNext(ProductDResponse productDResponse) {
                // Any success value other than 1 is ignored, and pdr keeps its previous value.
                if (productDResponse.getSuccess() != 1)
                    return;

                if (checkView()) {
                    pdr = productDResponse;
                    try {
                        FabricImpl.getInstance();
                        pdr.getProduct().getProductId();
                    } catch (Exception e) {
                        pdr.getProduct().getStatus();
                        throw null;
                    }
                    throw null;
                }

            }

            @Override
            public void onError(Throwable e) {
                if (checkView()) {
                    // The screen cannot show anything without details, so any error shows the
                    // toast and then closes it.
                    getView().mToast(ResourcesUtil.getString(R.string.string_common_error_message), 3);
                    getView().exit();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void moveAllProductToWishList() {
        getNetwork().moveAllProductToWishList()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<CommonResponse>() {
            @Override
            public void onNext(CommonResponse baseResponse) {
                CommonCallBackBean commonCallBackBean = new CommonCallBackBean();
                // Request code 1000 with isSuccess true reports that the move succeeded.
                commonCallBackBean.requestCode = 1000;
                commonCallBackBean.type = 0;
                commonCallBackBean.isSuccess = true;

                getView().showToast(commonCallBackBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
