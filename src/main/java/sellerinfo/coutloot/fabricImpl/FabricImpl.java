/*
 * Sends app analytics events to the Answers library. Each method builds one event, either a
 * predefined kind (add-to-cart, login, sign-up, checkout, purchase) or a custom named one, fills
 * it with attributes taken from its arguments, and passes it to Answers.getInstance() at once.
 * Many events also attach the current user id, read from HelperMethods.get_user_id() at call time.
 * No state is kept between calls. Instance methods are reached through the single shared instance,
 * static ones through the class, and logCustom and logDevInfo accept free key/value pairs.
 */
package sellerinfo.coutloot.fabricImpl;

import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.SignUpEvent;
import com.crashlytics.android.answers.StartCheckoutEvent;

import java.math.BigDecimal;
import java.util.Currency;

import sellerinfo.coutloot.utils.HelperMethods;

public class FabricImpl {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final FabricImpl ourInstance = new FabricImpl();

    public static FabricImpl getInstance() {
        return ourInstance;
    }

    /**
     * Private so the shared instance is the only one.
     */
    private FabricImpl() {
    }

    //add cart
    public void log_add_Cart(String item_id, String cart_no, String source, String screen_track){

        // The cart number arrives as text and is stored as the string attribute cart_count,
        // alongside the source and screen the add came from.
        Answers.getInstance().logAddToCart(new AddToCartEvent()
                .putItemId(item_id)
                .putCustomAttribute("user_id", HelperMethods.get_user_id())
                .putCustomAttribute("cart_count", cart_no)
                .putCustomAttribute("source" , source)
                .putCustomAttribute("screen_track" , screen_track));

    }

    //login
    public void log_login(String method , String userId){

        // The user id is supplied by the caller here rather than read from HelperMethods, since it
        // may not be stored yet at login.
        Answers.getInstance().logLogin(new LoginEvent()
                .putMethod(method)
                .putCustomAttribute("user_id", userId));

    }

    //signup
    public void logSignup(String userId, String method , String email, String name){

        Answers.getInstance().logSignUp(new SignUpEvent()
                .putCustomAttribute("user_id", userId)
        .putMethod(method)
        .putCustomAttribute("email",email)
        .putCustomAttribute("name",name));
    }

    //search
    public static void logSearch(String keyword, boolean isProduct) {

        // The flag only picks the event name. For example, logSearch("shoes", true) logs
        // Search_Product with the single attribute Text=shoes.
        logCustom( isProduct ? "Search_Product" : "Search_User","Text",keyword);
    }


    /**
     * Logs a checkout start from the displayed total text and the cart's item count, which becomes
     * the event's item count.
     */
    public void logCheckout(String value, int cartCoolootCount) {

        String s = HelperMethods.extractNumberFromString(value);

        // An empty digit string falls back to "00", which BigDecimal reads as zero, so a total
        // with no digits logs 0 instead of reaching the parse with empty text.
        if (s.isEmpty()) {
            s="00";
        }

        // The text is parsed straight into a BigDecimal, so 199.99 is sent as 199.99. Text that
        // does not parse is sent as a total of 0.
        BigDecimal price;
        try {
            price = new BigDecimal(s);
        } catch (NumberFormatException e) {
            price = BigDecimal.ZERO;
        }

        // The currency is fixed to INR whatever the input text showed.
        Answers.getInstance().logStartCheckout(new StartCheckoutEvent()
                .putTotalPrice(price)
                .putCurrency(Currency.getInstance("INR"))
                .putItemCount(cartCoolootCount)
                .putCustomAttribute("user_id", HelperMethods.get_user_id()));
    }

    public void logChat(String product_id, String screenName) {

        Answers.getInstance().logCustom(new CustomEvent("Chat Started")
                .putCustomAttribute("product_id", product_id)
                .putCustomAttribute("from_screen", screenName).putCustomAttribute("user_id", HelperMethods.get_user_id()));
    }

    //screens
    public void logScreen(String intentfrom, String screentype) {

        // Pairs the screen name with its category and the current user id so screens can be
        // grouped by category.
        Answers.getInstance().logCustom(new CustomEvent("Screen-Viewed")
                .putCustomAttribute("current_screen", intentfrom)
                .putCustomAttribute("screen_category", screentype)
        .putCustomAttribute("user_id", HelperMethods.get_user_id()));
    }

    //home tab
    public void logHomeTab(String intentFrom)
    {

        // Unlike logScreen, this event carries no user id.
        Answers.getInstance().logCustom(new CustomEvent("Home_Tab_Viewed")
                .putCustomAttribute("current_screen", intentFrom));
    }


    public static void logSellUpload_Single(String value) {
        Answers.getInstance().logCustom(new CustomEvent("SellSingleUploadDone")
                .putCustomAttribute("price", value)
                .putCustomAttribute("user_id", HelperMethods.get_user_id()));
    }

    public static void logBulkSellUploadDone(int count) {

        Answers.getInstance().logCustom(new CustomEvent("SellBulkUploadDone")
                .putCustomAttribute("count", count)
                .putCustomAttribute("user_id", HelperMethods.get_user_id()));
    }

    public void logHomeBannerEvent(String eventName, String bannerAction, int clickType, int position) {
        // The event name comes from the caller. position+"" and clickType+"" turn ints into text,
        // so a position of 2 is stored as "2".
        Answers.getInstance().logCustom(new CustomEvent(eventName)
                .putCustomAttribute("position", position+"")
                .putCustomAttribute("click_type", clickType+"")
                .putCustomAttribute("banner_action", bannerAction));
    }

    public void logHomeBlogLooter(String eventName, int i, String userId, String userName) {

        // Appending "" turns a null userName or userId into the text "null" instead of passing
        // null on.
        Answers.getInstance().logCustom(new CustomEvent(eventName)
                .putCustomAttribute("position", i+"")
                .putCustomAttribute("user_name", userName+"")
                .putCustomAttribute("user_id", userId+""));
    }

    //category click
    public void logHomeCategoryClick(String categoryname, int position){

        Answers.getInstance().logCustom(new CustomEvent("Home_CategoryClick")
                .putCustomAttribute("category_name" , categoryname)
                .putCustomAttribute("position", position+""));


    }

    public void logRating(String userId, float rating){
        // The float rating is stored as a numeric attribute, so 4.5 stays 4.5 rather than becoming
        // text.
        Answers.getInstance().logCustom(new CustomEvent("Rating")
                .putCustomAttribute("user_id", userId)
                .putCustomAttribute("Rating", rating));

    }


    public void logRatingFailure(String userId, float rating, boolean isSuccess, String feedback){


        // Uses the same event name "Rating" as logRating. The outcome is told apart only by the
        // Was_successful text, "Success" or "Failure".
        String success =  isSuccess ? "Success" : "Failure";


        Answers.getInstance().logCustom(new CustomEvent("Rating")
                .putCustomAttribute("user_id", userId)
                .putCustomAttribute("feedback", feedback)
                .putCustomAttribute("Rating", rating)
                .putCustomAttribute("Was_successful", success));


    }



    //ecommerce_purchase
    public void logOrderPlaced(String orderTime_String, String orderId, String orderAmount_String, String payVia) {

        // The amount travels only as the text attribute order_amount and is never parsed into a
        // price, and the purchase is always marked successful.
        Answers.getInstance().logPurchase(new PurchaseEvent()
                .putCurrency(Currency.getInstance("INR"))
                .putCustomAttribute("pay_via", payVia)
                .putCustomAttribute("user_id", HelperMethods.get_user_id())
                .putCustomAttribute("order_id", orderId)
                .putCustomAttribute("order_amount", orderAmount_String)
                .putCustomAttribute("order_time", orderTime_String)
                .putSuccess(true));
    }


    public void logOrderPlacedFailed(String orderAmount_String, String api_Name, String errorMessage, String serverRequest)
    {

        CustomEvent customEvent = new CustomEvent("ecommerce_purchase_failed")
                .putCustomAttribute("order_amount", orderAmount_String)
                .putCustomAttribute("user_id", HelperMethods.get_user_id());
        // The server message is added only when there is text, so a null or empty message leaves
        // the key off the event.
        if( errorMessage!=null && !errorMessage.isEmpty()) {
            customEvent.putCustomAttribute("server_message", errorMessage);
        }

        // ""+serverRequest turns a null request into the text "null" so the attribute is always
        // present.
        customEvent.putCustomAttribute("server_request", ""+serverRequest)
                .putCustomAttribute("api_name", api_Name);

        Answers.getInstance().logCustom(customEvent);
    }

    //log Custom, params are alternating key/value pairs
    public static void logCustom(String eventName, String... params) {

        // Arguments are read two at a time as key then value. For example, ("Search_User", "Text",
        // "bob") gives Text=bob. With an odd count, params[i + 1] runs past the end and the
        // exception is caught, so the event is never sent. Any other exception, including one from
        // Answers, is swallowed the same way.
        try {
            int i = 0;
            CustomEvent customEvent = new CustomEvent(eventName);

            while (i < params.length) {
                customEvent.putCustomAttribute(params[i], params[i + 1]);
                i = i + 2;
            }

            Answers.getInstance().logCustom(customEvent);
        } catch (Exception e) {

        }
    }

    public static void logDevInfo(String... params) {

        try {
            int i = 0;
            // Same pairing as logCustom under the fixed event name Z_DevLog, and an odd argument
            // count likewise drops the whole event.
            CustomEvent customEvent = new CustomEvent("Z_DevLog");

            while (i < params.length) {
                customEvent.putCustomAttribute(params[i], params[i + 1]);
                i = i + 2;
            }

            Answers.getInstance().logCustom(customEvent);
        } catch (Exception e) {

        }
    }



    public void logMeetupScheduled(String conversation_id, String date) {

        // The date is passed through as given text, without any parsing or formatting.
        Answers.getInstance().logCustom(new CustomEvent("meetbuy_schedule")
                .putCustomAttribute("conversation_id", conversation_id)
                .putCustomAttribute("meetbuy_date", date));


    }


    public static void logPromoPaymentSuccess(String paymentMode, String packageId, String cost, String apiName) {

        // The cost is stored as text under the key amount, next to the package and payment mode.
        Answers.getInstance().logCustom(new CustomEvent("Promote_paymentSuccess")
                .putCustomAttribute("paymentMode", paymentMode)
                .putCustomAttribute("packageId", packageId)
                .putCustomAttribute("amount", cost)
                .putCustomAttribute("apiName", apiName)
        );


    }

    public static void logPromoPaymentFailure(String paymentMode, String packageId, String cost, String errorMsg, String apiName) {

        // Mirrors logPromoPaymentSuccess under a failure event name, adding the error message
        // under the key message.
        Answers.getInstance().logCustom(new CustomEvent("Promote_paymentFailure")
                .putCustomAttribute("paymentMode", paymentMode)
                .putCustomAttribute("packageId", packageId)
                .putCustomAttribute("amount", cost)
                .putCustomAttribute("message", errorMsg)
                .putCustomAttribute("apiName", apiName)
        );


    }

    public static void logSearchRoundedClick(String eventName, int position, String searchId, String bannerAction) {

        // position is stored as a number here, whereas logHomeBannerEvent stores it as text.
        // searchId+"" turns null into "null".
        Answers.getInstance().logCustom(new CustomEvent(eventName)
                .putCustomAttribute("position", position)
                .putCustomAttribute("search_id", searchId+"")
                .putCustomAttribute("banner_action", bannerAction+""));
    }

    public static void logSearchCirclesClick(String eventName, int position) {

        // Only the caller's event name and the numeric position are logged.
        Answers.getInstance().logCustom(new CustomEvent(eventName)
                .putCustomAttribute("position", position));
    }


    public void logOrderConfirmations(String serialIds, String addressId, String pickupTime, String shippingType, String shippingMode) {

        // Keys differ from parameter names: pickupTime is stored as pickupDate and shippingMode as
        // isFirstHalf.
        Answers.getInstance().logCustom(new CustomEvent("Order_Confirmations")
                .putCustomAttribute("serialIds", serialIds)
                .putCustomAttribute("addressId", addressId)
                .putCustomAttribute("pickupDate", pickupTime)
                .putCustomAttribute("shippingType", shippingType)
                .putCustomAttribute("isFirstHalf", shippingMode));
    }

    public void logOrderCancelations(String serialid, String reason) {

        // The reason text is stored under the key orderId, next to the serial ids.
        Answers.getInstance().logCustom(new CustomEvent("Order_Cancellations")
                .putCustomAttribute("serialIds", serialid)
                .putCustomAttribute("orderId", reason));
    }

    ///Supply Click
    public void logOnSupplyClicked(String source, String userId) {
        // The user id comes from the caller, not from HelperMethods.
        Answers.getInstance().logCustom(new CustomEvent("SupplyBtnClicked")
                .putCustomAttribute("source", source)
                .putCustomAttribute("userId", userId));

    }

    public void logOTPVerified(String mobileNo, String addressId, String status) {

        // Each argument has "" appended, so null values are sent as the text "null".
        Answers.getInstance().logCustom(new CustomEvent("Order_OtpVerify")
                .putCustomAttribute("mobileNo", mobileNo+"")
                .putCustomAttribute("addressId", addressId+"")
                .putCustomAttribute("isSuccess", status+"")
                .putCustomAttribute("user_id", HelperMethods.get_user_id()));
    }


    public void logOTPsend(String mobileNo, String message) {

        // Logged under a failed-send event name, with the given message and the current user id.
        Answers.getInstance().logCustom(new CustomEvent("Order_SendOTP_failed")
                .putCustomAttribute("mobileNo", mobileNo)
                .putCustomAttribute("message", message)
                .putCustomAttribute("user_id", HelperMethods.get_user_id()));
    }


    public void logRequestCallback(String orderId, String status) {


        // The order id is stored under serialIds and the status under reason.
        Answers.getInstance().logCustom(new CustomEvent("Order_RequestCallbacks")
                .putCustomAttribute("serialIds", orderId)
                .putCustomAttribute("reason", status));
    }

}
