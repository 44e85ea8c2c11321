/*
 * Application subclass that keeps one process-wide instance and a set of static fields that
 * screens use to hand data to each other, such as return-order data, camera paths, refresh flags
 * and the upload map. onCreate stores the instance, then starts crash reporting, Firebase,
 * Facebook, Places, Fresco, networking, analytics and logging. getNewRequest builds POST requests
 * with identity headers taken from shared preferences and the device. Viewed-product tracking is
 * kept both in a set and in a JSON preference written by track and read by getTrackHeaders.
 */
package sellerinfo.coutloot;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.androidnetworking.AndroidNetworking;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.facebook.FacebookSdk;
import com.facebook.accountkit.AccountKit;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.analytics.Tracker;
import com.google.android.libraries.places.api.Places;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

import sellerinfo.coutloot.common.LogUtil;
import sellerinfo.coutloot.common.observables.OTPObservable;
import sellerinfo.coutloot.newCategories.NewSellCateg.Model.CategoryResponse;
import sellerinfo.coutloot.newSell.bulksell.ProductVariant;
import sellerinfo.coutloot.utils.AnalyticsTracker;
import sellerinfo.coutloot.utils.Constants;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.SharedPrefsUtils;
import sellerinfo.coutloot.webapi.MyInterceptor;
import sellerinfo.coutloot.webapi.response.newOrders.Product;
import sellerinfo.coutloot.webapi.response.newOrders.ReturnReason;
import sellerinfo.coutloot.webapi.response.newOrders.myOrders.Data;
import sellerinfo.coutloot.webapi.response.newsell.SellCategoriesResponse;
import sellerinfo.coutloot.webapi.response.newsell.SellSubmitResponse;

import timber.log.Timber;

public class CoutlootApplication extends Application {

    /**
     * Assigned in onCreate, so it is null until the application has been created.
     */
    public static CoutlootApplication application;
    public static OTPObservable otpObservable;

    public CategoryResponse categoryResponse;

    /**
     * Static, so the selection survives across screens until something clears it.
     */
    public static Set<CheckedExpandableGroup> selectedGroupsOtherOrders = new HashSet<>();

    /**
     * Plain static flags read and reset by other screens to decide whether to reload their UI.
     */
    public static boolean IS_REFRESH_CONFIRMATION_UI = false;
    public static boolean IS_REFRESH_PROFILE_UI = false;
    public static boolean IS_REFRESH_MYLISTINGS_UI = false;
    public static boolean IS_COME_FROM_CAMERA_SCREEN = false;

    public static String[] cameraImagesPath;
    public static String[] tempImagePath;
    public static String sellProductTitles;



    public static boolean isA1Active = false;
    public static SellSubmitResponse sellSubmitResp;

    /**
     * Created fresh in each onCreate, so it is null before that and any earlier entries are
     * dropped.
     */
    public static HashMap<Integer,String> uploadingImageHashMap;

    public static String wishListImageUrl = "NA";

    public static synchronized CoutlootApplication getInstance() {
        return application;
    }

    /**
     * Gives the same result as getInstance, including null before onCreate, but without
     * synchronization.
     */
    public static CoutlootApplication getApplicationInstance() {
        if (application == null) {
            return null;
        }
        return application;
    }

    public static Product product_ReturnOrder;
    public static Data data_ReturnOrder;
    public static ArrayList<ReturnReason> returnReasonArrayList;

    /**
     * Holds the product, order data and reasons in static fields so a later return screen can read
     * them.
     */
    public static void initReturnOrder(Product product, Data data,final ArrayList<ReturnReason> returnReason) {
        product_ReturnOrder = product;
        data_ReturnOrder = data;
        returnReasonArrayList = returnReason;

    }

    /**
     * The field ends up as the caller's own array, whatever its length; the four-slot array is
     * replaced at once.
     */
    public void setCameraImagesPath(String[] paths) {
        cameraImagesPath = new String[4];
        cameraImagesPath = paths;
    }

    public void setSellProductTitle(String sellProductTitle) {
        sellProductTitles = sellProductTitle;
    }

    /**
     * Keeps only the sell-init part of the response; resp and its response field must be non-null.
     */
    public void setSellInitData(final SellCategoriesResponse resp) {
        categoryResponse = resp.response.getSellInit();
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Set before the SDKs start so that code they call back into can already reach
        // getInstance.
        application = this;
        uploadingImageHashMap = new HashMap<>();

        // Crash reporting is built with disabled(true) but still registered with Fabric, together
        // with the NDK and Answers kits.
        CrashlyticsCore core = new CrashlyticsCore.Builder().disabled(true).build();
        Fabric.with(this, core, new CrashlyticsNdk(), new Answers());

        FirebaseApp.initializeApp(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        // The empty callback means nothing waits for AccountKit to finish initializing.
        AccountKit.initialize(getApplicationContext(), () -> {

        });

        Places.initialize(getApplicationContext(), Constants.trash);
        Places.createClient(this);

        Fresco.initialize(this);
        AndroidNetworking.initialize(getApplicationContext());
        FirebaseAnalytics.getInstance(this);
        otpObservable = new OTPObservable();

        AnalyticsTracker.initialize(this);
        Tracker t = AnalyticsTracker.getInstance().get(AnalyticsTracker.Target.APP);

        // Tags each log line with the class name plus the line number, for example "FeedFragment :
        // 42".
        Timber.plant(new Timber.DebugTree() {
            @Override
            protected String createStackElementTag(StackTraceElement element) {
                return super.createStackElementTag(element) + " : " + element.getLineNumber();
            }
        });


        // Caches ANDROID_ID in HelperMethods for later use.
        HelperMethods.setUserDeviceId(Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID));

    }

    /**
     * Sends a missing token as "" and a missing session id as " ". body must be non-null because
     * the request is always a POST.
     */
    public Request getNewRequest(String url, RequestBody body) {

        Request.Builder request = new Request.Builder().url(url)
                .addHeader("Appapi-Id","YOUR_APPAPI_ID")
                .addHeader("Device-Id",Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))
                .addHeader("User-Id",HelperMethods.get_user_id())
                .addHeader("token" , SharedPrefsUtils.getStringPreference(getApplicationContext(),"token",""))
                .addHeader("Session-Id", SharedPrefsUtils.getStringPreference(getApplicationInstance().getApplicationContext(), "session_id", " "))
                .addHeader("App-Version-Code","7")
                .addHeader("App-Version-Name","1.07")
                .addHeader("Device-Os","android")
                .addHeader("Device-Name", HelperMethods.getDeviceName())
               .post(body);

        // Adds tracking data only when some is present, then clears it so the next request does
        // not send it again.
        String track = HelperMethods.getTrackHeaders();
        if(track != null && !track.isEmpty()){
            LogUtil.info("H9090:",track);
            request = request.addHeader("X-User-Data",track);
            HelperMethods.clearTrack();
        }


        return request.build();
    }

    synchronized public Tracker getGoogleAnalyticsTracker() {
        return AnalyticsTracker.getInstance().get(AnalyticsTracker.Target.APP);
    }

    synchronized public FirebaseAnalytics getFirebaseAnalyticsTracker() {
        return FirebaseAnalytics.getInstance(getApplicationContext());
    }

    synchronized public FirebaseAnalytics getFirebaseAnalyticsTracker(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    private String conversationIdForFeedback = "";
    private JsonArray feedbackArray;

    /**
     * Wraps every collected question/answer pair as {"meetingData": [...]}, or returns null if
     * none has been added yet.
     */
    public JsonObject getMeetNBuyFeedbackObj(){
        if(feedbackArray != null){
            JsonObject obj = new JsonObject();
            obj.add("meetingData",feedbackArray);
            return obj;
        }

        return null;
    }

    public void addToMeetNbuyFeedbackArray(String question,String answer){
        addQAforFeedback(question,answer);

    }


    /**
     * Creates the array on first use. Each call appends one {"question","answer"} object, and
     * repeated pairs are kept.
     */
    public void addQAforFeedback(String question,String answer){
        JsonObject tempfeedbacObj = new JsonObject();
        if(feedbackArray == null)
            feedbackArray = new JsonArray();
        tempfeedbacObj.addProperty("question",question);
        tempfeedbacObj.addProperty("answer",answer);

        feedbackArray.add(tempfeedbacObj);
    }

    public String getConversationIdForFeedback() {
        return conversationIdForFeedback;
    }

    public void setConversationIdForFeedback(String conversationIdForFeedback) {
        this.conversationIdForFeedback = conversationIdForFeedback;
    }

    public static ProductVariant editBulkProductObj;

    HashSet<String> prodSet = new HashSet<>();

    /**
     * Empties both the stored JSON and the in-memory set so that they stay in step.
     */
    public void clearTrack(){
        SharedPrefsUtils.setStringPreference(getApplicationContext(),"PRODUCTS_VIEWED","");
        if(prodSet != null){
            prodSet.clear();
        }else{
            prodSet = new HashSet<>();
        }
    }

    /**
     * The set removes duplicates, so viewing "p1", "p2" and then "p1" again stores data "p1,p2"
     * (HashSet order is not fixed). Only the screen from the latest call is kept. Any JSON error
     * is printed and ignored.
     */
    public void track(String prod,String screen){
        if(prod == null)
            return;
            try {
                if(prodSet == null)
                    prodSet = new HashSet<>();
                prodSet.add(prod);

                    JSONObject obj = new JSONObject();
                    obj.put("screen",screen);
                    obj.put("data",TextUtils.join(",",prodSet));

                SharedPrefsUtils.setStringPreference(getApplicationContext(),"PRODUCTS_VIEWED",obj.toString());

            } catch (Exception e) {

                e.printStackTrace();
            }
    }

    /**
     * Returns the JSON written by track, or "" after clearTrack or before any tracking.
     */
    public String getTrackHeaders(){
            return SharedPrefsUtils.getStringPreference(getApplicationContext(),"PRODUCTS_VIEWED","");
    }


    public static MyInterceptor testInterceptor;

    /**
     * Builds a new map and leaves the input unchanged. The entry at id is dropped and higher keys
     * shift down by one: {0:a, 1:b, 2:c} with id 1 gives {0:a, 1:c}.
     */
    public static HashMap<Integer, String> decreaseAllKeysByOne(HashMap<Integer, String> map , int id) {
        // this greater map will store the modified map
        HashMap<Integer, String> greater = new HashMap<>();

        // Iterate through all key, value pairs in a map
        for (Map.Entry<Integer, String> entry : map.entrySet())
        {
            // if key of a pair is greater than id
            if (entry.getKey() > id) {
                // decrement key by 1 and add to resultant map
                greater.put(entry.getKey() - 1, entry.getValue());
            }
            else if (entry.getKey() < id) {
                // add the pair to the resultant map
                greater.put(entry.getKey(), entry.getValue());
            }
        }

        // return resultant map
        return greater;
    }

}
