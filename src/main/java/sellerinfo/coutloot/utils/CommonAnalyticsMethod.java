/*
 * Static helpers that report app events to Firebase Analytics, a Google Analytics Tracker and
 * FabricImpl. Each method fills a Firebase Bundle or a HitBuilders event from its arguments and
 * the user id returned by HelperMethods.get_user_id(). Most methods catch and print every
 * exception, so an analytics failure does not reach the caller. The two-argument trackEvent and
 * logMeetupScheduled have no catch, so their exceptions do reach the caller.
 */
package sellerinfo.coutloot.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.fabricImpl.FabricImpl;

public class CommonAnalyticsMethod {
    public static void trackEvent(String eventCategory, String eventACTION, String eventName, String screenName) {
        try {

            FirebaseAnalytics mFirebaseAnalytics = CoutlootApplication.getApplicationInstance().getFirebaseAnalyticsTracker();
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, eventName);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, screenName);
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, eventCategory);


            // The event name goes in ITEM_ID, the screen name in ITEM_NAME and the category in
            // ITEM_CATEGORY, all logged as VIEW_ITEM.
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

            // A null category throws here after the Firebase event has already been logged; the
            // catch below swallows the exception.
            if(eventCategory.equalsIgnoreCase("ProductChat")){
                // Removes every occurrence of "Product", so "Product123" becomes "123" before it
                // is passed to logChat.
                String productId= eventName.replace("Product","");
                FabricImpl.getInstance().logChat(productId,screenName);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Sends to FabricImpl only, with no Firebase event and no exception handling.
     */
    public static void trackEvent(String category, String action) {

         FabricImpl.getInstance().logScreen(category, action);
    }


    /**
     * Sends to three targets in order: FabricImpl, which receives itemPrice; Firebase "AddToCart",
     * which receives variantUid as ITEM_VARIANT; and Google Analytics. An exception in an earlier
     * step skips the later ones.
     */
    public static void logAddedToCartEvent(String productID, String productName,String variantUid, String productType,String itemPrice) {
        try {
            FabricImpl.getInstance().log_add_Cart(productID, productName, productType,itemPrice);
                FirebaseAnalytics mFirebaseAnalytics = CoutlootApplication.getApplicationInstance().getFirebaseAnalyticsTracker();
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productID);
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "product");
                bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, variantUid);

                bundle.putString("userId", HelperMethods.get_user_id());
                bundle.putString("source", productType);

                mFirebaseAnalytics.logEvent("AddToCart", bundle);



                // In the Google Analytics product, the name field holds the user id, not the
                // product name.
                Product product = new Product()
                        .setId(productID)
                        .setName(HelperMethods.get_user_id());
                // Setup ProductAction.
                HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                        .addProduct(product)
                        .setLabel("UserId:"+HelperMethods.get_user_id())
                        .setProductAction(new ProductAction("AddToCart"));

                builder.setCategory("Track_AddToCart_Category");
                builder.setAction("Track_AddToCart_Action");

                Tracker tracker = CoutlootApplication.getApplicationInstance().getGoogleAnalyticsTracker();
                // The Tracker keeps this screen name for later hits sent through the same tracker.
                tracker.setScreenName("AddToCart_SCREEN");
                tracker.send(builder.build());

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public static void logOrderPlaced(Context context, String endDate, String particularId, String totalPrice, String pay_via) {
        try {

            FirebaseAnalytics mFirebaseAnalytics = CoutlootApplication.getApplicationInstance().getFirebaseAnalyticsTracker(context);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, particularId);
            // An empty price is sent as 0 and "149.50" as 149.5; a non-numeric price throws
            // NumberFormatException before anything is sent, and a null price throws
            // NullPointerException, both caught below.
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, !totalPrice.isEmpty() ? Double.parseDouble(totalPrice) : 0);
            bundle.putString("end_date", endDate);
            bundle.putString("userId", HelperMethods.get_user_id());
            bundle.putString("pay_via", pay_via);
            // Firebase is logged first, then FabricImpl, then Google Analytics, so a failure in
            // one step skips the steps after it.
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, bundle);

            FabricImpl.getInstance().logOrderPlaced(endDate, particularId, totalPrice, pay_via);



            Product product = new Product()
                    .setId(particularId)
                    .setName(HelperMethods.get_user_id())
                    .setVariant("pay_via_"+pay_via)
                    .setPrice(!totalPrice.isEmpty() ? Double.parseDouble(totalPrice) : 0);
            // Setup ProductAction.
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                    .addProduct(product)
                    .setLabel("UserId:"+HelperMethods.get_user_id())
                    .setProductAction(new ProductAction("purchase"));


            builder.setAction("Track_Checkout_Action");

            Tracker tracker = CoutlootApplication.getApplicationInstance().getGoogleAnalyticsTracker();
            tracker.setScreenName("Checkout_SCREEN");
            tracker.send(builder.build());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * The parameter order is particularId then endDate, which differs from logOrderPlaced.
     */
    public static void logOrderPlacedFailed(Context context,  String particularId, String endDate, String server_error_message,Object request) {
        try {

            FirebaseAnalytics mFirebaseAnalytics = CoutlootApplication.getApplicationInstance().getFirebaseAnalyticsTracker(context);
            Bundle bundle = new Bundle();
            // ITEM_ID carries the user id and VALUE carries particularId as a string, while
            // endDate is stored under "API".
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, HelperMethods.get_user_id());
            bundle.putString(FirebaseAnalytics.Param.VALUE, particularId);
            bundle.putString("server_message", ""+server_error_message);
            // The request object is serialized with Gson here and again for FabricImpl; the ""+
            // prefix turns a null message or JSON result into the text "null".
            bundle.putString("server_request", ""+new Gson().toJson(request));
            bundle.putString("API", ""+endDate);

            mFirebaseAnalytics.logEvent("ecommerce_purchase_failed", bundle);


            FabricImpl.getInstance().logOrderPlacedFailed( particularId, endDate, server_error_message,new Gson().toJson(request));

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    public static void logCompletedRegistrationEvent(String userId, String loginType,String email,String mobileNo,String location) {
        try {
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            // The label uses the stored user id from HelperMethods, not the userId argument, which
            // only FabricImpl receives.
            builder.setLabel("UserId:"+HelperMethods.get_user_id());
            builder.set("loginType", loginType);
            builder.set("email", email);
            builder.set("mobileNo", mobileNo);
            builder.setAction("Track_Registration_Action");


            Tracker tracker = CoutlootApplication.getApplicationInstance().getGoogleAnalyticsTracker();
            tracker.setScreenName("Registration_SCREEN");
            tracker.send(builder.build());

            // A null loginType becomes "NA" for FabricImpl only; the Google Analytics hit above
            // carries the raw value, and location is sent only here.
            FabricImpl.getInstance().logSignup(userId,loginType == null ? "NA" : loginType,email,location);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void logMeetupScheduled(String beaconPlaceId,String name) {
        // Passes both arguments straight to FabricImpl, without catching exceptions.
        FabricImpl.getInstance().logMeetupScheduled(beaconPlaceId,name);
    }
}
