/*
 * Collects the remaining registration details (name, email, gender, optional referral code, seller
 * flag, terms acceptance) after sign-in and registers the user with the server. onCreate reads the
 * mode, mobile, access token and an optional social profile from the launching intent and prefills
 * the form. Pressing the confirm button runs validate and then opens city selection; that
 * activity's result drives prepareData and serverCall. A successful response goes to
 * save_user_data_take_him_home, which stores session and profile values in shared preferences and
 * restarts the app at the splash screen in a fresh task. Form state lives in activity fields that
 * the listeners, validate and prepareData share.
 */
package sellerinfo.coutloot.newOnboarding.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.SplashandIntro.activity.SplashActivity;
import sellerinfo.coutloot.common.LogUtil;
import sellerinfo.coutloot.newOnboarding.CitySelection.SelectCityActivity;
import sellerinfo.coutloot.newOnboarding.Model.FacebookDetails;
import sellerinfo.coutloot.newOnboarding.Model.GoogleDetails;
import sellerinfo.coutloot.newOnboarding.base.NewRegisBaseActivity;
import sellerinfo.coutloot.utils.CommonAnalyticsMethod;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.utils.SharedPrefsUtils;

/**
 * showToast, getStringText, getContext, crossfade and openBrowser are not defined here and come
 * from the NewRegisBaseActivity chain.
 */
public class NewLoginActivity extends NewRegisBaseActivity {

    Button male_btn, female_btn;
    ImageView backBtn;
    TextInputEditText email_text_box, name_text_box, referal_code_et;
    TextInputLayout emailLayout, nameLayout;
    AppCompatCheckBox checkBox_tc;
    SwitchCompat sellerSwitch;
    TextView all_set_btn, terms_conditions, privacy_policy;

    LinearLayout referal_text_ll;
    /**
     * mName and mEmail are first set from the social profile, then overwritten with the text in
     * the boxes by prepareData; city is filled from the city picker result.
     */
    private String mName, mEmail, city;
    private String mMobile;
    private String mAccessToken;
    /**
     * Sign-in mode taken from the intent and sent as 'mode' to the server and to analytics; values
     * 3 and 2 pick the social-profile branches in onCreate.
     */
    private int mMode;
    /**
     * Holds the Google token id or the Facebook user id; it is sent as "NA" when null or empty.
     */
    private String mSocialId;
    /**
     * Shared by every email check; each check replaces it before use, so it carries nothing from
     * one check to the next.
     */
    private Matcher matcher;
    private Pattern pattern = Pattern.compile("^[a-zA-Z0-9#_~!$&'()*+,;=:.\"<>@\\[\\]\\\\]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*$");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_login_user_details);
        // Called after setContentView so that the views it looks up already exist in the inflated
        // layout.
        ButterKnife.bind(this);

        if (getIntent() != null) {

            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                // getInt returns 0 when 'mode' is absent, and 0 matches neither social branch
                // below.
                mMode = bundle.getInt("mode");
                mMobile = bundle.getString("mobile");
                mAccessToken = bundle.getString("access_token");
                // The nested bundle is only dereferenced in modes 3 and 2, so those modes need it,
                // with a 'user_details' entry of the matching type.
                Bundle mBundle = bundle.getBundle("socialBundle");

                // mode 3: Google sign-in, mode 2: Facebook sign-in
                if (mMode == 3) {
                    GoogleDetails googleDetails = mBundle.getParcelable("user_details");
                    mSocialId = googleDetails.getUser_token_id();
                    // Concatenating with "" turns a null name into the text "null" rather than
                    // leaving it null.
                    mName = "" + googleDetails.getUser_name();
                    mEmail = "" + googleDetails.getUser_email_id();
                    name_text_box.setText(mName);
                    email_text_box.setText(mEmail);
                    // Fields filled from the social profile are locked, so the name and email sent
                    // are the ones the provider returned; an empty email stays editable.
                    name_text_box.setEnabled(false);
                    email_text_box.setEnabled(mEmail.isEmpty());
                } else if (mMode == 2) {
                    FacebookDetails facebookDetails = mBundle.getParcelable("user_details");
                    mSocialId = facebookDetails.getUser_id();
                    mName = "" + facebookDetails.getUser_name();
                    // Unlike the name, a missing Facebook email becomes "", which leaves the email
                    // box editable.
                    mEmail = facebookDetails.getUser_email() != null ? facebookDetails.getUser_email() : "";
                    name_text_box.setText(mName);
                    email_text_box.setText(mEmail);
                    name_text_box.setEnabled(false);
                    email_text_box.setEnabled(mEmail.isEmpty());
                }
            }
        }
        // Cleared as soon as this screen opens, before registration succeeds; the same flag is
        // written again after a successful response.
        SharedPrefsUtils.setBooleanPreference(getApplicationContext(), "first_time_user", false);

        // Tapping the referral prompt crossfades it into the referral input; the code is optional
        // and is sent as typed, possibly empty.
        referal_text_ll.setOnClickListener(view -> {
            crossfade(referal_code_et, referal_text_ll);
        });

        setListeners();
        setValidators();

        // areYouSeller starts as "1", so the request says seller unless this listener fires with
        // false.
        sellerSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                areYouSeller = "1";
                sellerSwitch.setText("Yes");
            } else {
                areYouSeller = "0";
                sellerSwitch.setText("No");
            }
        });

    }

    /**
     * These listeners only show or clear error text and never block submission; validate repeats
     * the same checks when the button is pressed.
     */
    private void setValidators() {
        nameLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Name rule: letters and spaces only, with empty allowed. This hook sees the text
                // before the edit, and afterTextChanged rechecks the result.
                if (s.toString().matches("[a-zA-Z ]*")) {
                    nameLayout.setError(null);
                } else {
                    nameLayout.setError(ResourcesUtil.getString(R.string.string_only_alpha_space_allowed));
                }
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = s.toString();
                if (name.matches("[a-zA-Z ]*")) {
                    nameLayout.setError(null);
                } else {
                    nameLayout.setError(ResourcesUtil.getString(R.string.string_only_alpha_space_allowed));
                }
            }
        });
        emailLayout.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // The email is checked both before and during each edit; onTextChanged runs
                // second, so the error left on screen reflects the new text.
                matcher = pattern.matcher(s.toString());
                if (matcher.matches()) {
                    emailLayout.setError(null);
                } else {
                    emailLayout.setError(ResourcesUtil.getString(R.string.string_invalid_email_address));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                matcher = pattern.matcher(s.toString());
                if (matcher.matches()) {
                    emailLayout.setError(null);
                } else {
                    emailLayout.setError(ResourcesUtil.getString(R.string.string_invalid_email_address));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        // Leaving the name field clears its error, and entering it shows the error again if the
        // current text breaks the rule.
        nameLayout.getEditText().setOnFocusChangeListener((v, hasFocus) -> {

            if (!hasFocus) {
                nameLayout.setError(null);

            } else {
                if (!name_text_box.getText().toString().matches("[a-zA-Z ]*")) {
                    nameLayout.setError(getString(R.string.string_only_alpha_space_allowed));

                }

            }

        });
        // Same focus handling for email, except that an empty box shows no error on entry;
        // validate is what reports an empty email.
        emailLayout.getEditText().setOnFocusChangeListener((v, hasFocus) -> {

            if (!hasFocus) {
                emailLayout.setError(null);

            } else {
                if (!email_text_box.getText().toString().isEmpty()) {
                    matcher = pattern.matcher(email_text_box.getText().toString());
                    if (!matcher.matches()) {
                        emailLayout.setError(ResourcesUtil.getString(R.string.string_invalid_email_address));

                    }
                }
            }
        });
    }

    private void setListeners() {

        // Validation must pass before the city picker opens; the registration request itself is
        // only sent from onActivityResult.
        all_set_btn.setOnClickListener(view -> {
            if (validate()) {

                // 144: request code for the city selection result
                startActivityForResult(SelectCityActivity.getIntent(getContext()), 144);
            }
        });

        // Both buttons share GenderListner, which tells them apart by the clicked view's id.
        male_btn.setOnClickListener(this.new GenderListner(true));
        female_btn.setOnClickListener(this.new GenderListner(false));

        // The checkbox state is mirrored into isTermsAceepted, which validate requires to be true.
        checkBox_tc.setOnCheckedChangeListener((compoundButton, b) -> {
            isTermsAceepted = b;
        });
        // Each link opens its page through the inherited openBrowser, with a localized title.
        terms_conditions.setOnClickListener(this.new WebPage("http://server1.shop.example/shopApp/tnc.html", ResourcesUtil.getString(R.string.terms_amp_conditions)));
        privacy_policy.setOnClickListener(this.new WebPage("http://server1.shop.example/shopApp/privacyPolicy.html", ResourcesUtil.getString(R.string.String_privacy_and_policy)));

    }

    /**
     * Form state read by validate and prepareData; GenderListner keeps male_selected and
     * female_selected from both being true.
     */
    boolean isGenderSlected = false;
    boolean male_selected = false;
    boolean female_selected = false;
    boolean isTermsAceepted = false;
    /**
     * Sent as 'seller' and holds "1" or "0" as set by the switch.
     */
    private String areYouSeller = "1";

    /**
     * Checks the fields in a fixed order and stops at the first failure: name present, name
     * letters and spaces only, email present, email pattern, gender chosen, terms accepted. Each
     * failure focuses the field or shows a toast, so only one problem is reported per press. For
     * example, a valid name with email 'x@y' and no gender reaches the gender check and shows
     * 'Select Gender'.
     */
    private boolean validate() {

        // Trimmed, so a name of only spaces counts as empty; prepareData later sends the untrimmed
        // text.
        String name = name_text_box.getText().toString().trim();
        if (name.isEmpty()) {
            nameLayout.setError(getStringText(R.string.string_enter_name));
            name_text_box.requestFocus();
            return false;
        } else {
            if (!name.matches("[a-zA-Z ]*")) {
                nameLayout.setError(getStringText(R.string.string_only_alpha_space_allowed));
                name_text_box.requestFocus();
                return false;
            }
        }

        String emailAddress = email_text_box.getText().toString().trim();
        if (emailAddress.isEmpty()) {
            emailLayout.setError(getStringText(R.string.string_enter_email_address));
            emailLayout.requestFocus();
            return false;

        } else {
            matcher = pattern.matcher(emailAddress);
            if (!matcher.matches()) {
                emailLayout.setError(getStringText(R.string.string_invalid_email_address));
                emailLayout.requestFocus();
                return false;

            }
        }
        if (!isGenderSlected) {
            showToast("Select Gender");
            return false;
        }

        if (!isTermsAceepted) {
            showToast(getStringText(R.string.string_accept_terms_to_proceed));
            return false;
        }

        return true;
    }


    /**
     * Only request 144 is handled. RESULT_OK expects data carrying 'city_name', stores that name
     * and starts registration. A cancel, or any other result code, shows a toast that no city was
     * chosen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 144) {
            if (resultCode == RESULT_OK) {
                data.getStringExtra("city_id");
                city = data.getStringExtra("city_name");
                prepareData();

            } else if (resultCode == RESULT_CANCELED) {
                HelperMethods.showToastbar(this, getStringText(R.string.string_login_city_not_selected_error));
            } else {
                HelperMethods.showToastbar(this, getStringText(R.string.string_city_not_selected_error));
            }
        }

    }

    /**
     * Reads the boxes again at send time, so edits made after validation are what get sent.
     */
    void prepareData() {
        mName = name_text_box.getText().toString();
        mEmail = email_text_box.getText().toString();
        String referal_code = referal_code_et.getText().toString().trim();

        // Gender stays "" unless a button was chosen; the female check runs second, so it would
        // override male.
        String gender = male_selected ? getString(R.string.male) : "";

        gender = female_selected ? getString(R.string.female) : gender;

        serverCall(mName, mEmail, referal_code, gender, city);

    }

    /**
     * Shows a non-cancellable progress dialog and builds a form POST with 300-second connect and
     * read timeouts, then sends it asynchronously. OkHttp runs the callback off the UI thread, so
     * every UI change is posted with runOnUiThread.
     */
    private void serverCall(String str_name, String mEmail, String referal_code, String gender, String city) {


        ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(300, TimeUnit.SECONDS);
        builder.readTimeout(300, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        // A null or empty social id, access token or mobile is sent as "NA", and a missing push
        // token is sent as "dummy"; deviceId is the Android secure ANDROID_ID.
        FormBody requestBody = new FormBody.Builder()
                .add("mode", mMode + "")
                .add("socialId", TextUtils.isEmpty(mSocialId) ? "NA" : mSocialId)
                .add("akToken", TextUtils.isEmpty(mAccessToken) ? "NA" : mAccessToken)
                .add("deviceId", Settings.Secure.getString(CoutlootApplication.getInstance().getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID))
                .add("deviceToken", FirebaseInstanceId.getInstance().getToken() != null ? FirebaseInstanceId.getInstance().getToken() : "dummy")
                .add("name", str_name)
                .add("email", mEmail)
                .add("mobile", TextUtils.isEmpty(mMobile) ? "NA" : "" + mMobile)
                .add("city", city)
                .add("gender", gender)
                .add("referalCode", referal_code)
                .add("seller", areYouSeller)
                .build();

        Request request = CoutlootApplication.getApplicationInstance().getNewRequest("https://secure.shop.example/x38/v-0-1/apis/user/registerUser", requestBody);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The dialog and the toast are only touched while the activity is neither
                // finishing nor destroyed, since its window may already be gone.
                runOnUiThread(() -> {
                    if (!isFinishing() && !isDestroyed() && progressDialog != null) {
                        progressDialog.dismiss();
                        HelperMethods.materialToast(NewLoginActivity.this, getStringText(R.string.string_common_error_message_with_try_again), 3);
                    }
                });


            }

            @Override
            public void onResponse(Call call, Response response) {

                runOnUiThread(() -> {
                    // Posted for every HTTP response, successful or not, before the body is read.
                    HelperMethods.dismissProgDialog(NewLoginActivity.this, progressDialog);
                });


                if (response.isSuccessful()) {

                    try {
                        // The body is read on the callback thread because string() does blocking
                        // I/O and can throw IOException; only the parsing runs on the UI thread.
                        String jsonData = response.body().string();

                        runOnUiThread(() -> {
                            if (jsonData != null) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(jsonData);
                                    // When the keys are absent, success defaults to -1 and the
                                    // message to a single space. A body without 'success'
                                    // therefore takes the else branch and shows a blank toast.
                                    int success = jsonObject.has("success") ? jsonObject.getInt("success") : -1;
                                    String msg = jsonObject.has("message") ? jsonObject.getString("message") : " ";

                                    if (success == 1) {
                                        HelperMethods.showLongToastbar(NewLoginActivity.this, msg);
                                        // Only success == 1 logs the user in; the dialog is passed
                                        // along so it can be dismissed if it is still showing.
                                        save_user_data_take_him_home(jsonObject, progressDialog);

                                    } else {
                                        if (msg != null) {
                                            HelperMethods.showLongToastbar(NewLoginActivity.this, msg);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    HelperMethods.showLongToastbar(NewLoginActivity.this, getStringText(R.string.string_common_error_message_with_try_again));
                                }
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtil.printException(e);
                        runOnUiThread(() -> {
                            if (!isFinishing() && !isDestroyed()) {
                                HelperMethods.materialToast(NewLoginActivity.this, getStringText(R.string.string_common_error_message_with_try_again), 3);
                            }
                        });
                    }
                } else {
                    // Closing a non-2xx response releases its connection.
                    response.close();
                }
            }
        });
    }

    /**
     * Copies fields from the registration response into shared preferences, using "" when a key is
     * absent ("NA" for the login token). It then marks the user as logged in and restarts at the
     * splash screen. A JSONException stops the remaining writes, so the preferences may be partly
     * updated, and the exception message is shown as a toast.
     */
    private void save_user_data_take_him_home(JSONObject jsonObject, ProgressDialog progressDialog) {

        try {

            String loginToken = jsonObject.has("loginToken") ? jsonObject.getString("loginToken") : "NA";
            HelperMethods.setUserLoginToken(loginToken);
            String userId = jsonObject.has("userId") ? jsonObject.getString("userId") : "";

            SharedPrefsUtils.setStringPreference(this, "user_id", userId);
            String sessionid = jsonObject.has("session") ? jsonObject.getString("session") : "";


            SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(), "session_id", sessionid);
            String userCode = jsonObject.has("userCode") ? jsonObject.getString("userCode") : "";


            SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(), "user_code", userCode);
            String userName = jsonObject.has("name") ? jsonObject.getString("name") : "";


            SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(), "user_name", userName);
            String userMobile = jsonObject.has("mobile") ? jsonObject.getString("mobile") : "";


            SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(), "user_mobile_no", userMobile);
            String userEmail = jsonObject.has("email") ? jsonObject.getString("email") : "";


            SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(), "user_email", userEmail);

            // login_type and user_social_id are only written when the response has facebookId;
            // otherwise any earlier values stay as they were.
            if (jsonObject.has("facebookId")) { //facebook
                SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(), "login_type", "facebook");
                String fbId = jsonObject.has("facebookId") ? jsonObject.getString("facebookId") : " ";


                SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(), "user_social_id", fbId);
            }
            String city_id = jsonObject.has("cityId") ? jsonObject.getString("cityId") : "";


            SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(), "city_id", city_id);
            String user_city_name = jsonObject.has("city") ? jsonObject.getString("city") : "";


            SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(), "user_city_name", user_city_name);
            // The response's gender is read into user_city_latitude and stored under user_gender.
            String user_city_latitude = jsonObject.has("gender") ? jsonObject.getString("gender") : "";


            SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(), "user_gender", user_city_latitude);
            String dob = jsonObject.has("dob") ? jsonObject.getString("dob") : "";


            HelperMethods.set_user_dob(dob);

            // Analytics gets the form values set in prepareData and the intent's mobile, not the
            // name and email echoed by the server.
            CommonAnalyticsMethod.logCompletedRegistrationEvent(userId, mMode + "", mEmail, mMobile, mName);

            HelperMethods.setIsUserLogin(true);
            SharedPrefsUtils.setBooleanPreference(getApplicationContext(), "first_time_user", false);

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();


            SharedPrefsUtils.setBooleanPreference(CoutlootApplication.getInstance().getApplicationContext(), "is_first_home_launch", true);


            Intent intent = new Intent(NewLoginActivity.this, SplashActivity.class);
            // NEW_TASK with CLEAR_TASK discards the existing back stack, so Back cannot return to
            // the onboarding screens; from_screen tells the splash screen where it was launched
            // from.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from_screen", "registration");
            startActivity(intent);
            NewLoginActivity.this.finish();


        } catch (JSONException e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }

    }

    /**
     * Sets the gender flags and swaps the two buttons' backgrounds and text colors so the chosen
     * one looks selected. A view with any other id clears isGenderSlected without restyling either
     * button.
     */
    private class GenderListner implements View.OnClickListener {
        public GenderListner(boolean male) {
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.female_btn:
                    isGenderSlected = true;
                    male_selected = false;
                    female_selected = true;

                    female_btn.setBackgroundResource(R.drawable.confirmation_red_round_background);
                    male_btn.setBackgroundResource(R.drawable.v2_user_details_gender_unselected);
                    female_btn.setTextColor(ContextCompat.getColor(NewLoginActivity.this, R.color.white));
                    male_btn.setTextColor(ContextCompat.getColor(NewLoginActivity.this, R.color.text_color_user_registration));

                    break;
                case R.id.male_btn:
                    isGenderSlected = true;
                    male_selected = true;
                    female_selected = false;
                    male_btn.setBackgroundResource(R.drawable.confirmation_red_round_background);
                    female_btn.setBackgroundResource(R.drawable.v2_user_details_gender_unselected);
                    male_btn.setTextColor(ContextCompat.getColor(NewLoginActivity.this, R.color.white));
                    female_btn.setTextColor(ContextCompat.getColor(NewLoginActivity.this, R.color.text_color_user_registration));
                    break;

                default:
                    isGenderSlected = false;
                    break;
            }
        }
    }

    /**
     * Click listener that keeps a page address and title and opens them with openBrowser.
     */
    private class WebPage implements View.OnClickListener {
        String url, title;

        public WebPage(String url, String title) {
            this.url = url;
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            openBrowser(url, title);
        }
    }
}
