/*
 * Runs the main home screen: a four-page, non-swipeable pager (home template page, feed container,
 * chat list, profile) under a bottom tab bar, with top bars, badges, a sell overlay, a pulsing
 * supply button and a bottom rating banner layered around it. onCreate builds the city and filter
 * observables, wires every click into one onClick switch, reads launch-intent extras, and only
 * then builds the pager, because the home page fragment is created with the templateId that
 * handleInputIntent sets. After that, pager scroll callbacks drive tab highlighting, the top bar
 * swap, the rating banner reset and the supply-button timer. Selling runs from the overlay to the
 * single or multiple choice, then login and permission checks (resumed in
 * onRequestPermissionsResult), the sellInit request, and finally the intro or address screen. The
 * filter screen round-trips through request code 542, and its JSON result lands in
 * filterObservable, which the next filter launch sends back out.
 */
package sellerinfo.coutloot.newHome;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.BindView;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.CrossBoder.CBIntroDialogView;
import sellerinfo.coutloot.Feed.FeedContainerFragment;
import sellerinfo.coutloot.Feed.FeedFragment;
import sellerinfo.coutloot.Feed.Filter_explore.FilterForFeedActivity;
import sellerinfo.coutloot.ProductDetails.activity.ProductListActivity;
import sellerinfo.coutloot.Profile.myMoneyPackage.ReferActivity;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.buy.buying.Cart.CartActivity;
import sellerinfo.coutloot.buy.buying.WishListActivity;
import sellerinfo.coutloot.buy.buying.notificationPackage.UserNotificationsActivity;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.common.CommonCallBackBean;
import sellerinfo.coutloot.common.CommonContract;
import sellerinfo.coutloot.common.CommonPresenter;
import sellerinfo.coutloot.common.LogUtil;
import sellerinfo.coutloot.common.custumViews.ProFont;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.common.widgets.CommonBottomSheet;
import sellerinfo.coutloot.common.widgets.EnterIdSheet;
import sellerinfo.coutloot.common.widgets.NonSwipeableViewPager;
import sellerinfo.coutloot.fabricImpl.FabricImpl;
import sellerinfo.coutloot.newAddress.NewSelectAddressActivity;
import sellerinfo.coutloot.newCategories.NewCategoriesActivity;
import sellerinfo.coutloot.newChat.NewChatActivity;
import sellerinfo.coutloot.newHome.MyObservables.CityObservable;
import sellerinfo.coutloot.newHome.MyObservables.FilterObservable;
import sellerinfo.coutloot.newProfile.NewProfileFragment;
import sellerinfo.coutloot.newSell.sell2.SellIntroActivity;
import sellerinfo.coutloot.search.SearchActivity;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.PermissionUtils;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import sellerinfo.coutloot.utils.WebViewActivity;
import sellerinfo.coutloot.views.SupplyButtonLayer;
import sellerinfo.coutloot.vj_chat.fragments.ChatFragment;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.feeds.FeedCity;
import sellerinfo.coutloot.webapi.response.newHome.ClickDetails;
import sellerinfo.coutloot.webapi.response.newHome.view0.ViewData;
import sellerinfo.coutloot.webapi.response.newsell.SellCategoriesResponse;

import timber.log.Timber;

/**
 * Acts as the click listener for every bound control, the feed's city callback target, and the
 * common presenter's view; its state lives in the plain fields below, mutated only on the main
 * thread except for the timer tick, which hops back to the UI thread before touching views.
 */
public class NewHomeActivity extends BaseActivity
        implements View.OnClickListener, FeedFragment.FeedCommunicator, CommonContract.View {

    /**
     * Replaced wholesale (not merged) whenever the feed reports cities, and sent to the filter
     * screen as a parcelable list; it starts empty, so opening the filter before any cities arrive
     * passes an empty list.
     */
    public ArrayList<FeedCity> listCity = new ArrayList<>();
    ViewPagerAdapter adapter;
    private FeedCommunicator feedCommunicator;
    public String homeResponse;
    /**
     * Holds the current feed filter as a JSON string; created in onCreate, recreated in onStart if
     * it was nulled, read by startFilterScreen and overwritten by onActivityResult.
     */
    public FilterObservable filterObservable;
    /**
     * While true, page 0 shows the supply button and keeps its pulse timer running, and
     * startSupplyButtonAnimation restarts the timer even when one is already marked as started.
     */
    public boolean shouldShowCrossBorder = false;

    @BindView(R.id.home_sell_module)
    ImageView homeSellModule;

    @BindView(R.id.a4)
    ImageView accountIcon;

    @BindView(R.id.t4)
    TextView accountLabel;

    @BindView(R.id.l1)
    LinearLayout homeTab;

    @BindView(R.id.l2)
    LinearLayout feedTab;

    @BindView(R.id.l3)
    LinearLayout chatTab;

    @BindView(R.id.l4)
    LinearLayout accountTab;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    @BindView(R.id.search_hint_home)
    RegularTextView searchHintHome;

    @BindView(R.id.wishlistHome)
    ImageView wishlistHome;

    @BindView(R.id.wishlist_badge)
    RegularTextView wishList_badge;

    @BindView(R.id.viewPager)
    NonSwipeableViewPager viewPager;

    @BindView(R.id.app_bar)
    AppBarLayout app_bar;

    /**
     * Guards showShowCase so the tap-target tour is attempted at most once per activity instance,
     * regardless of whether it succeeds.
     */
    boolean show = true;


    @BindView(R.id.search_hamberger_home)
    ImageView searchHambergerHome;

    @BindView(R.id.search_layout_ho)
    RelativeLayout searchLayoutHome;

    @BindView(R.id.progress_bar)
    LinearLayout progress_bar;


    @BindView(R.id.notification_badge)
    RegularTextView notification_badge;

    @BindView(R.id.cart_badge)
    RegularTextView cart_badge;

    @BindView(R.id.cart)
    ImageView cartHome;

    @BindView(R.id.notification)
    ImageView notificationHome;


    /**
     * Mirrors wishList_badge; setupBadges always sets both to the same visibility and count.
     */
    @BindView(R.id.wishlist_badge1)
    public RegularTextView wishList_badge1;

    @BindView(R.id.wishlistHome1)
    public ImageView wishlistHome1;


    @BindView(R.id.a1)
    ImageView homeIcon;

    @BindView(R.id.a2)
    ImageView feedIcon;

    @BindView(R.id.a3)
    ImageView chatIcon;


    @BindView(R.id.t1)
    TextView homeLabel;

    @BindView(R.id.t2)
    TextView feedLabel;

    @BindView(R.id.t3)
    TextView chatLabel;

    @BindView(R.id.filter_lay)
    LinearLayout filterLay;

    @BindView(R.id.home_top_bar)
    ConstraintLayout home_topbar_layout;

    @BindView(R.id.feed_top_bar)
    ConstraintLayout feed_topbar_layout;

    @BindView(R.id.supplyBtnLayer)
    SupplyButtonLayer supplyBtnLayer;

    @BindView(R.id.cat_icon_holder1)
    FrameLayout cat_icon_holder1;

    // chat badges
    @BindView(R.id.chat_badge)
    RegularTextView chat_badge;


    @BindView(R.id.sell_start)
    View sell_start;

    @BindView(R.id.closeNewSellScreen)
    ImageView closeNewSellScreen;

    @BindView(R.id.singleSell)
    RelativeLayout singleSell;

    @BindView(R.id.multipleSell)
    RelativeLayout multipleSell;

    /**
     * True while the sell overlay is shown; onBackPressed checks it first so Back closes the
     * overlay before doing anything else.
     */
    private boolean isSellViewOpen = false;
    /**
     * Only forwarded to the filter screen as the "isNearby" extra; set from outside through
     * setNearBySelected.
     */
    private boolean isNearBySelected = false;

    @BindView(R.id.fab_closet_on_sale)
    FloatingActionButton fab_closet_on_sale;
    // Blur frame
    @BindView(R.id.blurFrameLay)
    FrameLayout blurFrameLay;
    @BindView(R.id.search_container)
    FrameLayout search_container;


    @BindView(R.id.base)
    CoordinatorLayout base;

    // Rating dialog
    @BindView(R.id.rootRatingLay)
    FrameLayout rootRatingLay;
    @BindView(R.id.ratingBarMeetBuy)
    AppCompatRatingBar ratingBarMeetBuy;

    @BindView(R.id.mbMessageTv)
    RegularTextView mbMessageTv;

    private CommonPresenter commonPresenter;

    // Cross border
    @BindView(R.id.crossBorderLayout)
    RelativeLayout crossBorderLayout;

    private String camera_permission = Manifest.permission.CAMERA;
    /**
     * openSELL requires every permission in this array before it will call the sell init request.
     */
    private String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, camera_permission};
    /**
     * Remembers which sell mode was chosen, so that when a permission grant arrives later in
     * onRequestPermissionsResult the same mode (single gives sale flag "0", multiple gives "1") is
     * used.
     */
    private boolean isSingleSell;
    /**
     * Set only by handleInputIntent for a non-empty HOME_TEMPLATE_ID; it hides the bottom bar for
     * good, blocks animate_BottomBar, and changes Back to leave the screen instead of showing the
     * exit sheet.
     */
    boolean isTemplateIdDeepLink;

    /**
     * True for the first 1000 ms after onCreate, during which animate_BottomBar ignores every
     * slide request.
     */
    boolean delayBootomNavig = false;
    CityObservable cityObservable;
    /**
     * At most one live timer: every start path cancels the previous one, and onStop and page
     * changes away from 0 cancel it.
     */
    private Timer supplyAnimationTimer;
    /**
     * Becomes true on the first timer tick and is reset whenever the timer is cancelled, so the
     * next startSupplyButtonAnimation call creates a fresh timer.
     */
    boolean isStarted = false;

    /**
     * Filled by handleInputIntent and read by setupViewPager; it stays null when the activity was
     * not opened with HOME_TEMPLATE_ID.
     */
    String templateId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home);
        // The presenter and both observables must exist before setupViewPager, which puts
        // cityObservable into the feed fragment's arguments.
        commonPresenter = new CommonPresenter(this);
        cityObservable = new CityObservable();
        filterObservable = new FilterObservable();
        cityObservable.init();
        filterObservable.init();
        FabricImpl.getInstance().logHomeTab("Home");
        setListeners();
        // Must run before setupViewPager so templateId is already known when
        // NewHomeFragment.newInstance is called; page jumps it requests are posted with a delay
        // and land after the adapter is set.
        handleInputIntent(getIntent());
        setupBadges();
        // The chat badge starts hidden on every launch; setupChatBadge is what can reveal it
        // later.
        chat_badge.setVisibility(View.GONE);
        setupViewPager(viewPager);
        logHomeStarted();
        // Parks the rating banner off-screen and tints its stars before anything can call
        // showRatingView.
        init_rating_dialog();
        init_ratingBar(ratingBarMeetBuy);
        clearLatLong();
        // Suppresses bottom-bar slides for one second after creation, so scroll events fired while
        // the pages first lay out cannot hide or move the bar.
        delayBootomNavig = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                delayBootomNavig = false;
            }
        }, 1000);

        closeNewSellScreen = findViewById(R.id.closeNewSellScreen);
        singleSell.setOnClickListener(this);
        multipleSell.setOnClickListener(this);
        closeNewSellScreen.setOnClickListener(this);

        HelperMethods.setUpDynamicShortcuts(this);

        // Debug builds only: a long press on the notification icon opens an id entry sheet; an
        // empty id shows a toast and returns early, and otherwise the id goes to genuserId.
        // Returning false leaves the long press unconsumed, so the icon's normal click can still
        // fire on release.
        if (HelperMethods.isDebug())
            notificationHome.setOnLongClickListener(view -> {
                EnterIdSheet.Builder builder = new EnterIdSheet.Builder();
                builder.setMessage(getString(R.string.string_login_question_mark));

                builder.setCancelable(false);
                builder.setTitle("");
                builder.setPositiveBtn(getString(R.string.string_login));
                builder.setNegativeBtn(getString(R.string.string_cancel));
                builder.setActionCallback(new EnterIdSheet.ActionDialogCallBack() {
                    @Override
                    public void OnPositiveClicked() {
                        String id2 = builder.getCurrentId();
                        if (id2.isEmpty()) {
                            mToast(getString(R.string.string_please_enter_valid_id), 0);
                            return;
                        }

                        genuserId(id2);
                    }

                    @Override
                    public void OnNegativeClicked() {

                    }
                });
                builder.build().show(getSupportFragmentManager(), "");
                return false;
            });

    }

    /**
     * Writes 0 into the "location_check_date" long preference on every home creation.
     */
    private void clearLatLong() {
        SharedPrefsUtils.setLongPreference(this, "location_check_date", 0L);
    }

    /**
     * Reads the stored chat count from HelperMethods; any count above zero shows the badge, zero
     * or less hides it.
     */
    public void setupChatBadge() {
        if (HelperMethods.get_user_current_chatcount() > 0) {
            chat_badge.setVisibility(View.VISIBLE);
        } else {
            chat_badge.setVisibility(View.GONE);
        }
    }

    /**
     * Guests are skipped entirely, so their badges keep whatever visibility they had (the chat
     * badge is handled separately). For signed-in users each count above zero shows its badge with
     * the number, for example 3 cart items shows "3", and zero hides it. Called from onCreate and
     * again from onResume so counts refresh when returning from cart, wishlist or notification
     * screens.
     */
    public void setupBadges() {

        if (!HelperMethods.isGuest()) {
            //this is for cart item
            if (HelperMethods.get_user_cart_total_items() > 0) {
                cart_badge.setVisibility(View.VISIBLE);
                cart_badge.setText(String.valueOf(HelperMethods.get_user_cart_total_items()));
            } else {
                cart_badge.setVisibility(View.GONE);
            }

            if (HelperMethods.get_user_total_wishlist() > 0) {
                wishList_badge.setVisibility(View.VISIBLE);
                wishList_badge1.setVisibility(View.VISIBLE);
                wishList_badge.setText(String.valueOf(HelperMethods.get_user_total_wishlist()));
                wishList_badge1.setText(String.valueOf(HelperMethods.get_user_total_wishlist()));
            } else {
                wishList_badge.setVisibility(View.GONE);
                wishList_badge1.setVisibility(View.GONE);
            }

            if (HelperMethods.getUserNotificationCount() > 0) {
                notification_badge.setVisibility(View.VISIBLE);
                notification_badge.setText(String.valueOf(HelperMethods.getUserNotificationCount()));
            } else {
                notification_badge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onStart() {
        // Rebuilds the filter holder before super.onStart(), which starts the attached fragments,
        // so it is never null by the time they run.
        if (filterObservable == null) {
            filterObservable = new FilterObservable();
            filterObservable.init();
        }
        super.onStart();
    }

    /**
     * Ignored entirely in template-id mode and during the first second after onCreate; otherwise
     * true slides linearLayout up and false slides it down.
     */
    public void animate_BottomBar(boolean shouldSlideUP) {
        if (isTemplateIdDeepLink)
            return; // If the home activity is open from template id dont do this
        if (delayBootomNavig) return;
        if (shouldSlideUP)
            AnimUtils.slideUp(linearLayout);
        else
            AnimUtils.slideDown(linearLayout);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListeners() {

        // Every control below shares the single onClick switch, which tells them apart by view id.
        homeSellModule.setOnClickListener(this);

        setOnClicks(cat_icon_holder1,
                search_container,
                sell_start,
                searchHintHome,
                homeTab,
                feedTab,
                chatTab,
                accountTab,
                searchLayoutHome,
                cartHome,
                notificationHome,
                wishlistHome,
                wishlistHome1, searchHambergerHome, crossBorderLayout);
        // Hides the soft keyboard on any touch of the pager; returning false leaves the touch
        // unconsumed, so pages still receive it.
        viewPager.setOnTouchListener((view, event) -> {
            closeKeyBoard();
            return false;
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires repeatedly during a drag and once for the settled page, so
                // all per-page UI is recomputed here instead of in onPageSelected. Its position is
                // the leftmost visible page: dragging from page 0 toward 1 keeps reporting 0 until
                // page 1 fills the screen, so page-0 state stays until then.
                activateDeactivateTabs(position);
                if (position == 1) {
                    // Page 1 gets the feed top bar; every other page gets the home top bar and has
                    // the rating banner hidden and reset.
                    showCityOnTopBar(true);
                } else {
                    showCityOnTopBar(false);
                    init_rating_dialog();
                }
                // The supply button and its pulse exist only on page 0 with the cross-border flag
                // on; leaving that state cancels the timer and clears isStarted so that returning
                // to page 0 starts a new one.
                if (position == 0 && shouldShowCrossBorder) {
                    startSupplyButtonAnimation();
                    crossBorderLayout.setVisibility(View.VISIBLE);
                } else {
                    if (supplyAnimationTimer != null) {
                        supplyAnimationTimer.cancel();
                        isStarted = false;
                    }
                    crossBorderLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        filterLay.setOnClickListener(view -> startFilterScreen());
    }


    /**
     * Starts a new timer when none is marked started or when the cross-border flag is set,
     * cancelling any earlier timer first so only one pulse runs. The timer fires at once and then
     * every 1200 ms on a background thread, and each tick posts to the UI thread to clear and
     * replay the zoom animation on supplyBtnLayer. onResume calls this whatever page is current,
     * so the pulse can restart after onStop even though the button's visibility is still decided
     * by the page callbacks. Any exception here or in a tick is swallowed.
     */
    public void startSupplyButtonAnimation() {
        try {
            if (!isStarted || shouldShowCrossBorder) {
                if (supplyAnimationTimer != null) {
                    supplyAnimationTimer.cancel();
                }
                supplyAnimationTimer = new Timer();
                supplyAnimationTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> {
                            try {
                                supplyBtnLayer.clearAnimation();
                                // Set on the UI thread at each tick; between scheduling and the
                                // first tick isStarted is still false, so a second call in that
                                // window replaces the timer.
                                isStarted = true;
                                AnimUtils.zoomInZoomOut(supplyBtnLayer, new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                            } catch (Exception ignored) {

                            }

                        });
                    }
                }, 0, 1200);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Stops the background timer while the screen is not visible; onResume starts it again because
     * isStarted is false by then.
     */
    @Override
    protected void onStop() {
        if (supplyAnimationTimer != null) {
            supplyAnimationTimer.cancel();
            isStarted = false;
        }
        super.onStop();
    }

    /**
     * Request code 542 is the one onActivityResult matches; the current filter JSON goes out so
     * the filter screen can show the active selections.
     */
    public void startFilterScreen() {
        Intent intent = new Intent(NewHomeActivity.this, FilterForFeedActivity.class);
        intent.putParcelableArrayListExtra("cityList", listCity);
        intent.putExtra("isNearby", isNearBySelected);
        intent.putExtra("filterObject", filterObservable.getFilterObject());
        startActivityForResult(intent, 542);
    }

    public void setNearBySelected(boolean b) {
        isNearBySelected = b;
    }

    /**
     * True expands the app bar with animation and shows the feed top bar; false shows the home top
     * bar. Each branch hides the other bar, so exactly one is visible.
     */
    public void showCityOnTopBar(boolean feedHide) {
        if (feedHide) {
            app_bar.setExpanded(true, true);
            visible(feed_topbar_layout);
            gone(home_topbar_layout);
        } else {
            visible(home_topbar_layout);
            gone(feed_topbar_layout);
        }
    }


    /**
     * Gives every passed view this activity as its click listener; a null in the list would throw
     * here.
     */
    void setOnClicks(View... views) {
        for (View v :
                views) {
            v.setOnClickListener(this);
        }
    }

    public void setFeedCommunicator(FeedCommunicator feedCommunicator) {
        this.feedCommunicator = feedCommunicator;
    }

    /**
     * Stores the reference it receives without copying; later changes to that list are visible
     * through listCity.
     */
    public void setupFeedSpinner(ArrayList<FeedCity> apiResponse) {
        listCity = apiResponse;
    }

    /**
     * Runs a four-step tap-target tour over the sell tab, the R.id.l2 and R.id.l3 views and the
     * category icon. With continueOnCancel and considerOuterCircleCanceled set, tapping outside a
     * target skips to the next one instead of ending the tour. The "is_first_home_launch"
     * preference is cleared as soon as the tour starts, not when it ends; if any step throws
     * first, the exception is swallowed and the preference stays as it was.
     */
    public void showShowCase() {
        if (show) {
            show = false;
            try {                // create the TapTargetSequence
                TapTargetSequence tapTargetSequence = new TapTargetSequence(this);

                TapTarget tap_sell = TapTarget
                        .forView(findViewById(R.id.sellTab), getString(R.string.string_sell),
                                getString(R.string.string_sell_guider_text));
                tap_sell.descriptionTextColor(R.color.white);
                tap_sell.titleTypeface(ProFont.getInstance().getMontserrat_bold());
                tap_sell.descriptionTypeface(ProFont.getInstance().getMontserrat_regular());
                tap_sell.tintTarget(false);


                TapTarget tap_Feeds = TapTarget.
                        forView(findViewById(R.id.l2),
                                getString(R.string.string_feeds),
                                getString(R.string.string_feeds_guider_text));
                tap_Feeds.descriptionTextColor(R.color.white);
                tap_Feeds.titleTypeface(ProFont.getInstance().getMontserrat_bold());
                tap_Feeds.descriptionTypeface(ProFont.getInstance().getMontserrat_regular());

                TapTarget tap_chat = TapTarget.
                        forView(findViewById(R.id.l3),
                                getString(R.string.string_chat),
                                getString(R.string.string_chat_guider_text));

                tap_chat.descriptionTextColor(R.color.white);
                tap_chat.titleTypeface(ProFont.getInstance().getMontserrat_bold());
                tap_chat.descriptionTypeface(ProFont.getInstance().getMontserrat_regular());


                TapTarget tap_categories = TapTarget.forView(findViewById(R.id.cat_icon_holder),
                        getString(R.string.string_categories),
                        getString(R.string.string_categories_guider_text));
                tap_categories.descriptionTextColor(R.color.white);
                tap_categories.titleTypeface(ProFont.getInstance().getMontserrat_bold());
                tap_categories.descriptionTypeface(ProFont.getInstance().getMontserrat_regular());

                tapTargetSequence.targets(tap_sell, tap_Feeds, tap_chat, tap_categories);

                tapTargetSequence.continueOnCancel(true);
                tapTargetSequence.considerOuterCircleCanceled(true);
                tapTargetSequence.start();

                SharedPrefsUtils.setBooleanPreference(CoutlootApplication
                        .getInstance().getApplicationContext(), "is_first_home_launch", false);
            } catch (Exception ignored) {

            }


        }
    }

    /**
     * Page order fixes the indices used everywhere: 0 home template page, 1 feed container, 2 chat
     * list, 3 profile. The feed container receives cityObservable as the serializable "city_o"
     * argument. With an offscreen limit of 1, the pages next to the current one stay alive, so on
     * page 0 pages 0 and 1 are kept and pages 2 and 3 can be destroyed.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        Bundle bundle = new Bundle();
        FeedContainerFragment feedFragment = new FeedContainerFragment();
        bundle.putSerializable("city_o", cityObservable);
        feedFragment.setArguments(bundle);
        adapter.addFragment(NewHomeFragment.newInstance(templateId));
        adapter.addFragment(feedFragment);
        adapter.addFragment(new ChatFragment());
        adapter.addFragment(new NewProfileFragment());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Slides the banner to translationY 0 and fades it in over 250 ms. The bar is fixed at 5 stars
     * and disabled, so it only decorates; the message uses the first pending entry's user name,
     * and a null anywhere on that path (including commonResponse itself) falls back to the generic
     * text. Tapping the banner opens that conversation, passing the id as a string, and hides the
     * banner.
     */
    public void showRatingView(int conversationId) {
        rootRatingLay.setVisibility(View.VISIBLE);
        ratingBarMeetBuy.setRating(5);
        rootRatingLay.animate().translationY(0).setDuration(250)
                .alpha(1)
                .start();

        ratingBarMeetBuy.setEnabled(false);

        try {
            String name = commonResponse.pendingList.get(0)._User._Name;
            if (name == null) throw new NullPointerException();
            mbMessageTv.setText("How was your experience with " + name + " ?");
        } catch (NullPointerException ex) {
            mbMessageTv.setText("How was your experience with your recent buy?");
        }


        rootRatingLay.setOnClickListener(view -> {
            // Send user to the conversation
            Intent intent = new Intent(NewHomeActivity.this, NewChatActivity.class);
            intent.putExtra("conversationId", conversationId + "");
            startActivity(intent);
            init_rating_dialog();
        });
    }

    /**
     * Set by checkPendingReview before showRatingView runs, which reads the same first list entry
     * for the name.
     */
    PendingReviewBean commonResponse;

    /**
     * Hides the banner by moving it to the base layout's height (just below the visible area),
     * making it transparent and gone, and detaching any rating listener. In onCreate the base has
     * not been laid out yet, so its height is 0; later calls from page scrolls place it correctly.
     */
    private void init_rating_dialog() {
        rootRatingLay.setY(base.getHeight());
        rootRatingLay.setAlpha(0);
        rootRatingLay.setVisibility(View.GONE);
        ratingBarMeetBuy.setOnRatingBarChangeListener(null);
    }


    /**
     * Back is handled in a fixed priority: an open sell overlay closes first; template-id mode
     * then leaves, going to a fresh home when launched from a notification and finishing
     * otherwise; any page other than 0 returns to page 0; only on page 0 does the exit sheet
     * appear. Choosing Yes clears the home-open flag and finishes; if the sheet cannot be shown,
     * the activity finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (isSellViewOpen) {
            isSellViewOpen = false;
            closeSellView();
        } else if (isTemplateIdDeepLink) {
            if (HelperMethods.isFromNotifications(getIntent())) {
                HelperMethods.openHome(this);
            } else {
                finish();
            }
        } else if (viewPager != null && viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(0);
        } else {
            try {
                CommonBottomSheet.Builder builder = new CommonBottomSheet.Builder();
                builder.setMessage(getString(R.string.string_do_you_want_to_exit));
                builder.setCancelable(true);
                builder.setTitle(getString(R.string.string_confirm__));
                builder.setPositiveBtn(getStringText(R.string.string_caps_yes));
                builder.setNegativeBtn(getStringText(R.string.string_caps_no));
                builder.setActionCallback(new CommonBottomSheet.ActionDialogCallBack() {
                    @Override
                    public void OnPositiveClicked() {
                        logHomeEnded();
                        finish();
                    }

                    @Override
                    public void OnNegativeClicked() {

                    }
                });
                builder.build().show(getSupportFragmentManager(), "ExitDialog");
            } catch (Exception e) {
                finish();
            }

        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The sell button and the sell tab both open the sell overlay.
            case R.id.home_sell_module:
            case R.id.sellTab:
                openSellView();
                break;
            case R.id.l1:
                FabricImpl.getInstance().logHomeTab("Home");
                viewPager.setCurrentItem(0);
                // Counts repeated taps on the same tab: switching tabs resets the other tab's
                // counter. From zero, the first and second taps raise the count to 1 and 2, and
                // the third finds it above 1, scrolls the page to the top and resets it to 0.
                // Tapping the chat or profile tabs does not touch either counter.
                countScrTopExploreTab = 0;
                if (countScrTopHomeTab > 1) {
                    shouldScrollToTop(0);
                    countScrTopHomeTab = 0;
                } else {
                    countScrTopHomeTab = countScrTopHomeTab + 1;
                }
                break;

            case R.id.l2:
                FabricImpl.getInstance().logHomeTab("Feeds");
                viewPager.setCurrentItem(1);
                countScrTopHomeTab = 0;
                if (countScrTopExploreTab > 1) {
                    shouldScrollToTop(1);
                    countScrTopExploreTab = 0;
                } else {
                    countScrTopExploreTab = countScrTopExploreTab + 1;
                }
                break;

            case R.id.l3:
                FabricImpl.getInstance().logHomeTab("Chat");
                // Opening the chat page hides the chat badge immediately, without waiting for the
                // chat list to load.
                chat_badge.setVisibility(View.GONE);
                viewPager.setCurrentItem(2);
                break;
            case R.id.l4:
                FabricImpl.getInstance().logHomeTab("Account");
                viewPager.setCurrentItem(3);
                break;
            case R.id.cat_icon_holder1:
            case R.id.cat_icon_holder:

                // Both category icons are animated whichever one was tapped, then the categories
                // screen opens.
                AnimUtils.pan(searchHambergerHome);
                AnimUtils.pan(cat_icon_holder1);
                startActivity(new Intent(NewHomeActivity.this, NewCategoriesActivity.class));
                break;

            case R.id.search_hint_home:
            case R.id.search_layout_ho:
                startActivity(new Intent(NewHomeActivity.this, SearchActivity.class));

                break;

            case R.id.cart:
                AnimUtils.pan(cartHome);
                // A user who is not logged in is sent to the profile page (index 3) with a toast
                // instead of the cart.
                if (HelperMethods.isUserLogin())
                    startActivity(new Intent(NewHomeActivity.this, CartActivity.class));
                else {
                    viewPager.setCurrentItem(3);
                    mToast(getString(R.string.string_pls_login_for_checking_cart), 0);
                }
                break;

            case R.id.notification:
                // No login check here, unlike the cart and wishlist: the notifications screen
                // always opens.
                AnimUtils.pan(notificationHome);

                startActivity(new Intent(NewHomeActivity.this, UserNotificationsActivity.class));
                break;

            case R.id.wishlistHome:
            case R.id.wishlistHome1:
                // Same login gate as the cart: if not logged in, the user goes to the profile page
                // with a toast; otherwise both wishlist icons animate before the wishlist opens.
                if (HelperMethods.isUserLogin()) {
                    AnimUtils.pan(wishlistHome1);
                    AnimUtils.pan(wishlistHome);
                    startActivity(new Intent(NewHomeActivity.this, WishListActivity.class));
                } else {
                    viewPager.setCurrentItem(3);
                    mToast(getString(R.string.string_pls_login_for_checking_wishlist), 0);
                }
                break;

            case R.id.closeNewSellScreen:
                isSellViewOpen = false;
                closeSellView();
                break;
            case R.id.singleSell:
                // The sell flow starts only when the press animation ends; true selects single
                // sell, and the multiple branch below passes false.
                AnimUtils.panWithCallback(findViewById(R.id.singleSellLayout), new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        openSELL(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                break;
            case R.id.multipleSell:
                AnimUtils.panWithCallback(findViewById(R.id.multipleSellLayout), new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        openSELL(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                break;

            case R.id.crossBorderLayout:
                AnimUtils.panWithCallback(findViewById(R.id.crossBorderIv), new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Runs after the icon animation. The first tap ever clears the first-time
                        // flag and shows the intro dialog with seven slider images; every later
                        // tap opens the categories screen in cross-border mode. The tap is logged
                        // with the user id either way.
                        FabricImpl.getInstance().logOnSupplyClicked("Home", HelperMethods.get_user_id());
                        if (HelperMethods.isSupplyIntroOpenedFirstTime(NewHomeActivity.this)) {
                            HelperMethods.setSupplyIntroOpenedFirstTime(NewHomeActivity.this, false);
                            ArrayList<Integer> images = new ArrayList<Integer>();
                            images.add(R.drawable.cb_slider_image1);
                            images.add(R.drawable.cb_slider_image2);
                            images.add(R.drawable.cb_slider_image3);
                            images.add(R.drawable.cb_slider_image4);
                            images.add(R.drawable.cb_slider_image5);
                            images.add(R.drawable.cb_slider_image6);
                            images.add(R.drawable.cb_slider_image7);
                            CBIntroDialogView.Companion.openPaymentDialog(NewHomeActivity.this, images);
                        } else {
                            Intent intent = new Intent(NewHomeActivity.this, NewCategoriesActivity.class);
                            intent.putExtra("isCrossBorder", true);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Animates both sell controls, marks the overlay open, stops the base layout from taking
     * clicks and shows the blurred frame that holds the single, multiple and close buttons.
     */
    private void openSellView() {
        AnimUtils.pan(homeSellModule);
        AnimUtils.pan(sell_start);
        isSellViewOpen = true;
        base.setClickable(false);
        blurFrameLay.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps as openSellView but run 1800 ms later on the main thread; handleInputIntent uses
     * it for the shortcut and notification sell launches.
     */
    private void openSell() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimUtils.pan(homeSellModule);
                AnimUtils.pan(sell_start);
                isSellViewOpen = true;
                base.setClickable(false);
                blurFrameLay.setVisibility(View.VISIBLE);
            }
        }, 1800);
    }

    /**
     * Only restores the sell button and hides the blur frame; it does not touch isSellViewOpen, so
     * callers clear that flag themselves where they need it.
     */
    private void closeSellView() {
        homeSellModule.setVisibility(View.VISIBLE);
        blurFrameLay.setVisibility(View.GONE);
    }

    public void showSupplyButton() {
        crossBorderLayout.setVisibility(View.VISIBLE);
    }

    public void hideSupplyButton() {
        crossBorderLayout.setVisibility(View.GONE);
    }

    int countScrTopHomeTab = 0;
    int countScrTopExploreTab = 0;

    /**
     * Relies on the page fragment at that index implementing IScrollToTop; a failed cast or any
     * other exception is caught and printed, so a tap never crashes here.
     */
    private void shouldScrollToTop(int fragmentPosition) {
        try {
            if (adapter.getItem(fragmentPosition) != null) {
                ((IScrollToTop) adapter.getItem(fragmentPosition)).onScrollToTop();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Greys every tab first and then colours only the tab for the given page, so exactly one tab
     * is highlighted; indices outside 0 to 3 change nothing. It is called from onPageScrolled, so
     * the screen log calls can repeat many times during a single scroll.
     */
    void activateDeactivateTabs(int position) {
        switch (position) {
            case 0:
                init_bottom_tabs();
                homeIcon.setImageDrawable(ResourcesUtil.getDrawableById(R.drawable.home_red));
                homeLabel.setTextColor(ResourcesUtil.getColor(R.color.colorPrimary));
                FabricImpl.getInstance().logScreen("HomeTab", "HomeTab");
                break;
            case 1:
                init_bottom_tabs();
                feedIcon.setImageDrawable(ResourcesUtil.getDrawableById(R.drawable.feed_flash_red));
                feedLabel.setTextColor(ResourcesUtil.getColor(R.color.colorPrimary));
                FabricImpl.getInstance().logScreen("Feeds", "HomeTab");
                break;

            case 2:
                init_bottom_tabs();
                chatIcon.setImageDrawable(ResourcesUtil.getDrawableById(R.drawable.chat_red));
                chatLabel.setTextColor(ResourcesUtil.getColor(R.color.colorPrimary));

                FabricImpl.getInstance().logScreen("ChatListTab", "HomeTab");
                break;
            case 3:
                init_bottom_tabs();
                accountIcon.setImageDrawable(ResourcesUtil.getDrawableById(R.drawable.my_account_red));
                accountLabel.setTextColor(ResourcesUtil.getColor(R.color.colorPrimary));

                FabricImpl.getInstance().logScreen("ProfileTab", "HomeTab");
                break;
        }
    }

    /**
     * Resets all four tab icons and labels to their inactive drawables and grey text;
     * activateDeactivateTabs relies on this before highlighting one.
     */
    void init_bottom_tabs() {
        homeIcon.setImageDrawable(ResourcesUtil.getDrawableById(R.drawable.home_grey));
        feedIcon.setImageDrawable(ResourcesUtil.getDrawableById(R.drawable.feed_flash_black));
        chatIcon.setImageDrawable(ResourcesUtil.getDrawableById(R.drawable.chat_gray));
        accountIcon.setImageDrawable(ResourcesUtil.getDrawableById(R.drawable.my_account_gray));
        homeLabel.setTextColor(ResourcesUtil.getColor(R.color.text_color_gray));
        feedLabel.setTextColor(ResourcesUtil.getColor(R.color.text_color_gray));
        chatLabel.setTextColor(ResourcesUtil.getColor(R.color.text_color_gray));
        accountLabel.setTextColor(ResourcesUtil.getColor(R.color.text_color_gray));

    }


    /**
     * A null click payload is ignored; otherwise the product list opens in banner mode with the
     * details attached.
     */
    public void onClickGridCategories(ClickDetails clickDetails) {
        if (clickDetails == null) return;
        Intent intent = new Intent(NewHomeActivity.this, ProductListActivity.class);
        intent.putExtra("IS_FROM_BANNERCLICK", "Y");
        intent.putExtra("BANNER_DETAILS", clickDetails);
        startActivity(intent);


    }

    /**
     * Dispatches a home-page tile by its clickType: 0 sell overlay, 1 refer screen, 2 product
     * list, 3 web page, 4 categories, 5 info dialog, 6 a user profile, 7 this home screen again
     * with a new template id. Every tap is logged after the switch with the tile id, a label, the
     * type and the position; an unknown type navigates nowhere and logs the label "NA".
     */
    public void onClick(ViewData viewData, String viewTid, int pos) {
        String category = "NA";
        switch (viewData.clickType) {
            case 2:
                // When the details are null nothing opens, but the tap is still logged as
                // PRODUCT_LIST.
                if (viewData.clickDetails != null) {
                    Intent intent = new Intent(NewHomeActivity.this, ProductListActivity.class);
                    intent.putExtra("IS_FROM_BANNERCLICK", "Y");
                    intent.putExtra("BANNER_DETAILS", viewData.clickDetails);
                    startActivity(intent);
                }
                category = "PRODUCT_LIST";
                break;
            case 3:
                Intent intent = new Intent(NewHomeActivity.this, WebViewActivity.class);
                intent.putExtra("url", viewData.clickDetails.url);
                intent.putExtra("title", viewData.clickDetails.title);
                startActivity(intent);
                category = "WEBVIEW";
                break;
            case 5:
                new AlertDialog.Builder(this)
                        .setTitle(viewData.clickDetails.title)
                        .setMessage(viewData.clickDetails.message)
                        .setPositiveButton(getString(R.string.string_ok), (dialog, which) -> dialog.dismiss())
                        .show();
                category = "DEAL";
                break;
            case 0:
                openSellView();
                category = "SELL";
                break;
            case 1:
                startActivity(new Intent(NewHomeActivity.this, ReferActivity.class));
                category = "REFER";
                break;
            case 4:
                // A null or empty category id falls back to the plain categories screen; only a
                // non-empty id is passed on as CATEGORIES_ID.
                if (viewData != null && viewData.clickDetails != null && viewData.clickDetails.categoryId != null) {
                    if (!viewData.clickDetails.categoryId.isEmpty()) {
                        Intent intent2 = new Intent(NewHomeActivity.this, NewCategoriesActivity.class);
                        intent2.putExtra("CATEGORIES_ID", viewData.clickDetails.categoryId);
                        startActivity(intent2);
                    } else {
                        startActivity(new Intent(NewHomeActivity.this, NewCategoriesActivity.class));
                    }
                } else {
                    startActivity(new Intent(NewHomeActivity.this, NewCategoriesActivity.class));
                }
                category = "CATEGORIES";
                break;

            case 6:
                HelperMethods.openProfile(this, viewData.clickDetails.requestedUserProfile);
                category = "USER_PROFILE";
                break;

            case 7:
                // Opens a new instance of this activity, which then runs in template-id mode with
                // no bottom bar.
                openHomeFramentInActivity(viewData.clickDetails.templateId);
                category = "OPEN_HOME_WITH_NEW_TID";
                break;

        }
        FabricImpl.getInstance().logHomeBannerEvent(viewTid, category, viewData.clickType, pos);
    }

    /**
     * Each count above zero shows its badge with the number, and zero or less hides it; only the
     * first wishlist badge is updated here, so wishList_badge1 keeps its previous state.
     */
    public void updateBadges(int cartTotal, int chatTotal, int notificationTotal, int wishlistTotal) {
        if (!HelperMethods.isUserLogin()) {
            if (cartTotal > 0) {
                visible(cart_badge);
                cart_badge.setText(String.valueOf(cartTotal));
            } else {
                cart_badge.setVisibility(View.GONE);
            }
            if (notificationTotal > 0) {
                visible(notification_badge);
                notification_badge.setText(String.valueOf(notificationTotal));
            } else {
                notification_badge.setVisibility(View.GONE);
            }
            if (wishlistTotal > 0) {
                visible(wishList_badge);
                wishList_badge.setText(String.valueOf(wishlistTotal));
            } else {
                wishList_badge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks the extras in a fixed order and acts on the first key present, so one launch triggers
     * at most one action. Page jumps are posted 1500 ms later on the pager. A non-empty
     * HOME_TEMPLATE_ID switches on template-id mode and hides the bottom bar and sell button,
     * while an empty one changes nothing. Notification_Open_Sell opens the sell overlay whatever
     * its value, unlike the boolean keys above it. Any exception is ignored.
     */
    private void handleInputIntent(Intent intent) {
        if (intent == null) return;
        try {
            if (intent.hasExtra("open_chat")) {
                boolean open_chat = intent.getBooleanExtra("open_chat", false);
                if (open_chat) {
                    viewPager.postDelayed(() -> {
                        viewPager.setCurrentItem(2);
                    }, 1500);
                }
            } else if (intent.hasExtra("Notification_Open_Chat_List")) {
                boolean open_chat = intent.getBooleanExtra("Notification_Open_Chat_List", false);
                if (open_chat) {
                    viewPager.postDelayed(() -> {
                        viewPager.setCurrentItem(2);
                    }, 1500);
                }
            } else if (intent.hasExtra("HOME_TEMPLATE_ID")) {
                templateId = intent.getStringExtra("HOME_TEMPLATE_ID");
                if (templateId != null && !templateId.isEmpty()) {
                    isTemplateIdDeepLink = true;
                    linearLayout.setVisibility(View.GONE);
                    homeSellModule.setVisibility(View.GONE);
                }
            } else if (intent.hasExtra("shouldOpenSell")) {
                final boolean shouldOpenSell = intent.getBooleanExtra("shouldOpenSell", false);
                if (shouldOpenSell) openSellView();
            }else if (intent.hasExtra("Shortcut_Feed")) {
                final boolean open_feeds = intent.getBooleanExtra("Shortcut_Feed", false);
                if (open_feeds) openFeed();
            }else if (intent.hasExtra("Shortcut_Open_Sell")) {
                final boolean open_sell = intent.getBooleanExtra("Shortcut_Open_Sell", false);
                if (open_sell) openSell();
            }
            else if (intent.hasExtra("Notification_Open_Sell")) {
                openSell();
            }

        } catch (Exception ignored) {

        }
    }

    /**
     * Switches to the feed page (index 1) after 1500 ms, the same delay used for chat launches.
     */
    private void openFeed() {
        viewPager.postDelayed(() -> {
            viewPager.setCurrentItem(1);
        }, 1500);
    }

    @Override
    public void onCitiesReceived(ArrayList<FeedCity> apiResponse) {
        setupFeedSpinner(apiResponse);
    }

    /**
     * Marks the home screen as open in shared preferences; logHomeEnded clears the same key on
     * exit confirmation and in onDestroy.
     */
    private void logHomeStarted() {
        SharedPrefsUtils.setBooleanPreference(this, "IS_HOME_OPENED", true);
    }

    @Override
    protected void onDestroy() {
        logHomeEnded();
        LogUtil.logD("onDestroy:HOME");
        super.onDestroy();
    }

    private void logHomeEnded() {
        SharedPrefsUtils.setBooleanPreference(this, "IS_HOME_OPENED", false);
    }

    /**
     * Only request 542 with RESULT_OK is handled. Parsing the returned string into a JSONObject
     * checks that it is valid JSON before it is stored; a parse failure shows an error toast and
     * leaves the previous filter in place. Any other request code just passes through to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 542) {
            if (resultCode == RESULT_OK) {
                try {
                    JSONObject filterObject = new JSONObject(data.getStringExtra("filterObject"));

                    filterObservable.setFilterObject(filterObject.toString());
                    HelperMethods.debugToast(getContext(), filterObject.toString());
                } catch (JSONException jsonEx) {
                    mToast(getString(R.string.string_error_applying_filter), ERROR);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.logD("onActivityResult: called in newhome activity");
    }

    @Override
    protected void onResume() {
        // Refreshes the badges and restarts the supply pulse each time the screen returns to the
        // front.
        super.onResume();
        setupBadges();
        startSupplyButtonAnimation();
    }

    /**
     * Skipped for guests. The request runs on the IO scheduler and the answer is handled on the
     * main thread; the banner shows only when the list is non-empty and its first entry is not
     * null. The response is stored even when it is empty, and failures are only logged.
     */
    public void checkPendingReview() {
        if (HelperMethods.isGuest()) return;
        new CallApi()
                .getPendingReviews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<PendingReviewBean>() {
                    @Override
                    public void onNext(PendingReviewBean commonResponse1) {
                        commonResponse = commonResponse1;
                        if (commonResponse != null && commonResponse.pendingList != null && !commonResponse.pendingList.isEmpty() && commonResponse.pendingList.get(0) != null)
                            showRatingView(commonResponse.pendingList.get(0)._Conversationid);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logD(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A RatingBar's progress drawable is a LayerDrawable whose layers 0, 1 and 2 are the
     * background, secondary-progress and progress stars; each layer gets its own shade, so filled
     * stars use the golden colour.
     */
    private void init_ratingBar(AppCompatRatingBar ratingBarMeetBuy) {
        Context context = getContext();
        if (ratingBarMeetBuy == null && context == null) return;
        LayerDrawable stars = (LayerDrawable) ratingBarMeetBuy.getProgressDrawable();
        if (context != null && stars != null) {
            setRatingStarColor(stars.getDrawable(1), ContextCompat.getColor(context, R.color.golden_light2));
            setRatingStarColor(stars.getDrawable(0), ContextCompat.getColor(context, R.color.golden_light));
            setRatingStarColor(stars.getDrawable(2), ContextCompat.getColor(context, R.color.golden));
        }
    }

    /**
     * On API 21 and above the drawable is tinted through DrawableCompat; below that a SRC_IN
     * colour filter paints the colour over the star shape.
     */
    private void setRatingStarColor(Drawable drawable, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            DrawableCompat.setTint(drawable, color);
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Requests 1 and 121 form one chain. An empty result or a denied first permission shows a
     * toast and the explanation dialog. Otherwise any still-missing permission is requested next:
     * camera under code 1, then read storage under code 121. Only once all are held does the sell
     * init call run, if online, using the remembered mode. Example: when storage and camera are
     * asked together and only storage is granted, grantResults[0] is granted, so camera is
     * requested again on its own.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 || requestCode == 121) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                HelperMethods.showToastbar(this, getString(R.string.string_permission_denied));
                show_dialog_box();

            } else if (!PermissionUtils.hasPermissions(NewHomeActivity.this, Manifest.permission.CAMERA)) {

                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);

            } else if (!PermissionUtils.hasPermissions(NewHomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                // This request uses code 121, which is handled by the same branch above.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 121);

            } else {
                if (!HelperMethods.isConnectedToInternet(getContext())) {
                    Toast.makeText(getContext(), R.string.you_are_not_connect_to_intenet, Toast.LENGTH_SHORT).show();
                } else {
                    String sale_flag = "";
                    if (!isSingleSell) {
                        sale_flag = "1";
                    } else {
                        sale_flag = "0";
                    }
                    call_service_for_sell_init(isSingleSell, sale_flag);
                }
            }
        }
    }

    /**
     * A null Boolean fails on unboxing, and that exception is swallowed, leaving the progress bar
     * unchanged.
     */
    public void changeProgress(Boolean isVisible) {
        try {
            if (isVisible) {
                visible(progress_bar);
            } else {
                gone(progress_bar);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts a new instance on top of this one rather than replacing the current pages, so Back
     * returns here.
     */
    void openHomeFramentInActivity(String templateId) {
        Intent intent = new Intent(this, NewHomeActivity.class);
        intent.putExtra("HOME_TEMPLATE_ID", templateId);
        startActivity(intent);
    }

    /**
     * Explains why permissions are needed; its button requests them on Android 6.0 and above
     * (runtime permissions do not exist below that) and then closes the dialog. The window is
     * sized to 90% of the screen width after show(), for example 972 px on a 1080 px wide screen.
     */
    private void show_dialog_box() {

        View view = LayoutInflater.from(this).inflate(R.layout.updated_permission_req_dialog_box, null);

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        RedBoldBtn btnPermissionReq = view.findViewById(R.id.btn_permissionReq);

        btnPermissionReq.setOnClickListener(view1 -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestForSDcardPermission();
            }
            dialog.dismiss();
        });

        dialog.setCancelable(true);
        dialog.show();
        dialog.getWindow().setLayout((int) (HelperMethods.getScreenWidth(this) * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);

    }


    /**
     * Stores the mode first so a later permission callback can continue with it. A user who is not
     * logged in gets the overlay closed, the profile page and a toast; missing permissions show
     * the explanation dialog; being offline shows a toast; otherwise the sell init request runs
     * with sale flag "0" for single and "1" for multiple.
     */
    private void openSELL(boolean isSingleSell) {
        this.isSingleSell = isSingleSell;
        if (!HelperMethods.isUserLogin()) {
            closeSellView();
            viewPager.setCurrentItem(3);
            HelperMethods.showToastbar(this, getString(R.string.string_pls_login_to_sell));
            return;
        }
        if (!PermissionUtils.hasPermissions(this, PERMISSIONS)) {
            show_dialog_box();
        } else if (HelperMethods.isUserLogin()) {
            if (!HelperMethods.isConnectedToInternet(getContext())) {
                Toast.makeText(getContext(), R.string.you_are_not_connect_to_intenet, Toast.LENGTH_SHORT).show();
            } else {
                String sale_flag = "";
                if (!isSingleSell) {
                    sale_flag = "1";
                } else {
                    sale_flag = "0";
                }
                call_service_for_sell_init(isSingleSell, sale_flag);
            }
        }
    }


    /**
     * The CommonContract.View callbacks below are deliberately empty; this screen shows nothing
     * for them.
     */
    @Override
    public void showToast(CommonCallBackBean result) {

    }

    @Override
    public void onAddToCartError(String message, String errorCode) {

    }

    @Override
    public void showToast(String string, int time) {
    }

    /**
     * Asks for storage write and camera together under code 1 whenever either is missing, so the
     * result lands in the chain in onRequestPermissionsResult, which then asks for read storage
     * separately.
     */
    private void requestForSDcardPermission() {

        String[] camera_permis = {Manifest.permission.WRITE_EXTERNAL_STORAGE, camera_permission};

        if (!PermissionUtils.hasPermissions(NewHomeActivity.this, camera_permis)) {
            requestPermissions(camera_permis, 1);
            Timber.d("Asked for Permission with activity");

        } else if (!PermissionUtils.hasPermissions(NewHomeActivity.this, camera_permission)) {

            askForPermission_camera();
        }

    }

    /**
     * Asks only for the camera, under the same request code 1, and only when it is not granted
     * yet.
     */
    private void askForPermission_camera() {
        if (!PermissionUtils.hasPermissions(NewHomeActivity.this, Manifest.permission.CAMERA))
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
    }


    /**
     * Shows a progress dialog that both onNext and onError dismiss. A response arriving while the
     * activity is not resumed is dropped, so no screen is started from the background. A success
     * value of 1 moves on to save_sell_init_data, and anything else shows the server's message. On
     * error the failure is reported through the presenter only when the device is online, and a
     * generic error toast is always shown.
     */
    private void call_service_for_sell_init(boolean isSingleSell, String sale_flag) {
        showProgressDialog();

        new CallApi()
                .getNewSellInit(sale_flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SellCategoriesResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(SellCategoriesResponse apiResponse) {
                        dismissProgressDialog();
                        if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                            return;
                        }
                        if (apiResponse == null) return;
                        if (apiResponse.getSuccess() == 1) {
                            save_sell_init_data(apiResponse, isSingleSell);
                        } else {
                            showToast(apiResponse.message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (HelperMethods.isConnectedToInternet(NewHomeActivity.this)) {
                            commonPresenter.notifyErrorToServer("http://secure.marketplace.example/x38/v-0-1/apis/sell/sellInit", e.getMessage());
                        }
                        dismissProgressDialog();
                        showToast(getString(R.string.string_common_error_message));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * A missing response body shows an error and leaves the sell overlay open. Otherwise the
     * overlay closes and the minimum selling amount is stored, defaulting to 200 when the field is
     * null. Each mode shows the intro screen only on its first use, then clears its own first-time
     * flag, so single and multiple each get one intro. The response and its category lists go to
     * the application object before the next screen starts, so that screen can read them.
     */
    private void save_sell_init_data(SellCategoriesResponse apiResponse, boolean isSingle) {
        if (apiResponse.response == null) {
            HelperMethods.showToastbar(this, getString(R.string.string_common_error_message));
            return;
        }
        isSellViewOpen = false;
        closeSellView();
        HelperMethods.setSellingMinAmount(apiResponse.minAmount != null ? apiResponse.getMinAmount() : 200);
        Intent intent;
        if (isSingle) {
            if (HelperMethods.isSingleSellFirstTime(this)) {
                HelperMethods.setSingleSellLaunched(this, false);
                intent = new Intent(this, SellIntroActivity.class);
            } else {
                intent = new Intent(this, NewSelectAddressActivity.class);
            }
        } else {
            if (HelperMethods.isMultipleSellFirstTime(this)) {
                HelperMethods.setMultipleSellLaunched(this, false);
                intent = new Intent(this, SellIntroActivity.class);
            } else {
                intent = new Intent(this, NewSelectAddressActivity.class);
            }
        }

        CoutlootApplication.getInstance().setSellInitData(apiResponse);
        CoutlootApplication
                .getInstance()
                .categoryResponse
                .setAllCategoriesLists(apiResponse.response.getSellInit().getCategoryTypes());
        intent.putExtra("FLOW_SELL", true);
        intent.putExtra("NEW_SELL_FLAG_IS_SINGLE", isSingle);
        startActivity(intent);
    }

}
