/*
 * Launch screen that plays an animation and turns any app shortcut or link intent into a pending
 * target activity. It then calls the app-init API and, on success, stores session data and opens
 * that target, the home screen or onboarding. Control runs from onCreate through handleDeepLink,
 * which sets deeplinkIntent, isToBeRedirected and shouldPrepareBackStack, then through setUpFlow
 * and callAppInit to saveDataForAppInit, which reads those fields. A server rejection, a failed
 * call or a missing connection opens a retry dialog that restarts setUpFlow. A forced update shows
 * a blocking dialog instead of navigating.
 */
package sellerinfo.coutloot.SplashandIntro.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.iid.FirebaseInstanceId;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.Profile.myMoneyPackage.MyMoneyActivity;
import sellerinfo.coutloot.Profile.myMoneyPackage.ReferActivity;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.SplashandIntro.pojos.AppInit;
import sellerinfo.coutloot.TicketingSystem.allTickets;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.common.CommonCallBackBean;
import sellerinfo.coutloot.common.CommonContract;
import sellerinfo.coutloot.common.CommonPresenter;
import sellerinfo.coutloot.common.custumViews.LightGreenBoldBtn;
import sellerinfo.coutloot.newChat.NewChatActivity;
import sellerinfo.coutloot.newConfirmation.multicheck.OrderConfirmationActivity;
import sellerinfo.coutloot.newHome.NewHomeActivity;
import sellerinfo.coutloot.newOnboarding.activity.OnboardingActivity;
import sellerinfo.coutloot.newOtherProfile.NewOtherUserActivity;
import sellerinfo.coutloot.newProductDetails.activity.NewProductDetailActivity;
import sellerinfo.coutloot.promote.selpackage.SelectPromoPackageActivity;
import sellerinfo.coutloot.utils.CommonAnalyticsMethod;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.NetworkUtils;
import sellerinfo.coutloot.utils.ObjectUtil;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import sellerinfo.coutloot.webapi.CallApi;

import timber.log.Timber;

public class SplashActivity extends BaseActivity implements CommonContract.View {

    @BindView(R.id.splash_lottie)
    LottieAnimationView splashLottie;
    @BindView(R.id.init_card)
    CardView initCard;
    @BindView(R.id.app_version)
    TextView appVersionTv;

    private CommonPresenter commonPresenter;
    /**
     * Read only by showUpdateDialog, to skip showing the dialog once the activity is gone or
     * finishing.
     */
    WeakReference<SplashActivity> splashActivityWeakRef;
    /**
     * Activity chosen by handleDeepLink. It stays null unless a shortcut or a recognised link path
     * set it.
     */
    private Intent deeplinkIntent;
    /**
     * isToBeRedirected makes saveDataForAppInit open deeplinkIntent instead of home or onboarding.
     * shouldPrepareBackStack puts the home screen beneath that target. It starts true, so link
     * cases that never set it still get home underneath.
     */
    private boolean isToBeRedirected = false, shouldPrepareBackStack = true;
    /**
     * Kept so that onDestroy can cancel a pending app-init call.
     */
    private Disposable appInitDisposable;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_ui);

        // The presenter is used here only to report app-init failures to the server from onError.
        commonPresenter = new CommonPresenter(this);

        // Start the splash animation
        splashLottie.playAnimation();
        visible(initCard);

        appVersionTv.setText(HelperMethods.getV());
        splashActivityWeakRef = new WeakReference<>(this);

        // The token read here is only logged; setUpFlow reads it again for the API call.
        String token = FirebaseInstanceId.getInstance().getToken();

        Timber.d("Initializing the app :: " + token);

        // this method decides what to do with deep-link
        handleDeepLink(getIntent());

        // handleDeepLink has already run above, so the redirect fields are set before any app-init
        // reply reads them. With no connection, the dialog opens with false, which keeps the
        // layout's own error text.
        if (NetworkUtils.isConnected(SplashActivity.this)) {
            continueOnNetConnectionActive();

        } else {
            no_internet_connection_ui(false);
        }
    }

    /**
     * Shared entry point for onCreate and the retry button, so a retry repeats the whole init
     * call.
     */
    void continueOnNetConnectionActive() {
        setUpFlow();
    }

    void setUpFlow() {
        final String token = FirebaseInstanceId.getInstance().getToken();
        CommonAnalyticsMethod
                .trackEvent("Launch", "LaunchScreen", "Click", SplashActivity.class.getSimpleName());

        // A null or empty push token falls back to the literal "dummy", and the same value is
        // stored under token_id, so both the preference and the request always carry a value.
        String tokenId = "dummy";
        if (token != null && !token.isEmpty()) {
            SharedPrefsUtils.setStringPreference(this, "token_id", token);
            tokenId = token;
        } else {
            tokenId = "dummy";
            SharedPrefsUtils.setStringPreference(this, "token_id", "dummy");
        }

        callAppInit(tokenId);

    }

    private void callAppInit(String token) {

        // The secure settings ANDROID_ID is sent as the device id.
        final String device_id =
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);             // used for device id


        // A user who has never been stored is sent as "-1".
        final String id = SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(), "user_id", "-1");
        // The request runs on the io scheduler and its results are delivered on the main thread,
        // where the dialogs and activity launches below need to happen.
        appInitDisposable = new CallApi()
                .getAppInit(token, device_id, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<AppInit>() {
                    @Override
                    public void onNext(AppInit appInitInstance) {
                        // A null response does nothing: no dialog is shown and no navigation
                        // happens, so the splash screen stays up.
                        if (!ObjectUtil.isNull(appInitInstance)) {
                            // A success value of "0" (any case) counts as a rejection. The
                            // server's message is kept, if present, so the dialog shows it instead
                            // of the generic text.
                            if (appInitInstance.getSuccess() != null && appInitInstance.getSuccess().equalsIgnoreCase("0")) {
                                if (appInitInstance.getMessage() != null) {
                                    serverMsg = appInitInstance.getMessage();
                                }
                                no_internet_connection_ui(true);
                            } else {
                                saveDataForAppInit(appInitInstance);
                            }
                        }


                    }


                    @Override
                    public void onError(Throwable e) {
                        // The failure is sent to the server only while the device is online; the
                        // retry dialog opens either way, in server-message mode.
                        if (HelperMethods.isConnectedToInternet(SplashActivity.this)) {
                            commonPresenter.notifyErrorToServer("http://secure.shop.example/x38/v-0-1/apis/home/start", e.getMessage() + "");
                        }
                        Timber.e("Error Message :: " + e);

                        runOnUiThread(() -> no_internet_connection_ui(true));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void saveDataForAppInit(AppInit appInitInstance) {
        // Only the value "1" forces an update, which shows the dialog and skips every step after
        // it, so no session is saved and no screen opens. Any other value, and the null or empty
        // case in the outer else, run the same navigation.
        if (appInitInstance.forceUpdateAndroid != null && !appInitInstance.forceUpdateAndroid.isEmpty()) {
            if (appInitInstance.forceUpdateAndroid.equalsIgnoreCase("1")) {
                onForceUpdate();
            } else {

                // Session id and refer text are stored, and Hindi is set as the language, before
                // any screen opens, so the next activity starts with them in place.
                SharedPrefsUtils.setStringPreference(this, "session_id", appInitInstance.getSession_id());
                SharedPrefsUtils.setStringPreference(this, "refer_message", appInitInstance.getReferAmount());
                // Force Hindi as app language
                HelperMethods.setAppLanguage("hi");

                // Open the next screen
                CommonAnalyticsMethod
                        .trackEvent("Launch", "Open", "Click", SplashActivity.class.getSimpleName());

                // If Flag is set Redirect to deeplinkIntent
                if (isToBeRedirected) {
                    if (deeplinkIntent != null) {
                        // With a back stack, home is launched with CLEAR_TASK and NEW_TASK so it
                        // replaces the existing task, and the link target goes on top of it;
                        // pressing back from the target returns to home instead of leaving the
                        // app.
                        if (shouldPrepareBackStack) {
                            Intent backIntent = new Intent(SplashActivity.this, NewHomeActivity.class);
                            backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

                            Intent[] intents = {backIntent, deeplinkIntent};
                            startActivities(intents);
                        } else
                            startActivity(deeplinkIntent);

                        // finish runs only when a target exists. If the flag is set but
                        // deeplinkIntent is null, no screen is started and the splash stays open.
                        finish();
                    }
                }
                // Open Home If not first time user
                else if (!SharedPrefsUtils
                        .getBooleanPreference(getApplicationContext(), "first_time_user",
                                true)) {
                    // first_time_user defaults to true, so a device that never stored the flag
                    // goes to onboarding, not home.
                    startActivity(new Intent(SplashActivity.this, NewHomeActivity.class));
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, OnboardingActivity.class);
                    // is_first_time is passed as the string "Y", not a boolean.
                    intent.putExtra("is_first_time", "Y");
                    startActivity(intent);
                    finish();
                    // overridePendingTransition is called after startActivity and finish so the
                    // fade animation applies to this switch.
                    overridePendingTransition(R.anim.fade_in_center, R.anim.fade_out_center);
                }
            }
        } else {

            // Reached when forceUpdateAndroid is null or empty. The steps are the same as the
            // non-forced branch above, so a change to one branch needs the same change in the
            // other.
            SharedPrefsUtils.setStringPreference(this, "session_id", appInitInstance.getSession_id());
            SharedPrefsUtils.setStringPreference(this, "refer_message", appInitInstance.getReferAmount());
            // Force Hindi as app language
            HelperMethods.setAppLanguage("hi");

            // Open the next screen
            CommonAnalyticsMethod
                    .trackEvent("Launch", "Open", "Click", SplashActivity.class.getSimpleName());

            // If Flag is set Redirect to deeplinkIntent
            if (isToBeRedirected) {
                if (deeplinkIntent != null) {
                    if (shouldPrepareBackStack) {
                        Intent backIntent = new Intent(SplashActivity.this, NewHomeActivity.class);
                        backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

                        Intent[] intents = {backIntent, deeplinkIntent};
                        startActivities(intents);
                    } else
                        startActivity(deeplinkIntent);

                    finish();
                }
            }
            // Open Home If not first time user
            else if (!SharedPrefsUtils
                    .getBooleanPreference(getApplicationContext(), "first_time_user",
                            true)) {
                startActivity(new Intent(SplashActivity.this, NewHomeActivity.class));
                finish();
            } else {
                Intent intent = new Intent(SplashActivity.this, OnboardingActivity.class);
                intent.putExtra("is_first_time", "Y");
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.fade_in_center, R.anim.fade_out_center);
            }
        }

    }

    void showUpdateDialog() {

        // The dialog may be requested after the activity has started finishing; showing a dialog
        // on a finishing activity is avoided by returning early.
        if (splashActivityWeakRef.get() == null || splashActivityWeakRef.get().isFinishing())
            return;

        View view = getLayoutInflater().inflate(R.layout.new_update_dialog_layout, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        Dialog updateDialog = builder.create();
        LightGreenBoldBtn updateBtn = view.findViewById(R.id.update_btn);


        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                // The market: scheme opens the installed store app. If no activity handles it,
                // ActivityNotFoundException falls back to the store's web page for the same
                // package name.
                try {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + appPackageName)));
                }

            }
        });

        // The dialog cannot be dismissed and the button does not close it, so a forced update
        // leaves the user only the option of updating or leaving the app.
        updateDialog.setCancelable(false);
        updateDialog.show();
    }

    /**
     * When showServerMessage is false, the layout's own text stays. When it is true, the text is
     * serverMsg, or the common error string if serverMsg is empty.
     */
    public void no_internet_connection_ui(boolean showServerMessage) {
        View view = LayoutInflater.from(this).inflate(R.layout.not_connected_internet_error, null);
        Dialog networkErrorDialog = new Dialog(this);
        networkErrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        networkErrorDialog.setContentView(view);

        networkErrorDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        networkErrorDialog.setCanceledOnTouchOutside(false);

        Button retry = view.findViewById(R.id.retry);
        Button retryExit = view.findViewById(R.id.retry_exit);
        TextView not_con_error_text = view.findViewById(R.id.not_con_error_text);

        if (showServerMessage) {
            if (serverMsg.isEmpty())
                not_con_error_text.setText(getString(R.string.string_common_error_message));
            else
                not_con_error_text.setText(serverMsg + "");
        }
        //================ retry
        retry.setOnClickListener(v -> {
            // Retry closes this dialog first, then either restarts setUpFlow or, still offline,
            // opens a fresh dialog in server-message mode.
            networkErrorDialog.dismiss();

            if (NetworkUtils.isConnected(SplashActivity.this)) {
                continueOnNetConnectionActive();
            } else {
                no_internet_connection_ui(true);
            }
        });

        // Exit finishes the splash activity, which ends the launch flow.
        retryExit.setOnClickListener(view1 -> {
            networkErrorDialog.dismiss();
            finish();
        });

        LinearLayout mainLay = view.findViewById(R.id.mainLay);

        // Tapping the main layout only dismisses the dialog without retrying, which leaves the
        // splash screen waiting.
        mainLay.setOnClickListener(view1 -> {
            networkErrorDialog.dismiss();
        });


        // The dialog is cancelable, so the back key closes it, while the earlier
        // setCanceledOnTouchOutside(false) keeps outside taps from closing it.
        networkErrorDialog.setCancelable(true);
        // The activity may be finishing when an API error arrives, so the dialog is shown only
        // while it is not.
        if (!isFinishing()) {
            networkErrorDialog.show();
            Window window = networkErrorDialog.getWindow();
            // The width is set after show() to 90 percent of the screen, so a 1080-pixel screen
            // gives 972 pixels; the height wraps the content.
            window.setLayout((int) (0.90 * HelperMethods
                    .getScreenWidth(SplashActivity.this)), WindowManager.LayoutParams.WRAP_CONTENT);
            networkErrorDialog.getWindow().setGravity(Gravity.CENTER);

        }
    }

    /**
     * Starts empty, so the isEmpty check never sees null; onNext replaces it only with a non-null
     * server message.
     */
    String serverMsg = "";

    /**
     * These view callbacks from CommonContract are left empty, so presenter toasts and cart errors
     * show nothing on this screen.
     */
    @Override
    public void showToast(String msg, int duration) {

    }

    @Override
    public void showToast(CommonCallBackBean commonCallBack) {

    }

    @Override
    public void onAddToCartError(String msg, String productInstance) {

    }

    /**
     * A forced update goes only to the blocking dialog; no navigation follows it.
     */
    public void onForceUpdate() {
        showUpdateDialog();
    }

    /**
     * Turns the launching intent into deeplinkIntent and the two flags; it only sets fields and
     * starts nothing. An intent with a null action is not handled by either branch.
     */
    private void handleDeepLink(Intent intent) {

        if (intent != null) { //Handle Application Shortcut
            if (intent.getAction() != null) {
                // Shortcut intents are handled first, and the early return below keeps them out of
                // link parsing.
                if (intent.hasExtra("Shortcut")) {
                    if (intent.hasExtra("Shortcut_Feed")) {
                        // Feed and sell shortcuts clear the task and skip the home back stack,
                        // because their target is already the home screen or onboarding.
                        shouldPrepareBackStack = false;
                        // Redirect to feed
                        deeplinkIntent = new Intent(SplashActivity.this, NewHomeActivity.class);
                        deeplinkIntent.putExtra("Shortcut_Feed", true); // This is to handle in NewHomeActivity
                        deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else if (intent.hasExtra("Shortcut_Open_Sell")) {
                        shouldPrepareBackStack = false;
                        // Redirect to sell
                        // Redirect to onboarding activity for guest user
                        if (HelperMethods.isGuest()) {
                            // A guest user is sent to onboarding instead of selling, tagged with
                            // the shortcut as its source screen.
                            deeplinkIntent = new Intent(SplashActivity.this, OnboardingActivity.class);
                            deeplinkIntent.putExtra("from_screen", "ShortcutDeepLink");
                            deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                        } else {
                            deeplinkIntent = new Intent(SplashActivity.this, NewHomeActivity.class);
                            deeplinkIntent.putExtra("Shortcut_Open_Sell", true); // This is to handle in NewHomeActivity
                            deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        }

                    } else if (intent.hasExtra("Shortcut_Open_Product_Details")) {
                        // Redirect to product details
                        shouldPrepareBackStack = true;
                        deeplinkIntent = new Intent(SplashActivity.this, NewProductDetailActivity.class);
                        // The product and profile shortcuts reopen the most recently viewed
                        // product or profile, with home placed beneath them.
                        deeplinkIntent.putExtra("product_id", HelperMethods.getRecentlyViewedProductId());
                        deeplinkIntent.putExtra("screen_name", "ShortcutDeepLink");
                        deeplinkIntent.putExtra("TRACK_PRODUCT", "ShortcutDeepLink");
                        deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else if (intent.hasExtra("Shortcut_Other_User_Profile")) {
                        // Redirect to user profile
                        shouldPrepareBackStack = true;
                        deeplinkIntent = new Intent(SplashActivity.this, NewOtherUserActivity.class);
                        deeplinkIntent.putExtra("req_user_id", HelperMethods.getRecentlyViewedProfileId());
                        deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // The flag is set whenever the Shortcut extra is present, even if none of the
                    // four known shortcut extras matched.
                    isToBeRedirected = true;
                    return;
                }
            }


            //Handle app deep link
            if (intent.getAction() != null && intent.getAction().equalsIgnoreCase(Intent.ACTION_VIEW)) {
                // Only VIEW intents with a data string are parsed. Anything else leaves
                // isToBeRedirected false, so the normal home or onboarding path runs.
                String deepLinkStringUrl = "";
                String deepLinkData = "";
                if (intent.getDataString() != null) {
                    try {
                        deepLinkStringUrl = intent.getDataString().trim();

                        // Html.fromHtml decodes HTML entities in the link, e.g. "&amp;" becomes
                        // "&". API 24 and up take the mode flag; older versions use the
                        // single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            deepLinkData = String.valueOf(Html.fromHtml(deepLinkStringUrl, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            deepLinkData = String.valueOf(Html.fromHtml(deepLinkStringUrl));
                        }
                        if (deepLinkData.contains("https://")) {
                            deepLinkData = deepLinkData.replace("https://", "");
                        }
                        if (deepLinkData.contains("http://")) {
                            deepLinkData = deepLinkData.replace("http://", "");
                        }

                        if (deepLinkData.contains("www.")) {
                            deepLinkData = deepLinkData.replace("www.", "");
                        }
                        if (deepLinkData.contains("shop.example/")) {
                            deepLinkData = deepLinkData.replace("shop.example/", "");
                        }

                        // For a link ending in /product/123, the stripped data is product/123 and
                        // the split gives the parts product and 123.
                        String[] deepLinkValue = deepLinkData.split("/");

                        // An unknown first part matches no case and leaves the flags unchanged. A
                        // missing index throws, and the catch below clears the redirect.
                        switch (deepLinkValue[0]) {
                            case "home":
                                isToBeRedirected = true;
                                // For home/7 the template id is 7, found in the second part.
                                String homeTemplateId = deepLinkValue[1];
                                deeplinkIntent = new Intent(this, NewHomeActivity.class);
                                deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                deeplinkIntent.putExtra("HOME_TEMPLATE_ID", homeTemplateId);
                                break;
                            case "user":
                                isToBeRedirected = true;
                                // The user id is read from the third part, so user/name/42 gives
                                // 42; a two-part user link throws and is caught.
                                String profileId = deepLinkValue[2];
                                deeplinkIntent = new Intent(this, NewOtherUserActivity.class);
                                deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

                                deeplinkIntent.putExtra("req_user_id", profileId);
                                break;
                            case "product":
                                isToBeRedirected = true;
                                String productId = deepLinkValue[1];
                                deeplinkIntent = new Intent(this, NewProductDetailActivity.class);
                                deeplinkIntent.putExtra("product_id", productId);
                                deeplinkIntent.putExtra("screen_name", "DeepLink");
                                deeplinkIntent.putExtra("TRACK_PRODUCT", "DeepLink");
                                deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                break;
                            case "app":
                                // Unknown app sub-paths match no inner case, so no redirect is
                                // set. The outer break below stops the outer switch from falling
                                // through to the refer case.
                                switch (deepLinkValue[1]) {
                                    case "sell":
                                        // Redirect to onboarding activity for guest user
                                        if (HelperMethods.isGuest()) {
                                            // Each guest branch under app sends the user to
                                            // onboarding, tagged with DeepLink as its source
                                            // screen.
                                            isToBeRedirected = true;
                                            shouldPrepareBackStack = true;
                                            deeplinkIntent = new Intent(this, OnboardingActivity.class);
                                            deeplinkIntent.putExtra("from_screen", "DeepLink");
                                            deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                                        } else {
                                            // Redirect to sell
                                            isToBeRedirected = true;
                                            // shouldPrepareBackStack is not set here, so it keeps
                                            // its true default and a home screen is placed beneath
                                            // this home intent.
                                            deeplinkIntent = new Intent(SplashActivity.this, NewHomeActivity.class);
                                            deeplinkIntent.putExtra("shouldOpenSell", true);
                                            deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        }

                                        break;
                                    case "order-confirmation":
                                        // Redirect to order confirmation
                                        // Redirect to onboarding activity for guest user
                                        if (HelperMethods.isGuest()) {
                                            isToBeRedirected = true;
                                            shouldPrepareBackStack = true;
                                            deeplinkIntent = new Intent(this, OnboardingActivity.class);
                                            deeplinkIntent.putExtra("from_screen", "DeepLink");
                                            deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                                        } else {
                                            isToBeRedirected = true;
                                            shouldPrepareBackStack = true;
                                            deeplinkIntent = new Intent(this, OrderConfirmationActivity.class);
                                            deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        }
                                        break;
                                    case "my-money":
                                        // Redirect to my money
                                        // Redirect to onboarding activity for guest user
                                        if (HelperMethods.isGuest()) {
                                            isToBeRedirected = true;
                                            shouldPrepareBackStack = true;
                                            deeplinkIntent = new Intent(this, OnboardingActivity.class);
                                            deeplinkIntent.putExtra("from_screen", "DeepLink");
                                            deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                                        } else {
                                            isToBeRedirected = true;
                                            shouldPrepareBackStack = true;
                                            deeplinkIntent = new Intent(this, MyMoneyActivity.class);
                                            deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        }
                                        break;
                                    case "chat":
                                        // Redirect to chat
                                        if (deepLinkValue.length > 2) { // This checks for chat conversation id or selected product id
                                            // More than two parts means a specific chat.
                                            // app/chat/abc has three parts and opens conversation
                                            // abc. app/chat/x/y has four, so the fourth part y is
                                            // passed as product_size with type product.
                                            shouldPrepareBackStack = true;
                                            isToBeRedirected = true;
                                            deeplinkIntent = new Intent(SplashActivity.this, NewChatActivity.class);
                                            boolean isFromOpenChat = deepLinkValue.length == 3; // Three parts carry a conversation id
                                            if (isFromOpenChat) {
                                                deeplinkIntent.putExtra("conversationId", deepLinkValue[2]);
                                                deeplinkIntent.putExtra("type", "this_is_open_chat");
                                            } else {
                                                deeplinkIntent.putExtra("product_size", deepLinkValue[3]);
                                                deeplinkIntent.putExtra("type", "product");
                                            }
                                            deeplinkIntent.putExtra("is_for_meet_N_buy", false);
                                            deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        } else {
                                            // Redirect to home and open conversation
                                            shouldPrepareBackStack = false;
                                            // A bare app/chat link opens home with open_chat set
                                            // and, with no back stack, starts that one intent.
                                            isToBeRedirected = true;
                                            deeplinkIntent = new Intent(SplashActivity.this, NewHomeActivity.class);
                                            deeplinkIntent.putExtra("open_chat", true);
                                            deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        }
                                        break;
                                    case "my-tickets":
                                        // Redirect to my tickets
                                        // Redirect to onboarding activity for guest user
                                        if (HelperMethods.isGuest()) {
                                            isToBeRedirected = true;
                                            shouldPrepareBackStack = true;
                                            deeplinkIntent = new Intent(this, OnboardingActivity.class);
                                            deeplinkIntent.putExtra("from_screen", "DeepLink");
                                            deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                                        } else {
                                            isToBeRedirected = true;
                                            shouldPrepareBackStack = true;
                                            deeplinkIntent = new Intent(this, allTickets.class);
                                            deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        }
                                        break;
                                }
                                break;
                            case "refer":
                                // Refer and promotion links are opened for any user, guest or not,
                                // with home beneath them.
                                isToBeRedirected = true;
                                shouldPrepareBackStack = true;
                                deeplinkIntent = new Intent(this, ReferActivity.class);
                                deeplinkIntent.putExtra("from_screen", "DeepLink");
                                deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                break;
                            case "promotion":
                                isToBeRedirected = true;
                                shouldPrepareBackStack = true;
                                deeplinkIntent = new Intent(this, SelectPromoPackageActivity.class);
                                deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                break;
                        }

                    } catch (Exception e) {
                        // Any parsing failure, such as an index beyond the split parts, cancels
                        // the redirect. deeplinkIntent may already be set but is ignored while the
                        // flag is false.
                        isToBeRedirected = false;
                        e.printStackTrace();
                    }
                }
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the observer, so its callbacks cannot open dialogs or activities on a
        // destroyed screen.
        if (appInitDisposable != null) {
            appInitDisposable.dispose();
        }
        super.onDestroy();
    }
}
