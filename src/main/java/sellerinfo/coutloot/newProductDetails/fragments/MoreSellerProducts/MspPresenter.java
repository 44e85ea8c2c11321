package sellerinfo.coutloot.newProductDetails.fragments.MoreSellerProducts;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import sellerinfo.coutloot.common.BasePresenter;
import sellerinfo.coutloot.webapi.response.OtherUserListing.OtherUserListingResponse;
import sellerinfo.coutloot.webapi.response.OtherUserListing.Product;

/**
 * Loads the seller's listings for "More from this seller" through the call another user's profile
 * uses, and hands the view the live ones other than the product shown.
 */
public class MspPresenter extends BasePresenter<MspContract$View> {

    private final CompositeDisposable disposable = new CompositeDisposable();

    public void getSellerProducts(String sellerId, String productId) {
        disposable.add(getNetwork().getOtherUserListing(sellerId, "0")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<OtherUserListingResponse>() {
                    @Override
                    public void onNext(OtherUserListingResponse response) {
                        List<Product> others = new ArrayList<>();
                        if (response.getProducts() != null)
                            for (Product product : response.getProducts())
                                if ("LIVE".equals(product.getStatus()) && !String.valueOf(product.getProductId()).equals(productId))
                                    others.add(product);
                        if (getView() != null)
                            getView().setSellerProducts(others);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The section stays empty; the product's page is not held up by it.
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    protected void onCleared() {
        disposable.clear();
    }
}
