/*
 * Runs the sign-in screen. It shows an auto-scrolling intro slider and offers four actions:
 * Facebook sign-in, Google sign-in, phone sign-up, and skip. Each social path collects the user's
 * profile into a Bundle and asks the login endpoint whether that social id is registered. An
 * unregistered id first goes through Account Kit phone verification, and the login call is then
 * repeated with the phone token. The final server reply either signs the user in and restarts the
 * app from the splash screen, or hands off to NewLoginActivity to finish registration. The state
 * shared between these steps is the FLOW field and the two social bundles, and each must be set
 * before the phone-verification result arrives.
 */
package sellerinfo.coutloot.newOnboarding.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.BaseUIManager;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.accountkit.ui.SkinManager;
import com.facebook.accountkit.ui.UIManager;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.SplashandIntro.activity.FragmentPagerAdapterForIntro;
import sellerinfo.coutloot.SplashandIntro.activity.SplashActivity;
import sellerinfo.coutloot.SplashandIntro.pojos.SliderContent;
import sellerinfo.coutloot.common.CustomPageTransformers.ParallaxPageTransformer;
import sellerinfo.coutloot.fabricImpl.FabricImpl;
import sellerinfo.coutloot.network.HeadersAndBodyParameter;
import sellerinfo.coutloot.newHome.NewHomeActivity;
import sellerinfo.coutloot.newOnboarding.Model.FacebookDetails;
import sellerinfo.coutloot.newOnboarding.Model.GoogleDetails;
import sellerinfo.coutloot.newOnboarding.base.NewRegisBaseActivity;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ObjectUtil;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import sellerinfo.coutloot.views.AutoScrollViewPager;
import sellerinfo.coutloot.views.CircleIndicator;

import timber.log.Timber;

/**
 * Acts as the click listener for every button and as the Google API client's connection-failure
 * listener, so the click and connection callbacks all land on this one object.
 */
public class OnboardingActivity extends NewRegisBaseActivity implements GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {
    AutoScrollViewPager intro_view_pager;
    CircleIndicator view_pager_indicator;
    LinearLayout facbookLogin_LL, googleLogin_LL, sign_up;
    CardView skipBtn;
    /**
     * Holds the mode of the phone verification in progress (1 phone only, 2 Facebook, 3 Google).
     * phoneLogin sets it, and the request-code-100 branch of onActivityResult reads it.
     */
    int FLOW;
    TextView termsTV;
    /**
     * Created fresh on each Facebook click; it stays null until then, and onActivityResult skips
     * forwarding results to it while it is null.
     */
    private CallbackManager callbackManager;
    /**
     * Each bundle holds the social profile under "user_details". The phone-verification step needs
     * it to recover the social id, and NewLoginActivity receives it when registration is still
     * needed.
     */
    Bundle mFacebookBundle, mGoogleBundle;
    /**
     * Filled by init_data before setup_pager hands it to the pager adapter.
     */
    ArrayList<SliderContent> slider_contents = new ArrayList<>();
    /**
     * Built lazily on the first Google click, and stays null if building it throws.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Read from the launching intent's "is_first_time" extra; stays null when the extra is absent,
     * which changes how the skip button behaves.
     */
    private String is_first_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.v2_layout_new_login);
        ButterKnife.bind(this);
        // init_data must run before setup_pager, because the adapter is built over slider_contents
        // and would otherwise start empty.
        init_data();
        setup_pager();
        // HelperMethods.checkIntentData is used to confirm the extra exists before reading it.
        if (getIntent() != null && HelperMethods.checkIntentData(getIntent(), "is_first_time"))
            is_first_time = getIntent().getStringExtra("is_first_time");

        setListeners();
        // Clears the first-time flag as soon as the screen is shown, whichever action the user
        // then takes.
        SharedPrefsUtils.setBooleanPreference(getApplicationContext(), "first_time_user", false);
    }


    private void setListeners() {
        facbookLogin_LL.setOnClickListener(this);
        googleLogin_LL.setOnClickListener(this);
        skipBtn.setOnClickListener(this);
        sign_up.setOnClickListener(this);
        // Uses a method reference to onClick, which routes terms clicks through the same switch as
        // the other buttons.
        termsTV.setOnClickListener(this::onClick);
    }


    /**
     * Requests email along with the default sign-in scope. enableAutoManage ties the client's
     * connection to this activity's lifecycle and sends connection failures to onConnectionFailed.
     */
    private void initGoogleClient() {
        try {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();

            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.enableAutoManage(this, 1, this);
            builder.addApi(Auth.GOOGLE_SIGN_IN_API, gso);
            mGoogleApiClient = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view id; ids not listed fall through and do nothing.
        switch (view.getId()) {
            case R.id.sign_up:
                // Plain phone sign-up: mode 1 carries no social profile, so the later login call
                // sends socialId "NA".
                phoneLogin(1);

                break;
            case R.id.facbookLogin_LL:
                user_login_with_facebook();
                break;

            case R.id.googleLogin_LL:
                user_login_with_google();
                break;
            case R.id.skipBtn:
                // Without the extra the screen just closes; only first-time users are sent home
                if (is_first_time == null) {
                    finish();
                } else if (is_first_time.equalsIgnoreCase("Y")) {
                    SharedPrefsUtils.setBooleanPreference(getApplicationContext(), "first_time_user", false);
                    startActivity(new Intent(this, NewHomeActivity.class));
                    finish();
                    overridePendingTransition(R.anim.fade_in_center, R.anim.fade_out_center);
                }
                break;
            case R.id.termsTV:
                // With no connection the click is ignored, and no browser or message is shown.
                if (HelperMethods.isConnectedToInternet(this)) {
                    HelperMethods.openBrowser(this, "http://server1.app.example/app/tnc.html", getStringText(R.string.terms_amp_conditions));
                }
                break;

        }
    }


    /**
     * Starts Facebook login asking only for the "email" read permission; the result comes back
     * through onActivityResult into callbackManager.
     */
    private void user_login_with_facebook() {
        // Computes a SHA digest of each signing certificate of the named package and logs it in
        // Base64. Any error is only logged and does not stop the login below.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "company.coutloot",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Timber.d("KeyHash -> :: " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            Timber.d("KeyHash ->::Error " + e);
        }
        // A new manager per attempt. onActivityResult forwards every non-null result intent to it,
        // so the callback registered below receives this attempt's outcome.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        if (loginResult != null) {

                            Timber.d("login token " + loginResult.getAccessToken());
                            // After a successful login, asks the Graph API for the user's id, name
                            // and email. The reply is handled asynchronously and only continues to
                            // checkFbUser when isFbDataGood accepts it.
                            GraphRequest request = GraphRequest.newMeRequest(
                                    loginResult.getAccessToken(), (object, response) -> {
                                        if (object != null && isFbDataGood(object)) {
                                            checkFbUser(object);
                                        }
                                    });
                            Bundle parameters = new Bundle();
                            parameters.putString("fields", "id,name,email");
                            request.setParameters(parameters);
                            request.executeAsync();
                        }
                    }

                    @Override
                    public void onCancel() {
                        HelperMethods.showToastbar(OnboardingActivity.this, "Facebook login is interrupted by user. Please try again.");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        HelperMethods.showToastbar(OnboardingActivity.this, "Failed to login with facebook try again.");
                    }
                });
    }

    /**
     * Builds a FacebookDetails from the Graph reply, using "" for any missing field. It stores it
     * in mFacebookBundle so the phone step and NewLoginActivity can reuse it, then checks
     * registration as mode 2 with the Facebook id.
     */
    void checkFbUser(JSONObject object) {
        if (object != null) {
            try {
                FacebookDetails details = new FacebookDetails();
                details.setUser_name(object.has("name") ? object.getString("name") : "");
                details.setUser_id(object.has("id") ? object.getString("id") : "");
                details.setUser_email(object.has("email") ? object.getString("email") : "");
                mFacebookBundle = new Bundle();
                mFacebookBundle.putParcelable("user_details", details);
                // Reads "id" directly: a missing id would throw JSONException and abort the check,
                // but isFbDataGood has already required "id" on this path.
                isUserRegisteredLogin(2, object.getString("id"), null, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Accepts the reply only when both name and id are present; email is optional. For example,
     * {"id":"5","name":"A"} returns true and sets facebook_email_received to false. A reply that
     * includes email stores it under received_facebook_email instead.
     */
    boolean isFbDataGood(JSONObject facebookData) {
        Timber.d("stuck" + facebookData.toString());
        if (!facebookData.has("name")) {
            Timber.d("facebookData No name present");
            return false;
        } else if (!facebookData.has("id")) {
            Timber.d("facebookData No id present");
            return false;
        } else if (!facebookData.has("email")) {
            SharedPrefsUtils.setBooleanPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(), "facebook_email_received", false);
            return true;
        } else {
            try {
                SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(), "received_facebook_email", facebookData.getString("email"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
    }


    /**
     * Creates the Google client on first use, then launches the sign-in screen with request code
     * 99, which onActivityResult matches.
     */
    private void user_login_with_google() {
        Timber.d("Google login started from click ");
        if (mGoogleApiClient == null) {
            initGoogleClient();
        }
        if (mGoogleApiClient != null) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            if (signInIntent != null)
                startActivityForResult(signInIntent, 99);
        }
    }

    /**
     * Handles the results of every flow started here. The Facebook manager gets each non-null
     * result first, then request code 99 is Google sign-in and 100 is phone verification.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null && data != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99) {
            Timber.d("Request code on Activity Result " + requestCode);
            // A null or unusable result intent shows the failure toast here, or the failure toast
            // inside handleSignInResult.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null) {
                Timber.d("Result by the google for the User is " + result);
                handleSignInResult(result);
            } else
                HelperMethods.showToastbar(OnboardingActivity.this, "Google login failed try again.");
        } else if (requestCode == 100) {
            // A missing result intent, such as from a back press, ends the phone flow silently.
            if (data == null) return;
            AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
            // An Account Kit error shows its message; a cancelled verification shows nothing.
            if (loginResult.getError() != null) {
                HelperMethods.showToastbar(this, loginResult.getError().getErrorType().getMessage());
            } else if (!loginResult.wasCancelled()) {
                if (loginResult.getAccessToken() != null) {
                    String token = loginResult.getAccessToken().getToken();
                    // FLOW picks which social id goes with the phone token. With FLOW 3 the Google
                    // account id is read back from mGoogleBundle, so that bundle must already hold
                    // "user_details". For example, FLOW 3, id "g1" and token "t" produce
                    // isUserRegisteredLogin(3, "g1", "t", true).
                    if (FLOW == 3) {
                        isUserRegisteredLogin(3, ((GoogleDetails) mGoogleBundle.getParcelable("user_details")).getUser_token_id(), token, true);
                    } else if (FLOW == 2) {
                        isUserRegisteredLogin(2, ((FacebookDetails) mFacebookBundle.getParcelable("user_details")).getUser_id(), token, true);
                    } else if (FLOW == 1) {
                        isUserRegisteredLogin(1, null, token, true);
                    }
                } else {
                    HelperMethods.showToastbar(this, getString(R.string.string_common_error_message));
                }
            }
        }
    }

    /**
     * On success, copies email, display name, photo URL and account id into a GoogleDetails, using
     * "" for missing values. It keeps the result in mGoogleBundle and checks registration as mode
     * 3 with the account id; any failure shows a toast.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Timber.d("handleSignInResult:" + result.isSuccess() + ":::" + " status code:: " + result.getStatus());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null) {
                GoogleDetails details = new GoogleDetails();
                details.setUser_email_id(acct.getEmail() != null ? acct.getEmail() : "");
                details.setUser_name(acct.getDisplayName() != null ? acct.getDisplayName() : "");
                if (acct.getPhotoUrl() != null) {
                    // The photo URL is also stored globally through HelperMethods, before
                    // registration is known.
                    HelperMethods.setUserProfilePicUrl(acct.getPhotoUrl().toString());
                    details.setUser_pic_url(acct.getPhotoUrl().toString() != null ? acct.getPhotoUrl().toString() : "");
                }
                details.setUser_token_id(acct.getId() != null ? acct.getId() : "");
                mGoogleBundle = new Bundle();
                mGoogleBundle.putParcelable("user_details", details);
                isUserRegisteredLogin(3, acct.getId(), null, false);
            } else
                HelperMethods.showToastbar(this, "Google login failed try again.");

        } else
            HelperMethods.showToastbar(this, "Google login failed try again.");
    }


    /**
     * Posts one login request built from the mode, the social id and an optional phone token, then
     * acts on the reply. digits_login false is the first check after social sign-in, and true is
     * the repeat after phone verification.
     */
    private void isUserRegisteredLogin(int mode, String socialId, String access_token, boolean digits_login) {
        // Skips the request when the activity is already destroyed, so no dialog is shown on a
        // dead window.
        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
            return;
        final ProgressDialog pd = new ProgressDialog(this, R.style.MyTheme);
        // Non-cancelable, so the user cannot start a second login while this request is pending.
        pd.setCancelable(false);
        pd.show();
        // A phone-verified login is sent as mode 1 with the original mode as the social mode
        String modeString = digits_login ? "1" : mode + "";
        // For example, a first Google check sends mode "3" and socialMode "NA". The repeat after
        // phone verification sends mode "1" and socialMode "3", with the same social id and the
        // phone token as akToken.
        String social_type = digits_login ? mode + "" : "NA";
        Map<String, String> headers;
        Map<String, String> params;
        headers = new HeadersAndBodyParameter().getHeadersForApp();
        params = new HashMap<String, String>();
        // Uses "dummy" when no device token has been stored yet.
        params.put("deviceToken", SharedPrefsUtils.getStringPreference(this, "token_id", "dummy"));
        params.put("deviceId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("mode", modeString);
        // Empty or null ids and tokens are sent as the literal "NA".
        params.put("socialId", TextUtils.isEmpty(socialId) ? "NA" : socialId);
        params.put("socialMode", social_type);
        params.put("deviceType", "1");
        params.put("akToken", !TextUtils.isEmpty(access_token) ? access_token : "NA");
        if (!(ObjectUtil.isNull(headers)) && !(ObjectUtil.isNull(params))) {
            Timber.d("Api url https://secure.app.example/x38/v-0-1/apis/user/userLogin");
            ANRequest.PostRequestBuilder builder = AndroidNetworking.post("https://secure.app.example/x38/v-0-1/apis/user/userLogin");
            builder.addBodyParameter(params);
            builder.addHeaders(headers);
            builder.setPriority(Priority.MEDIUM);
            builder.build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // A reply missing "success" counts as -1, which goes to the toast branch
                        // with message " " unless the reply provides one.
                        int success = response.has("success") ? response.getInt("success") : -1;
                        String message = response.has("message") ? response.getString("message") : " ";

                        String logMessage = "Response received\n Success call " + success;
                        Timber.d(logMessage);

                        if (success == 1) {
                            int isRegistered = response.has("isRegisterd") ? response.getInt("isRegisterd") : 0;
                            if (isRegistered == 0) {
                                // Unregistered after phone verification: registration continues in
                                // NewLoginActivity. It gets the social bundle for modes 2 and 3
                                // (none for mode 1), along with the mode, the server's mobile
                                // number or "", and the phone token.
                                if (digits_login) {
                                    Intent intent = new Intent(OnboardingActivity.this, NewLoginActivity.class);
                                    if (mode == 3) {
                                        intent.putExtra("socialBundle", mGoogleBundle);
                                    } else if (mode == 2) {
                                        intent.putExtra("socialBundle", mFacebookBundle);
                                    }
                                    String userMobileNumber = response.has("mobile") ? response.getString("mobile") : "";
                                    intent.putExtra("mode", mode);
                                    intent.putExtra("mobile", userMobileNumber);
                                    intent.putExtra("access_token", access_token);
                                    startActivity(intent);
                                } else {
                                    // Unregistered on the first social check: phone verification
                                    // starts with the same mode, which sets FLOW so the result is
                                    // matched to this social profile. A first check in mode 1 does
                                    // not occur, since mode 1 always arrives with digits_login
                                    // true.
                                    if (mode == 2)
                                        phoneLogin(2);
                                    else if (mode == 3)
                                        phoneLogin(3);
                                }
                                // Each dismissal is guarded so a reply arriving after the activity
                                // is destroyed does not touch its window.
                                if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED && !ObjectUtil.isNull(pd)) {
                                    pd.dismiss();
                                }
                            } else {
                                // The server's user code is passed to the login analytics event,
                                // labelled by mode; "" is used when the reply has none.
                                String referral_code = "";
                                if (response.has("userCode"))
                                    referral_code = response.getString("userCode");
                                if (mode == 2)
                                    FabricImpl.getInstance().log_login("FACEBOOK", referral_code);
                                if (mode == 3)
                                    FabricImpl.getInstance().log_login("GOOGLE", referral_code);
                                if (mode == 1)
                                    FabricImpl.getInstance().log_login("DIGITS", referral_code);
                                // Saves the session and restarts the app. The dismissals that
                                // follow are no-ops once the dialog is gone.
                                save_user_data_take_him_home(response, pd);
                                if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED && !ObjectUtil.isNull(pd)) {
                                    pd.dismiss();
                                }
                            }
                        } else {
                            // Shows the server's message when success is anything other than 1.
                            HelperMethods.showToastbar(OnboardingActivity.this, message);
                        }
                        if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED && !ObjectUtil.isNull(pd)) {
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED && !ObjectUtil.isNull(pd)) {
                            pd.dismiss();
                        }
                    }

                }

                @Override
                public void onError(ANError error) {
                    // A network or HTTP failure closes the dialog and shows the generic error
                    // message.
                    if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED && !ObjectUtil.isNull(pd)) {
                        pd.dismiss();
                    }
                    HelperMethods.showToastbar(OnboardingActivity.this, getString(R.string.string_common_error_message));
                }
            });
        }
    }


    /**
     * Copies the signed-in user's fields from the reply into stored preferences, using "" for most
     * missing fields and "NA" for a missing login token. It then marks the user logged in and
     * relaunches SplashActivity.
     */
    private void save_user_data_take_him_home(JSONObject response, ProgressDialog pd) {
        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
            return;
        try {
            HelperMethods.setUserLoginToken(response.has("loginToken") ? response.getString("loginToken") : "NA");
            HelperMethods.set_user_id(response.has("userId") ? response.getString("userId") : "");
            HelperMethods.setUserSessionId(response.has("session") ? response.getString("session") : "");
            HelperMethods.setUserReferralCode(response.has("userCode") ? response.getString("userCode") : "");
            HelperMethods.set_user_name(response.has("name") ? response.getString("name") : "");
            HelperMethods.setUserMobileNumber(response.has("mobile") ? response.getString("mobile") : "");
            HelperMethods.set_user_email(response.has("email") ? response.getString("email") : "");
            // Only replies that contain facebookId record a login type and social id; other
            // sign-ins leave any earlier values unchanged.
            if (response.has("facebookId")) {
                SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(), "login_type", "facebook");
                String userFacebookId = response.has("facebookId") ? response.getString("facebookId") : " ";
                SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(), "user_social_id", userFacebookId);
            }
            HelperMethods.set_user_city_id(response.has("cityId") ? response.getString("cityId") : "");
            HelperMethods.set_user_city_name(response.has("city") ? response.getString("city") : "");
            HelperMethods.set_user_gender(response.has("gender") ? response.getString("gender") : "");
            HelperMethods.set_user_dob(response.has("dob") ? response.getString("dob") : "");
            HelperMethods.setIsUserLogin(true);
            // Dismisses here only while the activity is resumed or still initializing; the
            // caller's guarded dismissals cover the other states.
            if ((getLifecycle().getCurrentState() == Lifecycle.State.RESUMED || getLifecycle().getCurrentState() == Lifecycle.State.INITIALIZED) && (pd != null && pd.isShowing())) {
                pd.dismiss();
            }

            Intent goToHome = new Intent(OnboardingActivity.this, SplashActivity.class);
            // Starts the splash screen in a new, cleared task so back navigation cannot return to
            // this screen or anything below it.
            goToHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            SharedPrefsUtils.setBooleanPreference(getApplicationContext(), "first_time_user", false);
            startActivity(goToHome);
            finish();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts Account Kit phone verification that returns an access token, with request code 100.
     * FLOW must be set first because the result handler reads it to decide which social id to
     * send.
     */
    public void phoneLogin(int flow) {

        FLOW = flow;

        final Intent intent = new Intent(this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN);
        // SMS is allowed only for "IN", and the country picker defaults to it.
        String sms_whitelist_code[] = {"IN"};

        configurationBuilder.setSMSWhitelist(sms_whitelist_code);
        configurationBuilder.setDefaultCountryCode("IN");
        // Themes the verification screens with the app's primary colour and a white tint; the back
        // and cancel hooks below do nothing.
        BaseUIManager skinManager = new SkinManager(
                SkinManager.Skin.CONTEMPORARY,

                getResources().getColor(R.color.colorPrimary),
                R.color.white,
                SkinManager.Tint.WHITE,
                1.0);
        skinManager.setUIManagerListener(new UIManager.UIManagerListener() {
            @Override
            public void onBack() {

            }

            @Override
            public void onCancel() {

            }
        });
        configurationBuilder.setUIManager(skinManager);

        intent.putExtra(
                AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                configurationBuilder.build());
        startActivityForResult(intent, 100);

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Codes 12, 13 and 14 restart the Facebook, Google and phone flows. Code 12 restarts Facebook
     * whatever the grant result, and codes 13 and 14 do not check the results at all.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 11:
                if (grantResults.length > 0) {
                    int i = grantResults[0];
                }
                break;
            case 12:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    user_login_with_facebook();
                } else {
                    user_login_with_facebook();
                }
                break;
            case 13:
                user_login_with_google();
                break;
            case 14:
                phoneLogin(1);
                break;

        }
    }

    /**
     * Binds the slider adapter to the prepared slides and links the circle indicator to the pager.
     * It registers the image, title and description with parallax factors 0.3, 0.5 and 0.7, then
     * starts cyclic auto-scroll that stops on touch.
     */
    void setup_pager() {

        FragmentPagerAdapterForIntro fragmentPagerAdapter = new FragmentPagerAdapterForIntro(getSupportFragmentManager(), slider_contents);
        intro_view_pager.setAdapter(fragmentPagerAdapter);
        intro_view_pager.setSlideDuration(100);
        intro_view_pager.setSlideInterval(1);
        view_pager_indicator.configureIndicator(-1, -1, -1, 0, 0, R.drawable.indicator_blue, R.drawable.indicator_grey);
        ParallaxPageTransformer parallaxPageTransformer = new ParallaxPageTransformer();
        parallaxPageTransformer.addViewToParallax(new ParallaxPageTransformer
                .ParallaxTransformInformation(R.id.image, 0.3f, 0.3f));
        parallaxPageTransformer.addViewToParallax(new ParallaxPageTransformer
                .ParallaxTransformInformation(R.id.title, 0.5f, 0.5f));
        parallaxPageTransformer.addViewToParallax(new ParallaxPageTransformer
                .ParallaxTransformInformation(R.id.description, 0.7f, 0.7f));
        intro_view_pager.setPageTransformer(false, parallaxPageTransformer);
        // The indicator is attached after the adapter is set, so it is configured with the final
        // page list.
        view_pager_indicator.setViewPager(intro_view_pager);
        intro_view_pager.setCycle(true);
        intro_view_pager.setStopWhenTouch(true);
        intro_view_pager.setSlideDuration(1000);
        intro_view_pager.startAutoScroll(5000);


    }

    /**
     * Adds the five intro slides; the order of this list is the order in which the pager shows
     * them.
     */
    void init_data() {
        slider_contents.add(new SliderContent(getString(R.string.intro_title1), getString(R.string.intro_description1), R.drawable.tr1));
        slider_contents.add(new SliderContent(getString(R.string.intro_title2), getString(R.string.intro_description2), R.drawable.tr2));
        slider_contents.add(new SliderContent(getString(R.string.intro_title3), getString(R.string.intro_description3), R.drawable.tr4));
        slider_contents.add(new SliderContent(getString(R.string.intro_title4), getString(R.string.intro_description4), R.drawable.tr5));
        slider_contents.add(new SliderContent(getString(R.string.intro_title5), getString(R.string.intro_description5), R.drawable.tr3));
    }


}
