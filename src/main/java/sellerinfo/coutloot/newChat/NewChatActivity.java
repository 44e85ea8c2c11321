/*
 * Runs one buyer–seller conversation about a product. loadChats either starts a chat from product
 * extras or opens an existing one by conversation id, fills chatDetails, user, messages and
 * questionSetsArray, then calls setupScreen, which wires the views and builds the message list
 * through setupMessages. While the screen is resumed and the chat is active and approved,
 * startRecall polls every 6000 ms for messages after the last held id. Outgoing texts, photos and
 * canned replies go through sendingStart. Both polling and sending merge replies into the shared
 * messages array with appendToMessages on the UI thread, and the adapter reads that same array. A
 * "chat_screen_active" preference flag, set in onResume and cleared in onPause, tells late poll
 * responses whether to apply.
 */
package sellerinfo.coutloot.newChat;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.rengwuxian.materialedittext.MaterialEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sellerinfo.coutloot.ConnectivityReceiver;
import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.buy.buying.Cart.CartActivity;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.common.CommonCallBackBean;
import sellerinfo.coutloot.common.CommonContract;
import sellerinfo.coutloot.common.CommonPresenter;
import sellerinfo.coutloot.common.LogUtil;
import sellerinfo.coutloot.common.custumViews.CustomRecycler;
import sellerinfo.coutloot.ezphotopicker.api.EZPhotoPick;
import sellerinfo.coutloot.ezphotopicker.api.EZPhotoPickStorage;
import sellerinfo.coutloot.ezphotopicker.api.models.EZPhotoPickConfig;
import sellerinfo.coutloot.ezphotopicker.api.models.PhotoSource;
import sellerinfo.coutloot.locationTrack.MapsActivity;
import sellerinfo.coutloot.network.HeadersAndBodyParameter;
import sellerinfo.coutloot.newChat.adapters.MessageAdapter;
import sellerinfo.coutloot.newChat.adapters.QuestionsAdapter;
import sellerinfo.coutloot.newChat.chatPopups.NegotiaBottomSheet;
import sellerinfo.coutloot.newChat.chatPopups.ScheduleMeeBuyBottomSheet;
import sellerinfo.coutloot.newProductDetails.activity.NewProductDetailActivity;
import sellerinfo.coutloot.newProfile.NewProfileContract;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.utils.GlideRequest;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ObjectUtil;
import sellerinfo.coutloot.utils.ResourcesUtil;
import sellerinfo.coutloot.utils.WebViewActivity;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse;
import sellerinfo.coutloot.webapi.response.newProfile.Data;
import sellerinfo.coutloot.webapi.response.newProfile.NewUserProfileResp;

/**
 * Besides showing the chat, the activity answers several callbacks: CustomRecycler scroll start
 * and end slide the product panel in and out, NewProfileContract.View delivers the profile that
 * opens location tracking, and CommonContract.View delivers the add-to-cart toast that also closes
 * the progress dialog.
 */
public class NewChatActivity extends BaseActivity implements
        ConnectivityReceiver.ConnectivityReceiverListener, CustomRecycler.Listener, NewProfileContract.View, CommonContract.View {

    /**
     * Set to true only after a successful block in this session. onResume then no longer restarts
     * polling.
     */
    boolean isChatIsBlocked;
    /**
     * Holds the meet-and-buy timestamp for exactly one send. The six-argument send_message
     * consumes it and clears it again.
     */
    String meetBuyScheduleTimeStamp;
    TextView add_to_cart, blockedText;
    ImageView chatPersonIv;
    LinearLayout input_layout;
    /**
     * Stays null until setupMessages first runs. The poll and send callbacks build it on the first
     * added message, and after that they only notify it of inserted ranges.
     */
    MessageAdapter message_adapter;
    private LinearLayout toolbar_product_layout, product_layout;
    private CoutlootApplication application;
    private ImageButton sendMessage;
    private ImageButton collapse, options;
    private TextView brand, price, chatUserNameTv;
    private RoundedImageView product_image;
    private TextView title1, onlineTv;
    private ImageView onlineIv;
    private ImageButton back, attach;
    private EditText messageBox;
    /**
     * messages is the list the adapter shows. Once setupMessages has run, index 0 is a synthetic
     * header entry, so adapter positions equal indices in this array.
     */
    private JSONArray questionSetsArray, messages;
    private ArrayList list;
    private ArrayList<Integer> list_type;
    private ProgressDialog progressDialog;
    private ProgressWheel wheel;
    private RecyclerView question_sets;
    private CustomRecycler chat_view;
    /**
     * Both values are copied as strings from chatDetails in loadChats. negotiationPriceCheck
     * parses product_price with Integer.parseInt, so it must hold a whole number.
     */
    private String product_price, product_id;
    private String server_response;
    /**
     * Recreated by every startRecall call. onPause cancels it, and a cancelled Timer cannot be
     * scheduled again.
     */
    private Timer timer;
    /**
     * All three stay null until loadChats parses a successful response. Click handlers that read
     * user or chatDetails depend on that response having arrived.
     */
    private JSONObject chatDetails, object, user;
    /**
     * Filled from chatDetails "negotiationCap". Zero means negotiationPriceCheck applies no lower
     * bound.
     */
    private int min_cap;
    private TextView chatMarkSoldTv;
    private ColorDrawable greyDrawable;
    /**
     * Empty until loadChats succeeds. While it is null or empty, startRecall returns without
     * scheduling anything.
     */
    public String conversation_id = "";
    /**
     * Chosen in setupMessages from ismeetbuy and handed to MessageAdapter.
     */
    public String urlWebviewStr = "";
    /**
     * Read from the intent extra "is_for_meet_N_buy" in loadChats. It selects the web page URLs
     * and the isMeetBuy parameter.
     */
    private boolean ismeetbuy;
    private CallApi callApi = new CallApi();
    private ScheduleMeeBuyBottomSheet scheduleMeeBuyBottomSheet;

    @Override
    protected void onPause() {
        super.onPause();
        // Writing "0" makes any poll response still in flight drop its body instead of updating
        // the views. Cancelling the timer stops further ticks.
        SharedPreferences prefs = this.getSharedPreferences("chat_screen_active", Context.MODE_PRIVATE);
        prefs.edit().putString("isActive", "0").apply();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Needs progressDialog from initializeViews. After onDestroy the field is null and this call
     * would fail.
     */
    void setUpProgressDialog(String loadingMessage) {
        progressDialog.setMessage(loadingMessage);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The guard is true whenever any one of the listed fields is still set, and then every
        // listed field is cleared. Clearing application makes a timer tick that is still pending
        // return at its first check.
        super.onDestroy();
        if (application != null || back != null || collapse != null || options != null || sendMessage != null || attach != null || blockedText != null || title1 != null || brand != null || price != null || input_layout != null || product_layout != null || toolbar_product_layout != null || product_image != null || messageBox != null || progressDialog != null || question_sets != null || chat_view != null || questionSetsArray != null || messages != null || list != null || list_type != null) {
            application = null;
            back = null;
            collapse = null;
            options = null;
            sendMessage = null;
            attach = null;
            blockedText = null;
            title1 = null;
            brand = null;
            price = null;
            input_layout = null;
            product_layout = null;
            toolbar_product_layout = null;
            product_image = null;
            messageBox = null;
            progressDialog = null;
            question_sets = null;
            chat_view = null;
            questionSetsArray = null;
            messages = null;
            list = null;
            list_type = null;
        }
        System.gc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The login check comes right after setContentView. The early return keeps initializeViews
        // and loadChats from running for a logged-out user.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_screen2);
        if(!HelperMethods.isUserLogin()) {
            HelperMethods.showToastbar(this, getString(R.string.string_pls_login_first));
            finish();
            return;
        }
        application = (CoutlootApplication) getApplicationContext();
        initializeViews();
        // Every view's content depends on the loadChats response, so without a connection the
        // screen closes at once instead of showing an empty chat.
        if (ConnectivityReceiver.isConnected()) {
            loadChats();
        } else {
            HelperMethods.showToastbar(this, getString(R.string.string_no_internet));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume chatDetails is still null because loadChats has not answered yet,
        // so polling does not start here. Polling then starts from loadChats, and only when
        // the chat is ACTIVE and the product is APPROVED. On later resumes it restarts here with a
        // new Timer, under the same conditions.
        SharedPreferences prefs = this.getSharedPreferences("chat_screen_active", Context.MODE_PRIVATE);
        prefs.edit().putString("isActive", "1").apply();
        // The isChatIsBlocked test keeps a chat blocked in this session from polling again after
        // the user returns to the screen.
        if (chatDetails != null && !isChatIsBlocked
                && chatDetails.optString("chatStatus").equalsIgnoreCase("ACTIVE")
                && chatDetails.optString("productStatus").equalsIgnoreCase("APPROVED"))
            startRecall();
    }


    /**
     * The target is getItemCount(), one past the last index, so the list lands on the newest row.
     * Before setupMessages the adapter is null, and the resulting exception is caught here.
     */
    private void smoothScrollLogic() {
        try {
            chat_view.smoothScrollToPosition(chat_view.getAdapter().getItemCount());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Must run before loadChats, because the load, send and poll callbacks use progressDialog,
     * wheel, chatUserNameTv and the other views found here.
     */
    void initializeViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        back = findViewById(R.id.back);
        ImageButton btn_cart = findViewById(R.id.btn_cart);
        add_to_cart = findViewById(R.id.add_to_cart);
        collapse = findViewById(R.id.collapse);
        options = findViewById(R.id.options);
        sendMessage = findViewById(R.id.send);
        attach = findViewById(R.id.attachments);
        blockedText = findViewById(R.id.blocked_text);
        blockedText.setVisibility(View.GONE);
        chatMarkSoldTv = findViewById(R.id.chat_mark_sold_tv);
        chatMarkSoldTv.setVisibility(View.GONE);
        input_layout = findViewById(R.id.input_layout);
        product_layout = findViewById(R.id.product_info);
        toolbar_product_layout = findViewById(R.id.product_layout);
        // Tapping the toolbar product area opens the other participant's profile, using the userId
        // from the user object set in loadChats.
        toolbar_product_layout.setOnClickListener(v -> {
            AnimUtils.pan(toolbar_product_layout);
            try {
                HelperMethods.openProfile(NewChatActivity.this, user.getString("userId") + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        product_image = findViewById(R.id.product_image);
        title1 = findViewById(R.id.product_title);
        brand = findViewById(R.id.brand_name);
        price = findViewById(R.id.product_price);
        messageBox = findViewById(R.id.message);
        question_sets = findViewById(R.id.conversation_sets);
        chat_view = findViewById(R.id.chat_view);
        chat_view.setListener(this);
        back.setOnClickListener(view -> onBackPressed());
        btn_cart.setOnClickListener(v-> startActivity(new Intent(this, CartActivity.class)));
        toolbar_product_layout.setVisibility(View.VISIBLE);
        wheel = findViewById(R.id.spinner);
        wheel.setVisibility(View.GONE);
        onlineTv = findViewById(R.id.onlineTv);
        chatUserNameTv  = findViewById(R.id.chatUserNameTv);
        chatPersonIv =findViewById(R.id.chatPersonIv);
        onlineIv  = findViewById(R.id.chatOnlineIv);
        onlineIv.setVisibility(View.GONE);
        // The online indicators start hidden, and the first poll response decides what they show.
        onlineTv.setVisibility(View.INVISIBLE);
        onlineIv.setVisibility(View.INVISIBLE);
        // Shared grey placeholder for the profile picture and the full-size image dialog.
        greyDrawable=new ColorDrawable(getResources().getColor(R.color.c2_light2_grey));
    }

    /**
     * Each call creates a new Timer with no initial delay and a 6000 ms fixed-rate period, so the
     * first refresh runs at once.
     */
    void startRecall() {
        if (conversation_id == null)
            return;
        if (conversation_id.isEmpty())
            return;
        timer = new Timer();


        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // application is cleared in onDestroy, so ticks that are still queued after
                // destruction do nothing.
                if (application == null)
                    return;

                if (NewChatActivity.this.isFinishing())
                    return;

                // A new client is built on every tick, and the request is queued on it
                // asynchronously.
                OkHttpClient client = new OkHttpClient.Builder()
                        .build();


                // The request is built on the UI thread, which is the only thread that changes
                // messages.
                runOnUiThread(() -> {
                if (application == null)
                    return;
                // Sends the conversation id together with the id of the last message held, so that
                // each reply can be compared against the current list.
                FormBody.Builder parameters = new FormBody.Builder()
                        .add("conversationId", conversation_id)
                        .add("lastMessageId", getLastMessageId());

                // The toast is posted to the UI thread.
                runOnUiThread(()-> HelperMethods.debugToast(getContext(),"C:"+conversation_id+"_L:"+getLastMessageId()));

                String url = "https://secure.marketplace.example/x38/v-0-1/apis/chats/refreshChat";

                Request request = application.getNewRequest(url, parameters.build());
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        HelperMethods.debugToast(getContext(), "RefreshChat - onFailure");
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // The active flag is read on OkHttp's callback thread. If onPause has
                        // already set it to "0", the body is closed unread and the views are left
                        // alone.
                        if (response.isSuccessful()) {
                            SharedPreferences prefs = NewChatActivity.this.getSharedPreferences("chat_screen_active", Context.MODE_PRIVATE);
                            String isActiveChat = prefs.getString("isActive", "0");
                            if (!isActiveChat.equalsIgnoreCase("1")) {
                                response.close();
                                return;
                            }
                            // The body is read on the network thread. Only the parsing and the
                            // view updates are posted to the UI thread.
                            String server_response = response.body().string();
                            runOnUiThread(() -> {
                                try {
                                    JSONObject obj = new JSONObject(server_response);
                                    JSONObject user = obj.getJSONObject("chatDetails").getJSONObject("user");
                                    // Example: 10 messages held and a reply of 3 with one id
                                    // already present. appendToMessages adds 2, added is 2, and
                                    // notifyItemRangeInserted(10, 2) runs.
                                    int oldCount = messages == null ? 0 : messages.length();
                                    appendToMessages(obj.getJSONArray("messages"));
                                    int added = messages.length() - oldCount;
                                    // The adapter is notified and the list scrolled only when at
                                    // least one message was added.
                                    if (added > 0) {
                                        // If there is no adapter yet, setupMessages builds one and
                                        // also inserts the header entry at index 0.
                                        if (message_adapter == null) setupMessages();
                                        else message_adapter.notifyItemRangeInserted(oldCount, added);
                                        smoothScrollLogic();
                                    }
                                    //code to update online status
                                    String onlineStatus = user.getString("lastActive");
                                    if (onlineStatus.equalsIgnoreCase("online")) {
                                        onlineTv.setVisibility(View.VISIBLE);
                                        onlineIv.setVisibility(View.VISIBLE);
                                        onlineTv.setText(getString(R.string.string_online));
                                    } else {
                                        onlineIv.setVisibility(View.GONE);
                                        onlineTv.setVisibility(View.VISIBLE);
                                        onlineTv.setText(onlineStatus);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            });
                        } else {
                            response.close();
                        }
                    }
                });
                });
            }
        }, 0, 6000);

    }

    /**
     * Reuses the sort layout as a two-choice dialog. The "not available" choice calls
     * markProductSoldOut and the other choice only dismisses.
     */
    void show_sold_out_dialog() {
        View dialog_v = LayoutInflater.from(this).inflate(R.layout.sort_product_layout, null);
        Dialog myDialogBox = new Dialog(this);
        TextView yes = dialog_v.findViewById(R.id.high_to_low);
        yes.setText(ResourcesUtil.getString(R.string.string_not_available));
        TextView no = dialog_v.findViewById(R.id.low_to_high);
        no.setText(ResourcesUtil.getString(R.string.string_string_available));
        no.setOnClickListener(view14 -> myDialogBox.dismiss());
        yes.setOnClickListener(view15 -> {
            markProductSoldOut();
            myDialogBox.dismiss();
        });
        myDialogBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialogBox.setContentView(dialog_v);
        myDialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        myDialogBox.setCanceledOnTouchOutside(true);
        myDialogBox.setCancelable(true);
        myDialogBox.show();
        Window window = myDialogBox.getWindow();
        // setLayout runs after show so that the width applies to the live window. Example: a 1080
        // px wide screen gives a 972 px wide dialog.
        window.setLayout((int) (0.9 * HelperMethods.getScreenWidth(NewChatActivity.this)), WindowManager.LayoutParams.WRAP_CONTENT);
        myDialogBox.getWindow().setGravity(Gravity.CENTER);
    }


    /**
     * Called once from loadChats after all fields are filled. Any exception here is caught at the
     * end, and the listeners after the failing step stay unset.
     */
    void setupScreen() {
        try {
            title1.setText(chatDetails.has("title") ? chatDetails.getString("title") : "");
            // The price is shown after a rupee sign. A missing "price" key throws and skips the
            // rest of this method.
            price.setText("\u20b9 " + chatDetails.getString("price"));
            brand.setText(chatDetails.has("brand") ? chatDetails.getString("brand") : "");
            // An empty image string skips loading, and the view keeps its layout drawable.
            if (chatDetails.getString("image") != null) {
                if (!chatDetails.getString("image").isEmpty()) {
                    GlideRequest<Drawable> builder =GlideApp.with(this).load(chatDetails.getString("image"));
                builder.placeholder(HelperMethods.getGreyDrawable(this));
                builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                builder.into(product_image);
            }
            }
            product_image.setOnClickListener(v -> {
                AnimUtils.pan(product_image);
                // Opens product details only once loadChats has filled product_id.
                if (product_id != null) {
                    if (!product_id.isEmpty()) {
                        Intent intent = new Intent(NewChatActivity.this, NewProductDetailActivity.class);
                        intent.putExtra("TRACK_PRODUCT", "Chat");
                        intent.putExtra("product_id", product_id);
                        intent.putExtra("screen_name", "Chat");
                        startActivity(intent);
                    }
                }
            });

            // Collapsing shows the compact toolbar version and hides the full product panel.
            collapse.setOnClickListener(view -> {
                toolbar_product_layout.setVisibility(View.VISIBLE);
                product_layout.setVisibility(View.GONE);
            });

            options.setOnClickListener(view -> setupOptions());
            // An empty question set hides the horizontal strip. Otherwise QuestionsAdapter gets
            // the questions and the price.
            if (questionSetsArray.length() != 0)
                setUpQuestions();
            else
                question_sets.setVisibility(View.GONE);
            // With no messages the adapter stays null until the first poll or send adds one.
            if (messages.length() != 0)
                setupMessages();

            attach.setOnClickListener(view -> {
                AnimUtils.pan(attach);
                setupAttachOptions();
            });
            sendMessage.setOnClickListener(view -> {
                // The connectivity check runs before the box is read, so offline taps keep the
                // typed text.
                if(!HelperMethods.isConnectedToInternet(getContext())) {
                    HelperMethods.showToastbar(getContext(), getString(R.string.string_no_internet));
                    return;
                }
                if (!messageBox.getText().toString().isEmpty()) {
                    // The text is HTML-encoded before sending; for example, "a<b" is sent as
                    // "a&lt;b". The box is cleared before the request goes out. Type "1" is text,
                    // sent with "No Data" for the image and "0" for the amount.
                    String msg = TextUtils.htmlEncode(messageBox.getText().toString());
                    if(messageBox!=null){
                        messageBox.setText("");
                    }
                    send_message("1", msg, conversation_id, "No Data", getLastMessageId(),"0");
                } else {
                    // An empty send closes the keyboard before the hint toast, so the toast is not
                    // covered.
                    View view1 = getCurrentFocus();
                    if (view1 != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                    }
                    HelperMethods.materialToast(this, getString(R.string.string_pls_enter_msg_to_snd));
                }
            });

            // Any status other than "ACTIVE" hides the input row and shows the blocked banner with
            // its layout text.
            if (!chatDetails.getString("chatStatus").equalsIgnoreCase("ACTIVE")) {
                blockedText.setVisibility(View.VISIBLE);
                input_layout.setVisibility(View.GONE);
            }
            // Any role other than "Buyer" gets the seller view: mark-sold shown and cart hidden.
            // The cart listener set here uses chatDetails productId, while the buyer branch uses
            // product_id.
            if (!chatDetails.getString("currentUser").equalsIgnoreCase("Buyer")) {
                chatMarkSoldTv.setVisibility(View.VISIBLE);
                add_to_cart.setVisibility(View.GONE);
                add_to_cart.setOnClickListener(v-> {
                    try {
                        AnimUtils.pan(add_to_cart);
                        addToCart(chatDetails.getString("productId")+"",chatDetails.getString("sku"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
                chatMarkSoldTv.setOnClickListener(v -> {
                    try {
                        AnimUtils.pan(chatMarkSoldTv);
                        show_sold_out_dialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
                });
            } else {
                chatMarkSoldTv.setVisibility(View.GONE);
                add_to_cart.setVisibility(View.VISIBLE);
                add_to_cart.setOnClickListener(v-> {
                    try {
                        addToCart(product_id + "", chatDetails.getString("sku"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.toastObject(e.getMessage());
        }
    }

    /**
     * Returns "0" for a null or empty list or when the last entry lacks "messageId". Example: a
     * last entry with messageId "57" gives "57".
     */
    public String getLastMessageId() {
        if (messages == null)
            return "0";
        if (messages.length() == 0)
            return "0";
        try {
            return messages.getJSONObject(messages.length() - 1).getString("messageId");
        } catch (Exception e) {
            HelperMethods.debugToast(this, "error : " + e.getMessage());
        }
        return "0";
    }
    /**
     * Quantity "1" plus source tags go to CommonPresenter. The dialog opened here is closed in
     * showToast.
     */
    void addToCart(String pid,String sku) {
        showProgressDialog();
        new CommonPresenter(this).addToCart(pid,sku, "1", "Chat", "ChatScreen");
    }

    /**
     * Clears the box and enables it again after a successful send.
     */
    void resetMsgEditText() {
        if(messageBox!=null){
            messageBox.setText("");
            messageBox.setEnabled(true);
        }
    }

    /**
     * Variant used for meet-and-buy scheduling. It sets the flag and timestamp and then delegates,
     * and the six-argument method swaps in the timestamp.
     */
    public void send_message(String messageType, String message, String conversationId, String image, String lastMessageId, String negoAmount, String timeStamp) {
        sendTimestamp_isMeetBuySchedule = true;
        meetBuyScheduleTimeStamp = timeStamp;
        send_message(messageType, message, conversationId, image, lastMessageId, negoAmount);
    }

    public void send_message(String messageType, String message, String conversationId, String image, String lastMessageId, String negoAmount) {

        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        // a pending meet & buy schedule sends its timestamp in place of the negotiation amount
        if (sendTimestamp_isMeetBuySchedule) {
            negoAmount = meetBuyScheduleTimeStamp;
            // Clearing both here means the timestamp replaces negoAmount for exactly one request.
            meetBuyScheduleTimeStamp = null;
            sendTimestamp_isMeetBuySchedule = false;
        }

        // All six fields are sent on every message. Text messages use "No Data" for the image, and
        // photo messages carry the base64 string in imageUrl.
        FormBody.Builder parameters = new FormBody.Builder()
                .add("messageType", messageType)
                .add("messageText", message)
                .add("conversationId", conversationId)
                .add("imageUrl", image)
                .add("lastMessageId", lastMessageId)
                .add("negoAmount", negoAmount);

        String url = "https://secure.marketplace.example/x38/v-0-1/apis/chats/sendMessage";

        // The send goes through sendingStart, which shares spinner handling and reply merging with
        // customReply.
        Request request = application.getNewRequest(url, parameters.build());

        sendingStart(client, request);
    }

    /**
     * Written by the seven-argument send_message and read and reset by the six-argument one within
     * the same call.
     */
    volatile boolean sendTimestamp_isMeetBuySchedule = false;

    /*
     * description: method to append the previous fetched messages from the server with the new one
     * arguements:array of new messages
     * */
    void appendToMessages(JSONArray data) {
        // The array is created lazily, so a poll can fill a list that loadChats left null.
        if (messages == null) {
            messages = new JSONArray();
        }
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject jsonObject = data.getJSONObject(i);
                boolean isElementFound = false;
                // Duplicate check by case-insensitive messageId against every held entry. Example:
                // held ids 1,2,3 and data 3,4 appends only 4, keeping data's order at the end.
                for (int j = 0; j < messages.length(); j++) {
                    try {
                        if (messages.getJSONObject(j).getString("messageId").equalsIgnoreCase(jsonObject.getString("messageId"))) {
                            isElementFound = true;
                            break;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        break;
                    }
                }
                if (!isElementFound) {
                    messages.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    void setUpQuestions() {
        // Suggested questions scroll horizontally. The adapter receives this activity, the
        // question array and the product price.
        question_sets.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        QuestionsAdapter adapter = new QuestionsAdapter(this, questionSetsArray, product_price);
        question_sets.setAdapter(adapter);
    }

    public void openNegotiationDialog(JSONObject jsonObject, String selling_price) {
        // The sheet keeps a reference to this activity, along with the message object and the
        // selling price.
        NegotiaBottomSheet dialog = new NegotiaBottomSheet();
        dialog.setChatActivity(this);
        dialog.setJSONObj(jsonObject);
        dialog.setSellingPrice(selling_price);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }
    public void openScheduleMeetBuy(String messageType){
        // Kept in a field so onActivityResult can hand the chosen place back to this sheet.
        scheduleMeeBuyBottomSheet=new ScheduleMeeBuyBottomSheet();
        scheduleMeeBuyBottomSheet.setChatActivity(this);
        scheduleMeeBuyBottomSheet.setMessageType(messageType);
        scheduleMeeBuyBottomSheet.show(getSupportFragmentManager(),scheduleMeeBuyBottomSheet.getTag());
    }

    /**
     * Shared by send_message and customReply. It hides the keyboard and swaps the send button for
     * the spinner until the request finishes either way.
     */
    void sendingStart(OkHttpClient client, Request request) {
        View view1 = getCurrentFocus();
        if (view1 != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
        }
        wheel.setVisibility(View.VISIBLE);
        sendMessage.setVisibility(View.GONE);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    // Each callback checks isFinishing and isDestroyed before touching views,
                    // because the reply can arrive after the screen has closed.
                    if (!NewChatActivity.this.isFinishing() && !NewChatActivity.this.isDestroyed()) {
                        if (wheel != null && wheel.getVisibility() == View.VISIBLE)
                            wheel.setVisibility(View.GONE);
                        if (sendMessage != null)
                            sendMessage.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is stored in the public received_response field on the network
                    // thread and read back in the posted runnable.
                    received_response = response.body().string();
                    HelperMethods.set_session(received_response);
                    runOnUiThread(() -> {
                        Log.d("stuck", received_response);
                        if (!NewChatActivity.this.isFinishing() && !NewChatActivity.this.isDestroyed()) {
                            if (wheel != null)
                                wheel.setVisibility(View.GONE);
                            if (sendMessage != null)
                                sendMessage.setVisibility(View.VISIBLE);
                            try {
                                JSONObject resp = new JSONObject(received_response);
                                // "success" is compared as the string "1". Any other value shows
                                // the server message and enables the box again without restoring
                                // the cleared text.
                                if (resp.getString("success").equals("1")) {
                                    if (resp.has("viewChange")) {
                                        // JSONArray.put(index, value) replaces the entry at
                                        // update_message_position, set by dialogBoxToUpdateField,
                                        // with the first viewChange item.
                                        messages.put(Integer.parseInt(update_message_position), resp.getJSONArray("viewChange").getJSONObject(0));
                                    }
                                    // Same counting as in polling. Example: 5 held and 1 new gives
                                    // notifyItemRangeInserted(5, 1).
                                    int oldCount = messages == null ? 0 : messages.length();
                                    appendToMessages(resp.getJSONArray("messages"));
                                    if (messages != null && resp.getJSONArray("messages") != null) {
                                        if (messages.length() > oldCount) {
                                            if (message_adapter == null) setupMessages();
                                            else message_adapter.notifyItemRangeInserted(oldCount, messages.length() - oldCount);
                                        }
                                        // Scrolls even when nothing was added, so the latest row
                                        // stays in view after a reply.
                                        smoothScrollLogic();
                                    }
                                    resetMsgEditText();
                                } else {
                                    HelperMethods.materialToast(NewChatActivity.this, resp.getString("message"));
                                    messageBox.setEnabled(true);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                HelperMethods.debugToast(getContext(), e.getMessage());
                            }
                        }
                    });
                } else {
                    runOnUiThread(() -> {
                        if (!NewChatActivity.this.isFinishing() && !NewChatActivity.this.isDestroyed()) {
                            if (wheel != null)
                                wheel.setVisibility(View.GONE);
                            if (sendMessage != null)
                                sendMessage.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Copies messages into a new array after a header entry (messageId "-1", messageViewId 99) and
     * replaces messages with it. Example: [A,B] becomes [header,A,B], so index 0 is the header.
     */
    void setupMessages() {
        try {
            JSONArray temp = new JSONArray();
            JSONObject ob = new JSONObject();
            ob.put("messageId", "-1");
            ob.put("messageViewId", 99);
            temp.put(0, ob);
            for (int i = 0; i < messages.length(); i++) {
                temp.put(messages.get(i));
            }
            messages = temp;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LinearLayoutManager dummyLayoutManager = new LinearLayoutManager(this);
        // stackFromEnd keeps short lists anchored to the bottom near the input row.
        dummyLayoutManager.setStackFromEnd(true);
        chat_view.setLayoutManager(dummyLayoutManager);
        if (ismeetbuy) {
            urlWebviewStr = "http://server1.marketplace.example/app/meet_buy.html";
        } else {
            urlWebviewStr = "http://server1.marketplace.example/app/normal_chat.html";
        }
        // The adapter gets the new array object, so later appends to messages are visible to it.
        message_adapter = new MessageAdapter(this, messages, urlWebviewStr, conversation_id);
        chat_view.setAdapter(message_adapter);
    }

    public void openImageDialog(String url) {
        // Shows a tapped chat image full size. The close button dismisses the dialog, and a tap
        // outside cancels it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.chat_image_display, null);
        builder.setView(mView);
        builder.setCancelable(true);
        final AlertDialog image_dialog = builder.create();
        ImageButton cancel = mView.findViewById(R.id.close_btn);
        ImageView image = mView.findViewById(R.id.image);
        GlideApp.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(greyDrawable).into(image);
        cancel.setOnClickListener(view1 -> image_dialog.dismiss());
        image_dialog.show();
    }

    // OPTION MENUS //

    void setupOptions() {
        // Block and safety tips are the two handled items. Returning false leaves default menu
        // handling in place.
        PopupMenu popup = new PopupMenu(this, options);
        popup.inflate(R.menu.chat_options);
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.d_block:
                    block();
                    break;
                case R.id.safety_tips:
                    showSafetyTips();
                    break;
            }
            return false;
        });

        // MenuPopupHelper is used instead of popup.show() so that icons are forced to show.
        MenuPopupHelper menuHelper = new MenuPopupHelper(this, (MenuBuilder) popup.getMenu(), options);
        menuHelper.setForceShowIcon(true);
        menuHelper.show();
    }

    void openCamera() {
        // The picker is configured for a single camera photo, exported at size 500, rotated by
        // EXIF and given a unique name. The result comes back through onActivityResult.
        EZPhotoPickConfig config = new EZPhotoPickConfig();
        config.photoSource = PhotoSource.CAMERA;
        config.isAllowMultipleSelect = true;
        config.exportingSize = 500;
        config.exportingThumbSize = 200;
        config.needToExportThumbnail = false;
        config.needToAddToGallery = true;
        config.isAllowMultipleSelect = false;
        config.needToRotateByExif = true;
        config.isGenerateUniqueName = true;
        config.storageDir = "coutloot";
        EZPhotoPick.startPhotoPickActivity(NewChatActivity.this, config);
    }

    void openGallery() {
        // Same settings as openCamera, with the gallery as the photo source.
        EZPhotoPickConfig config = new EZPhotoPickConfig();
        config.photoSource = PhotoSource.GALLERY;
        config.isAllowMultipleSelect = true;
        config.exportingSize = 500;
        config.exportingThumbSize = 200;
        config.needToExportThumbnail = false;
        config.needToAddToGallery = true;
        config.isAllowMultipleSelect = false;
        config.needToRotateByExif = true;
        config.isGenerateUniqueName = true;
        config.storageDir = "coutloot";
        EZPhotoPick.startPhotoPickActivity(NewChatActivity.this, config);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Cancelled picks and cancelled place searches do nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == EZPhotoPick.PHOTO_PICK_CAMERA_REQUEST_CODE || requestCode == EZPhotoPick.PHOTO_PICK_GALLERY_REQUEST_CODE) {
                EZPhotoPickStorage pickStorage = new EZPhotoPickStorage(NewChatActivity.this);
                try {
                    HelperMethods.materialToast(this, getString(R.string.string_uploading_image));
                    // Message type "2" sends the latest stored photo as base64 in the image field
                    // with the fixed text "No Data".
                    send_message("2", "No Data", conversation_id, getBase64(pickStorage.loadLatestStoredPhotoBitmap()), getLastMessageId(),"0");
                } catch (IOException e) {
                    e.printStackTrace();
                    HelperMethods.debugToast(getContext(), e.getMessage());
                }
            } else if (requestCode == 1000) {
                // Request code 1000 delivers a place search result to the schedule sheet. Without
                // an open sheet the result is dropped.
                if (scheduleMeeBuyBottomSheet == null)
                    return;
                Place place = Autocomplete.getPlaceFromIntent(data);
                // A null place or a blank address is reported as a failure. Otherwise only the
                // address string reaches the sheet.
                if (place == null || place.getAddress() == null || place.getAddress().isEmpty()) {
                    scheduleMeeBuyBottomSheet.onPlaceFailed(null);
                } else {
                    scheduleMeeBuyBottomSheet.onPlacesSelected(place.getAddress());
                }
            }
        }
    }

    /**
     * The bitmap is compressed as JPEG at quality 100 and encoded with Base64.DEFAULT, which
     * inserts line breaks. If an exception occurs, its message is returned in place of the
     * encoding.
     */
    String getBase64(Bitmap bitmapOrg) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ALPHA_8;
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 100, bao);
            byte[] ba = bao.toByteArray();
            String ba1;
            ba1 = Base64.encodeToString(ba, Base64.DEFAULT);
            return ba1;
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    void setupAttachOptions() {
        // Gallery and camera are the two attachment sources, and both lead to onActivityResult.
        PopupMenu popup = new PopupMenu(this, attach);
        popup.inflate(R.menu.images);
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.gallery:
                    openGallery();
                    break;
                case R.id.camera:
                    openCamera();
                    break;
            }
            return false;
        });

        MenuPopupHelper menuHelper = new MenuPopupHelper(this, (MenuBuilder) popup.getMenu(), attach);
        menuHelper.setForceShowIcon(true);
        menuHelper.show();
    }

    void block() {

        try {
            // Needs chatDetails from loadChats. A status other than "ACTIVE" counts as already
            // blocked and stops here.
            if (!chatDetails.getString("chatStatus").equalsIgnoreCase("ACTIVE")) {
                HelperMethods.materialToast(this, getString(R.string.string_user_is_already_blocked));
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View mView = getLayoutInflater().inflate(R.layout.chat_block_dialog, null);
            builder.setView(mView);
            builder.setCancelable(false);
            final AlertDialog delete_dialog = builder.create();
            TextView cancel, block_btn;
            cancel = mView.findViewById(R.id.cancel_btn);
            block_btn = mView.findViewById(R.id.block_btn);
            MaterialEditText reason_box = mView.findViewById(R.id.product_price);
            delete_dialog.show();
            cancel.setOnClickListener(view -> delete_dialog.dismiss());
            block_btn.setOnClickListener(view -> {
                // An empty reason keeps the dialog open with a prompt, since the dialog cannot be
                // cancelled by tapping outside.
                if (reason_box.length() <= 0) {
                    HelperMethods.showToastbar(getContext(), getString(R.string.string_enter_block_reason));
                    return;
                }
                delete_dialog.dismiss();
                setUpProgressDialog(getString(R.string.string_ending_block_request_wait));
                String userId ="";
                try {
                    userId=user.getString("userId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The call runs on the IO scheduler and its result is observed on the main thread.
                // The reason text and the other user's id go with the conversation id.
                callApi.getBlockChat(userId, conversation_id, reason_box.getText().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse response) {
                        // On success the input row is hidden, the banner is shown, and polling
                        // will not restart on resume. Other success values only close the progress
                        // dialog.
                        if(response.success == 1) {
                            runOnUiThread(() -> {
                                stopProgressDialog();
                                blockedText.setVisibility(View.VISIBLE);
                                blockedText.setText(getString(R.string.string_user_successfully_blocked));
                                input_layout.setVisibility(View.GONE);
                                isChatIsBlocked=true;
                            });
                        } else {
                            stopProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopProgressDialog();
                        HelperMethods.showToastbar(getContext(), getString(R.string.string_common_error_message));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            });
        } catch (JSONException e) {
            e.printStackTrace();
            HelperMethods.debugToast(getContext(), e.getMessage());
        }
    }

    void showSafetyTips() {
        // The meet-and-buy flag picks which safety page WebViewActivity loads.
        Intent intent = new Intent(this, WebViewActivity.class);
        if (ismeetbuy)
            intent.putExtra("url", "http://server1.marketplace.example/app/safty.html");
        else
            intent.putExtra("url", "http://server1.marketplace.example/app/safetyTips.html");
        intent.putExtra("title", getString(R.string.string_safety_tips));
        startActivity(intent);
    }

    void stopProgressDialog() {
        // The null check covers calls that arrive after onDestroy has cleared progressDialog.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    void loadChats() {
        // The blocking dialog stays up until the response is parsed or the screen closes.
        setUpProgressDialog("Fetching Data, Kindly Wait");
        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        String url;
        FormBody.Builder parameters;

        String intent_value = getIntent().getStringExtra("type");
        ismeetbuy = getIntent().getBooleanExtra("is_for_meet_N_buy", false);

        // A "type" extra of "product" starts or resumes a chat by product and sku. Anything else
        // opens one by conversation id. Concatenating "" with a missing extra sends the text
        // "null".
        if (intent_value != null && intent_value.contentEquals("product")) {
            parameters = new FormBody.Builder()
                    .add("productId", "" + getIntent().getStringExtra("product_id"))
                    .add("sku", "" + getIntent().getStringExtra("sku"))
                    .add("isMeetBuy", ismeetbuy ? "1" : "0");
            HelperMethods.debugToast(getContext(), "PID:" + getIntent().getStringExtra("product_id"));
            url = "https://secure.marketplace.example/x38/v-0-1/apis/chats/startChat";
        } else {
            parameters = new FormBody.Builder()
                    .add("conversationId", "" + getIntent().getStringExtra("conversationId"));
            HelperMethods.debugToast(getContext(), "CID:" + getIntent().getStringExtra("conversationId"));
            url = "https://secure.marketplace.example/x38/v-0-1/apis/chats/openChat";
        }

        Request request = application.getNewRequest(url, parameters.build());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure closes the screen after a generic error, because nothing can
                // be shown without the chat.
                runOnUiThread(() -> {
                    if (!NewChatActivity.this.isFinishing() && !NewChatActivity.this.isDestroyed()) {
                        NewChatActivity.this.stopProgressDialog();
                        HelperMethods.showToastbar(getContext(), getString(R.string.string_common_error_message));
                        finish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read before isSuccessful is checked. A non-successful status closes
                // the screen as a network failure does.
                server_response = response.body().string();
                if (response.isSuccessful()) {
                    runOnUiThread(() -> {
                        try {
                            Log.d("response", server_response);
                            object = new JSONObject(server_response);
                            // success 0 shows the server message if present and closes the screen.
                            if (object.getInt("success") == 0) {
                                HelperMethods.showToastbar(getContext(), (object.has("message")) ? object.getString("message") : getString(R.string.string_common_error_message));
                                stopProgressDialog();
                                finish();
                                return;
                            }

                            // Fields are filled before setupScreen because it reads chatDetails,
                            // questionSetsArray, messages, product_id and conversation_id.
                            messages = object.getJSONArray("messages");
                            chatDetails = object.getJSONObject("chatDetails");
                            user = chatDetails.getJSONObject("user");
                            chatUserNameTv.setText(user.getString("name"));
                            questionSetsArray = object.getJSONArray("chatQuestions");
                            conversation_id = chatDetails.getString("conversationId") + "";
                            CoutlootApplication.getInstance().setConversationIdForFeedback(conversation_id);
                            product_price = chatDetails.getString("price") + "";
                            product_id = chatDetails.getString("productId") + "";
                            setupScreen();
                            stopProgressDialog();
                            //load profile image
                            if (user.has("profilePic")) {
                                GlideRequest<Drawable> drawableGlideRequest =GlideApp.with(getContext()).load(user.getString("profilePic"));
                                drawableGlideRequest.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                                drawableGlideRequest.placeholder(greyDrawable);
                                drawableGlideRequest.into(chatPersonIv);
                            }

                            // An rmFlag of "1" opens the meet-and-buy feedback dialog on top of
                            // the chat.
                            if (object.has("rmFlag") && object.getString("rmFlag").equalsIgnoreCase("1")) {
                                HelperMethods.showMeetBuyFeedBackDialog(true, 874, getSupportFragmentManager());
                            }

                            // getInt throws if negotiationCap is missing. That exception reaches
                            // the catch below, which closes the screen even though it is already
                            // set up.
                            min_cap = chatDetails.getInt("negotiationCap");

                            if (chatDetails.has("chatStatus")) {
                                if (chatDetails.getString("chatStatus").equalsIgnoreCase("ACTIVE")) {
                                    // Polling starts here only if the activity is already resumed.
                                    // Otherwise the next onResume starts it, because chatDetails
                                    // is now set.
                                    if (chatDetails.getString("productStatus").equalsIgnoreCase("APPROVED")
                                            && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                                        startRecall();
                                }
                            }

                        } catch (Exception e) {
                            // Any parse error or missing key closes the screen with a generic
                            // error.
                            HelperMethods.debugToast(getContext(), e.getMessage());
                            HelperMethods.showToastbar(getContext(), getString(R.string.string_common_error_message));
                            finish();
                        }

                    });
                } else {
                    runOnUiThread(() -> {
                        if (!NewChatActivity.this.isFinishing() && !NewChatActivity.this.isDestroyed()) {
                            NewChatActivity.this.stopProgressDialog();
                            HelperMethods.showToastbar(getContext(), getString(R.string.string_common_error_message));
                            finish();
                        }
                    });
                }
            }
        });
    }

    //for location
    private void openLiveLocationTracking(NewUserProfileResp profileResp) {
        // Called from onProfileLoaded. The email comes from the profile response and the rest from
        // chatDetails and user. Any missing piece shows a generic error instead of opening the
        // map.
        try {
            Data data = profileResp.data;
            Intent intent = new Intent(NewChatActivity.this, MapsActivity.class);
            intent.putExtra("req_user_id", user.getString("userId"));
            intent.putExtra("conversationId", conversation_id);
            intent.putExtra("LOC_PRODUCT_NAME", chatDetails.has("title") ? chatDetails.getString("title") : "");
            intent.putExtra("LOC_CLIENT_NAME", user.has("name") ? user.getString("name") : "");
            intent.putExtra("email_id", data.user.email);
            intent.putExtra("price", product_price);
            intent.putExtra("BRAND", chatDetails.has("brand") ? chatDetails.getString("brand") : "");
            startActivity(intent);
        } catch (Exception e) {
            HelperMethods.showToastbar(NewChatActivity.this, getString(R.string.string_common_error_message));
        }
    }

    /**
     * Sends a prepared form to the given endpoint through sendingStart, so the reply is merged
     * like any other sent message.
     */
    public void customReply(String url, RequestBody params) {
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        Request request = application.getNewRequest(url, params);
        sendingStart(client, request);
    }

    /**
     * Example with min_cap 500 and price "1000": 400 fails as too low; 500 fails with the
     * cannot-exceed-price toast because it equals the cap; 600 passes; 1200 fails as above the
     * price. With min_cap 0 only the price limit applies, so 1000 passes.
     */
    public boolean negotiationPriceCheck(long quote) {
        Log.d("stuck", "min cap : " + min_cap + "\t quote : " + quote);
        if (min_cap != 0 && min_cap > quote) {
            HelperMethods.materialToast(this, "Negotiation price is too low");
            return false;
        } else if ((min_cap != 0 && quote <= min_cap) || quote > Integer.parseInt(getProduct_price())) {
            HelperMethods.materialToast(this, getString(R.string.string_negotiation_price_canot_higher_than) + " " + getProduct_price());
            return false;
        } else {
            if (min_cap != 0 && min_cap > quote) {
                HelperMethods.showToastbar(this, getString(R.string.string_sry_nego_upto, min_cap));
                return false;
            }
        }
        return true;
    }

    public void dialogBoxToUpdateField(Context ctx, final int pos) {
        // Asks whether the item is still available and sends one of two canned replies to the
        // message at pos, an index into messages that counts the header.
        View dialog_v = LayoutInflater.from(ctx).inflate(R.layout.are_you_sure, null);
        final Dialog myDialogBox = new Dialog(ctx);
        myDialogBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialogBox.setContentView(dialog_v);
        myDialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialogBox.setCanceledOnTouchOutside(true);
        Button yes = dialog_v.findViewById(R.id.cancel_btn);
        Button no = dialog_v.findViewById(R.id.no);
        no.setOnClickListener(view14 -> {

            try {
                // The "No" reply uses responseId "2". It then hides input and shows the banner,
                // because the chat ends for this item.
                FormBody.Builder parameters = new FormBody.Builder()
                        .add("repliedMessageId", messages.getJSONObject(pos).getString("messageId"))
                        .add("messageText", "No Sorry, it's not available.")
                        .add("responseId", "2")
                        .add("conversationId", conversation_id)
                        .add("lastMessageId", getLastMessageId());

                messages.getJSONObject(pos).getString("messageId");
                // Stored as a decimal string so that sendingStart can replace that entry with the
                // server's viewChange. Example: pos 3 gives "3", and messages[3] is replaced.
                update_message_position = pos + "";
                String url = "https://secure.marketplace.example/x38/v-0-1/apis/chats/replyType3";
                customReply(url, parameters.build());
                input_layout.setVisibility(View.GONE);
                blockedText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            myDialogBox.dismiss();
        });
        yes.setOnClickListener(view15 -> {
            try {
                // The "Yes" reply uses responseId "1" with localised text and leaves input open.
                FormBody.Builder parameters = new FormBody.Builder()
                        .add("repliedMessageId", messages.getJSONObject(pos).getString("messageId"))
                        .add("messageText", getStringText(R.string.string_yes_it_is_available))
                        .add("responseId", "1")
                        .add("conversationId", conversation_id)
                        .add("lastMessageId", getLastMessageId());

                messages.getJSONObject(pos).getString("messageId");
                update_message_position = pos + "";
                String url = "https://secure.marketplace.example/x38/v-0-1/apis/chats/replyType3";
                customReply(url, parameters.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
            myDialogBox.dismiss();
        });
        LinearLayout no_layout = dialog_v.findViewById(R.id.ll);
        // Tapping the outer layout dismisses the dialog without sending anything.
        no_layout.setOnClickListener(view16 -> myDialogBox.dismiss());
        myDialogBox.setCancelable(true);
        myDialogBox.show();
        Window window = myDialogBox.getWindow();
        window.setLayout((int) (0.9 * HelperMethods.getScreenWidth(this)), WindowManager.LayoutParams.WRAP_CONTENT);
        myDialogBox.getWindow().setGravity(Gravity.CENTER);
    }


    /**
     * Getter used by negotiationPriceCheck. Its value stays null until loadChats fills
     * product_price.
     */
    public String getProduct_price() {
        return product_price;
    }

    /**
     * received_response is written on OkHttp's thread and read on the UI thread.
     * update_message_position is read by sendingStart when a viewChange arrives.
     */
    public String received_response, update_message_id, update_message_position;

    @Override
    public void onBackPressed() {
        // When opened from a notification, the helper opens home first, so back does not leave the
        // user with no screen.
        if (HelperMethods.isFromNotifications(getIntent())){
            HelperMethods.closeEverythingOpenHomeIfNotOpen(this);
        }
        super.onBackPressed();
    }

    @Override
    public void onScrollStart() {
        // Exceptions are ignored because product_layout can be null after onDestroy when a late
        // scroll event arrives.
        try {
            AnimUtils.slideUpVis(product_layout);
        }catch (Exception e){}
    }

    @Override
    public void onScrollEnd() {
        try {
            AnimUtils.slideDownVis(product_layout);
        }catch (Exception e){}
    }

    @Override
    public void onErrorResponse() {
        runOnUiThread(() -> {
            dismissProgressDialog();
            HelperMethods.showToastbar(NewChatActivity.this, getString(R.string.string_common_error_message));
        });
    }

    @Override
    public void onProfileLoaded(NewUserProfileResp newUserProfileResp) {
        // A null response counts as an error. A response whose success is not 1 only closes the
        // dialog.
        if(newUserProfileResp == null) {
            onErrorResponse();
            return;
        }
        runOnUiThread(() -> {
            dismissProgressDialog();
            if(newUserProfileResp.success != 1)
                return;
            openLiveLocationTracking(newUserProfileResp);
        });
    }

    @Override
    public void onSwitchSuccess() {

    }

    @Override
    public void onSwitchFailed() {

    }

    private void markProductSoldOut(){
        // Sends the app headers and productId through the Fast Android Networking library at
        // immediate priority.
        Map<String, String> headerMap = new HeadersAndBodyParameter().getHeadersForApp();
        Map<String,String> postBodyMap = new HashMap<>();
        try {
            postBodyMap.put("productId",chatDetails.getString("productId")+"");
            // The body map always holds productId here, so the request is sent whenever the header
            // map is present.
            if (!ObjectUtil.isNull(headerMap) && !ObjectUtil.isNull(postBodyMap)) {
                ANRequest.PostRequestBuilder postRequestBuilder = AndroidNetworking.post("https://secure.marketplace.example/x38/v-0-1/apis/product/markSoldProduct");
                postRequestBuilder.addBodyParameter(postBodyMap);
                postRequestBuilder.addHeaders(headerMap);
                postRequestBuilder.setPriority(Priority.IMMEDIATE);
                postRequestBuilder.build().getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if(response == null){
                            return;
                        }
                        try {
                            // Success shows the server message and closes the chat. Any other
                            // result only shows the message and leaves the screen open.
                            if(response.has("success") && response.getInt("success")==1) {
                                HelperMethods.showToastbar(getContext(), (response.has("message")) ? response.getString("message") : " ");
                                finish();
                            }
                            else{
                                HelperMethods.showToastbar(getContext(), (response.has("message")) ? response.getString("message") : " ");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                    }
                });

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    @Override
    public void showToast(String stringMessage, int toastType) {
        // This is the add-to-cart result path, so it closes the progress dialog opened in
        // addToCart before showing the toast.
        dismissProgressDialog();
        HelperMethods.materialToast(NewChatActivity.this,stringMessage,toastType);
    }

    @Override
    public void showToast(CommonCallBackBean commonCallBackBean) {

    }

    @Override
    public void onAddToCartError(String errorMessage, String errorCode) {

    }

}
