/*
 * Shows the user's active listings in a vertical list, loading page 0 when the view is created and
 * further pages as the adapter asks for them. get_first_trench_data puts a shimmer placeholder
 * adapter in the list and posts pageNo 0. On success it swaps in a NewActiveProductAdapter over
 * _mActiveProducts; on an empty reply it shows the empty-state layout instead. Later pages go
 * through onLoadMoreListener, which bumps page_no and hands the reply to
 * ActiveListingsLoadMoreListener, which appends to the same list and adapter. The listener is
 * dropped on pause and restored on resume, and onDestroyView clears the view fields, the list and
 * the adapter.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments;

import android.content.Context;
import android.content.Intent;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.NewActiveProductAdapter;
import sellerinfo.coutloot.Profile.user_profile_tab_fragments.interfaces.UpdateActive;
import sellerinfo.coutloot.Profile.user_profile_tab_fragments.productEdit.ProductEditActivity;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.adapters.InfiniteAdapter;
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter;
import sellerinfo.coutloot.fabricImpl.FabricImpl;
import sellerinfo.coutloot.network.HeadersAndBodyParameter;
import sellerinfo.coutloot.newHome.NewHomeActivity;
import sellerinfo.coutloot.newProfile.listings.UserProductActivity;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ObjectUtil;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.webapi.response.newListings.live.Data;
import sellerinfo.coutloot.webapi.response.newListings.live.ListingsResp;

import timber.log.Timber;

/**
 * Also serves as the adapter's ActiveAdapterListner for edit requests and as the click handler for
 * the scroll-to-top and empty-state buttons.
 */
public class NewProfileActiveFragment extends Fragment implements UpdateActive, View.OnClickListener, NewActiveProductAdapter.ActiveAdapterListner {

    @BindView(R.id.user_profile_recycler_view)
    RecyclerView user_profile_recycler_view;
    @BindView(R.id.loader_bottom_loading_RL)
    RelativeLayout loader_bottom_loading_RL;
    @BindView(R.id.nothing_here_layout)
    ScrollView nothing_here_layout;
    @BindView(R.id.action_button_for_empty_thing)
    TextView action_button_for_empty_thing;
    @BindView(R.id.no_listing_title_TV)
    TextView no_listing_title_TV;
    @BindView(R.id.no_listing_description)
    TextView no_listing_description;
    @BindView(R.id.top_button_tv)
    TextView top_button_tv;
    @BindView(R.id.knowMoreLay)
    LinearLayout knowMoreLay;
    @BindView(R.id.knowMoreImg)
    ImageView knowMoreImg;

    @BindInt(R.integer.num_columns)
    int columns;


    public NewProfileActiveFragment() {
        // Required empty public constructor
    }

    /**
     * Created in setUpShimmerAnimation and set to null in onPause; the first-page reply checks it
     * before attaching the adapter and dividers.
     */
    private LinearLayoutManager layoutManager = null;
    /**
     * Shared with ActiveListingsLoadMoreListener, which appends each later page to the list that
     * was handed to the adapter.
     */
    ArrayList<Data> _mActiveProducts = null;
    NewActiveProductAdapter _mActiveProductAdapter = null;
    private HeadersAndBodyParameter headersAndBodyParameter = new HeadersAndBodyParameter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Holds the ButterKnife binding made in onCreateView; unbinding in onDestroyView nulls every
     * bound view field, which is why later callbacks check those fields for null.
     */
    private Unbinder unbinder = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_profile_active_product_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The footer starts hidden; only onLoadMore shows it.
        loader_bottom_loading_RL.setVisibility(View.GONE);
        action_button_for_empty_thing.setOnClickListener(this);
        top_button_tv.setOnClickListener(this);

        user_profile_recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Timber.d("Message  :: " + newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        knowMoreImg.setImageResource(R.drawable.live);
        // Without a connection the click does nothing.
        knowMoreLay.setOnClickListener(v -> {
            if (HelperMethods.isConnectedToInternet(getContext())) {
                HelperMethods.openBrowser(getContext(), "http://server1.marketplace.example/marketplaceApp/live.html", getString(R.string.string_know_more));
            }
        });
        // The empty-state texts are filled before the first page is requested, so they are ready
        // if that page turns out empty.
        sync_ui_acc_data();
        get_first_trench_data();
    }

    /**
     * Installs a fresh layout manager and a placeholder adapter that fills the list until the
     * first page's reply replaces it.
     */
    private void setUpShimmerAnimation() {
        if (user_profile_recycler_view != null) {
            layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            user_profile_recycler_view.setLayoutManager(layoutManager);
            user_profile_recycler_view.setAdapter(new PlaceHolderAdapter(getContext(), R.layout.self_listing_place_holder));
        }
    }

    private void sync_ui_acc_data() {
        no_listing_title_TV.setText(ResourcesUtil.getString(R.string.no_active_listings_here));
        no_listing_description.setText("Hi " + HelperMethods.get_user_name() + " ! you don't have any Active products. \n Let's sell some now!");
    }

    /**
     * A pause drops the load-more hook and onResume restores it. get_first_trench_data recreates
     * layoutManager.
     */
    @Override
    public void onPause() {
        if (onLoadMoreListener != null) {
            onLoadMoreListener = null;
        }
        if (layoutManager != null) {
            layoutManager = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The instance comes from activeLoadMoreListener, a final copy that survives the null set
        // in onPause.
        onLoadMoreListener = activeLoadMoreListener;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (headersAndBodyParameter != null) {
            headersAndBodyParameter = null;
        }
        // Cleared so that ActiveListingsLoadMoreListener finds a null list if a page arrives after
        // the view is gone.
        _mActiveProductAdapter = null;
        _mActiveProducts = null;
        super.onDestroyView();
    }

    /**
     * The page last requested: 0 after a first load, then 1, 2 and so on as onLoadMore
     * pre-increments it.
     */
    private int page_no = 0;

    /**
     * Also used to reload from scratch; it resets page_no and rebuilds the list, the adapter and
     * the layout manager.
     */
    public void get_first_trench_data() {
        // Returns when the views are unbound, since both the shimmer and the reply handling need
        // the list view.
        if (user_profile_recycler_view == null) return;
        setUpShimmerAnimation();
        page_no = 0;
        Map<String, String> headers = new HeadersAndBodyParameter().getHeadersForApp();
        Timber.d("User id " + HelperMethods.get_user_id());
        Map<String, String> body = new HashMap<>();
        body.put("pageNo", "0");
        if (!ObjectUtil.isNull(headers) && !ObjectUtil.isNull(body)) {
            ANRequest.PostRequestBuilder postRequestBuilder = AndroidNetworking.post("https://secure.marketplace.example/x38/v-0-1/apis/user/listings/active");
            postRequestBuilder.addBodyParameter(body);
            postRequestBuilder.addHeaders(headers);
            // IMMEDIATE for the first page, while later pages use HIGH.
            postRequestBuilder.setPriority(Priority.IMMEDIATE);
            ANRequest request = postRequestBuilder.build();
            request.getAsObject(ListingsResp.class, new ParsedRequestListener<ListingsResp>() {
                @Override
                public void onResponse(ListingsResp response) {
                    if (response != null) {
                        // A success value other than 1, or a fragment with no context, goes to the
                        // failure branch that hides the list.
                        if (response.getSuccess() == 1 && getContext() != null) {
                            if (response.getProducts() != null && !response.getProducts().isEmpty()) {
                                // Replaces the list, so from here on the adapter and
                                // ActiveListingsLoadMoreListener share this new instance.
                                _mActiveProducts = (ArrayList<Data>) response.getProducts();
                                // Products are shown with a disclaimer when the reply's offer
                                // value is positive: offer 2 gives true, and 0 gives false.
                                boolean showDisclaimer = Integer.valueOf(response.getOffer()) > 0;
                                setTabCounter(response.getCount());
                                _mActiveProductAdapter = new NewActiveProductAdapter(getContext(), showDisclaimer, _mActiveProducts, HelperMethods.get_user_id(),NewProfileActiveFragment.this);
                                if (nothing_here_layout != null) {
                                    nothing_here_layout.setVisibility(View.GONE);
                                }
                                // If onPause ran before the reply arrived, layoutManager is null
                                // and this block skips setting the adapter and the divider.
                                if (user_profile_recycler_view != null && layoutManager != null) {
                                    DividerItemDecoration decoration = new DividerItemDecoration(user_profile_recycler_view.getContext(), layoutManager.getOrientation());
                                    decoration.setDrawable(ResourcesUtil.getDrawableById(R.drawable.filter_recycler_view_item_decorator));
                                    // Adds the divider only when the list has none, so reloads do
                                    // not stack dividers.
                                    if (user_profile_recycler_view.getItemDecorationCount() <= 0)
                                        user_profile_recycler_view.addItemDecoration(decoration);
                                    user_profile_recycler_view.setAdapter(_mActiveProductAdapter);
                                }
                                if (response.getNextPage() == 1) {
                                    //there is more data to load
                                    if (onLoadMoreListener != null) {
                                        // The listener is null while the fragment is paused, and
                                        // in that case no load-more hook is set on the new
                                        // adapter.
                                        _mActiveProductAdapter.setOnLoadMoreListener(onLoadMoreListener);
                                    }
                                } else {
                                    //no longer load more
                                    _mActiveProductAdapter.setShouldLoadMore(false);
                                    hide_bottom_layout();
                                }

                            } else {
                                // An empty first page hides the list and shows the empty-state
                                // layout; refrest_after_editing makes the list visible again.
                                if (!ObjectUtil.isNull(user_profile_recycler_view)) {
                                    user_profile_recycler_view.setVisibility(View.GONE);
                                }
                                if (nothing_here_layout != null) {
                                    nothing_here_layout.setVisibility(View.VISIBLE);
                                }
                                hide_bottom_layout();
                            }
                        } else {
                            // A failed reply hides the list without showing the empty state.
                            try {
                                if (!ObjectUtil.isNull(user_profile_recycler_view)) {
                                    user_profile_recycler_view.setVisibility(View.GONE);
                                }
                                hide_bottom_layout();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Timber.e("Response is null");
                        hide_bottom_layout();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    Timber.e("Networking error" + anError.getMessage());
                    // A network error only hides the footer, so the shimmer adapter stays in the
                    // list.
                    hide_bottom_layout();
                }
            });
        }
    }

    /**
     * Only a UserProductActivity host receives the count, under the "live" key; other hosts are
     * left alone.
     */
    private void setTabCounter(int count) {
        if (getActivity() != null) {
            if (getActivity() instanceof UserProductActivity) {
                UserProductActivity activity = (UserProductActivity) getActivity();
                activity.updateTitleCount("live", count);
            }
        }
    }

    /**
     * Makes the list visible first, because the empty and failure branches hide it, then reloads
     * from page 0.
     */
    public void refrest_after_editing() {

        if (user_profile_recycler_view != null) {
            user_profile_recycler_view.setVisibility(View.VISIBLE);
            get_first_trench_data();
        }
    }

    public void show_bottom_loading_layout() {
        if (!ObjectUtil.isNull(loader_bottom_loading_RL)) {
            loader_bottom_loading_RL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the footer for null because network callbacks may call this after the views are
     * unbound.
     */
    public void hide_bottom_layout() {
        if (!ObjectUtil.isNull(loader_bottom_loading_RL)) {
            loader_bottom_loading_RL.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_button_tv:
                take_user_to_top();
                break;
            case R.id.action_button_for_empty_thing:
                // With no active listings, the empty state's button opens selling on home.
                startActivity(new Intent(getContext(), NewHomeActivity.class).putExtra("shouldOpenSell", true));
                break;
        }
    }

    private void take_user_to_top() {
        // Jumps to the first item without animation.
        user_profile_recycler_view.scrollToPosition(0);
    }

    /**
     * Declared before activeLoadMoreListener so that field's initializer copies this instance
     * rather than null; moving it below would make onResume restore null.
     */
    private InfiniteAdapter.OnLoadMoreListener onLoadMoreListener = new InfiniteAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Shows the footer, which ActiveListingsLoadMoreListener hides once the reply is
            // handled.
            show_bottom_loading_layout();
            Map<String, String> headers = new HeadersAndBodyParameter().getHeadersForApp();
            Map<String, String> body = new HashMap<>();
            // Pre-increment: after the first page, the first call sends "1" and the next sends
            // "2".
            body.put("pageNo", "" + (++page_no));
            if (!ObjectUtil.isNull(headers) && !ObjectUtil.isNull(body)) {
                ANRequest.PostRequestBuilder postRequestBuilder = AndroidNetworking.post("https://secure.marketplace.example/x38/v-0-1/apis/user/listings/active");
                postRequestBuilder.addBodyParameter(body);
                postRequestBuilder.addHeaders(headers);
                postRequestBuilder.setPriority(Priority.HIGH);
                ANRequest request = postRequestBuilder.build();
                // The reply handler gets this fragment so it can update the list, the adapter and
                // the footer.
                request.getAsObject(ListingsResp.class, new ActiveListingsLoadMoreListener(NewProfileActiveFragment.this));
            }

        }
    };

    private final InfiniteAdapter.OnLoadMoreListener activeLoadMoreListener = onLoadMoreListener;

    private void invokeFragmentManagerNoteStateNotSaved() {
        try {
            Class cls = getClass();
            do {
                cls = cls.getSuperclass();
            } while (!"Activity".equals(cls.getSimpleName()));
            Field mFragmentsField = cls.getDeclaredField("mFragments");
            mFragmentsField.setAccessible(true);
            Object mFragments = mFragmentsField.get(this);
            Method noteStateNotSavedMethod = mFragments.getClass().getDeclaredMethod("noteStateNotSaved");
            noteStateNotSavedMethod.invoke(mFragments);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        invokeFragmentManagerNoteStateNotSaved();
    }

    /**
     * Opens the editor for the given product with request code 404, passing its id as a string;
     * any exception is logged and shown as a debug toast.
     */
    @Override
    public void openProductForEditing(sellerinfo.coutloot.webapi.response.newListings.live.Data mProduct) {
        try {
            Intent intent = new Intent(getActivity(), ProductEditActivity.class);
            intent.putExtra("product_id", "" + mProduct.getProductId());
            startActivityForResult(intent, 404);
        } catch (Exception e) {
            FabricImpl.logDevInfo(NewProfileActiveFragment.class.getSimpleName(), "openProductForEditing", "Exception", e.getMessage());
            HelperMethods.debugToast(getContext(), "Error adding edit frag");
        }
    }

}
