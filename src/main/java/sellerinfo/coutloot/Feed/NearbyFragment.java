/*
 * Shows a paged list of nearby products in the home screen, loaded from CallApi.getNearbyData
 * using the stored latitude and longitude and the current filter string. A page number of "-1"
 * means a fresh first load: getFeeds shows the shimmer, and handleFeedResponse builds a new
 * NearbyAdapter. Any other page number appends rows through handleMoreDataLoaded, which the
 * adapter's load-more listener triggers. setUserVisibleHint drives the flow. Becoming visible asks
 * for location, fetches page "-1", or rebuilds the adapter from the kept list; becoming hidden
 * drops the adapter and leaves the activity's filter observable. Requests live in a
 * CompositeDisposable that onDestroyView clears.
 */
package sellerinfo.coutloot.Feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Observer;

import sellerinfo.coutloot.Feed.adapter.NearbyAdapter;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.adapters.InfiniteAdapter;
import sellerinfo.coutloot.buy.buying.Cart.CartActivity;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.common.BaseFragment;
import sellerinfo.coutloot.common.CommonCallBackBean;
import sellerinfo.coutloot.common.CommonContract;
import sellerinfo.coutloot.common.CommonPresenter;
import sellerinfo.coutloot.common.LogUtil;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.CustomRecycler;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;
import sellerinfo.coutloot.newHome.IScrollToTop;
import sellerinfo.coutloot.newHome.NewHomeActivity;
import sellerinfo.coutloot.newProductDetails.confirmationBottomSheet.LocationRequestActivity;
import sellerinfo.coutloot.utils.CommonAnalyticsMethod;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.newProductList.NewProductListResponse;
import sellerinfo.coutloot.webapi.response.newProductList.Product;

public class NearbyFragment extends BaseFragment implements CommonContract.View, CustomRecycler.Listener, IScrollToTop {

    /**
     * Products shown so far; null until the first successful load. handleMoreDataLoaded appends to
     * it, and setUserVisibleHint reuses it to rebuild the adapter without refetching.
     */
    List<Product> _mFeedProduct = null;
    /**
     * Captured in onCreate and later used for the layout manager and the location check.
     */
    private Context _mContex = null;
    /**
     * Null before the first load and while the fragment is hidden, so every callback checks it
     * before use.
     */
    private NearbyAdapter _mFeedAdapter = null;

    @BindView(R.id.feed_layout_RV)
    CustomRecycler feed_layout_RV;
    @BindView(R.id.retryBtn)
    RedBoldBtn retryBtn;
    @BindView(R.id.no_products_found_tv)
    BoldTextView no_products_found_tv;
    @BindView(R.id.retry_layout)
    LinearLayout retryLayout;
    @BindView(R.id.nearby_root_FL)
    FrameLayout nearby_root_FL;
    @BindView(R.id.rootLocationReqPage)
    LinearLayout rootLocationReqPage;
    @BindView(R.id.loc_req_btn)
    RedBoldBtn loc_req_btn;
    @BindView(R.id.feed_shimmer_lay)
    ShimmerFrameLayout feed_shimmer_lay;
    @BindView(R.id.swipeToRefreshLayout)
    SwipeRefreshLayout swipeToRefreshLayout;
    private String filterData = "";

    /**
     * Registered on the activity's filterObservable only while visible. It reloads page "-1" only
     * when the new filter text differs, ignoring case, from the last one, so a repeated
     * notification with the same filter does not refetch.
     */
    Observer filterObserver = (observable, o) -> {
        if (!filterData.equalsIgnoreCase(o.toString())) {
            filterData = o.toString();
            mToast(getString(R.string.string_applying_filter), BaseActivity.SUCCESS);
            getFeeds("-1");
        }
        HelperMethods.debugToast(getContext(), "Nearby " + o.toString());

    };
    /**
     * Filled from HelperMethods just before the location paths fetch; retry, refresh and filter
     * reloads reuse whatever values were stored last.
     */
    private String lat = "", lon = "";

    /**
     * Called by the adapter when the user reaches the end of the list. When offline it turns off
     * further load-more and hides the shimmer instead of calling the API. Otherwise it requests
     * page "1".
     */
    private InfiniteAdapter.OnLoadMoreListener onLoadMoreListener = new InfiniteAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {

            // After detach there is no context to check connectivity with, so nothing is
            // requested.
            if (getContext() == null) {
                return;
            }

            if (!HelperMethods.isConnectedToInternet(getContext())) {
                if (_mFeedAdapter != null) {
                    _mFeedAdapter.setShouldLoadMore(false);
                }
                if (feed_shimmer_lay != null) {
                    feed_shimmer_lay.setVisibility(View.GONE);
                }
                return;
            }

            getFeeds("1");

        }
    };
    /**
     * Set only when the hosting context implements FeedCommunicator.
     */
    private FeedCommunicator communicator;
    /**
     * Set from the list width by the layout listener in onViewCreated, and null until the first
     * layout. Each NearbyAdapter gets the value current when it is created.
     */
    private ResizeOptions mResizeOptions;
    /**
     * Holds every in-flight request, so onDestroyView can cancel them together before the bound
     * views go away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** Whether the adapter dropped on hiding still showed its loading row, i.e. more pages remain. */
    private boolean canLoadMore;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FeedCommunicator) {
            communicator = (FeedCommunicator) context;
        }
    }

    @Override
    public void onAddToCartError(String error, String cid) {

    }

    @Override
    public void showToast(CommonCallBackBean commonCallBackBean) {

    }


    /**
     * "-1" replaces the whole list and shows the shimmer; any other value fetches the next page
     * with the activity's progress indicator. onNext routes the two cases to handleFeedResponse
     * and handleMoreDataLoaded.
     */
    void getFeeds(String pageno) {


        // The full reload hides the location prompt and the list so that only the shimmer is seen
        // until a response arrives.
        if (feed_shimmer_lay != null && pageno.equalsIgnoreCase("-1")) {
            rootLocationReqPage.setVisibility(View.GONE);
            feed_shimmer_lay.setVisibility(View.VISIBLE);
            feed_shimmer_lay.startShimmerAnimation();
            feed_layout_RV.setVisibility(View.GONE);
        }

        try {

            // The cast needs a NewHomeActivity host. Any exception in this try block goes to the
            // empty outer catch, and then no request is sent.
            if (!pageno.equalsIgnoreCase("-1")) {
                //means only next page should load, so show progress bar to show user api is calling
                ((NewHomeActivity) getActivity()).changeProgress(true);
            }
            CallApi api = new CallApi();
            // Network work runs on the io scheduler and results come back on the main thread,
            // because every callback touches views.
            disposables.add(api.getNearbyData(pageno, filterData, lat, lon).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<NewProductListResponse>() {
                        @Override
                        public void onNext(NewProductListResponse newProductListResponse) {

                            // Ends a pull-to-refresh spinner whatever the response says.
                            swipeToRefreshLayout.setRefreshing(false);

                            // A response counts only when success is 1; any other value shows the
                            // retry layout.
                            if (newProductListResponse.getSuccess() == 1) {
                                if (pageno.equalsIgnoreCase("-1")) {
                                    handleFeedResponse(newProductListResponse);
                                } else {
                                    handleMoreDataLoaded(newProductListResponse);
                                }
                            } else {
                                if (feed_shimmer_lay != null) {
                                    feed_shimmer_lay.setVisibility(View.GONE);
                                }
                                retryLayout.setVisibility(View.VISIBLE);
                            }
                            // Turns off the activity progress indicator; an exception from the
                            // cast or a detached activity is ignored.
                            try {
                                ((NewHomeActivity) getActivity()).changeProgress(false);
                            } catch (Exception ex) {
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            // Once the fragment is detached, the views must not be updated.
                            if (getActivity() == null || getContext() == null) {
                                return;
                            }

                            // A failed first page offers retry. A failed next page stops load-more
                            // so that the adapter does not keep requesting.
                            if (pageno.equalsIgnoreCase("-1")) {
                                if (feed_shimmer_lay != null) {
                                    feed_shimmer_lay.setVisibility(View.GONE);
                                }
                                retryLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (_mFeedAdapter != null) {
                                    _mFeedAdapter.setShouldLoadMore(false);
                                }
                                if (feed_shimmer_lay != null) {
                                    feed_shimmer_lay.setVisibility(View.GONE);
                                }
                            }
                            try {
                                ((NewHomeActivity) getActivity()).changeProgress(false);
                            } catch (Exception ex) {

                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        } catch (Exception e) {
        }

    }

    /**
     * Adds a duration to each new product, then appends the page to the shared list and tells the
     * adapter the range of the inserted rows.
     */
    private void handleMoreDataLoaded(NewProductListResponse newProductListResponse) {

        try {
            List<Product> products = newProductListResponse.getProducts();
            for (Product product : products) {
                // Each product has its own try, so one bad listedOn date skips only that product's
                // duration.
                try {
                    if (!product.getListedOn().isEmpty()) {
                        product.setDuration(HelperMethods.getTimeDuration(HelperMethods.getMilli(product.getListedOn())));
                    }
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the adapter was dropped because the fragment was hidden, the page is thrown away and
        // only the shimmer is hidden.
        if (newProductListResponse != null && _mFeedAdapter != null) {

            if (newProductListResponse != null && newProductListResponse.getProducts() != null && newProductListResponse.getProducts().size() > 0) {
                // The old size is taken before addAll, so it is the position where the new rows
                // start. With 20 rows and 10 new ones, insertion starts at 20 and moreDataLoaded
                // gets (20, 10).
                int newSize = _mFeedProduct.size();
                _mFeedProduct.addAll(newProductListResponse.getProducts());
                _mFeedAdapter.setShouldLoadMore(true);
                _mFeedAdapter.moreDataLoaded(newSize, newProductListResponse.getProducts().size());
            } else {
                // An empty or missing page ends paging.
                _mFeedAdapter.setShouldLoadMore(false);
            }

        } else {
            if (feed_shimmer_lay != null) {
                feed_shimmer_lay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles the first page: it shows either the empty or the error state, or a freshly built
     * list with its load-more listener.
     */
    private void handleFeedResponse(NewProductListResponse response) {

        try {

            if (response.getSuccess() == 1) {

                if (response.getProducts() != null) {

                    // An empty result shows the no-products text together with the retry layout,
                    // and hides the location prompt.
                    if (response.getProducts().isEmpty()) {
                        no_products_found_tv.setVisibility(View.VISIBLE);
                        feed_shimmer_lay.setVisibility(View.GONE);
                        feed_layout_RV.setVisibility(View.GONE);
                        retryLayout.setVisibility(View.VISIBLE);
                        rootLocationReqPage.setVisibility(View.GONE);
                        return;
                    }

                    // Replaces any earlier list, so pages loaded before are discarded on reload.
                    _mFeedProduct = response.getProducts();

                    if (_mFeedProduct == null || _mFeedProduct.isEmpty()) {
                        feed_shimmer_lay.setVisibility(View.GONE);
                        feed_layout_RV.setVisibility(View.GONE);
                        retryLayout.setVisibility(View.VISIBLE);
                        rootLocationReqPage.setVisibility(View.GONE);
                        return;
                    }

                    no_products_found_tv.setVisibility(View.GONE);
                    // Duration text is derived from listedOn only for products that have one; a
                    // product whose date fails to parse keeps no duration.
                    for (Product product : _mFeedProduct) {
                        try {
                            if (!product.getListedOn().isEmpty()) {
                                product.setDuration(HelperMethods.getTimeDuration(HelperMethods.getMilli(product.getListedOn())));
                            }
                        } catch (Exception e) {

                        }
                    }
                    // A new adapter on every first load, so the old adapter and its load-more
                    // listener go with it.
                    _mFeedAdapter = new NearbyAdapter(getActivity(), _mFeedProduct, this, mResizeOptions);
                    final LinearLayoutManager manager = new LinearLayoutManager(_mContex);
                    try {
                        if (feed_layout_RV != null) {
                            feed_layout_RV.setHasFixedSize(false);
                            feed_layout_RV.setLayoutManager(manager);
                            feed_layout_RV.setNestedScrollingEnabled(true);
                            feed_shimmer_lay.setVisibility(View.GONE);
                            rootLocationReqPage.setVisibility(View.GONE);
                            retryLayout.setVisibility(View.GONE);
                            feed_layout_RV.setAdapter(_mFeedAdapter);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        HelperMethods.debugToast(getContext(), "handle response catch on setting adapter");
                        return;
                    }

                    // Shows the list only after the adapter has been set.
                    if (feed_shimmer_lay != null && feed_layout_RV != null) {
                        feed_shimmer_lay.setVisibility(View.GONE);
                        rootLocationReqPage.setVisibility(View.GONE);
                        feed_layout_RV.setVisibility(View.VISIBLE);
                    }

                    // The load-more listener is attached only when nextPage is 1. Without it the
                    // adapter never calls onLoadMore.
                    if (onLoadMoreListener != null && response.getNextPage() == 1) {
                        _mFeedAdapter.setOnLoadMoreListener(onLoadMoreListener);
                    }

                } else {
                    feed_shimmer_lay.setVisibility(View.GONE);
                    feed_layout_RV.setVisibility(View.GONE);
                    retryLayout.setVisibility(View.VISIBLE);
                    rootLocationReqPage.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any exception while building the list stops the shimmer and offers retry.
            HelperMethods.debugToast(getContext(), "Nearby data parsing error");
            feed_shimmer_lay.stopShimmerAnimation();
            feed_shimmer_lay.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Implemented by the host activity when it wants to be picked up in onAttach; the interface
     * declares no methods.
     */
    public interface FeedCommunicator {
    }

    /**
     * Created in onCreate with this fragment as its view, and set to null in onDestroy.
     */
    CommonPresenter presenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getContext() != null) {
            _mContex = getContext();
        }

        presenter = new CommonPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.nearby_fragment, container, false);
        // Fills the @BindView fields through the generated NearbyFragment_ViewBinding; every view
        // field is used after this point.
        ButterKnife.bind(this, root);
        CommonAnalyticsMethod.trackEvent("FeedScreen", "Nearby ", "Click", NearbyFragment.class.getSimpleName());
        swipeToRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.c2_text_red));
        // Pull-to-refresh reloads the first page with the current coordinates and filter.
        swipeToRefreshLayout.setOnRefreshListener(() -> {
            swipeToRefreshLayout.setRefreshing(true);
            getFeeds("-1");
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The location prompt shows first; a first-page load hides it.
        rootLocationReqPage.setVisibility(View.VISIBLE);
        feed_layout_RV.setListener(this);
        set_click_event();

        // size product images to the list's current width
        feed_layout_RV.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // This holds the list's width in pixels, used for both sides: a list 1080 px wide
            // gives ResizeOptions(1080, 1080).
            int spanCount = right - left;
            mResizeOptions = new ResizeOptions(spanCount, spanCount);
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.logD("NearbyFragment", "NearbyFragment " + isVisibleToUser);

        // Acts only when the fragment is added, shown and attached to a window, so the bound views
        // exist.
        if (isVisible()) {
            if (!isVisibleToUser) {   // If we are becoming invisible, then...

                Log.d("MyFragment", "Not visible anymore.  Stopping audio.");
                // An item count above the product count means the loading row was showing. For
                // example, 20 products plus the loader gives 21 > 20, so canLoadMore is true.
                if (_mFeedAdapter != null)
                    canLoadMore = _mFeedAdapter.getItemCount() > _mFeedAdapter.getCount();
                // Detaching and dropping the adapter while hidden; the product list stays for the
                // next show.
                feed_layout_RV.setAdapter(null);
                _mFeedAdapter = null;

            } else {


                // With nothing loaded yet, it either opens the location request screen or fetches
                // using the stored coordinates.
                if (_mFeedProduct == null || _mFeedProduct.isEmpty()) {
                    if (HelperMethods.shouldRequestNewLocationv2(_mContex)) {
                        // The request code 432 must match the check in onActivityResult.
                        startActivityForResult(new Intent(getContext(), LocationRequestActivity.class), 432);
                    } else {
                        lat = HelperMethods.getLat();
                        lon = HelperMethods.getLong();
                        LogUtil.logD("lat :" + lat + "\tlong :" + lon);
                        getFeeds("-1");
                        feed_shimmer_lay.setVisibility(View.VISIBLE);
                        feed_shimmer_lay.startShimmerAnimation();
                    }
                } else {
                    // Rebuilds the list from the kept products without a network call, restoring
                    // load-more only if the loading row was showing when the fragment was hidden.
                    _mFeedAdapter = new NearbyAdapter(getContext(), _mFeedProduct, this, mResizeOptions);
                    if (canLoadMore)
                        _mFeedAdapter.setOnLoadMoreListener(onLoadMoreListener);
                    feed_layout_RV.setAdapter(_mFeedAdapter);
                }
            }

            // The filter observer is registered only while visible, so a hidden tab does not
            // reload when filters change. Errors from a non-NewHomeActivity host are ignored.
            try {
                if (getActivity() != null) {
                    if (isVisibleToUser) {
                        ((NewHomeActivity) getActivity()).filterObservable.addObserver(filterObserver);
                    } else {
                        ((NewHomeActivity) getActivity()).filterObservable.deleteObserver(filterObserver);
                    }

                }
            } catch (Exception e) {

            }
        }


    }

    /**
     * Wires the retry and location buttons; called once the views are bound.
     */
    private void set_click_event() {

        // Retry reloads the first page with the current coordinates and filter.
        retryBtn.setOnClickListener((v) -> getFeeds("-1"));

        // Same decision as the visibility path: ask for location if needed, otherwise load with
        // the stored coordinates.
        loc_req_btn.setOnClickListener((v) -> {

            if (HelperMethods.shouldRequestNewLocationv2(getContext())) {
                startActivityForResult(new Intent(getContext(), LocationRequestActivity.class), 432);
            } else {
                lat = HelperMethods.getLat();
                lon = HelperMethods.getLong();
                HelperMethods.debugToast(getContext(), "lat :" + lat + "\tlong :" + lon);
                LogUtil.logD("lat :" + lat + "\tlong :" + lon);
                getFeeds("-1");
            }

        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.logD("onActivityResult: called in NearbyFragment ");
        // Only results for request code 432 are handled.
        if (requestCode == 432) {
            switch (resultCode) {
                // The location screen has stored new coordinates, so they are read back before the
                // first page is loaded.
                case LocationRequestActivity.RESULT_OK: {
                    LogUtil.logD("Location req result [RESULT_OK]" + " " + " received in " + FeedContainerFragment.class.getSimpleName());
                    lat = HelperMethods.getLat();
                    lon = HelperMethods.getLong();
                    HelperMethods.debugToast(getContext(), "lat :" + lat + "\tlong :" + lon);
                    LogUtil.logD("lat :" + lat + "\tlong :" + lon);
                    getFeeds("-1");
                    break;
                }
                // This result code is only logged; nothing is loaded.
                case -13:
                    LogUtil.logD("Location req result [RESTART_ACTIVITY]" + " received in " + FeedContainerFragment.class.getSimpleName());
                    break;
                // Cancelling brings back the location prompt and hides the shimmer and retry
                // views.
                case LocationRequestActivity.RESULT_CANCELED: {
                    LogUtil.logD("Location req result [RESULT_CANCELED]" + " received in " + FeedContainerFragment.class.getSimpleName());
                    rootLocationReqPage.setVisibility(View.VISIBLE);
                    feed_shimmer_lay.setVisibility(View.GONE);
                    retryLayout.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer in case the fragment is destroyed while still visible and
        // registered.
        if (getActivity() != null && ((NewHomeActivity) getActivity()).filterObservable != null) {
            ((NewHomeActivity) getActivity()).filterObservable.deleteObserver(filterObserver);
        }
        if (presenter != null) {
            presenter = null;
        }

        System.gc();
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests before the views are torn down, so no callback touches unbound
        // views.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showToast(String title, final int type) {

        // The toast is always shown; then titles that match an add-to-cart message, ignoring case,
        // open CartActivity with "home" set to "0".
        HelperMethods.materialToast(getContext(), title, type);
        if (title != null) {
            if (title.equalsIgnoreCase("Added to cart") || title.equalsIgnoreCase("successfully added to cart")) {
                Intent it;
                it = new Intent(getContext(), CartActivity.class);
                it.putExtra("home", "0");
                startActivity(it);
            }
        }

        //update cart badges
        if (getActivity() != null && getActivity() instanceof NewHomeActivity) {
            ((NewHomeActivity) getActivity()).setupBadges();
        }

    }

    @Override
    public void onScrollStart() {
        // The bottom bar hides while the list scrolls and comes back in onScrollEnd.
        if (getActivity() instanceof NewHomeActivity) {
            try {
                ((NewHomeActivity) getActivity()).animate_BottomBar(false);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onScrollEnd() {
        if (getActivity() instanceof NewHomeActivity) {
            try {
                ((NewHomeActivity) getActivity()).animate_BottomBar(true);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onScrollToTop() {
        // Scrolls smoothly to the first row; does nothing before the view is bound.
        if (feed_layout_RV != null) {
            feed_layout_RV.smoothScrollToPosition(0);
        }
    }


}
