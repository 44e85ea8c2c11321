/*
 * Shows the user's inactive listings in a vertical list, loading them page by page from a POST
 * endpoint, and falls back to an empty-state panel when there is nothing to show. onViewCreated
 * fills in the empty-state text, shows placeholder rows and requests page 0. A successful reply
 * builds the adapter and reports the total count to the host activity. When the server reports
 * another page, the reply also gives the adapter a load-more listener, which requests page_no + 1
 * and appends the results. page_no, the product list and the adapter are shared by the first-page
 * and load-more callbacks, and deleting a row calls a hide-product API and then reloads from page
 * 0.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.NewInactiveProductAdapter;
import sellerinfo.coutloot.Profile.user_profile_tab_fragments.interfaces.OnProductDeletedListener;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.adapters.InfiniteAdapter;
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter;
import sellerinfo.coutloot.network.HeadersAndBodyParameter;
import sellerinfo.coutloot.newProfile.listings.UserProductActivity;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ObjectUtil;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse;
import sellerinfo.coutloot.webapi.response.newListings.live.Data;
import sellerinfo.coutloot.webapi.response.newListings.live.ListingsResp;

import timber.log.Timber;

public class NewProfileInactiveFragment extends Fragment implements OnProductDeletedListener {
    /**
     * The package-private view fields are assigned by ButterKnife.bind in onCreateView and set
     * back to null by unbind in onDestroyView, which is why the network callbacks null-check them.
     */
    TextView action_button_for_empty_thing;
    ImageView knowMoreImg;
    LinearLayout knowMoreLay;
    private NewInactiveProductAdapter _mInactiveProductAdapter;
    /**
     * Backing list handed to the adapter; load-more appends to it in place, and onDestroyView
     * clears it so that late load-more replies return early.
     */
    private ArrayList<Data> _mCurrentInactiveProductsList = null;
    RecyclerView user_profile_recycler_view;
    RelativeLayout loader_bottom_loading_RL;
    ScrollView nothing_here_layout;
    TextView no_listing_title_TV;
    TextView no_listing_description;
    /**
     * Read from the num_columns integer resource by the binding.
     */
    int columns;
    private Unbinder unbinder;
    /**
     * Last page requested; -1 before any load.
     */
    private int page_no = -1;
    private LinearLayoutManager layoutManager;
    /**
     * -1 means no scroll after the first page arrives; any other value is scrolled to once the
     * adapter is set.
     */
    private int position = -1;
    private CallApi callApi;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding runs here so that every view field exists before onViewCreated touches it.
        View view = inflater.inflate(R.layout.user_profile_active_product_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bottom loader stays hidden until a load-more request is in flight.
        loader_bottom_loading_RL.setVisibility(View.GONE);
        // Used by onProductDelete, so it must exist before the adapter can report a delete.
        callApi = new CallApi();
        knowMoreImg.setImageResource(R.drawable.inactive_bannrr);
        // The banner opens the external page only when HelperMethods.checkInternetToast returns
        // true.
        knowMoreLay.setOnClickListener(v -> {
            if (HelperMethods.checkInternetToast(getContext())){
                HelperMethods.openBrowser(getContext(), "http://server1.resale.example/resaleApp/inactive.html", getString(R.string.string_know_more));
            }
        });

        // Empty-state text is set before the request so it is ready if the reply is empty or
        // fails.
        sync_ui_acc_data();
        get_first_trench_inactive_product_data();

    }

    /**
     * The layoutManager field set here is read later for the divider orientation, so this must run
     * before the first-page response is handled.
     */
    private void setUpShimmerAnimation() {
        if (user_profile_recycler_view != null) {
            layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            user_profile_recycler_view.setLayoutManager(layoutManager);
            user_profile_recycler_view.setAdapter(new PlaceHolderAdapter(getContext(), R.layout.self_listing_place_holder));
        }
    }

    private void sync_ui_acc_data() {
        // Clearing the listener leaves the empty-state button inert on this tab.
        action_button_for_empty_thing.setOnClickListener(null);
        no_listing_title_TV.setText(ResourcesUtil.getString(R.string.no_inactvie_listings_here));
        // The message is built as greeting + space + user name + text, with no space added before
        // the final string.
        no_listing_description.setText(getString(R.string.string_hi) + " " + HelperMethods.get_user_name() + getString(R.string.string_you_dont_have_inactive_product));
    }

    /**
     * Loads page 0 and replaces whatever the list showed; it serves as both the initial load and
     * the reload after a delete.
     */
    private void get_first_trench_inactive_product_data() {
        setUpShimmerAnimation();
        // Resetting to 0 makes the next load-more request ask for page 1.
        page_no = 0;
        HelperMethods.debugToast(getContext(),"Inactive:FirstTrench");
        Map<String, String> headers = new HeadersAndBodyParameter().getHeadersForApp();
        Map<String, String> body_params = new HashMap<>();
        // The page number is sent as a string form-body parameter.
        body_params.put("pageNo", String.valueOf(page_no));

        // These early returns leave the placeholder rows on screen.
        if (ObjectUtil.isNull(headers)) return;
        if (ObjectUtil.isNull(body_params)) return;

        ANRequest.PostRequestBuilder requestBuilder = AndroidNetworking.post("https://secure.resale.example/x38/v-0-1/apis/user/listings/inactive");
        requestBuilder.addBodyParameter(body_params);
        requestBuilder.addHeaders(headers);
        // The first page uses IMMEDIATE priority, while load-more requests use HIGH.
        requestBuilder.setPriority(Priority.IMMEDIATE);
        ANRequest initialANRequest = requestBuilder.build();
        initialANRequest.getAsObject(ListingsResp.class, new ParsedRequestListener<ListingsResp>() {
            @Override
            public void onResponse(ListingsResp responseDataModel) {
                // The reply can arrive after the fragment is detached or its view is unbound; both
                // checks drop it.
                if (getActivity() == null) {
                    return;
                }
                if (user_profile_recycler_view == null) {
                    return;
                }
                if (responseDataModel != null) {
                    if (responseDataModel.getSuccess() == 1) {
                        // The cast expects getProducts to return an ArrayList, which then becomes
                        // the adapter's backing data.
                        _mCurrentInactiveProductsList = (ArrayList<Data>) responseDataModel.getProducts();
                        if (_mCurrentInactiveProductsList != null && _mCurrentInactiveProductsList.size() != 0) {

                            if (user_profile_recycler_view != null) {
                                user_profile_recycler_view.setVisibility(View.VISIBLE);
                            }
                            if (nothing_here_layout != null)
                                nothing_here_layout.setVisibility(View.GONE);
                            // The fragment passes itself as the delete listener, so row deletions
                            // come back to onProductDelete.
                            _mInactiveProductAdapter = new NewInactiveProductAdapter(getActivity(), _mCurrentInactiveProductsList,NewProfileInactiveFragment.this);
                            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), layoutManager.getOrientation());
                            dividerItemDecoration.setDrawable(ResourcesUtil.getDrawableById(R.drawable.filter_recycler_view_item_decorator));
                            // On a reload after a delete, the decoration count is already 1, so
                            // this check stops the dividers from stacking.
                            if (user_profile_recycler_view.getItemDecorationCount() <= 0) {
                                user_profile_recycler_view.addItemDecoration(dividerItemDecoration);
                            }
                            user_profile_recycler_view.setAdapter(_mInactiveProductAdapter);
                            // Pushes the server's total count, not the size of this page, to the
                            // tab title.
                            setTabCounter(responseDataModel.getCount());
                            if (position != -1) {
                                user_profile_recycler_view.getLayoutManager().scrollToPosition(position);
                            }
                            // nextPage == 1 means more pages exist; any other value turns off
                            // load-more and hides the bottom loader.
                            if (responseDataModel.getNextPage() == 1) {
                                if (onLoadMoreListener != null) {
                                    _mInactiveProductAdapter.setOnLoadMoreListener(onLoadMoreListener);
                                }
                            } else {
                                hide_bottom_layout();
                                _mInactiveProductAdapter.setShouldLoadMore(false);
                            }
                        } else {
                            // A successful reply with a null or empty product list shows the empty
                            // state.
                            if (nothing_here_layout != null)
                                nothing_here_layout.setVisibility(View.VISIBLE);
                            if (user_profile_recycler_view != null)
                                user_profile_recycler_view.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-success reply also shows the empty state; a null reply changes
                        // nothing, so the placeholders remain.
                        if (nothing_here_layout != null)
                            nothing_here_layout.setVisibility(View.VISIBLE);
                        if (user_profile_recycler_view != null)
                            user_profile_recycler_view.setVisibility(View.GONE);

                    }
                }
            }

            @Override
            public void onError(ANError anError) {
                // Logged, and the placeholder rows give way to the empty state.
                Timber.e("Networking erro" + anError.getMessage());
                if (nothing_here_layout != null)
                    nothing_here_layout.setVisibility(View.VISIBLE);
                if (user_profile_recycler_view != null)
                    user_profile_recycler_view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The adapter calls this near the end of the list, and it is attached only when the first page
     * reports nextPage == 1.
     */
    private InfiniteAdapter.OnLoadMoreListener onLoadMoreListener = new InfiniteAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // When offline it returns before page_no changes, so a later call asks for the same
            // page.
            if (!HelperMethods.isConnectedToInternet(getContext())) {
                return;
            }

            show_bottom_layout();
            HelperMethods.debugToast(getContext(),"Inactive:Trench#1");
            Map<String, String> headers = new HeadersAndBodyParameter().getHeadersForApp();
            // Incremented before the request; after page 0, the first load-more sends pageNo 1.
            ++page_no;
            Map<String, String> body_params = new HashMap<>();
            body_params.put("pageNo", page_no + "");
            if (ObjectUtil.isNull(headers)) return;
            if (ObjectUtil.isNull(body_params)) return;

            ANRequest.PostRequestBuilder requestBuilder = AndroidNetworking.post("https://secure.resale.example/x38/v-0-1/apis/user/listings/inactive");
            requestBuilder.addBodyParameter(body_params);
            requestBuilder.addHeaders(headers);
            requestBuilder.setPriority(Priority.HIGH);
            ANRequest initialANRequest = requestBuilder.build();
            initialANRequest.getAsObject(ListingsResp.class, new ParsedRequestListener<ListingsResp>() {
                @Override
                public void onResponse(ListingsResp responseDataModel) {
                    if (responseDataModel != null) {
                        // A missing product array ends paging for this list.
                        if (responseDataModel.getProducts() == null) {
                            Timber.e("Response is null");
                            if (_mInactiveProductAdapter != null)
                                _mInactiveProductAdapter.setShouldLoadMore(false);
                            hide_bottom_layout();
                        } else {
                            // Drops replies that arrive after onDestroyView has cleared the list
                            // and adapter.
                            if (_mCurrentInactiveProductsList == null || _mInactiveProductAdapter == null) {
                                return;
                            }
                            if (responseDataModel.getProducts().size() > 0) {
                                for (int i = 0; i < responseDataModel.getProducts().size(); i++) {
                                    if (_mCurrentInactiveProductsList == null || _mInactiveProductAdapter == null) {
                                        return;
                                    }
                                    _mCurrentInactiveProductsList.add(responseDataModel.getProducts().get(i));
                                }
                                // The inserted range starts at the new size minus the added count;
                                // for example, 20 items plus 10 new gives size 30, so the range
                                // starts at 20 with count 10.
                                _mInactiveProductAdapter.moreDataLoaded(_mCurrentInactiveProductsList.size() - responseDataModel.getProducts().size(), responseDataModel.getProducts().size());
                                // Further loading is re-enabled only when the server reports
                                // another page.
                                if (responseDataModel.getNextPage() == 1)
                                    _mInactiveProductAdapter.setShouldLoadMore(true);
                                hide_bottom_layout();
                            } else {
                                // An empty page ends paging.
                                _mInactiveProductAdapter.setShouldLoadMore(false);
                                hide_bottom_layout();
                            }
                        }
                    } else {
                        // A null reply ends paging in the same way as a missing product array.
                        Timber.e("Response is null");
                        if (_mInactiveProductAdapter != null)
                            _mInactiveProductAdapter.setShouldLoadMore(false);
                        hide_bottom_layout();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    Timber.d("Networking erro" + anError.getMessage());
                    // Rolls page_no back so the next load-more requests the same page again.
                    --page_no;
                    hide_bottom_layout();
                }
            });
        }
    };

    /**
     * Only a UserProductActivity host gets the "inactive" count; any other host is left untouched.
     */
    private void setTabCounter(int value) {
        if (getActivity() != null) {
            if (getActivity() instanceof UserProductActivity)
                ((UserProductActivity) getActivity()).updateTitleCount("inactive", value);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the adapter and list after unbinding makes pending load-more replies return
        // early instead of writing into a dead view.
        if (unbinder != null) unbinder.unbind();
        _mInactiveProductAdapter = null;
        _mCurrentInactiveProductsList = null;
        super.onDestroyView();
    }

    /**
     * Null-checked because it can be called from a network callback after unbind.
     */
    public void show_bottom_layout() {
        if (loader_bottom_loading_RL != null) loader_bottom_loading_RL.setVisibility(View.VISIBLE);
    }

    public void hide_bottom_layout() {
        if (loader_bottom_loading_RL != null) loader_bottom_loading_RL.setVisibility(View.GONE);
    }

    @Override
    public void onProductDelete(String id) {
        // The hide-product request runs on the io scheduler, and its result is handled on the main
        // thread.
        callApi.getHideProductFromMyCloset(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        if(commonResponse!=null) {
                            // On success, the whole list is rebuilt from page 0 rather than
                            // removing the row locally, which also refreshes the tab count.
                            if (commonResponse.success == 1) {
                                get_first_trench_inactive_product_data();
                            } else {
                                HelperMethods.showToastbar(getContext(), commonResponse.message + "");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the exception message and leave the
                        // list unchanged.
                        HelperMethods.showToastbar(getContext(), e.getMessage() + "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
