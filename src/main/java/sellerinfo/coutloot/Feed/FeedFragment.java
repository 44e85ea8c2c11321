/*
 * Shows a paged product feed inside the home activity. Pages are fetched through CallApi on an IO
 * thread and drawn on the main thread through a FeedAdapter. getFeeds is the single entry point:
 * the first page replaces _mFeedProduct and builds a new adapter in handleFeedResponse, while
 * later pages, asked for by the adapter's load-more callback, are appended in
 * handleMoreDataLoaded. A filter string from the activity's filterObservable, a swipe refresh and
 * the retry button all restart from the first page. Cart actions go through CommonPresenter, whose
 * results come back through showToast and onAddToCartError; the host must implement
 * FeedCommunicator and is cast to NewHomeActivity throughout.
 */
package sellerinfo.coutloot.Feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import sellerinfo.coutloot.Feed.adapter.FeedAdapter;
import sellerinfo.coutloot.ProductDetails.adapters.PromotedProductAdapter;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.adapters.InfiniteAdapter;
import sellerinfo.coutloot.buy.buying.Cart.CartActivity;
import sellerinfo.coutloot.common.CommonCallBackBean;
import sellerinfo.coutloot.common.CommonContract;
import sellerinfo.coutloot.common.CommonPresenter;
import sellerinfo.coutloot.common.LogUtil;
import sellerinfo.coutloot.common.custumViews.CustomRecycler;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;
import sellerinfo.coutloot.common.widgets.CommonBottomSheet;
import sellerinfo.coutloot.newHome.IScrollToTop;
import sellerinfo.coutloot.newHome.NewHomeActivity;
import sellerinfo.coutloot.utils.CommonAnalyticsMethod;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.feeds.FeedCity;
import sellerinfo.coutloot.webapi.response.newProductList.NewProductListResponse;
import sellerinfo.coutloot.webapi.response.newProductList.Product;

public class FeedFragment extends Fragment implements CommonContract.View, CustomRecycler.Listener, IScrollToTop, PromotedProductAdapter.PromotedProductAdapterListener {
    /**
     * Lets the host activity receive the city list carried by a first-page response.
     */
    public interface FeedCommunicator {
        void onCitiesReceived(ArrayList<FeedCity> cityArrayList);
    }

    private CommonPresenter presenter;
    /**
     * Set in onCreate and cleared once the city list has been handed to the communicator, so
     * cities are reported once per fragment creation even though first-page loads repeat on
     * refresh and on filter changes.
     */
    private boolean isFirst;
    private FeedCommunicator communicator;

    @BindView(R.id.feed_layout_RV)
    CustomRecycler feed_layout_RV;
    @BindView(R.id.feed_shop_recyclerView)
    RecyclerView feed_shop_recyclerView;
    @BindView(R.id.filter_view_text_view)
    TextView filter_view_text_view;
    @BindView(R.id.retry_btn)
    RedBoldBtn retryBtn;
    @BindView(R.id.retry_layout)
    LinearLayout retryLayout;
    @BindView(R.id.swipeToRefreshLayout)
    SwipeRefreshLayout swipeToRefreshLayout;

    /**
     * Backing list shared with _mFeedAdapter. handleFeedResponse replaces it with the response's
     * list, and handleMoreDataLoaded appends to that same object so the adapter sees the new
     * items. It stays null until a first page arrives.
     */
    private List<Product> _mFeedProduct = null;
    private FeedAdapter _mFeedAdapter = null;
    /**
     * Filter sent with every request; getFeeds replaces a null or empty value with "none" before
     * calling.
     */
    private String filterData = "";

    @BindView(R.id.feed_shimmer_lay)
    ShimmerFrameLayout feed_shimmer_lay;

    /**
     * Product id and SKU that showToast(CommonCallBackBean) passes to addToCart when a callback
     * with request code 1000 succeeds.
     */
    private String addToCartProductId = "", addToCartProductSku = "";

    /**
     * Holds the pending feed subscriptions so they can be disposed together in onDestroyView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stores the string form of each filter value the activity publishes, then reloads from the
     * first page so the feed follows the latest filter.
     */
    private Observer filterObserver = (Observable o, Object arg) -> {
        filterData = arg.toString();
        getFeeds("-1");
        HelperMethods.debugToast(getContext(), "FEED " + arg.toString());
    };

    /**
     * Square target size for feed images, taken from the recycler's width. It is null if an
     * adapter is built before the first layout pass.
     */
    private ResizeOptions mResizeOptions;

    public FeedFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement FeedCommunicator fails with
        // ClassCastException.
        if (context instanceof FeedCommunicator) {
            communicator = (FeedCommunicator) context;
        } else {
            throw new ClassCastException();
        }
    }

    @Override
    public void onStart() {
        // java.util.Observable ignores an observer already in its set, so registering here and
        // again in setUserVisibleHint does not deliver each filter change twice.
        if (getActivity() != null && ((NewHomeActivity) getActivity()).filterObservable != null && filterObserver != null)
            ((NewHomeActivity) getActivity()).filterObservable.addObserver(filterObserver);
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirst = true;
        presenter = new CommonPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_feed_fragment, container, false);
        ButterKnife.bind(this, view);
        CommonAnalyticsMethod.trackEvent("FeedScreen", "Feed ", "Click", FeedFragment.class.getSimpleName());
        set_click_event();
        // The first-page fetch starts as soon as the views are bound, so the views its callbacks
        // touch already exist.
        getFeeds("-1");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        feed_shimmer_lay.startShimmerAnimation();
        feed_layout_RV.setListener(this);

        feed_layout_RV.addOnLayoutChangeListener((view1, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // A recycler laid out 720 px wide gives 720 × 720 resize options; only adapters
            // created after that layout pick up the new value.
            int imageSize = (right - left);
            mResizeOptions = new ResizeOptions(imageSize, imageSize);
        });

        swipeToRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.c2_text_red));
        // The spinner is switched off when the request returns or fails.
        swipeToRefreshLayout.setOnRefreshListener(() -> {
            swipeToRefreshLayout.setRefreshing(true);
            getFeeds("-1");
        });
    }

    private void set_click_event() {
        retryBtn.setOnClickListener(v -> {
            getFeeds("-1");
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal happens on destroy, not on stop, so a stopped but live fragment still reloads
        // when the filter changes.
        if (getActivity() != null && ((NewHomeActivity) getActivity()).filterObservable != null)
            ((NewHomeActivity) getActivity()).filterObservable.deleteObserver(filterObserver);
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops pending requests from calling back into views of a destroyed
        // layout.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showToast(String message, int length) {
        if (getContext() != null) {
            HelperMethods.materialToast(getContext(), message, length);
        }
        // Only a message equal to "Added to cart", ignoring case, opens the cart screen, with
        // extra "home" set to "0".
        if (message.equalsIgnoreCase("Added to cart")) {
            Intent intent = new Intent(getContext(), CartActivity.class);
            intent.putExtra("home","0");
            startActivity(intent);
        }
        // Cart badges are refreshed after every message, not only after an add to cart.
        if (getActivity() != null && getActivity() instanceof NewHomeActivity)
            ((NewHomeActivity) getActivity()).setupBadges();
    }

    @Override
    public void onScrollStart() {
        if (getActivity() instanceof NewHomeActivity)
            ((NewHomeActivity) getActivity()).animate_BottomBar(false);
    }

    @Override
    public void showToast(CommonCallBackBean message) {
        if (getActivity() != null && getActivity() instanceof NewHomeActivity)
            ((NewHomeActivity) getActivity()).setupBadges();

        // A successful callback with request code 1000 repeats the add to cart with the stored id
        // and SKU.
        if (message.requestCode == 1000)
            if (message.isSuccess) {
                presenter.addToCart(addToCartProductId, addToCartProductSku, "1", "Feeds", "Feeds");
            }
    }

    @Override
    public void onScrollEnd() {
        if (getActivity() instanceof NewHomeActivity)
            ((NewHomeActivity) getActivity()).animate_BottomBar(true);
    }

    /**
     * Every load-more request sends the page value "1", not a running page counter.
     */
    private InfiniteAdapter.OnLoadMoreListener onLoadMoreListener = () ->
            getFeeds("1");

    /**
     * Sets each new product's listed-on duration, appends the products to the shared list and
     * tells the adapter the inserted range. An empty page turns load-more off until the next
     * first-page load builds a new adapter.
     */
    private void handleMoreDataLoaded(NewProductListResponse body) {
        try {
            Log.d("logged feed load res", body.toString());
            for (Product product : body.getProducts()
            ) {
                // A product with a missing or unparsable listedOn gets no duration; the exception
                // is swallowed so the remaining products are still processed.
                try {
                    if (!product.getListedOn().isEmpty())
                        product.setDuration(HelperMethods.getTimeDuration(HelperMethods.getMilli(product.getListedOn())));
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (body != null && _mFeedAdapter != null) {
            if (body != null && body.getProducts() != null && body.getProducts().size() > 0) {
                // The new range starts at the old size. For example, 20 items plus 10 new ones
                // gives moreDataLoaded(20, 10).
                int previousItemCount = _mFeedProduct.size();
                _mFeedProduct.addAll(body.getProducts());
                _mFeedAdapter.setShouldLoadMore(true);
                _mFeedAdapter.moreDataLoaded(previousItemCount, body.getProducts().size());
            } else {
                _mFeedAdapter.setShouldLoadMore(false);
            }
        } else {
            // With no adapter there is nothing to append to, so only the loading placeholder is
            // hidden.
            if (feed_shimmer_lay != null) {
                feed_shimmer_lay.setVisibility(View.GONE);
            }
        }
    }


    // "-1" loads the first page and replaces the list; any other value appends the next page
    private void getFeeds(String page_no) {
        // Only a first-page load shows the shimmer and hides the shop list; later pages use the
        // activity's progress indicator instead.
        if (feed_shimmer_lay != null && page_no.equalsIgnoreCase("-1")) {
            feed_shimmer_lay.setVisibility(View.VISIBLE);
            feed_shimmer_lay.startShimmerAnimation();
            feed_shop_recyclerView.setVisibility(View.GONE);
        }
        // Any failure here, such as a null activity or a failed cast, is ignored so the request
        // still goes out.
        try {
            if (!page_no.equalsIgnoreCase("-1"))
                ((NewHomeActivity) getActivity()).changeProgress(true);
        } catch (Exception e) {

        }
        if (filterData == null || filterData.isEmpty())
            filterData = "none";
        CallApi callApi = new CallApi();
        // The request runs on the IO scheduler and is observed on the main thread, where every
        // callback below changes views.
        disposables.add(callApi.getFeedData(page_no, filterData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<NewProductListResponse>() {
                    @Override
                    public void onNext(NewProductListResponse body) {


                        swipeToRefreshLayout.setRefreshing(false);
                        // A success value of 1 marks a usable body; the page value captured from
                        // this call decides whether it replaces or extends the feed.
                        if (body.getSuccess() == 1) {
                            if (page_no.equalsIgnoreCase("-1"))
                                handleFeedResponse(body);
                            else
                                handleMoreDataLoaded(body);

                        } else {
                            //Handle Error Response
                            if (feed_shimmer_lay != null) {
                                feed_shimmer_lay.setVisibility(View.GONE);
                            }

                            // Any other success value shows the retry layout, for later pages too,
                            // and retry reloads from the first page.
                            retryLayout.setVisibility(View.VISIBLE);
                        }
                        if (getActivity() != null)
                            ((NewHomeActivity) getActivity()).changeProgress(false);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Errors arriving after the fragment has left its activity change nothing.
                        if (getActivity() != null && getContext() != null) {
                            swipeToRefreshLayout.setRefreshing(false);
                            // A failed first page shows the retry layout. A failed later page
                            // stops further load-more calls and clears the progress indicator,
                            // leaving the loaded items on screen.
                            if (page_no.equalsIgnoreCase("-1")) {
                                if (feed_shimmer_lay != null) {
                                    feed_shimmer_lay.setVisibility(View.GONE);
                                }

                                retryLayout.setVisibility(View.VISIBLE);
                            } else {

                                if (_mFeedAdapter != null)
                                    _mFeedAdapter.setShouldLoadMore(false);
                                if (feed_shimmer_lay != null) {
                                    feed_shimmer_lay.setVisibility(View.GONE);
                                }

                                ((NewHomeActivity) getActivity()).changeProgress(false);
                            }

                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Builds a fresh adapter from a first page, computes each product's duration and attaches the
     * adapter and load-more listener to the recycler. An empty or missing product list shows a
     * message and hides both the list and the shimmer.
     */
    private void handleFeedResponse(NewProductListResponse body) {
        if (body != null && getActivity() != null) {
            _mFeedProduct = body.getProducts();
            if (isFirst && communicator != null && body.getCities() != null && !body.getCities().isEmpty()) {
                isFirst = false;
                communicator.onCitiesReceived((ArrayList<FeedCity>) body.getCities());
            }
            if (_mFeedProduct != null && !_mFeedProduct.isEmpty()) {
                _mFeedAdapter = new FeedAdapter(getActivity(), _mFeedProduct, this, mResizeOptions);
                for (Product product : _mFeedProduct
                ) {
                    try {
                        if (!product.getListedOn().isEmpty())
                            product.setDuration(HelperMethods.getTimeDuration(HelperMethods.getMilli(product.getListedOn())));
                    } catch (Exception e) {
                    }
                }
                if (feed_layout_RV != null) {
                    // The layout manager and adapter are set anew on every first-page load, so a
                    // refresh or a filter change starts from a new adapter instead of updating the
                    // old one.
                    feed_layout_RV.setHasFixedSize(false);
                    feed_layout_RV.setLayoutManager(new LinearLayoutManager(getContext()));
                    feed_layout_RV.setNestedScrollingEnabled(true);
                    retryLayout.setVisibility(View.GONE);
                    feed_layout_RV.setAdapter(_mFeedAdapter);
                }
                if (feed_shimmer_lay != null && feed_layout_RV != null) {
                    feed_shimmer_lay.setVisibility(View.GONE);
                    feed_layout_RV.setVisibility(View.VISIBLE);
                }
                if (onLoadMoreListener != null) {
                    _mFeedAdapter.setOnLoadMoreListener(onLoadMoreListener);
                }
            } else {
                HelperMethods.materialToast(getActivity(),
                        getString(R.string.string_no_data_for_selected_city),
                        Toast.LENGTH_SHORT);
                feed_shimmer_lay.setVisibility(View.GONE);
                feed_layout_RV.setVisibility(View.GONE);
                // An adapter with load-more off is still created for an empty result, so
                // _mFeedAdapter no longer points at the previous feed's adapter; it is not
                // attached to the recycler.
                _mFeedAdapter = new FeedAdapter(getActivity(), _mFeedProduct, this, mResizeOptions);
                _mFeedAdapter.setShouldLoadMore(false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.logD("FeedFragment", "Feed frag " + isVisibleToUser);
        try {
            if (getActivity() != null) {
                if (isVisibleToUser) {
                    ((NewHomeActivity) getActivity()).filterObservable.addObserver(filterObserver);
                    LogUtil.logD("FeedFragment", "Observer added");
                } else {
                    ((NewHomeActivity) getActivity()).filterObservable.deleteObserver(filterObserver);
                    LogUtil.logD("FeedFragment", "Observer deleted");
                }
            }
        } catch (Exception e) {

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onScrollToTop() {
        // Does nothing while the recycler is not bound.
        if (feed_layout_RV != null)
            feed_layout_RV.smoothScrollToPosition(0);
    }

    @Override
    public void onAddToCartError(String errorCode, String errorMessage) {

        // Only the error code CLT-CRT-013 is handled: a bottom sheet offers to move every cart
        // item to the wish list. Any other code is ignored.
        if (errorCode != null && errorCode.equalsIgnoreCase("CLT-CRT-013")) {
            CommonBottomSheet.Builder builder = new CommonBottomSheet.Builder();
            builder.setMessage(errorMessage);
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
            CommonBottomSheet commonBottomSheet = builder.build();

            commonBottomSheet.show(getActivity().getSupportFragmentManager(), "Dialog");
        }
    }


    /**
     * Delegates to the presenter created in onCreate.
     */
    private void moveAllCartProductToWishList() {
        presenter.moveAllProductToWishList();
    }


}
