/*
 * Turns each incoming push data message into a system notification that opens a screen chosen by
 * the payload. onMessageReceived takes the JSON string stored under the data key "message" and
 * passes it to setUpNotification. That method parses it, draws a positive random number and reads
 * the numeric "id" field. It then builds an Intent for the matching activity, with screen-specific
 * extras taken from the payload. The wrapped PendingIntent goes either to showTextNotification for
 * plain text or to showImageNotification, which downloads a picture first. No state is kept
 * between messages, and parse and display failures are printed and dropped, so one bad payload
 * shows nothing.
 */
package sellerinfo.coutloot.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import br.com.goncalves.pugnotification.notification.PugNotification;

import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import org.json.JSONObject;

import sellerinfo.coutloot.ProductDetails.activity.ProductListActivity;
import sellerinfo.coutloot.Profile.ProductAvailabilityActivity;
import sellerinfo.coutloot.Profile.myMoneyPackage.MyMoneyActivity;
import sellerinfo.coutloot.Profile.myMoneyPackage.ReferActivity;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.SplashandIntro.activity.SplashActivity;
import sellerinfo.coutloot.TicketingSystem.allTickets;
import sellerinfo.coutloot.Tracking.activity.TrackingDetailsActivity;
import sellerinfo.coutloot.buy.buying.Cart.CartActivity;
import sellerinfo.coutloot.newChat.NewChatActivity;
import sellerinfo.coutloot.newConfirmation.multicheck.OrderConfirmationActivity;
import sellerinfo.coutloot.newHome.NewHomeActivity;
import sellerinfo.coutloot.newOtherProfile.NewOtherUserActivity;
import sellerinfo.coutloot.newProductDetails.activity.NewProductDetailActivity;
import sellerinfo.coutloot.newProfile.listings.UserProductActivity;
import sellerinfo.coutloot.promote.selpackage.SelectPromoPackageActivity;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    /**
     * Only the data map's "message" entry is read, and other data keys are ignored. Map.get gives
     * null when that key is absent, and setUpNotification treats null as nothing to show.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (message != null) {setUpNotification( message.getData().get("message"));}
    }

    /**
     * Posts a text-only notification with the given title and an HTML-stripped body. It uses the
     * platform builder with a channel on Android O and newer, and the PugNotification library on
     * older releases. A null message, title or intent posts nothing, and exceptions are printed
     * and dropped.
     */
    private void showTextNotification(PendingIntent pendingIntent, String title, String message, int id) {
        try {
            if(message == null || title == null || pendingIntent  == null){
                return;
            }

            // Html.fromHtml turns markup into styled text and toString drops the styling, so
            // "<b>50% off</b>" appears as "50% off" in both the collapsed and the expanded text.
            String description = Html.fromHtml(message).toString();
            // Notification channels exist only from API 26. Older builds take the else branch,
            // which sets sound and default flags on the notification itself because there is no
            // channel to carry them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId  = getApplicationContext().getString(R.string.default_notification_channel_id);
                Notification notification = new Notification.Builder(getApplicationContext(), channelId)
                        .setContentTitle(title)
                        .setContentText(description)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setStyle(new Notification.BigTextStyle().bigText(description))
                        .setSmallIcon(R.drawable.notif_small)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon))
                        .build();

                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel must exist before notify on API 26 and newer, or the notification is
                // not shown. Creating it again with the same id does not add a second channel, so
                // doing it on every call is harmless.
                NotificationChannel channel = new NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
                // The id is the random number drawn in setUpNotification, so each message gets its
                // own entry instead of replacing the previous one.
                manager.notify(id, notification);
            } else {
                // On older releases the library builds and posts the notification under the same
                // id. The large icon here comes from a drawable, while the newer path uses the
                // mipmap resource.
                PugNotification.with(this).load()
                        .title(title)
                        .message(description)
                        .identifier(id)
                        .bigTextStyle(description)
                        .click(pendingIntent)
                        .autoCancel(true)
                        .sound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .smallIcon(R.drawable.notif_small)
                        .largeIcon(R.drawable.app_icon)
                        .flags(Notification.DEFAULT_ALL)
                        .simple()
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the picture at the given address, then posts a notification whose expanded view is
     * the custom_notification layout showing that picture. Connecting, decoding and posting all
     * run on the calling thread before anything appears, so a slow server delays the notification.
     * Any failure, such as a malformed address or an unreachable host, leaves no notification.
     */
    private void showImageNotification(PendingIntent pendingIntent, String title, String message, String image, int id) {

        // Declared outside the try so that the finally block can close the stream and disconnect
        // whether the download, decoding or posting succeeded or threw.
        HttpURLConnection connection = null;
        InputStream input = null;
        try {

            // new URL throws MalformedURLException for a null or malformed address, which jumps
            // straight to the catch and posts nothing.
            URL url = new URL(image);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            // decodeStream reads the whole response into a Bitmap, and it returns null instead of
            // throwing when the bytes are not an image.
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            String description = Html.fromHtml(message).toString();

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Returning here still runs the finally block, so the open connection is released.
            if(mNotificationManager == null){
                return;
            }

            NotificationCompat.Builder builder;
            // Both branches set the same icon, title, text, auto-cancel and click intent. Only the
            // newer one has to create the channel and give its id to the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId  = getApplicationContext().getString(R.string.default_notification_channel_id);
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
                mNotificationManager.createNotificationChannel(notificationChannel);
                builder = new NotificationCompat.Builder(this, channelId);

                builder.setSmallIcon(R.drawable.notif_small);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon));
                builder.setContentTitle("Coutloot");
                builder.setContentText(description);
                builder.setAutoCancel(true);
                builder.setContentIntent(pendingIntent);
            } else {

                // The builder without a channel id is used only below API 26, where channels do
                // not exist.
                builder = new NotificationCompat.Builder(this);
                builder.setSmallIcon(R.drawable.notif_small);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon));
                builder.setContentTitle("Coutloot");
                builder.setContentText(description);
                builder.setAutoCancel(true);
                builder.setContentIntent(pendingIntent);

            }

            Notification notification = builder.build();
            // The custom layout is attached after build and assigned to bigContentView. The
            // collapsed notification keeps the builder's text, and the expanded one shows the
            // layout with the downloaded bitmap in its image view.
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.custom_notification);
            contentView.setImageViewBitmap(R.id.image, myBitmap);
            notification.bigContentView = contentView;
            mNotificationManager.notify(id, notification);

        } catch (Exception e) {
         e.printStackTrace();
        } finally {
            // A failing close is ignored so that the disconnect below still runs.
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

    }

    /**
     * Parses the payload, picks the target screen from its numeric id and sends the result to one
     * of the two display methods. Required keys are read with getString, so a missing one throws
     * JSONException and the catch drops the whole message, even when title and message are
     * present.
     */
    private void setUpNotification(String message) {
        if(message == null){
            return;
        }

        try {
            final JSONObject jsonObject = new JSONObject(message);
            // positive random id, used both as notification id and request code
            Random rand = new Random();
            // nextInt covers the full int range, so negatives and zero are drawn again: -42 and 0
            // are rejected and 1375 is kept. Using the number as the request code stops a later
            // notification from matching and reusing the PendingIntent of an earlier one that
            // opens the same activity.
            int notificationId = rand.nextInt();
            while(notificationId < 1){
                notificationId = rand.nextInt();
            }

            PendingIntent pendingIntent;
            // The id arrives as a string. Integer.parseInt throws NumberFormatException for text
            // such as "abc", which also ends in the catch with no notification.
            final String id = jsonObject.getString("id");
            switch (Integer.parseInt(id)) {
                // Ids 1 and 2 both open the splash screen. Id 1 shows text only, and id 2 also
                // downloads the picture at "url".
                case 1:
                    Intent intent1 = new Intent(FirebaseMessagingService.this, SplashActivity.class);
                    intent1.putExtra("from","CLICK_NOTIFICATION");
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intent1, 0);
                    showTextNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), notificationId);
                    break;
                case 2:
                    Intent intent2 = new Intent(FirebaseMessagingService.this, SplashActivity.class);
                    intent2.putExtra("from","CLICK_NOTIFICATION");
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intent2, 0);
                    showImageNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), jsonObject.getString("url"), notificationId);
                    break;
                case 3:
                    // Opens product detail for the product named in "extra_param". Both from and
                    // TRACK_PRODUCT carry CLICK_NOTIFICATION.
                    Intent intent3 = new Intent(FirebaseMessagingService.this, NewProductDetailActivity.class);
                    intent3.putExtra("product_id", jsonObject.getString("extra_param"));
                    intent3.putExtra("from","CLICK_NOTIFICATION");
                    intent3.putExtra("TRACK_PRODUCT","CLICK_NOTIFICATION");
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intent3, 0);
                    showImageNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), jsonObject.getString("url"), notificationId);
                    break;
                case 6:
                    Intent intent6 = new Intent(FirebaseMessagingService.this, OrderConfirmationActivity.class);
                    intent6.putExtra("from","CLICK_NOTIFICATION");
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intent6, 0);
                    showTextNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), notificationId);
                    break;
                case 7:
                    // Unlike most cases, no "from" extra is added for the listings screen.
                    Intent intent7 = new Intent(FirebaseMessagingService.this, UserProductActivity.class);
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intent7, 0);
                    showTextNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), notificationId);
                    break;
                case 8:
                    // Opens the cart with home set to the string "1".
                    Intent intent8 = new Intent(FirebaseMessagingService.this, CartActivity.class);
                    intent8.putExtra("home", "1");
                    intent8.putExtra("from","CLICK_NOTIFICATION");
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intent8, 0);
                    showTextNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), notificationId);
                    break;
                case 9:
                    // Ids 9 and 17 both open the product list. Id 9 fixes productType to
                    // collection and shows a picture. Id 17 takes productType and extraParam from
                    // searchType and searchId and shows text only.
                    Intent intent9 = new Intent(FirebaseMessagingService.this, ProductListActivity.class);
                    intent9.putExtra("productType", "collection");
                    intent9.putExtra("extraParam", jsonObject.getString("extra_param"));
                    intent9.putExtra("from","CLICK_NOTIFICATION");
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intent9, 0);
                    showImageNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), jsonObject.getString("url"), notificationId);
                    break;
                case 10:
                    Intent intent10 = new Intent(FirebaseMessagingService.this, ProductAvailabilityActivity.class);
                    intent10.putExtra("from","CLICK_NOTIFICATION");
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intent10, 0);
                    showTextNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), notificationId);
                    break;

                case 11:
                    Intent intent11 = new Intent(FirebaseMessagingService.this, allTickets.class);
                    intent11.putExtra("from","CLICK_NOTIFICATION");
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intent11, 0);
                    showTextNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), notificationId);
                    break;

                case 12:
                    // Tracking details need serial_no and type from the payload, and
                    // via_notification is set to the string "1".
                    Intent intent12 = new Intent(FirebaseMessagingService.this, TrackingDetailsActivity.class);
                    intent12.putExtra("via_notification", "1");
                    intent12.putExtra("serial_no",jsonObject.getString("serial_no"));
                    intent12.putExtra("type",jsonObject.getString("type"));
                    intent12.putExtra("from","CLICK_NOTIFICATION");
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intent12, 0);
                    showTextNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), notificationId);
                    break;

                case 13:
                    break;

                case 14:
                    // Opens the chat screen on the conversation named by conversationId.
                    Intent intent14 = new Intent(FirebaseMessagingService.this, NewChatActivity.class);
                    intent14.putExtra("type", "notification");
                    intent14.putExtra("conversationId",jsonObject.getString("conversationId"));
                    intent14.putExtra("from","CLICK_NOTIFICATION");
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intent14, 0);
                    showTextNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), notificationId);
                    break;

                case 15:
                    // The web page's title comes from "web" and its address from "webUrl", while
                    // the notification itself still uses "title" and "message". All four keys must
                    // be present.
                    String title = jsonObject.getString("web");
                    String web_url = jsonObject.getString("webUrl");

                    Intent intent15 = new Intent(FirebaseMessagingService.this, WebViewActivity.class);
                    intent15.putExtra("url", web_url);
                    intent15.putExtra("title", title);

                    intent15.putExtra("from","CLICK_NOTIFICATION");
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intent15, 0);
                    showTextNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), notificationId);
                    break;

                case 16:
                    // Opens another user's profile, identified by userId.
                    String userId = jsonObject.getString("userId");
                    Intent intent16 = new Intent(FirebaseMessagingService.this, NewOtherUserActivity.class);
                    intent16.putExtra("req_user_id", userId);
                    intent16.putExtra("from","CLICK_NOTIFICATION");
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intent16, 0);
                    showTextNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), notificationId);
                    break;
                case 17:
                    String active = jsonObject.getString("searchType");
                    String searchId = jsonObject.getString("searchId");

                    Intent intent17 = new Intent(FirebaseMessagingService.this, ProductListActivity.class);
                    intent17.putExtra("productType", active);
                    intent17.putExtra("extraParam", searchId);
                    intent17.putExtra("from","CLICK_NOTIFICATION");
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intent17, 0);
                    showTextNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), notificationId);
                    break;

                case 18:
                    Intent intentRefer = new Intent(FirebaseMessagingService.this, ReferActivity.class);
                    intentRefer.putExtra("from","CLICK_NOTIFICATION");
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intentRefer, 0);
                    showTextNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), notificationId);
                    break;

                case 19:
                    // Ids 19, 20 and 22 all open the home screen and differ only in the extra that
                    // tells it what to show: a sell flag, a template id from templateId, or a
                    // chat-list flag.
                    Intent intentSell = new Intent(FirebaseMessagingService.this, NewHomeActivity.class);
                    intentSell.putExtra("from","CLICK_NOTIFICATION");
                    intentSell.putExtra("Notification_Open_Sell", true);
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intentSell, 0);
                    showTextNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), notificationId);
                    break;

                case 20:
                    String templateId = jsonObject.getString("templateId");

                    Intent intentHome = new Intent(FirebaseMessagingService.this, NewHomeActivity.class);
                    intentHome.putExtra("from","CLICK_NOTIFICATION");
                    intentHome.putExtra("HOME_TEMPLATE_ID", templateId);
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intentHome, 0);
                    showTextNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), notificationId);
                    break;

                case 21:
                    Intent intentRewards = new Intent(FirebaseMessagingService.this, MyMoneyActivity.class);
                    intentRewards.putExtra("from","CLICK_NOTIFICATION");
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intentRewards, 0);
                    showTextNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), notificationId);
                    break;

                case 22:
                    Intent intentChats = new Intent(FirebaseMessagingService.this, NewHomeActivity.class);
                    intentChats.putExtra("from","CLICK_NOTIFICATION");
                    intentChats.putExtra("Notification_Open_Chat_List", true);
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intentChats, 0);
                    showTextNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), notificationId);
                    break;

                case 23:
                    Intent intentPromo = new Intent(FirebaseMessagingService.this, SelectPromoPackageActivity.class);
                    intentPromo.putExtra("from","CLICK_NOTIFICATION");
                    pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intentPromo, 0);
                    showTextNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), notificationId);
                    break;

                default:
                    // Ids with no case of their own, such as 4 or 5, fall back to the home screen,
                    // but only when both title and message exist. Checking with has avoids the
                    // JSONException that getString would throw, so a payload without them is
                    // skipped quietly.
                    if(jsonObject.has("title") && jsonObject.has("message")){
                        Intent intent = new Intent(FirebaseMessagingService.this, NewHomeActivity.class);
                        pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, notificationId, intent, 0);
                        showTextNotification(pendingIntent, jsonObject.getString("title"), jsonObject.getString("message"), notificationId);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
