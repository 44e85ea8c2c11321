/*
 * Collects static helpers used across the app's screens: price validation, dp and screen-size
 * conversion, connectivity checks, toasts and snackbars, intent-based navigation, date and
 * relative-time formatting, image loading, and many getters and setters that read or write single
 * preference keys through SharedPrefsUtils. Helpers build on one another: price checks reduce text
 * with extractNumberFromString and compare it against the stored minimum selling price, shortcut
 * setup reads the recently viewed ids, and the rating and location checks share isTimeUp. getMilli
 * turns a timestamp into a signed offset from now, which getTimeDuration renders as an "ago"
 * label. The only instance state is mCurrentAnimator, which the two zoom animations share so that
 * a new zoom or a touch cancels whatever animation is running.
 */
package sellerinfo.coutloot.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.snackbar.Snackbar;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.json.JSONException;
import org.json.JSONObject;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.ProductDetails.activity.ProductListActivity;
import sellerinfo.coutloot.SplashandIntro.activity.SplashActivity;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.common.customPopup.MysticDialog;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RedBoldBtn;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.newAddress.NewSelectAddressActivity;
import sellerinfo.coutloot.newHome.NewHomeActivity;
import sellerinfo.coutloot.newOnboarding.activity.OnboardingActivity;
import sellerinfo.coutloot.newOtherProfile.CustomDialogWithBlur;
import sellerinfo.coutloot.newOtherProfile.NewOtherUserActivity;
import sellerinfo.coutloot.newProductDetails.activity.NewProductDetailActivity;
import sellerinfo.coutloot.newProductDetails.confirmationBottomSheet.LocationRequestActivity;
import sellerinfo.coutloot.search_vinit.MoreForSearchActivity;
import sellerinfo.coutloot.utils.datepickerui.time.TimePickerDialog;

/**
 * Holds mostly static helpers; an instance is needed only for anim_startZoomImage and
 * anim_startZoomImageDrawee, because they keep the running animator in the instance field
 * mCurrentAnimator, so zooms started through one instance cancel each other while separate
 * instances do not.
 */
public class HelperMethods {

    /**
     * Converts density-independent pixels to physical pixels as dp × densityDpi / 160, where 160
     * dpi is the Android baseline density; for example 10 dp on a 480 dpi screen gives 10 × 3 = 30
     * px. The result is a float and is not rounded, so callers that need whole pixels must round
     * or cast it themselves.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }


    /**
     * Validates a selling price against a buying price (called MRP in the messages) and the stored
     * minimum selling price, showing a toast for the first rule that fails and returning false.
     * Both inputs are first reduced to their digits by extractNumberFromString, so "Rs 1,499"
     * becomes 1499 and a decimal point is dropped rather than honoured. Together the checks
     * require minimum ≤ selling < buying: selling "500", buying "800" and minimum 100 return true,
     * while selling "800" against buying "800" passes the first two comparisons and fails the
     * equality check.
     */
    public static boolean isSellingBuyingPriceValid(Context mContext, String sellingPrice, String buyingPriceSet) {
        // Empty strings are rejected here, before any parsing; a non-empty string with no digits
        // reaches Long.valueOf as "" and raises NumberFormatException, which this method does not
        // catch.
        if (sellingPrice.isEmpty()) {
            showToastbar(mContext, "Selling Price cannot be empty");

            return false;
        }
        if (buyingPriceSet.isEmpty()) {
            showToastbar(mContext, "Buying Price cannot be empty");

            return false;

        }

        if (Long.valueOf(HelperMethods.extractNumberFromString(sellingPrice)) >
                Long.valueOf(HelperMethods.extractNumberFromString(buyingPriceSet))) {
            HelperMethods.showToastbar(mContext, "Selling price should not be greater than MRP");

            return false;

        }
        // get_sell_min_amount returns 0 when nothing has been stored, in which case this check
        // never fails for a non-negative price.
        if (Long.valueOf(HelperMethods.extractNumberFromString(sellingPrice)) <
                get_sell_min_amount()) {
            HelperMethods.showToastbar(mContext, "Selling price should not be lower than" + get_sell_min_amount());

            return false;

        }
        // Unboxes both values with longValue() so the comparison is by value; == on the two Long
        // objects themselves would compare references.
        if (Long.valueOf(HelperMethods.extractNumberFromString(sellingPrice)).longValue() == Long.valueOf(HelperMethods.extractNumberFromString(buyingPriceSet)).longValue()) {
            showToastbar(mContext, "Selling price cannot be equal to the MRP");
            return false;
        }

        return true;
    }

    /**
     * Cache for getScreenWidth in pixels, where 0 means not yet measured. It is static, so once
     * set it is shared by all callers and kept for the life of the process; a later rotation or
     * window resize does not update it.
     */
    private static int screenWidth;


    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {

            // Display.getSize reports the size available to the app in pixels, which can exclude
            // system decorations such as the navigation bar, so this may be smaller than the
            // physical panel width.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;

        }
        return screenWidth;
    }


    /**
     * Parses a "dd-MM-yyyy" string into epoch milliseconds at local midnight, using the device's
     * default time zone because none is set on the formatter. The fixed English locale keeps
     * parsing independent of the device language. A ParseException is printed and the method
     * returns 0, so callers cannot tell an unparseable date from the epoch itself.
     */
    public static Long getDateInMillis(String srcDate) {
        SimpleDateFormat desiredFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

        long dateInMillis = 0;
        try {
            Date date = desiredFormat.parse(srcDate);
            dateInMillis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateInMillis;
    }

    /**
     * Shows a long Snackbar anchored to mLayout with white text, a white "OK" action and the app's
     * normal snackbar background; nothing is shown unless both the activity and the layout are
     * non-null. The OK listener does nothing, and tapping a Snackbar action already dismisses the
     * bar, so the button only closes it. Any exception while building, styling or showing falls
     * back to a short Toast with the same text.
     */
    public static void showSnackbarWithText(View mLayout, Activity activity, String message) {
        if (activity == null) return;
        if (mLayout == null) return;

        try {
            // Concatenating with "" turns a null message into the text "null" rather than
            // throwing.
            Snackbar snackbar = Snackbar.make(mLayout, "" + message,
                    Snackbar.LENGTH_LONG);
            snackbar.setAction("OK", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            snackbar.setActionTextColor(Color.WHITE);
            View sbView = snackbar.getView();

            // R.id.snackbar_text is the Material library's id for the message view inside the
            // Snackbar layout; it is recoloured so the text stays readable on the custom
            // background.
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);

            sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.snack_bar_normal_background));
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Shows the localized "not connected" string through the three-argument materialToast overload
     * with icon type 3, which, unlike the two-argument overload, does not catch exceptions from
     * MDToast.
     */
    public static void internetErrorToast(Context context) {
        String string = ResourcesUtil.getString(R.string.you_are_not_connect_to_intenet);
        materialToast(context, string, 3);
    }

    /**
     * Reports whether an active network exists and is connected or connecting; "connecting" counts
     * as online, so a request can still fail right after a true result. A null context returns
     * true, so callers without a context proceed as if online. Nothing is shown, unlike
     * checkInternetToast.
     */
    public static boolean isConnectedToInternet(Context context) {
        if (context == null) return true;
        boolean internetFlag = false;
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            internetFlag = true;
        }


        return internetFlag;
    }

    /**
     * Same connectivity test as isConnectedToInternet, but when offline it also shows the internet
     * error toast before returning false; a null context still returns true without any toast.
     */
    public static boolean checkInternetToast(Context context) {
        if (context == null) return true;

        boolean internetFlag = false;
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            internetFlag = true;
        } else {
            internetErrorToast(context);
        }

        return internetFlag;
    }

    //To dismiss Proressbar
    public static void dismissProgDialog(Activity mContext, ProgressDialog progDialog) {
        // Nothing is dismissed when the activity is null or already finishing, so the dialog is
        // not touched while its window is being torn down; progDialog itself must be non-null
        // whenever the activity is alive.
        if (mContext == null) {
            return;
        }
        if (mContext.isFinishing()) {
           return;
        }
        progDialog.dismiss();
    }

    //To show Toastbar
    public static void showToastbar(Context context, String message) {
        // A null context is ignored; the message goes through the two-argument materialToast,
        // which shows a short MDToast and swallows any exception.
        if (context == null) return;
        materialToast(context, message);
    }


    /**
     * Unlike showToastbar, this uses the platform Toast with LENGTH_LONG and has no exception
     * handling.
     */
    public static void showLongToastbar(Context context, String message) {
        if (context == null) return;
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }


    /**
     * Opens the URL inside the app's WebViewActivity rather than an external browser, passing the
     * URL and the screen title as the "url" and "title" extras.
     */
    public static void openBrowser(Context context, String url, String name) {
        Intent myIntent = new Intent(context, WebViewActivity.class);
        myIntent.putExtra("url", url);
        myIntent.putExtra("title", name);


        context.startActivity(myIntent);
    }

    /**
     * Opens another user's profile screen; the id string is passed unchanged as the "req_user_id"
     * extra.
     */
    public static void openProfile(Activity activity, String userIds) {

        Intent intent = new Intent(activity, NewOtherUserActivity.class);
        intent.putExtra("req_user_id", userIds);
        activity.startActivity(intent);
    }

    /**
     * Gate for every debug-only toast in this class; because it returns false, showDebugToastBar
     * and debugToast return before showing anything.
     */
    public static boolean isDebug() {
       return false;
    }

    public static void showDebugToastBar(Context context, String message) {
        // Shown only when isDebug() is true and the context is non-null; the text is getV()
        // followed directly by the message, with no separator between them.
        if (!isDebug()) return;
        if (context == null) return;
        materialToast(context, getV() + message);
    }

    public static void debugToast(Context context, String message) {
        // Same behaviour as showDebugToastBar, so the two methods are interchangeable.
        if (!isDebug()) return;
        if (context == null) return;
        materialToast(context, getV() + message);
    }

    /**
     * Fixed label prepended to debug toasts; it is a literal here and is not read from the build
     * configuration.
     */
    public static String getV() {
        return "v1.07 [# 7]";
    }

    /**
     * Builds a readable device name from Build.MANUFACTURER and Build.MODEL. When the model
     * already starts with the manufacturer, compared case-insensitively, only the model is
     * returned so the brand is not repeated: manufacturer "abc" with model "abc 10" gives "Abc
     * 10", while manufacturer "abc" with model "Z5" gives "Abc Z5".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        }

        return capitalize(manufacturer) + " " + model;
    }

    /**
     * Uppercases only the first character and leaves the rest untouched, so "aBC" becomes "ABC"
     * and "Abc" is returned as is; null or empty input gives "".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) return "";

        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    /**
     * The string is passed to PackageManager.getPackageInfo as a package name; a
     * NameNotFoundException means the package is not installed and yields false. GET_ACTIVITIES
     * only widens what the lookup returns and does not change the true or false result.
     */
    public static boolean isAppInstalled(String uri, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Turns null into ""; an empty string is returned unchanged, unlike the two-argument overload,
     * which also replaces empty text with its fallback.
     */
    public static String safeText(String txtToCheck) {
        if (txtToCheck == null) return "";
        return txtToCheck;

    }


    public static void takeUserToPlaystore(Context context) {
        if (context == null) return;
        String appPackageName = context.getPackageName();
        Uri uri = Uri.parse("market://details?id=" + (appPackageName));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        int flags = 0;
        // FLAG_ACTIVITY_NEW_DOCUMENT has the same value as the deprecated
        // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET, so both branches set the same bits and differ only
        // in which constant name is used.
        if (Build.VERSION.SDK_INT >= 21) {
            flags =
                    Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        } else {
            //noinspection deprecation
            flags =
                    Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        }
        goToMarket.addFlags(flags);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {

            // A second ActivityNotFoundException here, on a device with neither a store app nor a
            // browser, is not caught.
            context
                    .startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + (context.getPackageName()))));
        }
    }

    /**
     * Writes the flag read by isUserLogin under "is_user_login", always through the application
     * context so no caller context is needed; the boolean returned is whatever SharedPrefsUtils
     * reports for the write.
     */
    public static boolean setIsUserLogin(boolean isUserLoggedIn) {


        return SharedPrefsUtils
                .setBooleanPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "is_user_login", isUserLoggedIn);
    }


    /**
     * Defaults to false when the flag was never written. This flag is separate from
     * isUserLoggedIn(Context), which checks a different preferences file.
     */
    public static boolean isUserLogin() {
        return SharedPrefsUtils
                .getBooleanPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "is_user_login", false);
    }


    /**
     * Login type string stored under "login_type", or "" when nothing has been stored.
     */
    public static String get_user_login_type() {
       return SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "login_type", "");
    }


    /**
     * Session id saved either by setUserSessionId or by set_session, which extracts it from an API
     * response; "" means no session is stored.
     */
    public static String getUserSessionId() {
        return SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "session_id", "");
    }

    public static void setUserSessionId(String sessionId) {
       SharedPrefsUtils
                .setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "session_id", sessionId);
    }


    /**
     * Device id under "device_id", "" until setUserDeviceId stores one.
     */
    public static String getUserDeviceId() {
        return SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "device_id", "");
    }

    /**
     * Only stores the chosen language string under "User_Selected_Language"; nothing here applies
     * it to the app's resources or locale.
     */
    public static void setAppLanguage(String language) {
        SharedPrefsUtils
                .setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "User_Selected_Language", language);

    }

    public static void setUserDeviceId(String deviceID) {
      SharedPrefsUtils
                .setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "device_id", deviceID);
    }

    /**
     * Defaults to "NA" rather than "", so callers comparing with "NA" can tell a missing token
     * from a stored one.
     */
    public static String getUserLoginToken() {
        return SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "USER_ID_LOGINTOKEN", "NA");
    }

    public static void setUserLoginToken(String token) {
        SharedPrefsUtils
                .setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "USER_ID_LOGINTOKEN", token);
    }

    /**
     * Reads "user_mobile_no", the same key setUserMobileNumber writes; "" when absent.
     */
    public static String get_user_mobile_number() {
       return SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "user_mobile_no", "");

    }

    public static String get_user_name() {
        return SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "user_name", "");

    }

    public static void set_user_name(String userName) {
        SharedPrefsUtils
                .setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "user_name", userName);

    }

    /**
     * Defaults to "-1" when no id is stored, which is exactly the value isGuest treats as a guest
     * user.
     */
    public static String get_user_id() {
        return SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "user_id", "-1");
    }

    /**
     * Loads the layout animation resource with the given id and attaches it to the RecyclerView;
     * the animation runs on the group's next layout and draw pass, not immediately.
     */
    public static void setRecyclerAnim(RecyclerView recyclerView, Context context, int id) {

        LayoutAnimationController controller = android.view.animation.AnimationUtils.loadLayoutAnimation(context, id);


        recyclerView.setLayoutAnimation(controller);

    }

    /**
     * Same resource-based layout animation as setRecyclerAnim, applied to the children of a
     * RelativeLayout.
     */
    public static void setRelativeLayAnim(RelativeLayout recyclerView, Context context, int id) {

        LayoutAnimationController controller = android.view.animation.AnimationUtils.loadLayoutAnimation(context, id);


        recyclerView.setLayoutAnimation(controller);

    }

    /**
     * Stores the temporary product id of an in-progress sell flow; getSellTempId returns "NA"
     * until one is stored.
     */
    public static void setSellTempId(String tempId) {
        SharedPrefsUtils
                .setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "SELL_TEMP_PRODUCT_ID", tempId);
    }

    public static String getSellTempId() {
        return SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "SELL_TEMP_PRODUCT_ID", "NA");
    }

    /**
     * Stores the submitted sell images as one string in whatever form the caller serialized them;
     * getSellImagesArray returns "NA" when nothing is stored.
     */
    public static void setSellImagesArray(String imagesArray) {
        SharedPrefsUtils
                .setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "SELL_IMAGES_SUBMITTED", imagesArray);
    }

    public static String getSellImagesArray() {
        return SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "SELL_IMAGES_SUBMITTED", "NA");
    }

    /**
     * Returns true only when the response parses as a JSON object with a "success" field whose
     * string form equals "1", ignoring case; JSONObject.getString converts a numeric 1 to "1", so
     * both 1 and "1" pass while 0, "true" or a missing field give false. Malformed JSON is printed
     * and also gives false.
     */
    public static boolean isAPISuccess(String response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            if (jsonObject.has("success")) {
                String success = jsonObject.getString("success");
                if (success.equalsIgnoreCase("1")) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the "message" field of a JSON response, or "" when the field is absent or the text
     * is not valid JSON, so callers can display the result directly without null checks.
     */
    public static String jsonAPIMessage(String rawData) {
        try {
            JSONObject buysell_data = new JSONObject(rawData);
            String message = "";
            if (buysell_data.has("message")) {
                message = buysell_data.getString("message");
            }
            return message;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Stores the user id read by get_user_id; storing "-1" makes isGuest return true.
     */
    public static void set_user_id(String user_id) {
        SharedPrefsUtils
                .setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "user_id", user_id);
    }


    public static String get_user_city_name() {
        return SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "user_city_name", "");

    }

    public static void set_user_city_name(String user_city_name) {
        SharedPrefsUtils
                .setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "user_city_name", user_city_name);

    }

    /**
     * Reads "user_profile_image", the key written by both set_user_image_url and
     * setUserProfilePicUrl.
     */
    public static String get_user_image_url() {
        return SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "user_profile_image", "");
    }

    public static void set_user_image_url(String image_url) {
        SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                "user_profile_image", image_url);
    }


    public static String get_user_email() {
        return SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "user_email", "");

    }

    public static void set_user_email(String userEmail) {
        SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                "user_email", userEmail);
    }

    public static void setUserMobileNumber(String user_mobile_number) {
        SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                "user_mobile_no", user_mobile_number);
    }


    public static String get_user_gender() {
        return SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "user_gender", "");

    }

    public static void set_user_gender(String userGender) {
        SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                "user_gender", userGender);
    }

    public static String get_user_dob() {
        return SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "user_dob", "");

    }

    public static void set_user_dob(String userDOB) {
        SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                "user_dob", userDOB);
    }


    /**
     * Referral code under "user_code"; share() reads the same key directly for its referral
     * message.
     */
    public static String getUserReferralCode() {
        return SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "user_code", "");

    }

    public static void set_user_city_id(String user_city_id) {
        SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                "city_id", user_city_id);
    }

    public static void setUserReferralCode(String referral_code) {
        SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                "user_code", referral_code);
    }

    /**
     * Extracts "session" from an API response and stores it as the session id. A response without
     * that field stores "", replacing any earlier id, while text that is not valid JSON leaves the
     * stored id unchanged.
     */
    public static void set_session(String rawData) {

        try {
            JSONObject dataObject = new JSONObject(rawData);

            String session = "";
            if (dataObject.has("session")) {
                session = dataObject.getString("session");
            }
            SharedPrefsUtils.setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                    "session_id", session);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "0" means no profile has been viewed yet; setUpDynamicShortcuts adds the profile shortcut
     * only when this differs from "0".
     */
    public static String getRecentlyViewedProfileId() {
        return SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "recently_viewed_profile", "0");
    }

    public static void setRecentlyViewedProfileId(String profileId) {
        SharedPrefsUtils
                .setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "recently_viewed_profile", profileId);
    }

    /**
     * Same "0" sentinel as the profile id; the product shortcut is added only once a product id
     * has been stored.
     */
    public static String getRecentlyViewedProductId() {
        return SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "recently_viewed_product", "0");
    }

    public static void setRecentlyViewedProductId(String productId) {
        SharedPrefsUtils
                .setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "recently_viewed_product", productId);
    }

    /**
     * Target language for chat, defaulting to "hi" when never set.
     */
    public static String getChatTargetLang() {
        return SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "Chat_Target_Lang", "hi");
    }


    /**
     * Reads the same "total_in_cart" key as get_current_user_cart_count, so the two always return
     * the same value.
     */
    public static int get_user_cart_total_items() {
        return SharedPrefsUtils
                .getIntegerPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "total_in_cart", 0);
    }

    public static int get_user_total_wishlist() {
        return SharedPrefsUtils
                .getIntegerPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "total_wish_list", 0);
    }

    /**
     * Parses the count with Integer.parseInt, so empty or non-numeric text throws
     * NumberFormatException and nothing is stored; setCurrentCartCount maps empty text to 0 first.
     */
    public static void setUserWishListCount(String itemsText) {

        int tempItems = Integer.parseInt(itemsText);
        SharedPrefsUtils
                .setIntegerPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "total_wish_list", tempItems);
    }

    public static int getUserNotificationCount() {
        return SharedPrefsUtils
                .getIntegerPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "user_notificaiton_count", 0);
    }

    public static void setCurrentCartCount(String itemsText) {
        // Empty text is treated as 0 before parsing; other non-numeric text, including a number
        // with surrounding spaces, still throws NumberFormatException.
        if (itemsText.isEmpty()) itemsText = "0";
        int tempItems = Integer.parseInt(itemsText);
        SharedPrefsUtils
                .setIntegerPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "total_in_cart", tempItems);
    }

    public static int get_current_user_cart_count() {
        return SharedPrefsUtils
                .getIntegerPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "total_in_cart", 0);
    }

    public static void setUserTotalUnreadChatCount(int itemsText) {
        // Stores the unread chat count under "user_chat_count", read back by
        // get_user_current_chatcount with 0 as the default.
        int tempItems = itemsText;
        SharedPrefsUtils
                .setIntegerPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "user_chat_count", tempItems);
    }

    public static int get_user_current_chatcount() {
        return SharedPrefsUtils
                .getIntegerPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "user_chat_count", 0);
    }

    /**
     * Minimum selling price used by isSellingBuyingPriceValid; 0 when unset, which lets the
     * minimum check pass for any non-negative price.
     */
    public static int get_sell_min_amount() {
        return SharedPrefsUtils
                .getIntegerPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "min_selling_price", 0);
    }

    public static void setSellingMinAmount(int minAmount) {
        SharedPrefsUtils
                .setIntegerPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "min_selling_price", minAmount);
    }

    public static void setUserProfilePicUrl(String profile_pic) {
        SharedPrefsUtils
                .setStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "user_profile_image", profile_pic);
    }

    public static void setUserPendingNotificationCount(int countP) {
        SharedPrefsUtils
                .setIntegerPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "user_pending_notification", countP);
    }

    public static boolean checkIntentData(Intent data, String key) {
        // True only when the intent is non-null, contains the key, and the stored value is
        // non-null; a key explicitly stored with a null value gives false. getExtras() is non-null
        // here because hasExtra already found the key.
        if (data != null)
            if (data.hasExtra(key)) {
                if (data.getExtras().get(key) != null) return true;
            }
        return false;
    }


    /**
     * Keeps only the ASCII digits 0–9 in their original order and drops everything else, decimal
     * point included: "Rs 1,299.50" becomes "129950", and text with no digits gives "".
     * MAX_CHAR_LENGTH is just the builder's starting capacity, so longer inputs still work. A null
     * input throws NullPointerException.
     */
    public static String extractNumberFromString(String productPrice) {

        int MAX_CHAR_LENGTH = 100;
        final StringBuilder tempReturn = new StringBuilder(MAX_CHAR_LENGTH);
        for (char c : productPrice.toCharArray()) {
            if (c >= '0' && c <= '9') {
                tempReturn.append(c);
            }
        }
        return tempReturn.toString();
    }


    // redirect user to register Screen
    public static void gotoRegister(Activity activity, String fromScreen) {
        // Starts onboarding and records the caller's screen under the "from_screen" extra; the
        // current activity stays on the back stack.
        Intent reg = new Intent(activity, OnboardingActivity.class);
        reg.putExtra("from_screen", fromScreen);
        activity.startActivity(reg);

    }


    /**
     * GONE removes each view from layout as well as hiding it; every argument must be non-null.
     */
    public static void hideViews(View... views) {

        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.GONE);
        }
    }


    /**
     * Inverse of hideViews; each view becomes VISIBLE and takes layout space again.
     */
    public static void showViews(View... views) {

        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.VISIBLE);
        }
    }


    /**
     * Picks the widest preview size whose width/4 equals height/3 under integer division, so
     * 640×480 (160 = 160) qualifies while 1280×720 (320 ≠ 240) does not; near ratios such as
     * 643×480 also qualify because remainders are dropped. With no match it returns the last size
     * in the list as given, and an empty list raises IndexOutOfBoundsException.
     */
    public static Camera.Size determineBestSize(List<Camera.Size> sizes, int width) {

        Camera.Size bestSize = null;


        // Pick the widest size with a 4:3 ratio
        for (Camera.Size currentSize : sizes) {

            if (currentSize.width / 4 == currentSize.height / 3) {
                // Ties on width keep the first matching size, since only a strictly wider one
                // replaces bestSize.
                if (bestSize != null) {
                    if (currentSize.width > bestSize.width)
                        bestSize = currentSize;
                } else {
                    bestSize = currentSize;
                }
            }
        }


        if (bestSize == null) {

            Log.d("HelperMethods: ", "cannot find the best camera size");
            return sizes.get(sizes.size() - 1);

        }
        return bestSize;

    }


    /**
     * Encodes the bitmap as a JPEG at quality 100 and returns it as Base64; flag 0 is
     * Base64.DEFAULT, which wraps the output with a line break every 76 characters, so the string
     * contains newlines. Any transparency is lost, since JPEG has no alpha channel. Null or
     * recycled bitmaps return null.
     */
    public static String getBitmapInto64BaseEncoded(Bitmap bitmap) {

        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byte_arr = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byte_arr, 0);

    }


    /**
     * Runs pending finalizers and then requests garbage collection twice; the VM treats these as
     * hints, so the call gives no guarantee that memory is freed.
     */
    public static void freeMemory() {

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

    }

    /**
     * Decodes the file at full resolution with default options; BitmapFactory returns null when
     * the path cannot be read or decoded, and large images can take a lot of memory.
     */
    public static Bitmap getBitmapFromPath(String path) {


        BitmapFactory.Options options = new BitmapFactory.Options();
        return BitmapFactory.decodeFile(path, options);

    }


    public static void materialToast(Context context, String msg, int icon) {
        // A null context is ignored, but unlike the two-argument overload, exceptions from MDToast
        // are not caught here; icon is passed straight through as the MDToast type.
        if (context == null) return;
        MDToast mdToast = MDToast
                .makeText(context, msg, MDToast.LENGTH_SHORT,
                        icon);

        mdToast.show();


    }

    public static void materialToast(Context context, String msg) {
        // Shows a short MDToast with type 0 and silently drops any exception, so a failed toast
        // never interrupts the caller.
        if (context == null) return;
        try {
            MDToast mdToast = MDToast
                    .makeText(context, msg, MDToast.LENGTH_SHORT,
                            0);

            mdToast.show();
        } catch (Exception e) {

        }

    }

    public static void showMeetBuyFeedBackDialog(boolean cancelable, int dialog_type, FragmentManager fm) {
        // Shows the MysticDialog with the dialog type and a "cancellable" flag in its arguments. A
        // dialog already attached under the "MeetBuyDialog" tag is closed first with
        // dismissAllowingStateLoss, which does not throw if state has already been saved, and the
        // new one is then shown under the same tag.
        Bundle data = new Bundle();
        data.putInt("dialog_type", dialog_type);
        data.putBoolean("cancellable", cancelable);

        DialogFragment dialogFragment = MysticDialog.newInstance(data);
        DialogFragment prev = (DialogFragment) fm.findFragmentByTag("MeetBuyDialog");
        if (prev != null) {
            prev.dismissAllowingStateLoss();
        }
        dialogFragment.show(fm, "MeetBuyDialog");

    }


    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns the parsed time
     * minus now in milliseconds, because a Joda Duration from now to that time is end minus start.
     * A time one hour in the past gives -3,600,000 and a future time is positive. Any parse
     * failure returns 0, which getTimeDuration shows as "3 months ago".
     */
    public static long getMilli(String time) {


        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateTime cur_time = null;
        long milliseconds = 0;
        try {
            cur_time = new DateTime(formater.parse(time));
            DateTime now = new DateTime();

            Duration duration = new Duration(now, cur_time);

            milliseconds = duration.getMillis();

        } catch (Exception e) {

        }
        return milliseconds;
    }


    /**
     * Turns an offset in milliseconds into a relative label using the largest non-zero unit, with
     * truncated division at every step: a month is 30 days and a year is 12 such months, so 360
     * days. The sign is dropped first, so past and future offsets read the same. Example:
     * 90,000,000 ms gives 90,000 s, 1,500 min, 25 h and 1 day, so the result is "1" plus the
     * singular day string. Offsets of 1–999 ms give "".
     */
    public static String getTimeDuration(long milliseconds) {
        // 0 is also what getMilli returns on a parse failure, so such input gets this fixed text
        // instead of an empty label.
        if (milliseconds == 0) {
            return "3 months ago";
        }
        milliseconds = Math.abs(milliseconds);
        long second = (milliseconds) / 1000;
        long minute = (milliseconds) / (1000 * 60);
        long hours = (milliseconds) / (1000 * 60 * 60);
        // The divisor is a double, so this division runs in floating point and is then cast back,
        // truncating toward zero like the integer divisions above.
        long days = (long) ((milliseconds) / (1000 * 60 * 60 * 24d));
        long month = days / 30;
        long year = month / 12;
        StringBuilder sb = new StringBuilder();
        if (year > 0) {
            // A year count above 50 is displayed as 1 year.
            if (year > 50) year = 1;
            sb.append(year);
            if (year > 1)
                sb.append(" ").append(ResourcesUtil.getString(R.string.string_years_ago));
            else
                sb.append(" ").append(ResourcesUtil.getString(R.string.string_year_ago));
        } else if (month > 0) {
            sb.append(month);
            if (month > 1)
                sb.append(" ").append(ResourcesUtil.getString(R.string.string_months_ago));
            else
                sb.append(" ").append(ResourcesUtil.getString(R.string.string_month_ago));
        } else if (days > 0) {
            sb.append(days);
            if (days > 1)
                sb.append(" ").append(ResourcesUtil.getString(R.string.string_days_ago));
            else
                sb.append(" ").append(ResourcesUtil.getString(R.string.string_day_ago));
        } else if (hours > 0) {
            sb.append(hours);
            if (hours > 1)
                sb.append(" ").append(ResourcesUtil.getString(R.string.string_hours_ago));
            else
                sb.append(" ").append(ResourcesUtil.getString(R.string.string_hour_ago));
        } else if (minute > 0) {
            sb.append(minute);
            if (minute > 1)
                sb.append(" ").append(ResourcesUtil.getString(R.string.string_minutes_ago));
            else
                sb.append(" ").append(ResourcesUtil.getString(R.string.string_minute_ago));
        } else if (second > 0) {
            sb.append(second);
            if (second > 1)
                sb.append(" ").append(ResourcesUtil.getString(R.string.string_seconds_ago));
            else
                sb.append(" ").append(ResourcesUtil.getString(R.string.string_second_ago));
        } else
            return "";

        return sb.toString();

    }


    /**
     * Publishes launcher shortcuts on API 25+; each one opens SplashActivity with ACTION_VIEW, the
     * boolean "Shortcut" extra and one extra naming the target. Sell (rank 3) and feed (rank 2)
     * are always included; product (rank 1) and profile (rank 0) only when a recently viewed id
     * other than "0" is stored. setDynamicShortcuts replaces the whole dynamic set, so a shortcut
     * left out here disappears on the next call. An exception at any step is swallowed.
     */
    @TargetApi(25)
    public static void setUpDynamicShortcuts(Context context) {

        try {
            if (android.os.Build.VERSION.SDK_INT >= 25) {

                ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                List<ShortcutInfo> infoList = new ArrayList<>();
                Intent profileIntent = new Intent(context, SplashActivity.class);
                // ShortcutInfo requires its intent to carry an action, so each intent gets
                // ACTION_VIEW before the shortcuts are built.
                profileIntent.setAction(Intent.ACTION_VIEW);
                profileIntent.putExtra("Shortcut_Other_User_Profile", true);
                profileIntent.putExtra("Shortcut", true);
                Intent productIntent = new Intent(context, SplashActivity.class);
                productIntent.setAction(Intent.ACTION_VIEW);
                productIntent.putExtra("Shortcut_Open_Product_Details", true);
                productIntent.putExtra("Shortcut", true);

                Intent feedIntent = new Intent(context, SplashActivity.class);
                feedIntent.setAction(Intent.ACTION_VIEW);
                feedIntent.putExtra("Shortcut_Feed", true);
                feedIntent.putExtra("Shortcut", true);
                Intent sellIntent = new Intent(context, SplashActivity.class);
                sellIntent.setAction(Intent.ACTION_VIEW);
                sellIntent.putExtra("Shortcut_Open_Sell", true);
                sellIntent.putExtra("Shortcut", true);
                ShortcutInfo sellShortCut = new ShortcutInfo.Builder(context, "Shortcut_Sell")
                        .setShortLabel(ResourcesUtil.getString(R.string.sell_short_label))
                        .setLongLabel(ResourcesUtil.getString(R.string.sell_short_label))
                        .setIcon(Icon.createWithResource(context, R.drawable.sell))
                        .setIntent(sellIntent)
                        .setRank(3)
                        .build();
                ShortcutInfo feedShortCut = new ShortcutInfo.Builder(context, "Shortcut_Feed")
                        .setShortLabel(ResourcesUtil.getString(R.string.string_feeds))
                        .setLongLabel(ResourcesUtil.getString(R.string.string_feeds))
                        .setIcon(Icon.createWithResource(context, R.drawable.explore))
                        .setIntent(feedIntent)
                        .setRank(2)
                        .build();

                // The recently viewed ids are read from preferences on every call, so calling this
                // again after a product or profile is viewed updates which shortcuts exist.
                if (!HelperMethods.getRecentlyViewedProductId().equals("0")) {
                    ShortcutInfo productShortCut = new ShortcutInfo.Builder(context, "Shortcut_Product")
                            .setShortLabel(ResourcesUtil.getString(R.string.product_short_label))
                            .setLongLabel(ResourcesUtil.getString(R.string.product_short_label))
                            .setIcon(Icon.createWithResource(context, R.drawable.product))
                            .setIntent(productIntent)
                            .setRank(1)
                            .build();
                    infoList.add(productShortCut);
                }
                if (!HelperMethods.getRecentlyViewedProfileId().equals("0")) {
                    ShortcutInfo profileShortCut = new ShortcutInfo.Builder(context, "Shortcut_Profile")
                            .setShortLabel(ResourcesUtil.getString(R.string.profile_short_label))
                            .setLongLabel(ResourcesUtil.getString(R.string.profile_short_label))
                            .setIcon(Icon.createWithResource(context, R.drawable.profile))
                            .setIntent(profileIntent)
                            .setRank(0)
                            .build();
                    infoList.add(profileShortCut);
                }
                infoList.add(sellShortCut);

                infoList.add(feedShortCut);

                shortcutManager.setDynamicShortcuts(infoList);
            }
        } catch (Exception exception) {

        }
    }


    public static boolean shouldShowRatingDialog(Context context) {
        // Decides whether to prompt for a rating: never once "is_rating_done" is true, immediately
        // if the user has never skipped, and otherwise only when more than 3 days have passed
        // since the stored skip time. Example: skipped at T, the prompt returns from T +
        // 259,200,001 ms onward.
        boolean isRatingDone = SharedPrefsUtils.getBooleanPreference(context, "is_rating_done", false);
        if (isRatingDone) return false;
        long clicked_skip_date = SharedPrefsUtils.getLongPreference(context, "skip_clicked_date_for_rating", 0L);
        if (clicked_skip_date == 0L) return true;
        return isTimeUp(clicked_skip_date, 3);
    }

    public static boolean isTimeUp(long clicked_skip_date, int days) {
        // Returns true when now is strictly later than the start plus days × 86,400,000 ms; for
        // days 3 the window is 259,200,000 ms. The Date wrapper yields the same value as
        // System.currentTimeMillis, and days is widened to long before multiplying so the product
        // does not overflow int.
        long curr_date = new Date(System.currentTimeMillis()).getTime();

        return curr_date > (clicked_skip_date + ((long) days * 86400000L));

    }

    public static boolean isGuest() {
        // A guest is any user whose stored id is "-1", the default get_user_id returns when no id
        // has been saved; the comparison ignores case.
        return HelperMethods.get_user_id().equalsIgnoreCase("-1");
    }

    public static String safeText(String txtToCheck, String ifNull) {
        // Replaces both null and empty text with the given fallback, so safeText("", "NA") gives
        // "NA" whereas the one-argument overload returns "".
        if (txtToCheck == null) return ifNull;
        if (txtToCheck.isEmpty()) return ifNull;
        return txtToCheck;

    }

    public static String getReadableDateFromJoda(Date date) {

        // Formats a java.util.Date as "dd MMM yyyy" with the default locale and time zone, so the
        // month abbreviation follows the device language.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
        return format.format(date);
    }


    /**
     * Prefix a message must start with before the OTP helpers try to read a code from it.
     */
    private static final String otpPrefix = "<#>";


    /**
     * Applies the same parsing as getOTPfromSMSRetriever but only reports whether it succeeds: the
     * text before the last space must have at least four characters. For "<#> Your code is 4821
     * Xy12" that text is "<#> Your code is 4821" and its last four characters are "4821". A
     * message with no space makes substring(0, -1) throw, which yields false; the four characters
     * are not checked to be digits.
     */
    public static boolean isOTPMessage(String message) {
        if (message != null && message.startsWith(otpPrefix)) {
            try {

                int messageLength = message.length();
                System.out.println("L:" + messageLength);
                System.out.println("LIND:" + message.lastIndexOf(" "));
                String message2 = message.substring(0, message.lastIndexOf(" "));

                int m2l = message2.length();
                // throws when the message is too short to hold a code
                message2.substring(m2l - 4);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }
        return false;
    }


    /**
     * Returns the last four characters before the message's final space, e.g. "4821" from "<#>
     * Your code is 4821 Xy12", or null when the prefix is missing, the text has no space, or it is
     * too short, in which case the exception is printed.
     */
    public static String getOTPfromSMSRetriever(String message) {
        try {
            if (message != null && message.startsWith(otpPrefix)) {

                int messageLength = message.length();
                System.out.println("L:" + messageLength);
                System.out.println("LIND:" + message.lastIndexOf(" "));
                String message2 = message.substring(0, message.lastIndexOf(" "));

                int m2l = message2.length();
                return message2.substring(m2l - 4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    public static boolean isFromNotifications(Intent data) {

        // True only when the intent's "from" extra is a String equal to "CLICK_NOTIFICATION",
        // ignoring case; a missing, null or non-String value gives false because getStringExtra
        // returns null for those.
        if (data != null && data.hasExtra("from")) {

            String value = data.getStringExtra("from");
            if (value != null)
                return value.equalsIgnoreCase("CLICK_NOTIFICATION");
            else return false;
        }
        return false;
    }

    public static boolean isHomeOpened(Context context) {
        // Reads the "IS_HOME_OPENED" flag with false as the default;
        // closeEverythingOpenHomeIfNotOpen starts home only when this is false.
        return SharedPrefsUtils.getBooleanPreference(context, "IS_HOME_OPENED", false);
    }

    public static void closeEverythingOpenHomeIfNotOpen(Context context) {
        // Starts the home screen only when home is not flagged as open. NEW_TASK is required
        // because the application context is not an activity, and CLEAR_TASK removes every
        // activity in the existing task so home becomes its only screen.
        if (!isHomeOpened(context)) {
            Intent intent = new Intent(context, NewHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.getApplicationContext().startActivity(intent);
        }

    }

    public static void openDateSelectionDialog(Context context, DatePickerDialog.OnDateSetListener datePickerClickListener) {


        // Opens a date picker starting on today, with the minimum one second before now so earlier
        // days cannot be picked; the listener receives the chosen year, zero-based month and day.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, datePickerClickListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    public static void openTimeSelectionDialog(Activity mContext, TimePickerDialog.OnTimeSetListener datePickerClickListener) {


        // Shows the time picker through the activity's framework getFragmentManager() rather than
        // a support manager, under the "timePicker" tag.
        TimePickerDialog tpd = TimePickerDialog.newInstance(datePickerClickListener, false);
        tpd.show(mContext.getFragmentManager(), "timePicker");


    }
    public static void openPlaceSearch(Activity activity) {
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        try {
            // Requests only the place id, name and address from the autocomplete result, and the
            // search is limited to country "IN".
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS);

// Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY, fields).setCountry("IN")
                    .build(activity);
            // The choice comes back to the activity's onActivityResult with request code 1000; any
            // failure building or launching the intent is printed and shown as a short toast with
            // the exception message.
            activity.startActivityForResult(intent, 1000);
        } catch (Exception e){
            e.printStackTrace();
            Toast.makeText(activity,"Place services error: " +e.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns the stored latitude string, or "" when never stored; "0" is returned only when
     * reading the preference throws. Unlike most getters here it goes through getInstance() on the
     * application class.
     */
    public static String getLat() {

        try {
            return SharedPrefsUtils.getStringPreference(CoutlootApplication.getInstance().getApplicationContext(), "latitude_location", "");
        } catch (Exception e) {

        }

        return "0";

    }

    /**
     * Longitude counterpart of getLat, with the same "" default and "0" on failure.
     */
    public static String getLong() {
        try {
            return SharedPrefsUtils.getStringPreference(CoutlootApplication.getInstance().getApplicationContext(), "longitude_location", "");
        } catch (Exception e) {
        }
        return "0";
    }


    /**
     * Decides whether location is stale: true when no check date is stored or more than 3 days
     * have passed. When true it also launches LocationRequestActivity for a result with request
     * code 432; this method does not write "location_check_date" itself.
     */
    public static boolean shouldRequestNewLocation(Activity homeActivity) {
        long last_loc_check_date = SharedPrefsUtils.getLongPreference(homeActivity, "location_check_date", 0);
        boolean shouldGetLocData;
        if (last_loc_check_date == 0) {
            shouldGetLocData = true;
        } else shouldGetLocData = isTimeUp(last_loc_check_date, 3);
        if (shouldGetLocData) {
            Intent dialog = new Intent(homeActivity, LocationRequestActivity.class);
            homeActivity.startActivityForResult(dialog, 432);
        }
        return shouldGetLocData;
    }

    /**
     * Same staleness rule as shouldRequestNewLocation without launching anything, so it works with
     * any context.
     */
    public static boolean shouldRequestNewLocationv2(Context homeActivity) {


        long last_loc_check_date = SharedPrefsUtils.getLongPreference(homeActivity, "location_check_date", 0);
        boolean shouldGetLocData;
        if (last_loc_check_date == 0) {
            shouldGetLocData = true;
        } else shouldGetLocData = isTimeUp(last_loc_check_date, 3);
        return shouldGetLocData;
    }

    /**
     * Opens a plain-text share chooser with a fixed subject, where the body depends on ads_type:
     * types 12 and 14 and any other value each use their own text with imgInfo appended, while
     * type 21 ignores imgInfo and builds a referral message from the stored "user_code". Any
     * failure is ignored.
     */
    public static void share(String imgInfo, Activity mContext, int ads_type) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Coutloot");
            String shareMessage = "";
            switch (ads_type) {
                case 12:
                    shareMessage = "\nHave you seen all these super cool products this store has? Download the Coutloot app and start looting! \n\n " + imgInfo;
                    break;
                case 14:
                    shareMessage = "\nCheck this out awesome product with great offer\n" + imgInfo;
                    break;
                case 21:
                    String code = SharedPrefsUtils.getStringPreference(mContext, "user_code", "");
                    shareMessage = "Use my Coutloot promto code: " + code +
                            " & get referral amount in your coutloot wallet to buy amazing product fashion at great discounts.";
                    break;
                default:
                    shareMessage = "\nCheck this out on CoutLoot\n\n " + imgInfo;
                    break;
            }
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            mContext.startActivity(Intent.createChooser(sharingIntent, "CoutLoot Sharer"));
        } catch (Exception e) {
        }
    }


    public static androidx.appcompat.app.AlertDialog.Builder getSimpleDialog(Activity mContext,
                                                                             ViewGroup mGroup,
                                                                             boolean isCancelable,
                                                                             View.OnClickListener positiveBtnListener,
                                                                             View.OnClickListener negativeBtnListener,
                                                                             String title,
                                                                             String content,
                                                                             String positiveBtnText,
                                                                             String negativeBtnText) {
        // Builds, but does not show, a two-button confirmation dialog from a custom layout; the
        // caller must create and show it. An empty title becomes "Confirm". The buttons are plain
        // views in that layout, not AlertDialog buttons, so clicking them does not dismiss the
        // dialog by itself and the listeners must do it. A null negative listener leaves that
        // button visible with no click handler.
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext, R.style.CustomDialog);
        View builderView = mContext.getLayoutInflater().inflate(R.layout.common_response_dislog_without_lottie, mGroup, false);
        RegularTextView descTextView = (RegularTextView) builderView.findViewById(R.id.content);
        BoldTextView dialogTitle = (BoldTextView) builderView.findViewById(R.id.title);
        Space mSpace = builderView.findViewById(R.id.space);
        mSpace.setVisibility(View.VISIBLE);
        dialogTitle.setText(title.isEmpty() ? "Confirm" : title);
        descTextView.setText(content);
        RedBoldBtn btnNegative = (RedBoldBtn) builderView.findViewById(R.id.btn_negative);
        RedBoldBtn btnPositive = (RedBoldBtn) builderView.findViewById(R.id.btn_positive);
        btnPositive.setText(positiveBtnText);
        btnNegative.setText(negativeBtnText);
        btnPositive.setVisibility(View.VISIBLE);
        btnNegative.setVisibility(View.VISIBLE);

        btnPositive.setOnClickListener(positiveBtnListener);
        if (negativeBtnListener != null)
            btnNegative.setOnClickListener(negativeBtnListener);
        builder.setCancelable(isCancelable);
        builder.setView(builderView);

        return builder;

    }

    public static void openHome(Activity activity) {

        // Starts home as the only activity of a fresh task, clearing the existing task, and
        // finishes the calling activity as well.
        Intent intent = new Intent(activity, NewHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }


    public static void setShouldDump(Activity activity, boolean i) {

        // Writes the "should_dump" flag through the given activity's context.
        SharedPrefsUtils.setBooleanPreference(activity, "should_dump", i);

    }

    public static void makefullScroll(NestedScrollView scroll) {
        // Smoothly scrolls so the bottom of the last child plus the bottom padding lines up with
        // the bottom of the visible area. Example: child bottom 2000, padding 20, scrollY 500,
        // height 1000 gives delta 2020 − 1500 = 520 px down; a negative delta scrolls up. A scroll
        // view with no children makes getChildAt(-1) return null and the call throws.
        int bottom = scroll.getChildAt(scroll.getChildCount() - 1).getBottom();
        int bottom2 = bottom + scroll.getPaddingBottom();
        int sy = scroll.getScrollY();
        int sh = scroll.getHeight();
        int delta = bottom2 - (sy + sh);
        scroll.smoothScrollBy(0, delta);
    }

    public static ColorDrawable getGreyDrawable(Context context) {
        // Returns a new solid drawable in the light grey colour on each call; the downloadImage
        // overload without a placeholder uses it for both loading and error states.
        return new ColorDrawable(context.getResources().getColor(R.color.c2_light2_grey));
    }

    public static Uri getPathForWritingImage(Context context) {
        // Builds a file Uri for a new JPEG in the public Pictures directory under a folder named
        // after the app, creating the folder when needed and returning null if it cannot be
        // created. The name is "IMG_" plus a yyyyMMdd_HHmmss timestamp, so two calls in the same
        // second give the same path. Only the Uri is produced; no file is written.
        File cutlootDirectory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), ResourcesUtil.getString(R.string.app_name));
        if (!cutlootDirectory.exists()) {
            if (!cutlootDirectory.mkdirs()) {
                return null;
            }
        }
        String imagePath =
                new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return Uri.fromFile(new File(cutlootDirectory.getPath() + File.separator
                + "IMG_" + imagePath + ".jpg"));
    }


    public static void downloadImage(String url, Context context, ImageView imageView) {
        // Loads the URL into the view with Glide through the generated GlideApp, showing a fresh
        // grey drawable while loading and on failure, with Glide's AUTOMATIC disk cache strategy.
        // A null context returns without loading.
        if (context == null) return;
        GlideRequest<Drawable> glideRequest = GlideApp.with(context)
                .load(url);
        glideRequest.placeholder(getGreyDrawable(context));
        glideRequest.error(getGreyDrawable(context));
        glideRequest.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        glideRequest.into(imageView);
    }


    public static void downloadImage(String url, Context context, ImageView imageView, ColorDrawable placeHolder) {
        // Same as the three-argument downloadImage but uses the caller's drawable for both
        // placeholder and error.
        if (context == null) return;
        GlideRequest<Drawable> glideRequest = GlideApp.with(context)
                .load(url);
        glideRequest.placeholder(placeHolder);
        glideRequest.error(placeHolder);
        glideRequest.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        glideRequest.into(imageView);
    }


    public static void track(String eventName, String extrasData) {
        // Forwards an analytics event to the application object; any exception is swallowed so
        // tracking cannot break the calling screen.
        try {
            CoutlootApplication.getApplicationInstance().track(eventName, extrasData);
        } catch (Exception e) {

        }
    }

    public static void clearTrack() {
        // Clears tracking state in the application object, ignoring any exception.
        try {
            CoutlootApplication.getApplicationInstance().clearTrack();
        } catch (Exception e) {

        }
    }

    public static String getTrackHeaders() {
        // Returns the application's tracking headers, or null if obtaining them throws.
        try {
            return CoutlootApplication.getApplicationInstance().getTrackHeaders();
        } catch (Exception e) {
            return null;
        }

    }

    public static void cardviewSelectUnselect(CardView cardView, Context context, boolean selected) {
        // Selected cards get 10 dp of elevation converted to pixels, e.g. 30 px on a 480 dpi
        // screen; unselected cards get 0.
        float value = 0f;
        if (selected)
            value = HelperMethods.convertDpToPixel(10f, context);
        cardviewSelectUnselect(cardView, context, selected, value);
    }

    public static void cardviewSelectUnselect(CardView cardView, Context context, boolean selected, float f) {
        // Elevation is applied only on API 21 and above; on older versions the card is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cardView.setCardElevation(f);
        }
    }

    public static void openProduct(Context context, String id, String trackSource) {
        // Opens product details with the id as "product_id" and the tracking source as
        // "TRACK_PRODUCT".
        Intent intent = new Intent(context, NewProductDetailActivity.class);
        intent.putExtra("product_id", id);
        intent.putExtra("TRACK_PRODUCT", trackSource);
        context.startActivity(intent);
    }


    public static void openUserList(Context context, String user_type, String name) {
        // Opens the search list for users, passing the user type and the searched name as extras.
        Intent intent = new Intent(context, MoreForSearchActivity.class);
        intent.putExtra("SEEALL_DATA_USERTYPE", user_type);
        intent.putExtra("user_name_search", name);
        context.startActivity(intent);
    }

    public static void openProductList(Context context, String user_type, String extr, String tack_source) {
        // Opens a product list; the type, extra parameter and tracking source travel as
        // "productType", "extraParam" and "TRACK_PRODUCT".
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("productType", user_type);
        intent.putExtra("extraParam", extr);
        intent.putExtra("TRACK_PRODUCT", tack_source);
        context.startActivity(intent);
    }

    /**
     * English ordinal suffix: numbers whose last two digits are 11, 12 or 13 take "th", otherwise
     * the last digit picks from the table, so 1 gives "1st", 22 gives "22nd", 103 gives "103rd"
     * and 112 gives "112th". A negative number gives a negative remainder, which is not a valid
     * index into the table.
     */
    public static String getOrdinal(int num) {

        String[] suffixes = new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};

        switch (num % 100) {
            case 11:
            case 12:
            case 13:
                return num + "th";
            default:

                return num + suffixes[num % 10];

        }
    }

    /**
     * Looks up postal details for a place's coordinates on a background thread and reports through
     * geocodeLookup rather than the return value, which is always "" and comes back before the
     * lookup finishes. The callback runs on the main thread with the address list, or with null
     * when the lookup hits an IOException, finds nothing, or the task cannot be started. Debug
     * toasts go through the activity's showDebugToast.
     */
    public static String getPincodeFromGeocoder(Place place, NewSelectAddressActivity activity, NewSelectAddressActivity.OnGeocodeLookup geocodeLookup) {
        activity.showDebugToast("Pincode Check From Geocoder");
        Geocoder geocoder = new Geocoder(activity);
        try {

            AsyncTask<Void, Void, List<Address>> asyncTask = new AsyncTask<Void, Void, List<Address>>() {
                @Override
                protected List<Address> doInBackground(Void... voids) {
                    List<Address> addresses = null;
                    try {

                        // maxResults is 1, so at most one address is requested.
                        addresses = geocoder.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1);

                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                    return addresses;
                }

                @Override
                protected void onPostExecute(List<Address> addresses) {
                    super.onPostExecute(addresses);
                    if (addresses == null) {
                        geocodeLookup.onGeocodeLookup(null);

                    } else {
                        if (addresses.isEmpty()) {
                            activity.showDebugToast("Empty Address list");
                            geocodeLookup.onGeocodeLookup(null);

                        } else {
                            activity.showDebugToast("ZIP:" + addresses.get(0).getPostalCode());
                            geocodeLookup.onGeocodeLookup(addresses);

                        }
                    }

                }
            };

            asyncTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
            geocodeLookup.onGeocodeLookup(null);
        }


        return "";
    }

    public static void setupBlurDialog(View viewToBeLongPressed, String thumbImageUrl, FragmentActivity activity) {
        // Wires a press-and-hold preview: a long press pans the view and shows a blurred dialog
        // with the thumbnail URL, and the dialog closes as soon as the finger is lifted. The
        // one-element array lets both lambdas share a mutable flag, and the same dialog instance
        // is reused for every press.
        final boolean[] longPressed = {false};
        final CustomDialogWithBlur blurDialog = new CustomDialogWithBlur();
        viewToBeLongPressed.setOnLongClickListener(v -> {
            if (activity != null && activity.getSupportFragmentManager() != null) {
                AnimUtils.pan(viewToBeLongPressed);
                Bundle bundle = new Bundle();
                bundle.putString("thumbImageUrl", thumbImageUrl);
                blurDialog.setArguments(bundle);
                blurDialog.show(activity.getSupportFragmentManager().beginTransaction(), "Long");
            }
            longPressed[0] = true;
            return true;
        });

        viewToBeLongPressed.setOnTouchListener((view1, motionEvent) -> {

            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (longPressed[0]) {
                    longPressed[0] = false;
                    blurDialog.dismiss();
                }
            }
            // Returning false leaves the event unconsumed, so the view's own long-click detection
            // still runs; consuming it would keep the long-press listener from firing.
            return false;
        });
    }

    public static boolean isSingleSellFirstTime(Context context) {
        // First-run flag that stays true until a setter stores false; the single and multiple sell
        // flows use separate keys.
        return SharedPrefsUtils.getBooleanPreference(context, "Single_Sell", true);
    }

    public static boolean isMultipleSellFirstTime(Context context) {
        return SharedPrefsUtils.getBooleanPreference(context, "Multiple_Sell", true);
    }

    public static void setSingleSellLaunched(Context context, boolean val) {
        SharedPrefsUtils.setBooleanPreference(context, "Single_Sell", val);
    }

    public static void setMultipleSellLaunched(Context context, boolean val) {
        SharedPrefsUtils.setBooleanPreference(context, "Multiple_Sell", val);
    }

    public static boolean isSupplyIntroOpenedFirstTime(Context context) {
        // Same first-run pattern for the supply intro, stored under "Supply_Intro__Sell".
        return SharedPrefsUtils.getBooleanPreference(context, "Supply_Intro__Sell", true);

    }

    public static void setSupplyIntroOpenedFirstTime(Context context, boolean val) {
        SharedPrefsUtils.setBooleanPreference(context, "Supply_Intro__Sell", val);
    }

    public static void setUserCartToken(Context applicationContext, String cartToken) {
        // Writes with the caller's context, while getUserCartToken reads through the application
        // context and returns "NA" when no token is stored.
        SharedPrefsUtils
                .setStringPreference(applicationContext, "User_Cart_Token", cartToken);

    }
    public static String getUserCartToken() {
        return SharedPrefsUtils
                .getStringPreference(CoutlootApplication.getApplicationInstance().getApplicationContext(),
                        "User_Cart_Token", "NA");
    }

    /**
     * Animation currently running for a zoom in or out on this instance, or null when idle;
     * starting a new zoom or touching the container cancels it first, and every listener clears it
     * when its animation ends or is cancelled.
     */
    private Animator mCurrentAnimator;


    /**
     * Zooms a thumbnail into a full-size image: loads largeImageUrl into expanded_image_view with
     * Glide, measures the thumbnail and the target area v in shared coordinates, and animates
     * position and scale from the thumbnail's box to the full area over 200 ms. Touching the
     * container afterwards runs the reverse animation and hides everything. Returns the animator
     * just started.
     */
    public Animator anim_startZoomImage(Context context, View v, View thumb1View, View finalImageContainer, ImageView expanded_image_view, String largeImageUrl) {


        finalImageContainer.setVisibility(View.VISIBLE);
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }

        GlideRequest<Drawable> glideRequest = GlideApp.with(context)
                .load(largeImageUrl);
        glideRequest.error(R.drawable.top_looters_profile_placeholder);
        glideRequest.into(expanded_image_view);

        final Rect startBounds = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();
        // getGlobalVisibleRect on v also fills globalOffset with v's screen origin; subtracting it
        // from both rectangles makes them relative to v's top-left corner, which is what the X and
        // Y values animated below are measured from.
        thumb1View.getGlobalVisibleRect(startBounds);
        v.getGlobalVisibleRect(finalBounds, globalOffset);
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        float startScale;
        // Widens the start box along one axis so it has the same aspect ratio as the final box,
        // letting one uniform scale map one onto the other. Example: final 1000×2000 and thumbnail
        // 100×100 take the else branch: startScale = 100/1000 = 0.1, startHeight = 200,
        // deltaHeight = 50, so the start box grows 50 px up and down to 100×200.
        if ((float) finalBounds.width() / finalBounds.height()
                > (float) startBounds.width() / startBounds.height()) {

            startScale = (float) startBounds.height() / finalBounds.height();
            float startWidth = startScale * finalBounds.width();
            float deltaWidth = (startWidth - startBounds.width()) / 2;
            // Compound assignment on the int Rect fields casts the float result, truncating any
            // fractional pixel.
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;
        } else {
            startScale = (float) startBounds.width() / finalBounds.width();
            float startHeight = startScale * finalBounds.height();
            float deltaHeight = (startHeight - startBounds.height()) / 2;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;
        }
        finalImageContainer.setVisibility(View.VISIBLE);
        expanded_image_view.setVisibility(View.VISIBLE);
        // With the pivot at the top-left corner, scaling keeps that corner fixed, so the animated
        // X and Y move exactly the corner of the scaled image.
        expanded_image_view.setPivotX(0f);
        expanded_image_view.setPivotY(0f);
        AnimatorSet set = new AnimatorSet();
        set
                .play(ObjectAnimator.ofFloat(expanded_image_view, View.X,
                        startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(expanded_image_view, View.Y,
                        startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(expanded_image_view, View.SCALE_X,
                        startScale, 1f))
                .with(ObjectAnimator.ofFloat(expanded_image_view,
                        View.SCALE_Y, startScale, 1f));
        set.setDuration(200);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCurrentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCurrentAnimator = null;
            }
        });
        set.start();
        mCurrentAnimator = set;

        final float startScaleFinal = startScale;
        // Every touch event on the container, not just a tap, cancels any running animation and
        // starts the zoom-out; each single-value ObjectAnimator animates from the view's current
        // value, so the reverse starts wherever the image is now. Returning false leaves the event
        // unconsumed.
        finalImageContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mCurrentAnimator != null) {
                    mCurrentAnimator.cancel();
                }

                AnimatorSet set = new AnimatorSet();
                set.play(ObjectAnimator
                        .ofFloat(expanded_image_view, View.X, startBounds.left))
                        .with(ObjectAnimator
                                .ofFloat(expanded_image_view,
                                        View.Y, startBounds.top))
                        .with(ObjectAnimator
                                .ofFloat(expanded_image_view,
                                        View.SCALE_X, startScaleFinal))
                        .with(ObjectAnimator
                                .ofFloat(expanded_image_view,
                                        View.SCALE_Y, startScaleFinal));
                set.setDuration(200);
                set.setInterpolator(new DecelerateInterpolator());
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Restores the thumbnail to full opacity, hides the expanded image and its
                        // container, and removes this listener so later touches do not start
                        // another zoom-out.
                        thumb1View.setAlpha(1f);
                        expanded_image_view.setVisibility(View.GONE);
                        finalImageContainer.setVisibility(View.GONE);
                        finalImageContainer.setOnTouchListener(null);

                        mCurrentAnimator = null;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // Cancelling runs the same cleanup as finishing, hiding both views and
                        // removing the touch listener.
                        thumb1View.setAlpha(1f);
                        finalImageContainer.setVisibility(View.GONE);
                        finalImageContainer.setOnTouchListener(null);
                        expanded_image_view.setVisibility(View.GONE);
                        mCurrentAnimator = null;
                    }
                });
                set.start();
                mCurrentAnimator = set;
                return false;
            }
        });


        return mCurrentAnimator;
    }

    /**
     * Same zoom-in and touch-to-zoom-out animation as anim_startZoomImage for a Fresco
     * SimpleDraweeView, except that no image is loaded here, so the caller must set the image on
     * expanded_image_view itself. It shares mCurrentAnimator, so it also cancels a zoom started by
     * the other method on the same instance.
     */
    public Animator anim_startZoomImageDrawee(Context context, View v, View thumb1View, View finalImageContainer, SimpleDraweeView expanded_image_view) {


        finalImageContainer.setVisibility(View.VISIBLE);
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }



        final Rect startBounds = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();
        // Same coordinate normalisation as in anim_startZoomImage: both boxes become relative to
        // v's top-left corner.
        thumb1View.getGlobalVisibleRect(startBounds);
        v.getGlobalVisibleRect(finalBounds, globalOffset);
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        float startScale;
        // Same aspect-ratio matching of the start box as in anim_startZoomImage, keeping the scale
        // uniform on both axes.
        if ((float) finalBounds.width() / finalBounds.height()
                > (float) startBounds.width() / startBounds.height()) {

            startScale = (float) startBounds.height() / finalBounds.height();
            float startWidth = startScale * finalBounds.width();
            float deltaWidth = (startWidth - startBounds.width()) / 2;
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;
        } else {
            startScale = (float) startBounds.width() / finalBounds.width();
            float startHeight = startScale * finalBounds.height();
            float deltaHeight = (startHeight - startBounds.height()) / 2;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;
        }
        finalImageContainer.setVisibility(View.VISIBLE);
        expanded_image_view.setVisibility(View.VISIBLE);
        expanded_image_view.setPivotX(0f);
        expanded_image_view.setPivotY(0f);
        AnimatorSet set = new AnimatorSet();
        set
                .play(ObjectAnimator.ofFloat(expanded_image_view, View.X,
                        startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(expanded_image_view, View.Y,
                        startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(expanded_image_view, View.SCALE_X,
                        startScale, 1f))
                .with(ObjectAnimator.ofFloat(expanded_image_view,
                        View.SCALE_Y, startScale, 1f));
        set.setDuration(200);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCurrentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCurrentAnimator = null;
            }
        });
        set.start();
        mCurrentAnimator = set;

        final float startScaleFinal = startScale;
        // As in anim_startZoomImage, any touch event cancels the running animation and starts the
        // zoom-out from the current position and scale.
        finalImageContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mCurrentAnimator != null) {
                    mCurrentAnimator.cancel();
                }

                AnimatorSet set = new AnimatorSet();
                set.play(ObjectAnimator
                        .ofFloat(expanded_image_view, View.X, startBounds.left))
                        .with(ObjectAnimator
                                .ofFloat(expanded_image_view,
                                        View.Y, startBounds.top))
                        .with(ObjectAnimator
                                .ofFloat(expanded_image_view,
                                        View.SCALE_X, startScaleFinal))
                        .with(ObjectAnimator
                                .ofFloat(expanded_image_view,
                                        View.SCALE_Y, startScaleFinal));
                set.setDuration(200);
                set.setInterpolator(new DecelerateInterpolator());
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        thumb1View.setAlpha(1f);
                        expanded_image_view.setVisibility(View.GONE);
                        finalImageContainer.setVisibility(View.GONE);
                        finalImageContainer.setOnTouchListener(null);

                        mCurrentAnimator = null;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        thumb1View.setAlpha(1f);
                        finalImageContainer.setVisibility(View.GONE);
                        finalImageContainer.setOnTouchListener(null);
                        expanded_image_view.setVisibility(View.GONE);
                        mCurrentAnimator = null;
                    }
                });
                set.start();
                mCurrentAnimator = set;
                return false;
            }
        });


        return mCurrentAnimator;
    }


    public static Boolean isUserLoggedIn(Context context) {
        /*
        To check if user was logged in or not (Stored email and password should exist);
        * */
        SharedPreferences userData = context.getSharedPreferences("loginData", 0); // loginData will be name of file which contains email and password of user
        // True only when both "Email" and "Password" keys exist, whatever their values, even empty
        // ones; this check is independent of the "is_user_login" flag read by isUserLogin.
        if (userData.contains("Email") && userData.contains("Password")) {
            return true;
        } else {
            return false;
        }
    }

}
