/*
 * Builds the home screen as a vertical stack of sections described by a JSON "template" array. The
 * JSON comes either from the hosting NewHomeActivity's saved homeResponse string or from an OkHttp
 * form POST, which saves the body on the activity before rendering. handleHomeResponse runs on the
 * UI thread. It clears rootHome, acts on the success, isBlocked and address flags, updates badge
 * counts for fresh responses, then dispatches each template by viewId to a setup method that
 * inflates a section and appends it to rootHome. Product rows whose inline array has no first item
 * load their products later through getProductList. Clicks and scroll events are forwarded to the
 * activity, which the code casts to NewHomeActivity throughout.
 */
package sellerinfo.coutloot.newHome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.ProductDetails.activity.ProductListActivity;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.SplashandIntro.activity.SplashActivity;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.common.BaseFragment;
import sellerinfo.coutloot.common.CommonCallBackBean;
import sellerinfo.coutloot.common.CommonContract;
import sellerinfo.coutloot.common.CommonPresenter;
import sellerinfo.coutloot.common.LogUtil;
import sellerinfo.coutloot.common.NewValidator;
import sellerinfo.coutloot.common.custumViews.CustomNestedScrollView;
import sellerinfo.coutloot.common.custumViews.ProFont;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;
import sellerinfo.coutloot.common.custumViews.StaticGridView;
import sellerinfo.coutloot.common.widgets.EdgeDecorator;
import sellerinfo.coutloot.newHome.adapters.CategoryGridAdapter;
import sellerinfo.coutloot.newHome.adapters.GridHomeViewAdapter;
import sellerinfo.coutloot.newHome.adrConfirmation.AddressConfirmationHomeActivity;
import sellerinfo.coutloot.newHome.banner.BannerAdapter;
import sellerinfo.coutloot.newHome.festiveView.FeaturedProducts;
import sellerinfo.coutloot.newHome.festiveView.NHImageSliderAdapter;
import sellerinfo.coutloot.newHome.festiveView.NewHomeProductAdapter;
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter;
import sellerinfo.coutloot.newHome.festiveView.V10View;
import sellerinfo.coutloot.newHome.festiveView.V7View;
import sellerinfo.coutloot.newHome.festiveView.V9View;
import sellerinfo.coutloot.newHome.holders.View11Bean;
import sellerinfo.coutloot.newHome.lootblogger.BloggerLooterAdapter;
import sellerinfo.coutloot.search_vinit.MoreForSearchActivity;
import sellerinfo.coutloot.utils.CommonAnalyticsMethod;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.utils.GlideRequest;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.newHome.ClickDetails;
import sellerinfo.coutloot.webapi.response.newHome.view0.BannerApp;
import sellerinfo.coutloot.webapi.response.newHome.view0.ViewData;
import sellerinfo.coutloot.webapi.response.newHome.view1.Nh_category;
import sellerinfo.coutloot.webapi.response.newHome.view1.Template;
import sellerinfo.coutloot.webapi.response.newHome.view1.View1Root;
import sellerinfo.coutloot.webapi.response.newHome.view3.ListOfProducts;
import sellerinfo.coutloot.webapi.response.newHome.view5.AppObject;
import sellerinfo.coutloot.webapi.response.newHome.view5.SeeAll;
import sellerinfo.coutloot.webapi.response.newHome.view7.V7root;
import sellerinfo.coutloot.webapi.response.newProductList.NewProductListResponse;
import sellerinfo.coutloot.webapi.response.newProductList.Product;

/**
 * Acts as listener for product adapters, banner and grid clicks, the presenter view contract, the
 * custom scroll view, image sliders and scroll-to-top. Most of these callbacks pass straight
 * through to the hosting NewHomeActivity, so the fragment has to live inside that activity.
 */
public class NewHomeFragment extends BaseFragment implements NewHomeProductAdapter.NewHomeProductAdapterListener, OnClickInteraction, CommonContract.View, CustomNestedScrollView.Listener, NHImageSliderAdapter.NewHomeImageSliderListener, IScrollToTop {
    /**
     * One Gson instance maps each template's JSON onto the response beans used below. The viewId
     * 11 case builds its own instance instead.
     */
    Gson gson = new Gson();
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmer_view_container;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;
    @BindView(R.id.rootHome)
    LinearLayout rootHome;
    /**
     * Grey drawable used as the placeholder and error image for the view 6 and view 7 background
     * loads. It is created in onViewCreated, which runs before any section is built.
     */
    ColorDrawable greyColorDrawable;
    @BindView(R.id.rootRetryHome)
    ConstraintLayout rootRetryHome;
    @BindView(R.id.retry_btn)
    RedBoldBtn retryBtn;
    @BindView(R.id.popupImageContainer)
    ConstraintLayout popupImageContainer;
    @BindView(R.id.popupImage)
    ImageView popupImage;
    @BindView(R.id.rootScrollView)
    CustomNestedScrollView rootScrollView;
    @BindView(R.id.scroll_to_top)
    ImageView scrollBtn;
    /**
     * Read from the "HOME_TEMPLATE_ID" argument in onCreate and sent as the templateId form field.
     * A null value is sent as an empty string.
     */
    String templateId;
    /**
     * Follows the category toggle: true after switching to the full list, false after collapsing
     * back to four items.
     */
    private boolean isCategoryGridExpanded = false;
    /**
     * Banner type codes passed to setBannerView and BannerAdapter. A value of 1 selects the
     * snapping view0 layout; any other value selects the view1 layout.
     */
    int BANNER_VIEW_TYPE_VIEW0 =1;
    int BANNER_VIEW_TYPE_VIEW1 =2;
    /**
     * Cap on products shown in a row filled by getProductList. For example, a response with 40
     * products is cut to its first 15.
     */
    int maxHzProducts =15;
    /**
     * Row type handed to BloggerLooterAdapter: 1 for bloggers (viewId 4), 2 for looters (viewId
     * 5).
     */
    private int VIEW_TYPE_BLOGGER = 1;
    private int VIEW_TYPE_LOOTER = 2;
    /**
     * Stores the template id in the arguments bundle, so it survives fragment recreation and is
     * read back in onCreate.
     */
    public static NewHomeFragment newInstance(String templateId) {
        NewHomeFragment fragment = new NewHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("HOME_TEMPLATE_ID", templateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is created without newInstance, which leaves
        // templateId null.
        if (getArguments() != null) {
            templateId = getArguments().getString("HOME_TEMPLATE_ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields from this view. Every later method that touches
        // those fields depends on onCreateView having run first.
        View view = inflater.inflate(R.layout.fragment_new_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        greyColorDrawable = new ColorDrawable(getResources().getColor(R.color.c2_light2_grey));
        // The custom scroll view reports scroll start and end to this fragment, which relays them
        // to the activity's bottom bar.
        rootScrollView.setListener(this);
        try {
            // The presenter is built with this fragment as its view and is not stored in a field
            // here.
            new CommonPresenter(this);

            CommonAnalyticsMethod.trackEvent("HomeScreen", "Home ", "Click", NewHomeFragment.class.getSimpleName());

            setListeners();

            // A response the activity kept from an earlier load is rendered with fromCache=true,
            // so badge counts are not overwritten from old data. With no saved response, or no
            // activity to hold one, a fresh request is made.
            if (getActivity() != null) {
                if (((NewHomeActivity) getActivity()).homeResponse != null) {
                    handleHomeResponse(((NewHomeActivity) getActivity()).homeResponse, true);
                } else {
                    make_network_call();
                }
            } else {
                make_network_call();
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public void showToast(String text, int duration) {
        // Skips the toast once the fragment is destroyed or detached, because mToast and the
        // activity cast both need a live host. After a toast is shown, the activity's badges are
        // set up again.
        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || getContext() == null || getActivity() == null) {
            return;
        } else {
            mToast(text, duration);
            ((NewHomeActivity) getActivity()).setupBadges();
        }
    }

    private void setListeners() {
        // The retry button and pull-to-refresh both restart the whole load, which first hides the
        // current content and shows the shimmer.
        retryBtn.setOnClickListener(view -> make_network_call());

        swipe_container.setOnRefreshListener(() -> make_network_call());

        swipe_container.setColorSchemeColors(ResourcesUtil.getColor(R.color.colorPrimary));
    }

    /**
     * Puts the screen into its loading state (spinner, shimmer, content and retry hidden), then
     * enqueues the home request. OkHttp calls back on a background thread, so both callbacks move
     * their UI work onto the UI thread.
     */
    private void make_network_call() {
        swipe_container.setRefreshing(true);
        rootHome.setVisibility(View.GONE);
        rootRetryHome.setVisibility(View.GONE);
        shimmer_view_container.setVisibility(View.VISIBLE);
        shimmer_view_container.startShimmerAnimation();
        String url = "https://secure.api.example/x38/v-0-1/apis/home/home";
        Log.d("stuck", url + "\n" + "");

        OkHttpClient client = new OkHttpClient();

        // Empty coordinates fall back to "0"; for example, an empty getLat() sends lat=0. A null
        // templateId is sent as "".
        RequestBody body = new FormBody.Builder()
                .add("appVersion", "7")
                .add("dataToSend", "app")
                .add("lat", HelperMethods.getLat().isEmpty() ? "0" : HelperMethods.getLat())
                .add("long", !HelperMethods.getLong().isEmpty() ? HelperMethods.getLong() : "0")
                .add("templateId", templateId != null ? templateId : "")
                .build();

        // CoutlootApplication wraps the url and form body into the Request that gets enqueued.
        Request request = CoutlootApplication.getInstance().getNewRequest(url, body);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the retry view replaces the content. This happens only
                // while an activity exists, because runOnUiThread needs it.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        swipe_container.setRefreshing(false);
                        shimmer_view_container.stopShimmerAnimation();
                        shimmer_view_container.setVisibility(View.GONE);
                        rootHome.setVisibility(View.GONE);
                        rootRetryHome.setVisibility(View.VISIBLE);
                    });
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string. It is saved on the activity before rendering,
                // so a later onViewCreated can render it without another request. With no
                // activity, the response is dropped.
                String responseString = response.body().string();
                LogUtil.printObject(responseString);
                if (getActivity() != null && responseString != null) {
                    ((NewHomeActivity) getActivity()).homeResponse = responseString;
                    handleHomeResponse(responseString, false);
                }
            }
        });
    }

    /**
     * Parses and renders the home JSON. The order is: clear old sections, act on the failure,
     * blocked and address flags, update counts (fresh responses only), build one section per
     * template, then reveal the page and its extras.
     */
    private void handleHomeResponse(String responseString, boolean fromCache) {
        if (getActivity() != null) {
            // getContext is checked again inside the posted block, because the fragment can detach
            // between posting and running.
            getActivity().runOnUiThread(() -> {
                if (getContext() == null) return;
                try {
                    JSONObject jsonObj;
                    try {
                        // Clearing the old sections first stops a refresh from appending a second
                        // copy of the page below the first. Glide's memory cache is cleared at the
                        // same time.
                        if (rootHome.getChildCount() > 0) {
                            rootHome.removeAllViews();
                            if (getContext() != null)
                                GlideApp.get(getContext()).clearMemory();
                        }
                        jsonObj = new JSONObject(responseString);
                        // getString turns a numeric 0 into "0" as well, so both forms end the
                        // render here. The message and the retry view are shown; the rest of the
                        // page is not built.
                        if (jsonObj.has("success") && jsonObj.getString("success").equalsIgnoreCase("0")) {
                            if (jsonObj.has("message")) {
                                showToast(jsonObj.getString("message"));
                            }
                            swipe_container.setRefreshing(false);
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                            rootRetryHome.setVisibility(View.VISIBLE);
                            return;
                        }
                        // When isBlocked is "1", the user is logged out: the login flag is set
                        // false and the user id to "-1". The app then restarts at SplashActivity
                        // with a cleared task, so Back cannot return here, and rendering stops.
                        if (jsonObj.has("isBlocked")) {
                            String isBlocked = jsonObj.getString("isBlocked");
                            if (isBlocked != null && !isBlocked.isEmpty()) {
                                if (isBlocked.equalsIgnoreCase("1")) {
                                    HelperMethods.showToastbar(getContext(), "Auto logged out. Login again..");
                                    SharedPrefsUtils.setBooleanPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(), "is_user_login", false);
                                    HelperMethods.set_user_id("-1");
                                    Intent intent = new Intent(getContext(), SplashActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    getActivity().finish();
                                    return;
                                }
                            }
                        }
                        // When buyerAddressConfirm is "1", the address confirmation screen opens
                        // on top, while the home page keeps rendering underneath.
                        if (jsonObj.has("buyerAddressConfirm"))
                        {
                            String buyerAddressConfirm = jsonObj.getString("buyerAddressConfirm");
                            if (buyerAddressConfirm != null && !buyerAddressConfirm.isEmpty()) {
                                if (buyerAddressConfirm.equalsIgnoreCase("1")) {
                                    startActivity(AddressConfirmationHomeActivity.Companion.getIntent(getContext()));
                                }
                            }
                        }
                    } catch (Exception e1) {
                        // Errors in parsing or flag handling end the render after stopping only
                        // the refresh spinner. The shimmer, retry and content views keep their
                        // current visibility.
                        LogUtil.printException(e1);
                        swipe_container.setRefreshing(false);
                        return;
                    }

                    // Counts are taken only from fresh responses. All four getInt calls run before
                    // any setter, so a missing or non-numeric key throws first and none of the
                    // counts change.
                    if (!fromCache) {
                        try {
                            JSONObject jsonObject = jsonObj.getJSONObject("countFlags");
                            int cart = jsonObject.getInt("cart");
                            int wishlist = jsonObject.getInt("wishlist");
                            int chat = jsonObject.getInt("chat");
                            int notification = jsonObject.getInt("notification");
                            HelperMethods.setCurrentCartCount(String.valueOf(cart));
                            HelperMethods.setUserTotalUnreadChatCount(chat);
                            HelperMethods.setUserWishListCount(String.valueOf(wishlist));
                            HelperMethods.setUserPendingNotificationCount(notification);
                            if (getActivity() != null) {
                                ((NewHomeActivity) getActivity()).updateBadges(cart, chat, notification, wishlist);
                                ((NewHomeActivity) getActivity()).setupChatBadge();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Counters start at 1 and number sections of the same kind in template order.
                    // They end up in event names and adapter indexes; for example, the second
                    // viewId 3 template becomes "ProductSlider_2".
                    int templateIndex = 1;
                    int productSliderIndex = 1;
                    int fetSliderIndex = 1;
                    // shared by the looter views and the 2x2 grids
                    int looterServiceIndex = 1;
                    int bloggerServiceIndex = 1;
                    int bannerIndexModel1 = 1;
                    int bannerIndexModel0 = 1;


                    // A missing "template" key throws here and lands in the outermost catch,
                    // leaving the page unbuilt while the spinner stops.
                    JSONArray template = jsonObj.getJSONArray("template");
                    LogUtil.printObject(template);

                    for (int i = 0; i < template.length(); i++) {
                        // A separator goes before every template except the first, whether or not
                        // that template's handler adds a view.
                        if (i > 0)
                            addSeparator();
                        try {
                            JSONObject templateItem = template.getJSONObject(i);
                            int viewId = templateItem.getInt("viewId");
                            // Each case catches its own errors, so a bad section is logged and
                            // skipped while later templates still render. An unknown viewId
                            // matches no case and adds only the separator.
                            switch (viewId) {
                                // Ids 0 and 2 share BannerApp parsing. The id chooses the banner
                                // type and which counter numbers the banner.
                                case 0:
                                case 2:
                                    try {
                                        JSONObject appMain = templateItem.getJSONObject("app");
                                        BannerApp bannerApp = gson.fromJson(appMain.toString(), BannerApp.class);
                                        List<ViewData> viewDatas = bannerApp.viewData;
                                        if (viewId == 0) {
                                            setBannerView(viewDatas, BANNER_VIEW_TYPE_VIEW0,bannerIndexModel0);
                                            bannerIndexModel0++;
                                        }
                                        else if (viewId == 2)
                                        {
                                            setBannerView(viewDatas, BANNER_VIEW_TYPE_VIEW1,bannerIndexModel1);
                                            bannerIndexModel1++;
                                        }
                                    } catch (Exception e) {
                                        LogUtil.printException(e);
                                    }
                                    break;

                                // Unlike the other cases, the whole template item is mapped into
                                // Template, whose app field holds the category list.
                                case 1:
                                    try {
                                        Template mTemplate = gson.fromJson(templateItem.toString(), Template.class);
                                        setUpCategories(mTemplate.app);
                                    } catch (Exception e) {
                                        LogUtil.printException(e);
                                    }
                                    break;

                                case 3:

                                    // The "app" object is read two ways: as raw JSON for the
                                    // product array and api call, and as AppObject for the title
                                    // and seeAll.
                                    if (NewValidator.checkJson(templateItem, "app")) {
                                        try {
                                            JSONObject app = templateItem.getJSONObject("app");
                                            AppObject appObj = gson.fromJson(templateItem.getJSONObject("app").toString(), AppObject.class);
                                            JSONArray productArray = app.getJSONArray("productListArray");
                                            JSONObject apiCall = app.getJSONObject("productListApiCall");
                                            setProductSlider(appObj.title, productArray, apiCall, appObj.seeAll, productSliderIndex);
                                            productSliderIndex++;
                                        } catch (Exception e) {
                                            LogUtil.printException(e);
                                        }
                                    }
                                    break;
                                // Ids 4 and 5 share AppObject parsing. Id 5 builds a looter row
                                // and id 4 a blogger row, each with its own counter.
                                case 4:
                                case 5:
                                    try {
                                        JSONObject appMain = templateItem.getJSONObject("app");
                                        LogUtil.printObject(appMain);
                                        AppObject appObject = gson.fromJson(appMain.toString(), AppObject.class);
                                        ArrayList<ViewData> viewDataList = appObject.viewData;
                                        String title = appObject.title;
                                        if (viewId == 5) {
                                            setLooterView5(viewDataList, title, appObject.seeAll, looterServiceIndex);
                                            looterServiceIndex++;
                                        } else if (viewId == 4) {
                                            setBloggerView4(viewDataList, title, appObject.seeAll, bloggerServiceIndex);
                                            bloggerServiceIndex++;
                                        }
                                    } catch (Exception e) {
                                        LogUtil.printException(e);
                                    }
                                    break;

                                // seeAll is optional, and its absence hides "See all".
                                // backgroundImage, productListArray and productListApiCall are
                                // required; if any is missing the call throws and the section is
                                // skipped.
                                case 6:
                                    try {
                                        JSONObject appObj = templateItem.getJSONObject("app");
                                        JSONObject seeAllObj = null;
                                        SeeAll seeAll = null;
                                        if (appObj.has("seeAll")) {
                                            seeAllObj = appObj.getJSONObject("seeAll");
                                        }
                                        if (seeAllObj != null) {
                                            seeAll = gson.fromJson(seeAllObj.toString(), SeeAll.class);
                                        }

                                        String backgroundUrl = appObj.getString("backgroundImage");
                                        JSONArray productArray = appObj.getJSONArray("productListArray");
                                        JSONObject apiCall = appObj.getJSONObject("productListApiCall");

                                        String featuredSliderName = "ImageProductSlider_" + fetSliderIndex;
                                        setFeaturedClosetView6(seeAll, productArray, apiCall, backgroundUrl, featuredSliderName);
                                        fetSliderIndex++;
                                    } catch (Exception e) {
                                        LogUtil.printException(e);
                                    }
                                    break;

                                // Needs app.products.productListApiCall. The whole item is also
                                // mapped into V7root for the title, background and slides.
                                case 7:
                                    try {
                                        JSONObject appObj = templateItem.getJSONObject("app").getJSONObject("products");
                                        JSONObject apiCall = appObj.getJSONObject("productListApiCall");
                                        setFestiveView(gson.fromJson(templateItem.toString(), V7root.class), apiCall, templateIndex);
                                        templateIndex++;
                                    } catch (Exception e) {
                                        LogUtil.printException(e);
                                    }

                                    break;

                                // Builds a titled 2x2 image grid from app.viewData.
                                case 8:
                                    try {
                                        JSONObject appObject = templateItem.getJSONObject("app");
                                        AppObject appObject1 = gson.fromJson(appObject.toString(), AppObject.class);
                                        ArrayList<ViewData> viewData = appObject1.viewData;
                                        String title = appObject1.title;
                                        if (viewId == 8) {
                                            setUpGrid2x2(viewData, title, looterServiceIndex);
                                            looterServiceIndex++;
                                        }

                                    } catch (Exception e) {
                                        LogUtil.printException(e);
                                    }
                                    break;
                                // The slider is built only when the title is present and viewData
                                // has at least one item.
                                case 9:
                                    try {
                                        JSONObject appObject = templateItem.getJSONObject("app");
                                        AppObject appObject1 = gson.fromJson(appObject.toString(), AppObject.class);
                                        if (appObject1 != null && appObject1.title != null && appObject1.viewData != null && !appObject1.viewData.isEmpty()) {
                                            setUpImageSlider(appObject1);
                                        }
                                    } catch (Exception e) {
                                        LogUtil.printException(e);
                                    }
                                    break;

                                // Only the first ViewData is used, shown as a single tappable
                                // image.
                                case 10:
                                    try {
                                        JSONObject appObject = templateItem.getJSONObject("app");
                                        AppObject appObject1 = gson.fromJson(appObject.toString(), AppObject.class);
                                        if (appObject1 != null && appObject1.viewData != null && !appObject1.viewData.isEmpty()) {
                                            setUpView10(appObject1.viewData.get(0));
                                        }
                                    } catch (Exception e) {
                                        LogUtil.printException(e);
                                    }
                                    break;
                                case 11:
                                    setView11(new Gson().fromJson(templateItem.toString(),View11Bean.class));
                                    break;

                            }

                        } catch (Exception e) {
                            // an error outside the per-view handlers stops rendering the remaining templates
                            LogUtil.printException(e);
                            swipe_container.setRefreshing(false);
                            return;
                        }

                        // This check runs after each template. While the "is_first_home_launch"
                        // preference is true (its default when unset), the activity is asked to
                        // show its showcase. A failure here also stops the remaining templates.
                        try {
                            if (SharedPrefsUtils.getBooleanPreference(CoutlootApplication.getInstance().getApplicationContext(), "is_first_home_launch", true)) {
                                ((NewHomeActivity) getActivity()).showShowCase();
                            }
                        } catch (Exception exception) {
                            LogUtil.printException(exception);
                            swipe_container.setRefreshing(false);
                            return;
                        }
                    }
                    // Once the loop finishes, the shimmer gives way to the content. Then the popup
                    // and alert message are handled, the bottom spacer is added, and the activity
                    // checks for a pending review.
                    swipe_container.setRefreshing(false);
                    shimmer_view_container.stopShimmerAnimation();
                    shimmer_view_container.setVisibility(View.GONE);
                    rootRetryHome.setVisibility(View.GONE);
                    rootHome.setVisibility(View.VISIBLE);
                    setupPopup(jsonObj);
                    setupAlertMessage(jsonObj);
                    // The spacer is appended after all sections, so it is always the last child of
                    // rootHome.
                    View separator = LayoutInflater.from(getContext()).inflate(R.layout.new_home_bottom_space, rootHome, false);
                    rootHome.addView(separator);
                    ((NewHomeActivity) getActivity()).checkPendingReview();

                    // A crossBorder value of "1" records shouldShowCrossBorder and shows and
                    // animates the activity's supply button. Any other value hides the button. If
                    // the key is absent, neither happens.
                    if (jsonObj.has("crossBorder")) {
                        if (getActivity() != null) {
                            String crossBorder = jsonObj.getString("crossBorder");
                            if (crossBorder != null && crossBorder.equalsIgnoreCase("1")) {
                                ((NewHomeActivity) getActivity()).shouldShowCrossBorder = true;
                                ((NewHomeActivity) getActivity()).showSupplyButton();
                                ((NewHomeActivity) getActivity()).startSupplyButtonAnimation();
                            } else {
                                ((NewHomeActivity) getActivity()).shouldShowCrossBorder = false;
                                ((NewHomeActivity) getActivity()).hideSupplyButton();
                            }
                        }

                    }

                } catch (Exception e) {
                    LogUtil.printException(e);
                    swipe_container.setRefreshing(false);
                }
            });
        }
    }


    /**
     * Inflated against rootHome so it gets the right layout params, but attached explicitly, like
     * every section.
     */
    private void addSeparator() {
        View separator = LayoutInflater.from(getContext()).inflate(R.layout.newhome_seprator_view, rootHome, false);
        rootHome.addView(separator);
    }

    private void setView11(View11Bean bean)
    {
        try{
            bean.getApp().isTracking();
        }
        catch (Exception e)
        {
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Loads viewData.url through Glide with the grey placeholder and automatic disk caching. A tap
     * forwards the item to the activity with the event "View10Clicked" and position 0. Any
     * exception drops the section without a trace.
     */
    private void setUpView10(ViewData viewData) {
        try {
            if (viewData == null || getContext() == null) return;
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.newhome_view10, rootHome, false);
            V10View v10View = new V10View(view);
            ColorDrawable colorDrawable = new ColorDrawable(getContext().getResources().getColor(R.color.c2_light2_grey));

            GlideRequest<Drawable> request = GlideApp
                    .with(getContext())
                    .load(viewData.url);
            request.placeholder(colorDrawable);
            request.error(colorDrawable);
            request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            request.into(v10View.imageV10);

            v10View.imageV10.setOnClickListener(v -> {
                if (getActivity() != null) {
                    ((NewHomeActivity) getActivity()).onClick(viewData, "View10Clicked", 0);
                }
            });
            rootHome.addView(view);
        } catch (Exception e) {

        }
    }

    /**
     * Builds a titled horizontal image slider. The adapter calls onImageSliderV9ItemClicked on
     * this fragment and gets a null event name, unlike the festive slider.
     */
    private void setUpImageSlider(AppObject appObject) {
        try {
            if (getContext() == null) return;
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.newhome_view9, rootHome, false);
            V9View v9View = new V9View(view);
            v9View.view9Title.setText(appObject.title);

            NHImageSliderAdapter adapter = new NHImageSliderAdapter(getContext(), appObject.viewData, this, null);
            v9View.view9Recycler.setAdapter(adapter);
            v9View.view9Recycler.addItemDecoration(new EdgeDecorator(24));

            rootHome.addView(view);
        } catch (Exception e) {
        }
    }

    /**
     * Any non-null showMessage value is turned into text with toString. Non-empty text is shown in
     * a cancelable dialog with a note title and a dismiss button.
     */
    private void setupAlertMessage(JSONObject jsonObj) {
        if (getContext() == null) return;
        try {
            if (jsonObj.has("showMessage")) {
                Object showMessage = jsonObj.get("showMessage");
                if (showMessage != null) {
                    String text = showMessage.toString();
                    if (text != null && !text.isEmpty()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setCancelable(true);
                        builder.setMessage(text);
                        builder.setTitle(getString(R.string.string_note___));
                        builder.setNeutralButton(R.string.dismiss, (dialog, which) -> dialog.dismiss());

                        AlertDialog alert = builder.create();
                        TextView message = alert.findViewById(android.R.id.message);
                        if (message != null) message.setTypeface(ProFont.getInstance().getMontserrat_regular());
                        alert.show();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The popup object is mapped into ViewData and passed to showImagePopup only when its url is
     * non-empty; showImagePopup then applies its own timing rule. A popup without a url throws on
     * isEmpty, and the error is only printed.
     */
    private void setupPopup(JSONObject jsonObj) {
        try {
            if (jsonObj.has("popup")) {
                JSONObject imagePopupObj = jsonObj.getJSONObject("popup");
                ViewData imagePopup = gson.fromJson(imagePopupObj.toString(), ViewData.class);
                if (imagePopup != null && !imagePopup.url.isEmpty()) {
                    showImagePopup(imagePopup);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * More than four categories gives two adapters: one over copies of the first four entries, and
     * one over the full list, with "view more" switching between them. For example, seven
     * categories show four until tapped, then all seven. With four or fewer, the full list is
     * shown and the toggle is hidden.
     */
    private void setUpCategories(ArrayList<Nh_category> hCategories) {
        View1Root removeCat = new View1Root();
        LinearLayout categoryView = (LinearLayout) getLayoutInflater().inflate(R.layout.newhome_category_view, rootHome, false);
        StaticGridView gridView = categoryView.findViewById(R.id.categories_grid);
        TextView viewMore = categoryView.findViewById(R.id.view_more);

        if (hCategories.size() > 4) {
            for (int i = 0; i < 4; i++) {
                removeCat.app.add(new Nh_category(hCategories.get(i).imageUrl,
                        hCategories.get(i).title, hCategories.get(i).clickType, hCategories.get(i).clickDetails));
            }
            CategoryGridAdapter adapter1 = new CategoryGridAdapter(getContext(), removeCat.app, this);
            CategoryGridAdapter adapter2 = new CategoryGridAdapter(getContext(), hCategories, this);
            gridView.setAdapter(adapter1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                gridView.setNestedScrollingEnabled(false);
            }
            // Comparing the grid's current adapter against adapter2 decides the direction. The
            // label, the flag and the adapter change together in both directions.
            viewMore.setOnClickListener(v -> {
                AnimUtils.pan(viewMore);
                // Each category section reads its own state from the adapter its grid shows.
                if (gridView.getAdapter() == adapter2) {
                    viewMore.setText(getString(R.string.string_view_more));
                    isCategoryGridExpanded = false;
                    gridView.setAdapter(adapter1);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        gridView.setNestedScrollingEnabled(false);
                    }
                } else {
                    viewMore.setText(getString(R.string.string_view_less));
                    isCategoryGridExpanded = true;
                    gridView.setAdapter(adapter2);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        gridView.setNestedScrollingEnabled(false);
                    }
                }
            });
        } else {
            CategoryGridAdapter adapter1 = new CategoryGridAdapter(getContext(), hCategories, this);
            gridView.setAdapter(adapter1);
            viewMore.setVisibility(View.GONE);
        }
        rootHome.addView(categoryView);
    }

    /**
     * A null or empty title shows empty text. A null or empty image list returns before attaching,
     * so the grid is not added to the page.
     */
    private void setUpGrid2x2(ArrayList<ViewData> imageUrls, String title, int index) {
        ConstraintLayout gridConstraint = (ConstraintLayout) getLayoutInflater().inflate(R.layout.newhome_grid_images_view8, rootHome, false);
        GridView gridView = gridConstraint.findViewById(R.id.categories_grid);
        TextView titleTv = gridConstraint.findViewById(R.id.unborder_bold_text);
        if (title == null || title.isEmpty()) {
            titleTv.setText("");
        } else {
            titleTv.setText(title + "");
        }

        if (imageUrls == null || imageUrls.isEmpty()) return;
        GridHomeViewAdapter gridHomeViewAdapter = new GridHomeViewAdapter(getContext(), imageUrls, index, this);
        gridView.setAdapter(gridHomeViewAdapter);
        rootHome.addView(gridConstraint);
    }

    /**
     * Type 1 uses a ConstraintLayout with a LinearSnapHelper and 20-unit edge spacing. Any other
     * type inflates the view1 layout as a NestedScrollView and hands the RecyclerView to the
     * adapter through setRecycler, with no snapping or spacing. categoryNumber is the per-type
     * counter from handleHomeResponse.
     */
    private void setBannerView(List<ViewData> bannerUrls,int type,int categoryNumber) {
        if (type == BANNER_VIEW_TYPE_VIEW0) {
            ConstraintLayout
                    bannerView = (ConstraintLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view0_banner_home, rootHome, false);
            RecyclerView horizontalRecycler = bannerView.findViewById(R.id.events_image_slider);
            LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
            linearSnapHelper.attachToRecyclerView(horizontalRecycler);
            BannerAdapter bannerAdapter = new BannerAdapter(getContext(), bannerUrls, this,BANNER_VIEW_TYPE_VIEW0,categoryNumber);
            horizontalRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            horizontalRecycler.setHasFixedSize(true);
            horizontalRecycler.addItemDecoration(new EdgeDecorator(20));
            horizontalRecycler.setNestedScrollingEnabled(true);
            horizontalRecycler.setAdapter(bannerAdapter);
            rootHome.addView(bannerView);
        } else {
            FrameLayout bannerViewConstraint = (NestedScrollView) LayoutInflater.from(getActivity()).inflate(R.layout.view1_banner_home, rootHome, false);
            RecyclerView horizontalRecycler = bannerViewConstraint.findViewById(R.id.events_image_slider);
            BannerAdapter adapter = new BannerAdapter(getContext(), bannerUrls, this, BANNER_VIEW_TYPE_VIEW1,categoryNumber);
            horizontalRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            horizontalRecycler.setHasFixedSize(true);
            adapter.setRecycler(horizontalRecycler);
            horizontalRecycler.setAdapter(adapter);
            horizontalRecycler.setNestedScrollingEnabled(true);
            rootHome.addView(bannerViewConstraint);
        }

    }


    /**
     * Shows "See all" only when seeAll exists. A tap copies seeAll's product type, params, filter,
     * sort and page into ClickDetails and opens ProductListActivity as a banner click. The
     * background is loaded with no disk caching.
     */
    private void setFeaturedClosetView6(SeeAll seeAllData, JSONArray productArray, JSONObject apiCall, String backgroundUrl, String fabricEventName) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.newhome_celebrity_closet_view6, rootHome, false);
        FeaturedProducts featured_products = new FeaturedProducts(view);
        featured_products.recycler_featured_products.setNestedScrollingEnabled(true);
        if (seeAllData == null) {
            featured_products.see_all_featured_products.setVisibility(View.GONE);
        } else {
            featured_products.see_all_featured_products.setVisibility(View.VISIBLE);
        }
        featured_products.see_all_featured_products.setOnClickListener(v -> {
            AnimUtils.pan(featured_products.see_all_featured_products);
            if (seeAllData != null) {
                ClickDetails clickDetails = new ClickDetails();
                clickDetails.productType = seeAllData.productType;
                clickDetails.extraParam = seeAllData.extraParam;
                clickDetails.filterData = seeAllData.filterData;
                clickDetails.sortCondition = seeAllData.sortCondition;
                clickDetails.pageNo = seeAllData.pageNo;
                String limit = seeAllData.limit;
                Intent intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("IS_FROM_BANNERCLICK", "Y");
                intent.putExtra("BANNER_DETAILS", clickDetails);
                startActivity(intent);
            }
        });

        GlideRequest<Drawable> drawableGlideRequest = GlideApp.with(getContext()).load(backgroundUrl);
        drawableGlideRequest.placeholder(greyColorDrawable);
        drawableGlideRequest.error(greyColorDrawable);
        drawableGlideRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
        drawableGlideRequest.into(featured_products.backgroundImage);

        // JSONArray.isNull returns true for an empty array as well as for a JSON null first item.
        // In that case a placeholder adapter is shown until getProductList replaces it; otherwise
        // the inline products are used directly.
        if (productArray.isNull(0)) {
            featured_products.recycler_featured_products.setAdapter(new PlaceHolderAdapter(getContext()));
            getProductList(apiCall, featured_products.recycler_featured_products, fabricEventName);
        } else {

            ListOfProducts products = gson.fromJson(productArray.toString(), ListOfProducts.class);
            if (products.getProducts() != null) {
                NewHomeProductAdapter adapter = new NewHomeProductAdapter(getContext(), products.getProducts(), this, fabricEventName);
                featured_products.recycler_featured_products.addItemDecoration(new EdgeDecorator(20));
                featured_products.recycler_featured_products.setAdapter(adapter);
            }
        }
        rootHome.addView(view);
    }


    /**
     * The products are always fetched through apiCall, never taken inline. When the slider list is
     * null, the top RecyclerView is left without an adapter.
     */
    private void setFestiveView(V7root v7root, JSONObject apiCall, int festiveIndex) {
        View viewPager = LayoutInflater.from(getActivity()).inflate(R.layout.view7_festive_home, rootHome, false);
        V7View v7view = new V7View(viewPager);
        Context context = getContext();
        List<ViewData> imageSlides = v7root.getApp().getSlider();

        // The title under the background picture, the slides, then the products that apiCall
        // fetches, as the other product sliders do.
        v7view.textHolder.setText(v7root.getApp().title);
        GlideRequest<Drawable> background = GlideApp.with(context).load(v7root.getApp().backgroundImage);
        background.placeholder(greyColorDrawable);
        background.error(greyColorDrawable);
        background.into(v7view.backgroundImage);
        if (imageSlides != null) {
            v7view.recycler_top.setAdapter(new NHImageSliderAdapter(context, new ArrayList<>(imageSlides), this, "FestiveSlider_" + festiveIndex));
            v7view.recycler_top.addItemDecoration(new EdgeDecorator(24));
        }
        v7view.recycler_products.setAdapter(new PlaceHolderAdapter(context));
        getProductList(apiCall, v7view.recycler_products, "FestiveProducts_" + festiveIndex);
        rootHome.addView(viewPager);
    }

    /**
     * Same flow as view 6, except there is no background image. A missing title leaves the
     * layout's own text, and "See all" is only ever hidden, never shown explicitly.
     */
    private void setProductSlider(String title, JSONArray productArray, JSONObject apiCall, SeeAll seeAllData, int index) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.newhome_featured_products_view3, rootHome, false);
        FeaturedProducts featured_products = new FeaturedProducts(view);
        featured_products.recycler_featured_products.setNestedScrollingEnabled(true);
        if (seeAllData == null) {
            featured_products.see_all_featured_products.setVisibility(View.GONE);
        }
        if (title != null && !title.isEmpty()) {
            featured_products.title.setText(title);
        }
        featured_products.see_all_featured_products.setOnClickListener(v -> {
            AnimUtils.pan(featured_products.see_all_featured_products);
            if (seeAllData != null) {
                ClickDetails clickDetails = new ClickDetails();
                clickDetails.productType = seeAllData.productType;
                clickDetails.extraParam = seeAllData.extraParam;
                clickDetails.filterData = seeAllData.filterData;
                clickDetails.sortCondition = seeAllData.sortCondition;
                clickDetails.pageNo = seeAllData.pageNo;
                String limit = seeAllData.limit;
                Intent intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("IS_FROM_BANNERCLICK", "Y");
                intent.putExtra("BANNER_DETAILS", clickDetails);
                startActivity(intent);
            }
        });

        // Same rule as view 6: an empty array or a null first item means the products are fetched,
        // with a placeholder shown meanwhile.
        if (productArray.isNull(0)) {
            featured_products.recycler_featured_products.setAdapter(new PlaceHolderAdapter(getContext()));
            getProductList(apiCall, featured_products.recycler_featured_products, "ProductSlider_" + index);
        } else {
            ListOfProducts products = gson.fromJson(productArray.toString(), ListOfProducts.class);
            if (products.getProducts() != null) {
                NewHomeProductAdapter adapter = new NewHomeProductAdapter(getContext(), products.getProducts(), this, "ProductSlider_" + index);
                featured_products.recycler_featured_products.setAdapter(adapter);
                featured_products.recycler_featured_products.addItemDecoration(new EdgeDecorator(20));
            }
        }
        rootHome.addView(view);
    }

    /**
     * Reads six string fields from apiCall; if any is missing, JSONException skips the request and
     * shows only a debug toast. The request runs on the io scheduler and results are delivered on
     * the main thread. A failed or non-success response leaves the placeholder adapter in place.
     */
    @SuppressLint("CheckResult")
    private void getProductList(JSONObject apiCall, RecyclerView recyclerView, String fabricEventName) {
        if (apiCall == null) return;
        CallApi callApiHome = new CallApi();
        try {
            String productType = apiCall.getString("productType");
            String extraParam = apiCall.getString("extraParam");
            String filterData = apiCall.getString("filterData");
            String pageNo = apiCall.getString("pageNo");
            String sortCondition = apiCall.getString("sortCondition");
            String limit = apiCall.getString("limit");
            callApiHome.getProductList2(productType, pageNo, filterData, sortCondition, extraParam, limit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<NewProductListResponse>() {
                        @Override
                        public void onNext(NewProductListResponse response) {
                            // The context check drops results that arrive after the fragment has
                            // detached.
                            if (response.getSuccess() == 1 && getContext() != null) {
                                setUpProductAdapter(recyclerView, response.getProducts(), fabricEventName);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            HelperMethods.debugToast(getContext(), "home:getProdlist:" + e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (JSONException e) {
            HelperMethods.debugToast(getContext(), "home:getProdlist:body parameters not found in Json Object");
        }
    }

    /**
     * A null or empty list returns early and keeps the placeholder. Longer lists are copied down
     * to maxHzProducts; for example, 20 products become 15. Shorter lists are used as they are.
     */
    private void setUpProductAdapter(RecyclerView recyclerView, List<Product> productList, String fabricEventName) {
        if(productList==null)
        {
            return;
        }
        if (productList.isEmpty()) return;
        ArrayList<Product> products = new ArrayList<>();
        if (productList.size() > maxHzProducts) {
            for (int i = 0; i < maxHzProducts; i++) {
                products.add(productList.get(i));
            }
        } else {
            products = (ArrayList<Product>) productList;
        }
        NewHomeProductAdapter adapter = new NewHomeProductAdapter(getContext(), products, this, fabricEventName);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new EdgeDecorator(20));
    }


    ///////////////////////////////////////// Bloggers and Looters Recyclers ---->

    private void setBloggerView4(ArrayList<ViewData> bloggerList, String title, SeeAll seeAll, int index) {
        // A null or empty list adds nothing. "See more" is hidden when seeAll is null; otherwise a
        // tap opens MoreForSearchActivity with seeAll's extraParam and userType.
        if (bloggerList == null || bloggerList.isEmpty()) return;
        ConstraintLayout bloggerLayout = (ConstraintLayout) LayoutInflater.from(getActivity()).inflate(R.layout.bloggers_view4_home, rootHome, false);
        RecyclerView recyclerView = bloggerLayout.findViewById(R.id.blogger_recycler);
        TextView blogger_title = bloggerLayout.findViewById(R.id.bloggers_title);
        TextView blogger_moreClicker = bloggerLayout.findViewById(R.id.bloggers_see_more);

        if (seeAll == null) {
            blogger_moreClicker.setVisibility(View.GONE);
        }
        blogger_moreClicker.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MoreForSearchActivity.class);
            intent.putExtra("user_name_search", seeAll.extraParam);
            intent.putExtra("SEEALL_DATA_USERTYPE", seeAll.userType);
            getContext().startActivity(intent);
        });
        blogger_title.setText(title);
        BloggerLooterAdapter adapter = new BloggerLooterAdapter(getActivity(),
                bloggerList, VIEW_TYPE_BLOGGER, index);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        rootHome.addView(bloggerLayout);
    }

    /**
     * Same as the blogger row, except that a null title hides the title view and the RecyclerView
     * is found under the bloggers_recycler id.
     */
    private void setLooterView5(ArrayList<ViewData> looterList, String title, SeeAll seeAll, int index) {
        if (looterList == null || looterList.isEmpty()) return;
        ConstraintLayout looterLayout = (ConstraintLayout) LayoutInflater.from(getActivity()).inflate(R.layout.looters_view5_home, rootHome, false);
        TextView looter_view_title = looterLayout.findViewById(R.id.looter_title);
        TextView looterMoreClicker = looterLayout.findViewById(R.id.looter_see_more);
        if (seeAll == null) {
            looterMoreClicker.setVisibility(View.GONE);
        }
        if (title != null) {
            looter_view_title.setText(title);
        } else {
            looter_view_title.setVisibility(View.GONE);
        }
        looterMoreClicker.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MoreForSearchActivity.class);
            intent.putExtra("user_name_search", seeAll.extraParam);
            intent.putExtra("SEEALL_DATA_USERTYPE", seeAll.userType);
            getContext().startActivity(intent);
        });
        RecyclerView recyclerView = looterLayout.findViewById(R.id.bloggers_recycler);
        BloggerLooterAdapter adapter = new BloggerLooterAdapter(getActivity(),
                looterList, VIEW_TYPE_LOOTER, index);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        rootHome.addView(looterLayout);
    }

    /**
     * Forwards banner, grid and popup clicks to the activity with their event name and position.
     */
    @Override
    public void onClick(ViewData viewData, String fabricEventname, int sliderPosition) {
        ((NewHomeActivity) getActivity()).onClick(viewData, fabricEventname, sliderPosition);

    }

    @Override
    public void onClickGridCategories(ClickDetails clickDetails) {
        ((NewHomeActivity) getActivity()).onClickGridCategories(clickDetails);
    }


    /**
     * Removes all sections before detaching. A new view builds them again from the activity's
     * saved response.
     */
    @Override
    public void onDetach() {
        if (rootHome != null)
            rootHome.removeAllViews();
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Glide's memory cache is cleared only when a context is still available.
        if (getContext() != null)
            GlideApp.get(getContext()).clearMemory();

    }

    /**
     * Cart errors from product adapters need no action on this screen.
     */
    @Override
    public void onAddToCartError(String cartId, String pid) {

    }

    /**
     * Presenter callbacks carrying a CommonCallBackBean are ignored here; only the text overload
     * shows a toast.
     */
    @Override
    public void showToast(CommonCallBackBean commonCallBackBean) {

    }

    /**
     * Passes false to the activity's bottom bar at scroll start and true at scroll end. Exceptions
     * are ignored, so a missing host does nothing.
     */
    @Override
    public void onScrollStart() {
        try {
            ((NewHomeActivity) getActivity()).animate_BottomBar(false);
        } catch (Exception e) {

        }
    }

    @Override
    public void onScrollEnd() {
        try {
            ((NewHomeActivity) getActivity()).animate_BottomBar(true);
        } catch (Exception e) {

        }
    }

    /**
     * Limits how often the popup appears. A stored time of 0 means it has never been shown;
     * otherwise HelperMethods.isTimeUp(nextTime, 1) decides. The time is saved only after the
     * bitmap loads, so a failed load does not use up the allowance.
     */
    @SuppressLint("CheckResult")
    public void showImagePopup(ViewData imagePopup) {
        try {
            if (getContext() != null && !imagePopup.url.isEmpty()) {
                long nextTime = SharedPrefsUtils.getLongPreference(getContext(), "IMAGE_POPUP_SHOWN_DATE", 0L);
                if (nextTime == 0L || HelperMethods.isTimeUp(nextTime, 1)) {
                    LogUtil.logD("Starting image popup");
                    ImageView closeBtn = getView().findViewById(R.id.close_popup);
                    Animation.AnimationListener endListener = new Animation.AnimationListener() {

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            popupImageContainer.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                    };
                    String imageUrl = imagePopup.url;
                    // Picasso loads the image asynchronously, and the container becomes visible
                    // only in onBitmapLoaded.
                    Picasso.with(getContext())
                            .load(imageUrl)
                            .into(new com.squareup.picasso.Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    LogUtil.logD("onBitmapLoaded ");

                                    try {
                                        SharedPrefsUtils.setLongPreference(getContext(), "IMAGE_POPUP_SHOWN_DATE", System.currentTimeMillis());
                                    } catch (Exception e) {
                                    }


                                    popupImage.setImageBitmap(bitmap);

                                    // Tapping the image closes the popup and forwards it with the
                                    // event "popupImageClick" and position 99. Tapping the
                                    // backdrop or the close button only closes it; endListener
                                    // hides the container once the drop animation ends.
                                    popupImage.setOnClickListener(view -> {
                                        AnimUtils.drop(popupImageContainer, endListener);
                                        onClick(imagePopup, "popupImageClick", 99);
                                    });

                                    popupImageContainer.setOnClickListener(view -> {
                                        AnimUtils.drop(popupImageContainer, endListener);
                                    });

                                    closeBtn.setOnClickListener(view -> {
                                        AnimUtils.drop(popupImageContainer, endListener);
                                    });

                                    popupImageContainer.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onBitmapFailed(Drawable errorDrawable) {
                                    LogUtil.logD("onLoadFailed ");
                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {
                                    popupImage.setImageDrawable(placeHolderDrawable);
                                    LogUtil.logD("onPrepareLoad ");
                                }
                            });
                    LogUtil.logD("Finishing image popup");
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Taps on the view 9 slider go to the activity with position 0.
     */
    @Override
    public void onImageSliderV9ItemClicked(ViewData event, String fabricEventName) {
        if (getActivity() != null) {
            ((NewHomeActivity) getActivity()).onClick(event, fabricEventName, 0);
        }
    }

    /**
     * A zero-velocity fling is issued first, replacing any fling in progress so the smooth scroll
     * to the top is not carried on by leftover momentum.
     */
    @Override
    public void onScrollToTop() {
        if (rootScrollView != null) {
            rootScrollView.fling(0);
            rootScrollView.smoothScrollTo(0, 0);
        }
    }
}
