/*
 * Shows one support ticket's conversation as a chat screen and lets the user add text or image
 * replies. onCreate reads the ticket id, subject, time and closer from the launching intent, sets
 * up the chat view, and then getData fetches the ticket's trail, with addMessage drawing each
 * entry on the UI thread. Text sends are drawn locally first and then posted by
 * addMessageToDatabase. Picked photos come back through onActivityResult, are JPEG-encoded to
 * Base64 by compressBitmap and posted as message type 1. Attachment bubbles carry a numeric prefix
 * that indexes the shared urls list, which the bubble click handler uses to open the image.
 */
package sellerinfo.coutloot.TicketingSystem;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.bassaer.chatmessageview.models.Message;
import com.github.bassaer.chatmessageview.models.User;
import com.github.bassaer.chatmessageview.views.ChatView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONObject;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.common.LogUtil;
import sellerinfo.coutloot.ezphotopicker.api.EZPhotoPick;
import sellerinfo.coutloot.ezphotopicker.api.EZPhotoPickStorage;
import sellerinfo.coutloot.ezphotopicker.api.models.EZPhotoPickConfig;
import sellerinfo.coutloot.ezphotopicker.api.models.PhotoSource;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.SharedPrefsUtils;

public class allMessages extends BaseActivity {
    private String subject;
    private String time;
    /**
     * Only set in onCreate and cleared in onDestroy; nothing else in this class reads it.
     */
    private Calendar calendar = Calendar.getInstance();
    private String ticketId;
    /**
     * Raw body of the ticket-details response, filled on the network thread and parsed later
     * inside the UI-thread runnable.
     */
    private String responseString;
    private JSONObject ticketTrailObject;
    private JSONArray ticketDetails;
    private User me;
    private User you;
    private Bitmap myIcon;
    private ChatView mChatView;
    /**
     * Content of each trail entry of type 1, in the order received; the number prefixed to an
     * attachment bubble is an index into this list.
     */
    private ArrayList<String> urls = new ArrayList<>();
    private ImageView closeTicket;
    private ImageView back;
    /**
     * Only logged by the send listener.
     */
    private String closedBy;
    /**
     * Shown while a picked image uploads; nulled in onDestroy, so upload callbacks test it before
     * dismissing.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops references to the dialog, views and parsed data so that network callbacks
        // finishing after destruction find null; the upload callback and addMessage check for that
        // before touching the chat view.
        if(progressDialog!=null || ticketTrailObject!=null || ticketDetails!=null || me!=null || you!=null || myIcon!=null
                || mChatView!=null || closeTicket!=null || back!=null || calendar!=null){
            progressDialog=null;
            ticketTrailObject=null;
            ticketDetails=null;
            me=null;
            you=null;
            myIcon=null;
            mChatView=null;
            closeTicket=null;
            back=null;
            calendar=null;
        }
        System.gc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_messages);
        calendar.setTimeInMillis(500654080L);
        // Must run before initializeViews, which shows subject and time, and before getData, which
        // sends ticketId.
        getDataFromIntent();
        initializeViews();
        // Opens the ticket list and finishes this screen so it is not left underneath.
        back.setOnClickListener(v -> {
            startActivity(new Intent(allMessages.this, allTickets.class));
            finish();
        });
        getData();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; the ticket list is then started in its place.
        super.onBackPressed();
        startActivity(new Intent(this, allTickets.class));
    }

    void getDataFromIntent() {
        Intent intent = getIntent();
        // The id extra identifies the ticket for the fetch, text posts and image uploads.
        ticketId = intent.getStringExtra("id");
        subject = intent.getStringExtra("subject");
        time = intent.getStringExtra("time");
        closedBy = intent.getStringExtra("closedBy");
    }

    void initializeViews() {
        progressDialog=new ProgressDialog(this);
        back = findViewById(R.id.back);
        TextView subjectchat = findViewById(R.id.subjectchat);
        subjectchat.setText(subject);
        TextView time = findViewById(R.id.timeTicket);
        // this.time is needed because the local TextView named time shadows the field.
        time.setText(this.time);
        String userName=SharedPrefsUtils.getStringPreference( CoutlootApplication.getApplicationInstance().getApplicationContext(),"user_name","");
        // User id 0 is the signed-in user, drawn on the right; id 1 is the support side, drawn on
        // the left with the app icon.
        me = new User(0, userName, myIcon);
        you = new User(1, "Coutloot", BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));
        mChatView = findViewById(R.id.chat_view);
        mChatView.setRightBubbleColor(Color.parseColor("#FFFFFF"));
        mChatView.setLeftBubbleColor(ContextCompat.getColor(this, R.color.colorPrimary));
        mChatView.setAutoHidingKeyboard(true);
        mChatView.setSendIcon(R.drawable.ic_action_send);
        mChatView.setRightMessageTextColor(Color.BLACK);
        mChatView.setLeftMessageTextColor(Color.WHITE);
        mChatView.setUsernameTextColor(Color.BLACK);
        mChatView.setSendTimeTextColor(Color.BLACK);
        mChatView.setDateSeparatorColor(Color.BLACK);
        mChatView.setInputTextHint("Enter Message");
        // The option button opens the photo picker; its result arrives in onActivityResult.
        mChatView.setOnClickOptionButtonListener(v -> {
            openGallery();
        });
        mChatView.setOnClickSendButtonListener(v -> {
            Log.d("closed by",""+ closedBy);
                // Empty input is not sent; a toast explains why instead.
                if (!mChatView.getInputText().isEmpty()) {
                    Message.Builder builder = new Message.Builder();
                    builder.setUser(me);
                    builder.setRightMessage(true);
                    builder.setMessageText(mChatView.getInputText());
                    builder.hideIcon(false);
                    Message message = builder.build();
                    mChatView.send(message);
                    // Reads the input before the next line clears it, posting it as msgType 0 from
                    // USER. The bubble is already shown and stays even if the post fails, since
                    // the callback only logs.
                    addMessageToDatabase(mChatView.getInputText(), "0", ticketId, "USER");
                    mChatView.setInputText("");
                } else {
                 HelperMethods.showToastbar(this,getString(R.string.string_msg_cant_be_empty));
                }
                // Runs after every press, whether or not anything was sent.
                mChatView.setSendButtonColor(ContextCompat.getColor(this, R.color.colorPrimary));

        });
    }

    /**
     * Opens the gallery photo picker
     */
    private void openGallery() {
        EZPhotoPickConfig config=new EZPhotoPickConfig();
        config.photoSource= PhotoSource.GALLERY;
        config.isAllowMultipleSelect=false;
        config.exportingSize=500;
        config.exportingThumbSize=200;
        config.needToExportThumbnail=false;
        config.needToAddToGallery=true;
        config.isAllowMultipleSelect=false;
        config.needToRotateByExif=true;
        config.isGenerateUniqueName =true;
        config.storageDir="coutloot";
        // Picks one gallery photo, exported at size 500 without a thumbnail, rotated by EXIF and
        // saved with a unique name; onActivityResult reads it back with
        // loadLatestStoredPhotoBitmap.
        EZPhotoPick.startPhotoPickActivity(this,config);
    }

    /**
     * Posts one trail entry asynchronously; callers do not wait, and both failure and response are
     * only logged.
     */
    void addMessageToDatabase(String msg, String msgType, String ticketId, String revertFrom) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RequestBody addMessage = new FormBody.Builder()
                .add("msg", msg)
                .add("msgType", msgType)
                .add("ticketId", ticketId)
                .add("revertFrom", revertFrom)
                .build();
        Request getMessageRequest = ((CoutlootApplication)getApplicationContext())
                .getNewRequest("https://api.example/x38/v-0-1/apis/supportTickets/createtrail", addMessage);
        Call call = okHttpClient.newCall(getMessageRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Error",e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("Message",response.body().string());
            }
        });
    }

    void getData() {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("ticketId", ticketId)
                .build();
        Request getMessageRequest = ((CoutlootApplication)getApplicationContext())
                .getNewRequest("https://api.example/x38/v-0-1/apis/supportTickets/getticketdetails", requestBody);
        Call call = okHttpClient.newCall(getMessageRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Error", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An unsuccessful response is closed and nothing else happens, so the loading
                // indicator stays visible.
                if (!response.isSuccessful()) response.close();
                if (response.isSuccessful()) {
                    // The body is read on OkHttp's background thread; parsing then moves to the UI
                    // thread because addMessage touches views.
                    responseString = response.body().string();
                    Log.d("response:", responseString);
                    allMessages.this.runOnUiThread(() -> {
                        try {
                            // Hidden before parsing so the loader disappears even when parsing
                            // fails.
                            findViewById(R.id.messages_list_pb).setVisibility(View.GONE);
                            ticketTrailObject = new JSONObject(responseString);
                            ticketDetails = ticketTrailObject.getJSONArray("ticketDetails");
                            for (int i = 0; i < ticketDetails.length(); i++) {
                                JSONObject object = ticketDetails.getJSONObject(i);
                                String content = object.getString("content");
                                String revertFrom = object.getString("revertFrom");
                                String generatedOn = object.getString("generatedOn");
                                String contentType = object.getString("contentType");
                                // For attachments the content is the image url. It is added before
                                // addMessage runs, so the first attachment lands at index 0 and
                                // addMessage labels it with count 0.
                                if (contentType.equals("1")) {
                                    urls.add(content);
                                }
                                addMessage(content, revertFrom, contentType, generatedOn);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                           showDebugToast(e.getLocalizedMessage());
                        }
                    });
                }
            }
        });
    }

    /**
     * Number of attachment bubbles drawn so far, used as the prefix for the next one.
     */
    int count = 0;

    /**
     * Draws one trail entry as a bubble: Type 0 is text and Type 1 is an attachment placeholder,
     * with the side chosen by the sender. Exceptions propagate to getData's catch.
     */
    void addMessage(String message, String revertFrom, String Type, String generationTime) throws Exception {
        // The field is null after onDestroy; it is looked up again, and if the view is still
        // missing the entry is dropped.
        if (mChatView == null) {
            try {
                mChatView = findViewById(R.id.chat_view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mChatView == null) return;
        }
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        // generationTime must match the pattern exactly, otherwise parseDateTime throws and the
        // loop in getData ends.
        DateTime dt=formatter.parseDateTime(generationTime);
        // Any other Type draws nothing but still replaces the bubble listener below.
        if (Type.equals("0")) {
            // USER is matched ignoring case; the text-reply support sender is matched
            // case-sensitively, while the attachment branch ignores case.
            if (revertFrom.equalsIgnoreCase("USER")) {
                Message.Builder builder = new Message.Builder();
                builder.setUser(me);
                builder.setRightMessage(true);
                builder.setMessageText(message);
                // Joda's toCalendar with a null locale uses the default locale.
                builder.setCreatedAt(dt.toCalendar(null));
                builder.hideIcon(false);
                Message message1 = builder.build();
                mChatView.send(message1);
            } else if (revertFrom.equals("COUTLOOT")) {
                Message.Builder builder = new Message.Builder();
                builder.setUser(you);
                builder.setRightMessage(false);
                builder.setMessageText(message);
                builder.hideIcon(false);
                builder.setCreatedAt(dt.toCalendar(null));
                Message message1 = builder.build();
                mChatView.send(message1);
            }
        } else if (Type.equals("1")) {
            // The attachment index is prefixed to the text so a bubble click can find its url
            if (revertFrom.equalsIgnoreCase("USER")) {
                Message.Builder builder = new Message.Builder();
                builder.setUser(me);
                builder.setRightMessage(true);
                // For example, the third attachment drawn reads "2You sent an image attachment…",
                // and a click on it maps to urls.get(2).
                builder.setMessageText(count + "You sent an image attachment \n Click here to view it.");
                builder.hideIcon(false);
                Message message1 = builder.build();
                mChatView.send(message1);
                count++;
            } else if (revertFrom.equalsIgnoreCase("COUTLOOT")) {
                Message.Builder builder = new Message.Builder();
                builder.setUser(you);
                builder.setRightMessage(false);
                builder.setMessageText(count + "Picture attachment from coutLoot \n Click here to view the image.");
                builder.hideIcon(false);
                Message message2 = builder.build();
                mChatView.send(message2);
                count++;
            }
        }
        // The listener is replaced on every call; each replacement behaves the same, so the last
        // one set serves all bubbles.
        mChatView.setOnBubbleClickListener(new Message.OnBubbleClickListener() {
            @Override
            public void onClick(Message message) {
                try {
                    // Text that is entirely a web URL opens in a browser when a connection is
                    // available.
                    if (Patterns.WEB_URL.matcher(message.getMessageText()).matches()) {
                        if(HelperMethods.checkInternetToast(allMessages.this)) {
                            LogUtil.logD("allMEssages","opening browser with");
                            HelperMethods.openBrowser(allMessages.this,message.getMessageText(),getString(R.string.string_browser));
                        }
                        else HelperMethods.internetErrorToast(getContext());
                    } else {
                        // Otherwise the leading digits are parsed as an index into urls:
                        // "12Picture…" stops at end 2 and gives value 12. Text without leading
                        // digits makes parseInt throw, and an index past the list throws too; both
                        // end up in the catch below.
                        Intent intent = new Intent(allMessages.this, FullScreenImage.class);
                        String text = message.getMessageText();
                        int end = 0;
                        while (end < text.length() && Character.isDigit(text.charAt(end))) end++;
                        int value = Integer.parseInt(text.substring(0, end));
                        intent.putExtra("url", urls.get(value));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    HelperMethods.showDebugToastBar(getContext(), e.getLocalizedMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful camera or gallery picks continue.
        if (!(resultCode==RESULT_OK)) return;

        if(!(requestCode == EZPhotoPick.PHOTO_PICK_CAMERA_REQUEST_CODE || requestCode== EZPhotoPick.PHOTO_PICK_GALLERY_REQUEST_CODE)) return;

        try {
            EZPhotoPickStorage psS=new EZPhotoPickStorage(this);
            // Reads back the photo the picker stored under the config set in openGallery.
            Bitmap bitmap=psS.loadLatestStoredPhotoBitmap();
            Log.d("stuck","calling intent");

            progressDialog.setMessage(getString(R.string.string_uploading_image));
            progressDialog.setCancelable(false);
            // Not cancelable, so the screen stays blocked until a callback dismisses it.
            progressDialog.show();

            OkHttpClient okHttpClient=new OkHttpClient();
            RequestBody uploadImage=new FormBody.Builder()
                    .add("msg",compressBitmap(bitmap))
                    .add("msgType","1")
                    .add("ticketId",ticketId)
                    .add("revertFrom","USER")
                    .build();
            Request request=((CoutlootApplication)getApplicationContext())
                    .getNewRequest("https://api.example/x38/v-0-1/apis/supportTickets/createtrail",uploadImage);
            Call call=okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("Error",e.toString());
                    allMessages.this.runOnUiThread(()-> {
                        if (progressDialog != null) progressDialog.dismiss();
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try{
                        // The body is consumed and discarded; success and error statuses are
                        // treated alike, and the picture is drawn either way.
                        response.body().string();
                    }catch (IOException e){ e.printStackTrace();}
                    allMessages.this.runOnUiThread(()-> {
                        // onDestroy may already have cleared the dialog and chat view when this runs.
                        if (progressDialog != null) progressDialog.dismiss();
                        if (mChatView == null) return;
                        Message.Builder builder = new Message.Builder();
                        builder.setUser(me);
                        builder.setType(Message.Type.PICTURE);
                        // The bubble uses the in-memory bitmap rather than a server url, so
                        // nothing is added to urls and count is unchanged.
                        builder.setPicture(bitmap);
                        Message message = builder.build();
                        mChatView.send(message);
                    });
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            // Dismisses the dialog if loading the photo or building the request throws.
            if (progressDialog != null) progressDialog.dismiss();
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100, then as Base64 with DEFAULT flags, which wraps
     * lines. It returns null if anything throws.
     */
    String compressBitmap(Bitmap bitmap) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,baos);
            return Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }
}
