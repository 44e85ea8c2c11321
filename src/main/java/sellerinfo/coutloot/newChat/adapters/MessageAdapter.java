/*
 * Shows a chat as a RecyclerView list backed by a JSONArray of message objects. Row 0 is always an
 * info banner; every other row takes its layout from the message's "messageViewId". Binding fills
 * in text and a formatted time, and wires reply buttons that post form bodies through the
 * activity's customReply. The translate label on several row types runs a small state machine kept
 * inside each message object under "changeText", "showProgressBar" and "translated". The shared
 * fields translationClickPosition and isTranslationInProcess limit the adapter to one translation
 * request at a time, which ends when onTranslationResult stores the result and rebinds the row.
 */
package sellerinfo.coutloot.newChat.adapters;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Random;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.buy.buying.Cart.CartActivity;
import sellerinfo.coutloot.localization.TranslationListener;
import sellerinfo.coutloot.localization.TranslationUtils;
import sellerinfo.coutloot.newChat.NewChatActivity;
import sellerinfo.coutloot.newChat.chatPopups.CancelMeetConfirmSheet;
import sellerinfo.coutloot.newChat.chatPopups.ReNegotiaBottomSheet;
import sellerinfo.coutloot.newChat.viewholders.Date_view;
import sellerinfo.coutloot.newChat.viewholders.buyer_offer_box;
import sellerinfo.coutloot.newChat.viewholders.chat_neg_accepted_view;
import sellerinfo.coutloot.newChat.viewholders.incoming_available_not_available_white;
import sellerinfo.coutloot.newChat.viewholders.incoming_image_message;
import sellerinfo.coutloot.newChat.viewholders.incoming_meetbuy_scheduled;
import sellerinfo.coutloot.newChat.viewholders.incoming_neg_message_red;
import sellerinfo.coutloot.newChat.viewholders.incoming_request_meetbuy_accreject;
import sellerinfo.coutloot.newChat.viewholders.incoming_text_message;
import sellerinfo.coutloot.newChat.viewholders.negotiation_accept_reject_white;
import sellerinfo.coutloot.newChat.viewholders.outgoing_image_message;
import sellerinfo.coutloot.newChat.viewholders.outgoing_meetbuy_scheduled;
import sellerinfo.coutloot.newChat.viewholders.outgoing_neg_message_red;
import sellerinfo.coutloot.newChat.viewholders.outgoing_text_message;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.utils.GlideRequest;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.utils.ResourcesUtil;

/**
 * Registers itself as the TranslationListener for the requests it starts, so translation results
 * come back to onTranslationResult on this same instance.
 */
public class MessageAdapter  extends RecyclerView.Adapter implements TranslationListener{
    private NewChatActivity activity;
    /**
     * Each element is one message object, read by key when a row is bound. The translation steps
     * change elements in place. The same array is also handed to the renegotiate bottom sheet.
     */
    private JSONArray messages;
    /**
     * Link opened when the banner row is tapped; if it is null, tapping does nothing.
     */
    private String urlStr;
    /**
     * Used only for translation requests; reply bodies take the conversation id from
     * activity.conversation_id instead.
     */
    private String conversationId;
    /**
     * Adapter position of the row whose translate label was last tapped; -1 until the first tap.
     * onTranslationResult ignores results while it is -1. It is never reset afterwards, so a
     * result always lands on the last tapped row.
     */
    private int translationClickPosition = -1;
    /**
     * True from the moment a network translation request is sent until onTranslationResult runs;
     * while it is true, every translate tap is refused with a toast.
     */
    private boolean isTranslationInProcess = false;


    /**
     * Keeps the activity, because bind code reads and writes its public fields (conversation_id,
     * update_message_id, update_message_position) and calls back into it for replies, dialogs and
     * images.
     */
    public MessageAdapter(NewChatActivity activity, JSONArray messages, String urlStr, String conversationId) {
        this.activity = activity;
        this.urlStr = urlStr;
        this.messages = messages;
        this.conversationId = conversationId;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return 99;
        }else{
            try {
                return messages.getJSONObject(position).getInt("messageViewId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 100;
    }

    @Override
    public int getItemCount() {
        // The count includes element 0, which is shown as the banner; its content is never read
        // when that row is bound.
        return messages.length();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        switch (i) {

            case 1:
                return new incoming_text_message(activity.getLayoutInflater().inflate(R.layout.chat_icoming_text_message, viewGroup, false));
            case 2:
                return new outgoing_text_message(activity.getLayoutInflater().inflate(R.layout.chat_outgoing_text_message, viewGroup, false));
            case 3:
                return new incoming_image_message(activity.getLayoutInflater().inflate(R.layout.chat_icoming_image_message, viewGroup, false));
            case 4:
                return new outgoing_image_message(activity.getLayoutInflater().inflate(R.layout.chat_outgoing_image_message, viewGroup, false));
            case 5:
                return new incoming_available_not_available_white(activity.getLayoutInflater().inflate(R.layout.chat_available_box, viewGroup, false));
            case 6:
                return new negotiation_accept_reject_white(activity.getLayoutInflater().inflate(R.layout.chat_seller_negotiate_box, viewGroup, false));
            case 7:
                return new incoming_neg_message_red(activity.getLayoutInflater().inflate(R.layout.chat_neg_right_message, viewGroup, false));
            case 8:
                return new outgoing_neg_message_red(activity.getLayoutInflater().inflate(R.layout.chat_neg_outgoing_message, viewGroup, false));
            case 9:
                return new incoming_neg_message_red(activity.getLayoutInflater().inflate(R.layout.chat_neg_right_message, viewGroup, false));
            case 10:
                return new chat_neg_accepted_view(activity.getLayoutInflater().inflate(R.layout.chat_neg_accepted_view, viewGroup, false));
            case 11:
                return new buyer_offer_box(activity.getLayoutInflater().inflate(R.layout.chat_buyer_offer_box, viewGroup, false));
            case 12:
                return new Date_view(activity.getLayoutInflater().inflate(R.layout.chat_date_view,viewGroup,false));
            case 14:
                return new incoming_request_meetbuy_accreject(activity.getLayoutInflater().inflate(R.layout.chat_incoming_request_meetbuy_accreject, viewGroup, false));
            case 15:
                return new outgoing_meetbuy_scheduled(activity.getLayoutInflater().inflate(R.layout.chat_outgoing_schedule_success, viewGroup, false));
            case 16:
                return new incoming_meetbuy_scheduled(activity.getLayoutInflater().inflate(R.layout.chat_incoming_schedule_success, viewGroup, false));
            case 99:
                // The banner needs no view fields; binding only sets a click listener on its root
                // view.
                return new RecyclerView.ViewHolder(activity.getLayoutInflater().inflate(R.layout.chat_knowmore_blue, viewGroup, false)) {
                };
        }
        return new RecyclerView.ViewHolder(activity.getLayoutInflater().inflate(R.layout.chat_def, viewGroup, false)) {
        };
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if (getItemViewType(position) == 99) {

                // Banner click opens urlStr in a browser through HelperMethods with an empty third
                // argument. The null check runs at click time.
                holder.itemView.setOnClickListener(v -> {
                    if (urlStr != null) {
                        HelperMethods.openBrowser(activity, urlStr, "");
                    }
                });
            } else {

                // A stored translation under "translated" replaces "messageText" for display while
                // the row's label is "See Original". The string "null" counts as no translation,
                // the same as a missing key.
                String receivedTranslatedText = null;
                JSONObject translatedObj;
                if(messages.getJSONObject(position).has("translated")
                        && "See Original".equals(messages.getJSONObject(position).optString("changeText"))) {
                    translatedObj = messages.getJSONObject(position).getJSONObject("translated");
                    receivedTranslatedText = translatedObj.getString("translatedText");
                }

                // Required for every non-banner row. Even when a translation is displayed, this
                // original is kept, because setTranslateTextClickListener restores it when "See
                // Original" is tapped.
                String messageText = messages.getJSONObject(position).getString("messageText");
                String text = "";

                if (receivedTranslatedText == null || receivedTranslatedText.equals("null")) {
                    text = messageText;
                } else {
                    text = receivedTranslatedText;
                }

                // createdOn must match this exact pattern. Anything else makes parseDateTime
                // throw, and the outer catch aborts the bind.
                DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
                DateTime dt = formatter.parseDateTime(messages.getJSONObject(position).getString("createdOn"));
                // 12-hour time with spaces around the colon; "14:05:00" becomes "02 : 05 PM", with
                // the AM/PM marker taken from the default locale.
                DateTimeFormatter fmt = DateTimeFormat.forPattern("hh : mm a");
                String formatted = dt.toString(fmt);
                // Markup is stripped and entities decoded, so "&amp;" shows as "&". This plain
                // text is also what gets sent for translation.
                String transModText = Html.fromHtml(text).toString();

                // The holder's view type was produced by getItemViewType for this position, so
                // each cast below matches the holder class created for that type in
                // onCreateViewHolder.
                switch (holder.getItemViewType()) {

                    case 1:
                        // Incoming text row. It carries the translate label, underlined to look
                        // like a link, and a progress bar that shows while its translation is
                        // pending.
                        JSONObject json = messages.getJSONObject(position);

                        ((incoming_text_message) holder).text.setText(transModText);

                        ((incoming_text_message) holder).time.setText(formatted);
                        ((incoming_text_message) holder).translateText.getPaint().setUnderlineText(true);
                        // With no usable translation, the label is whatever "changeText" holds, or
                        // the default label string when that key is missing. With a translation
                        // shown, the label reads "See Original", which is the text
                        // setTranslateTextClickListener checks to decide which way to toggle.
                        if (receivedTranslatedText == null || receivedTranslatedText.equals("null")) {
                            ((incoming_text_message) holder).translateText.setText(getTranslateTextString(json));
                        } else {
                            ((incoming_text_message) holder).translateText.setText("See Original");
                        }
                        // The spinner is visible only while the message has showProgressBar "1".
                        // That value is set when a request starts and reset to "0" when the result
                        // is stored.
                        setUpProgressBar(((incoming_text_message) holder).translationProgressBar, json);
                        ((incoming_text_message) holder).translateText.setOnClickListener(v -> {
                            // clickPosition is read when the tap happens, so translation state is
                            // written to the row's current adapter position. The bind-time
                            // position is still used to reload the original messageText.
                            int clickPosition = holder.getAdapterPosition();
                            setTranslateTextClickListener(clickPosition, position, transModText,
                                    ((incoming_text_message) holder).text, ((incoming_text_message) holder).translateText);
                        });
                        break;

                    // Outgoing text rows have no translate control; they always show the original
                    // or the stored translation as chosen above.
                    case 2:

                        ((outgoing_text_message) holder).text.setText(transModText);

                        ((outgoing_text_message) holder).time.setText(formatted);
                        break;
                    case 3:
                        ((incoming_image_message) holder).time.setText(formatted);
                        // Loads the message's "imageUrl" with a loading placeholder and Glide's
                        // automatic disk cache strategy. A missing imageUrl throws before the
                        // listener is set.
                        GlideRequest<Drawable> drawableGlideRequest = GlideApp.with(activity).load(messages.getJSONObject(position).getString("imageUrl"));
                        drawableGlideRequest.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                        drawableGlideRequest.placeholder(R.drawable.loading_bar_black);
                        drawableGlideRequest.into(((incoming_image_message) holder).image);

                        ((incoming_image_message) holder).image.setOnClickListener(v -> {
                            try {
                                activity.openImageDialog(messages.getJSONObject(position).getString("imageUrl"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                        break;
                    case 4:
                        ((outgoing_image_message) holder).time.setText(formatted);
                        // Same image loading as incoming rows, with the placeholder and cache
                        // calls in the opposite order; both are set before into() starts the load.
                        GlideRequest<Drawable> drawableGlideRequest1 = GlideApp.with(activity).load(messages.getJSONObject(position).getString("imageUrl"));
                        drawableGlideRequest1.placeholder(R.drawable.loading_bar_black);
                        drawableGlideRequest1.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

                        drawableGlideRequest1.into(((outgoing_image_message) holder).image);

                        ((outgoing_image_message) holder).image.setOnClickListener(v -> {
                            try {
                                activity.openImageDialog(messages.getJSONObject(position).getString("imageUrl"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                        break;
                    case 5:
                        // Availability-question row: translate label and progress bar as in text
                        // rows, plus yes and no buttons.
                        JSONObject jsonObject = messages.getJSONObject(position);
                        ((incoming_available_not_available_white) holder).text.setText(transModText);
                        ((incoming_available_not_available_white) holder).time.setText(formatted);
                        ((incoming_available_not_available_white) holder).translateText.getPaint().setUnderlineText(true);

                        if (receivedTranslatedText == null || receivedTranslatedText.equals("null")) {
                            ((incoming_available_not_available_white) holder).translateText.setText(getTranslateTextString(jsonObject));
                        } else {
                            ((incoming_available_not_available_white) holder).translateText.setText("See Original");
                        }
                        setUpProgressBar(((incoming_available_not_available_white) holder).translationProgressBar, jsonObject);
                        ((incoming_available_not_available_white) holder).translateText.setOnClickListener(v -> {
                            int clickPosition = holder.getAdapterPosition();
                            setTranslateTextClickListener(clickPosition, position, transModText,
                                    ((incoming_available_not_available_white) holder).text,
                                    ((incoming_available_not_available_white) holder).translateText);
                        });

                        ((incoming_available_not_available_white) holder).yes.setOnClickListener(v -> {
                            try {

                                // "Yes" posts a canned reply with responseId "1" that points at
                                // this message via repliedMessageId, together with the activity's
                                // current last message id.
                                RequestBody requestBody = new FormBody.Builder()
                                        .add("repliedMessageId", messages.getJSONObject(position).getString("messageId"))
                                        .add("messageText", activity.getString(R.string.string_yes_it_is_available))
                                        .add("responseId", "1")
                                        .add("conversationId", activity.conversation_id)
                                        .add("lastMessageId", activity.getLastMessageId())
                                        .build();
                                // The replied message's id and position, as a string, are stored
                                // on the activity before customReply is called, so they already
                                // hold this message when the request runs. Every reply button in
                                // this adapter follows the same order.
                                activity.update_message_id = messages.getJSONObject(position).getString("messageId");
                                activity.update_message_position = position + "";
                                activity.customReply("https://secure.chatshop.example/x38/v-0-1/apis/chats/replyType3", requestBody);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                        ((incoming_available_not_available_white) holder).no.setOnClickListener(v -> {
                            // "No" sends nothing here; it hands the position to an activity
                            // dialog.
                            activity.dialogBoxToUpdateField(activity, position);
                        });
                        break;
                    case 6:
                        // Seller-side negotiation row: accept posts directly, and reject opens a
                        // menu with two choices.
                        JSONObject messageJson = messages.getJSONObject(position);
                        ((negotiation_accept_reject_white) holder).text.setText(transModText);
                        ((negotiation_accept_reject_white) holder).time.setText(formatted);
                        ((negotiation_accept_reject_white) holder).translateText.getPaint().setUnderlineText(true);
                        if (receivedTranslatedText == null || receivedTranslatedText.equals("null")) {
                            ((negotiation_accept_reject_white) holder).translateText.setText(getTranslateTextString(messageJson));

                        } else {
                            ((negotiation_accept_reject_white) holder).translateText.setText("See Original");

                        }
                        setUpProgressBar(((negotiation_accept_reject_white) holder).translationProgressBar, messageJson);

                        ((negotiation_accept_reject_white) holder).translateText.setOnClickListener(v -> {
                            int clickPosition = holder.getAdapterPosition();
                            setTranslateTextClickListener(clickPosition, position, transModText,
                                    ((negotiation_accept_reject_white) holder).text,
                                    ((negotiation_accept_reject_white) holder).translateText);
                        });

                        ((negotiation_accept_reject_white) holder).accept.setOnClickListener(v -> {
                            try {
                                // Accept and the menu's reject both go to the replyType4 endpoint
                                // with negAmount "0"; only responseId ("1" or "2") and the canned
                                // text differ.
                                RequestBody requestBody = new FormBody.Builder()
                                        .add("repliedMessageId", messages.getJSONObject(position).getString("messageId"))
                                        .add("messageText", activity.getString(R.string.string_negotiation_accepted))
                                        .add("responseId", "1")
                                        .add("conversationId", activity.conversation_id)
                                        .add("lastMessageId", activity.getLastMessageId())
                                        .add("negAmount", "0")
                                        .build();
                                activity.update_message_id = messages.getJSONObject(position).getString("messageId");
                                activity.update_message_position = position + "";
                                activity.customReply("https://secure.chatshop.example/x38/v-0-1/apis/chats/replyType4", requestBody);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        });
                        ((negotiation_accept_reject_white) holder).reject.setOnClickListener(v -> {

                            // The menu lists renegotiate and reject; the menu ids below pick the
                            // action.
                            PopupMenu popupMenu = new PopupMenu(activity, v);
                            popupMenu.inflate(R.menu.chat_renegotiate_options);
                            popupMenu.setOnMenuItemClickListener(item -> {
                                switch (item.getItemId()) {

                                    case R.id.renegotiate:
                                        // Renegotiating sends nothing here; the bottom sheet gets
                                        // the activity, this row's position and the whole message
                                        // array, and does its own work.
                                        ReNegotiaBottomSheet renegotiateBottomSheet = new ReNegotiaBottomSheet();
                                        renegotiateBottomSheet.setChatActivity(activity);
                                        renegotiateBottomSheet.setPosi(position);
                                        renegotiateBottomSheet.setJSONArry(messages);
                                        renegotiateBottomSheet.show(activity.getSupportFragmentManager(), renegotiateBottomSheet.getTag());
                                        break;
                                    case R.id.reject:
                                        try {
                                            RequestBody requestBody = new FormBody.Builder()
                                                    .add("repliedMessageId", messages.getJSONObject(position).getString("messageId"))
                                                    .add("messageText", activity.getString(R.string.string_no_sry_price_too_low))
                                                    .add("responseId", "2")
                                                    .add("conversationId", activity.conversation_id)
                                                    .add("lastMessageId", activity.getLastMessageId())
                                                    .add("negAmount", "0")
                                                    .build();
                                            activity.update_message_id = messages.getJSONObject(position).getString("messageId");
                                            activity.update_message_position = position + "";
                                            activity.customReply("https://secure.chatshop.example/x38/v-0-1/apis/chats/replyType4", requestBody);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                                // The click is reported as not consumed in both branches.
                                return false;
                            });
                            popupMenu.show();

                        });
                        break;
                    case 7:
                        // Incoming negotiation row: text and time are always set, and the
                        // translate controls are bound only if the layout supplies them.
                        JSONObject object = messages.getJSONObject(position);
                        ((incoming_neg_message_red) holder).text.setText(transModText);
                        ((incoming_neg_message_red) holder).time.setText(formatted);

                        // This return leaves onBindViewHolder entirely, not just the switch. A
                        // layout without translateText therefore gets text and time but no label,
                        // progress bar or listener.
                        if (((incoming_neg_message_red) holder).translateText == null) {
                            return;
                        }

                        if (receivedTranslatedText == null || receivedTranslatedText.equals("null")) {
                            ((incoming_neg_message_red) holder).translateText.setText(getTranslateTextString(object));
                        } else {
                            ((incoming_neg_message_red) holder).translateText.setText("See Original");
                        }

                        if (((incoming_neg_message_red) holder).translateText != null) {
                            ((incoming_neg_message_red) holder).translateText.getPaint().setUnderlineText(true);
                            setUpProgressBar(((incoming_neg_message_red) holder).translationProgressBar, object);

                            ((incoming_neg_message_red) holder).translateText.setOnClickListener(v -> {
                                int clickPosition = holder.getAdapterPosition();
                                setTranslateTextClickListener(clickPosition, position, transModText,
                                        ((incoming_neg_message_red) holder).text,
                                        ((incoming_neg_message_red) holder).translateText);
                            });
                        }
                        break;

                    case 8:
                        // Outgoing negotiation row; unlike outgoing text rows, it carries the full
                        // translate label, progress bar and click handling.
                        JSONObject outgoing = messages.getJSONObject(position);
                        ((outgoing_neg_message_red) holder).text.setText(transModText);
                        ((outgoing_neg_message_red) holder).time.setText(formatted);
                        ((outgoing_neg_message_red) holder).translateText.getPaint().setUnderlineText(true);
                        if (receivedTranslatedText == null || receivedTranslatedText.equals("null")) {
                            ((outgoing_neg_message_red) holder).translateText.setText(getTranslateTextString(outgoing));

                        } else {
                            ((outgoing_neg_message_red) holder).translateText.setText("See Original");

                        }
                        setUpProgressBar(((outgoing_neg_message_red) holder).translationProgressBar, outgoing);

                        ((outgoing_neg_message_red) holder).translateText.setOnClickListener(v -> {
                            int clickPosition = holder.getAdapterPosition();
                            setTranslateTextClickListener(clickPosition, position, transModText,
                                    ((outgoing_neg_message_red) holder).text,
                                    ((outgoing_neg_message_red) holder).translateText);
                        });
                        break;
                    // Shares holder class and layout with type 7, but binds only text and time, so
                    // any translate controls in the layout keep their inflated state.
                    case 9:
                        ((incoming_neg_message_red) holder).text.setText(transModText);
                        ((incoming_neg_message_red) holder).time.setText(formatted);
                        break;
                    case 10:
                        // Accepted-negotiation row: translate controls as above, plus a button
                        // that opens the cart screen.
                        JSONObject objectData = messages.getJSONObject(position);
                        ((chat_neg_accepted_view) holder).text.setText(transModText);
                        ((chat_neg_accepted_view) holder).time.setText(formatted);
                        ((chat_neg_accepted_view) holder).translateText.getPaint().setUnderlineText(true);
                        if (receivedTranslatedText == null || receivedTranslatedText.equals("null")) {
                            ((chat_neg_accepted_view) holder).translateText.setText(getTranslateTextString(objectData));

                        } else {
                            ((chat_neg_accepted_view) holder).translateText.setText("See Original");

                        }
                        setUpProgressBar(((chat_neg_accepted_view) holder).translationProgressBar, objectData);

                        ((chat_neg_accepted_view) holder).translateText.setOnClickListener(v -> {
                            int clickPosition = holder.getAdapterPosition();
                            setTranslateTextClickListener(clickPosition, position, transModText,
                                    ((chat_neg_accepted_view) holder).text,
                                    ((chat_neg_accepted_view) holder).translateText);
                        });

                        ((chat_neg_accepted_view) holder).go_to_cart.setOnClickListener(v -> {
                            // The cart is started with extra "home" set to "0"; nothing is sent to
                            // the chat server.
                            Intent intent = new Intent(activity, CartActivity.class);
                            intent.putExtra("home", "0");
                            activity.startActivity(intent);
                        });
                        break;
                    case 11:
                        // Buyer-offer row: buy and reject both post to the replyType5 endpoint,
                        // with responseId "1" and "2".
                        JSONObject object1 = messages.getJSONObject(position);
                        ((buyer_offer_box) holder).text.setText(transModText);
                        ((buyer_offer_box) holder).time.setText(formatted);
                        ((buyer_offer_box) holder).translateText.getPaint().setUnderlineText(true);
                        if (receivedTranslatedText == null || receivedTranslatedText.equals("null")) {
                            ((buyer_offer_box) holder).translateText.setText(getTranslateTextString(object1));

                        } else {
                            ((buyer_offer_box) holder).translateText.setText("See Original");

                        }
                        setUpProgressBar(((buyer_offer_box) holder).translationProgressBar, object1);

                        ((buyer_offer_box) holder).translateText.setOnClickListener(v -> {
                            int clickPosition = holder.getAdapterPosition();
                            setTranslateTextClickListener(clickPosition, position, transModText,
                                    ((buyer_offer_box) holder).text,
                                    ((buyer_offer_box) holder).translateText);
                        });

                        ((buyer_offer_box) holder).buy.setOnClickListener(v -> {

                            try {

                                // The buy text is a string resource followed directly by the
                                // message's "comment", with no separator added. A missing comment
                                // throws, the catch prints the trace, and nothing is sent.
                                RequestBody requestBody = new FormBody.Builder()
                                        .add("repliedMessageId", messages.getJSONObject(position).getString("messageId"))
                                        .add("messageText", activity.getString(R.string.string_offer_accetd_ready_to_buy) + messages.getJSONObject(position).getString("comment"))
                                        .add("responseId", "1")
                                        .add("conversationId", activity.conversation_id)
                                        .add("lastMessageId", activity.getLastMessageId())
                                        .build();
                                activity.update_message_id = messages.getJSONObject(position).getString("messageId");
                                activity.update_message_position = position + "";
                                activity.customReply("https://secure.chatshop.example/x38/v-0-1/apis/chats/replyType5", requestBody);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        ((buyer_offer_box) holder).reject.setOnClickListener(v -> {

                            try {
                                RequestBody requestBody = new FormBody.Builder()
                                        .add("repliedMessageId", messages.getJSONObject(position).getString("messageId"))
                                        .add("messageText", activity.getString(R.string.string_price_is_little_high_for_me))
                                        .add("responseId", "2")
                                        .add("conversationId", activity.conversation_id)
                                        .add("lastMessageId", activity.getLastMessageId())
                                        .build();
                                activity.update_message_id = messages.getJSONObject(position).getString("messageId");
                                activity.update_message_position = position + "";
                                activity.customReply("https://secure.chatshop.example/x38/v-0-1/apis/chats/replyType5", requestBody);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        break;
                    case 12:
                        // Date divider. It compares day strings in ddMMyyyy form, in the default
                        // time zone, to today and to today minus one day; any other day is shown
                        // as "dd MMM, yyyy". Each branch breaks out of the switch, so case 14
                        // never runs for these rows.
                        if(dt.toString("ddMMyyyy").equalsIgnoreCase(DateTime.now().toString("ddMMyyyy"))){
                            ((Date_view) holder).time.setText("Today");
                            break;
                        }else if(dt.toString("ddMMyyyy").equalsIgnoreCase(DateTime.now().minusDays(1).toString("ddMMyyyy"))){
                            ((Date_view) holder).time.setText("Yesterday");
                            break;
                        }else{

                            ((Date_view) holder).time.setText(dt.toString("dd MMM, yyyy"));
                            break;
                        }
                    case 14:
                        // Meet-request row: accept and reject post fixed English texts to the
                        // replyType14 endpoint with responseId "1" and "2".
                        JSONObject object2 = messages.getJSONObject(position);
                        ((incoming_request_meetbuy_accreject) holder).text.setText(transModText);
                        ((incoming_request_meetbuy_accreject) holder).time.setText(formatted);
                        ((incoming_request_meetbuy_accreject) holder).translateText.getPaint().setUnderlineText(true);
                        if (receivedTranslatedText == null || receivedTranslatedText.equals("null")) {
                            ((incoming_request_meetbuy_accreject) holder).translateText.setText(getTranslateTextString(object2));
                        } else {
                            ((incoming_request_meetbuy_accreject) holder).translateText.setText("See Original");
                        }
                        setUpProgressBar(((incoming_request_meetbuy_accreject) holder).translationProgressBar, object2);
                        ((incoming_request_meetbuy_accreject) holder).translateText.setOnClickListener(v -> {
                            int clickPosition = holder.getAdapterPosition();
                            setTranslateTextClickListener(clickPosition, position, transModText,
                                    ((incoming_request_meetbuy_accreject) holder).text,
                                    ((incoming_request_meetbuy_accreject) holder).translateText);
                        });

                        ((incoming_request_meetbuy_accreject) holder).accept.setOnClickListener(v -> {
                            try {

                                RequestBody requestBody = new FormBody.Builder()
                                        .add("repliedMessageId", messages.getJSONObject(position).getString("messageId"))
                                        .add("messageText", "Yes, Let's meet!")
                                        .add("responseId", "1")
                                        .add("conversationId", activity.conversation_id)
                                        .add("lastMessageId", activity.getLastMessageId())
                                        .build();
                                activity.update_message_id = messages.getJSONObject(position).getString("messageId");
                                activity.update_message_position = position + "";
                                activity.customReply("https://secure.chatshop.example/x38/v-0-1/apis/chats/replyType14", requestBody);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        });
                        ((incoming_request_meetbuy_accreject) holder).reject.setOnClickListener(v -> {
                            try {
                                RequestBody requestBody = new FormBody.Builder()
                                        .add("repliedMessageId", messages.getJSONObject(position).getString("messageId"))
                                        .add("messageText", "No, I Can't meet")
                                        .add("responseId", "2")
                                        .add("conversationId", activity.conversation_id)
                                        .add("lastMessageId", activity.getLastMessageId())
                                        .build();
                                activity.update_message_id = messages.getJSONObject(position).getString("messageId");
                                activity.update_message_position = position + "";
                                activity.customReply("https://secure.chatshop.example/x38/v-0-1/apis/chats/replyType14", requestBody);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        break;

                    // Outgoing scheduled-meeting row: text and time only, with no translate or
                    // action controls.
                    case 15:
                        ((outgoing_meetbuy_scheduled) holder).text.setText(transModText);
                        ((outgoing_meetbuy_scheduled) holder).time.setText(formatted);

                        break;
                    case 16:
                        // Incoming scheduled-meeting row: translate controls plus a cancel button.
                        JSONObject object3 = messages.getJSONObject(position);
                        ((incoming_meetbuy_scheduled) holder).text.setText(transModText);
                        ((incoming_meetbuy_scheduled) holder).time.setText(formatted);

                        ((incoming_meetbuy_scheduled) holder).translateText.getPaint().setUnderlineText(true);
                        if (receivedTranslatedText == null || receivedTranslatedText.equals("null")) {
                            ((incoming_meetbuy_scheduled) holder).translateText.setText(getTranslateTextString(object3));
                        } else {
                            ((incoming_meetbuy_scheduled) holder).translateText.setText("See Original");
                        }

                        setUpProgressBar(((incoming_meetbuy_scheduled) holder).translationProgressBar, object3);

                        ((incoming_meetbuy_scheduled) holder).translateText.setOnClickListener(v -> {
                            int clickPosition = holder.getAdapterPosition();
                            setTranslateTextClickListener(clickPosition, position, transModText,
                                    ((incoming_meetbuy_scheduled) holder).text,
                                    ((incoming_meetbuy_scheduled) holder).translateText);
                        });

                        ((incoming_meetbuy_scheduled) holder).cancelMeetupChat.setOnClickListener(v -> {
                            try {
                                // Cancel sends nothing directly. The confirmation sheet receives
                                // the activity, this message's id and its position; a failure
                                // here is also shown as a debug toast.
                                CancelMeetConfirmSheet cancelMeetConfirmSheet = new CancelMeetConfirmSheet();
                                cancelMeetConfirmSheet.setChatActivity(activity);
                                cancelMeetConfirmSheet.setMessageId(messages.getJSONObject(position).getString("messageId"));
                                cancelMeetConfirmSheet.setPosi(position);
                                cancelMeetConfirmSheet.show(activity.getSupportFragmentManager(), cancelMeetConfirmSheet.getTag());
                            } catch (Exception e) {
                                e.printStackTrace();
                                HelperMethods.debugToast(activity, e.getMessage());
                            }
                        });
                        break;
                }
            }
        } catch (Exception e) {
            // Every bind failure ends here: it is logged under the tag "stuck" and shown to the
            // user as a toast with the exception message.
            Log.d("stuck", "error : " + e.getMessage());
            HelperMethods.materialToast(activity, "error : " + e.getMessage());
        }
    }

    /**
     * Toggles a row between original and translated text in three ways. If the label reads "See
     * Original", it restores the original and stores the default label. If a usable translation is
     * already stored, it replays it through onTranslationResult without a request. Otherwise it
     * marks the row pending and requests a translation. translationClickPosition is set before any
     * of these, so all three write to the tapped row.
     */
    private void setTranslateTextClickListener(int clickPosition, int position, String transModText, TextView messageText, TextView translateText) {
        // Only one network request can be in flight. A tap on any row while one is pending does
        // nothing but show a toast, and translationClickPosition is left alone.
        if (isTranslationInProcess) {
            HelperMethods.showToastbar(activity, "Please wait");
            return;
        }
        translationClickPosition = clickPosition;
        String message_id = "";
        if (translateText.getText().equals("See Original")) {

            try {
                // The original is written straight into the view without rebinding; the row's
                // stored "translated" entry is kept for the next tap.
                messageText.setText(Html.fromHtml(messages.getJSONObject(position).getString("messageText")).toString());
                JSONObject jsonObject = messages.getJSONObject(translationClickPosition);
                // Storing the default label means a later rebind fails the "See Original" test in
                // onBindViewHolder, so the row keeps showing the original even though a
                // translation is still stored.
                jsonObject.put("changeText", "\u0939\u093f\u0928\u094d\u0926\u0940 \u092e\u0947 \u092a\u095d\u0947\u0964 ");
                messages.put(translationClickPosition, jsonObject);
                translateText.setText("\u0939\u093f\u0928\u094d\u0926\u0940 \u092e\u0947 \u092a\u095d\u0947\u0964 ");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else {
            try {
                JSONObject jsonObject = messages.getJSONObject(translationClickPosition);
                // getJSONObject throws when no "translated" entry exists yet, and the catch below
                // falls through to a network request. A stored "null" string also falls through.
                String receivedTranslatedText = jsonObject.getJSONObject("translated").getString("translatedText");
                if (receivedTranslatedText != null && !receivedTranslatedText.equals("null")) {
                    jsonObject.put("changeText", "See Original");
                    messages.put(translationClickPosition, jsonObject);

                    // Because changeText is now "See Original", the rebind inside
                    // onTranslationResult displays the cached translation. isTranslationInProcess
                    // is never set on this path.
                    onTranslationResult(receivedTranslatedText);
                    return;
                }
            } catch (JSONException e) {
                // no stored translation yet; request one below
            }

            try {
                JSONObject jsonObject = messages.getJSONObject(translationClickPosition);
                // While waiting, the rebound row shows the original text, because there is no
                // "translated" entry yet. It also shows the spinner, and the label "See Original"
                // taken from changeText.
                jsonObject.put("showProgressBar", "1");
                jsonObject.put("changeText", "See Original");
                messages.put(translationClickPosition, jsonObject);

                // If any step above throws, message_id stays empty and the request below is still
                // sent with it.
                message_id = jsonObject.getString("messageId");
                notifyItemChanged(translationClickPosition);
            } catch (JSONException e) {
                e.printStackTrace();
                HelperMethods.debugToast(activity, "Click 1 : " + e.getLocalizedMessage());
            }

            // A random integer from 0 to 99, as a string, is passed as the request's first
            // argument.
            int num = new Random().nextInt(100);
            // Set before the request starts, so a second tap is refused even if the result comes
            // back quickly; onTranslationResult clears it.
            isTranslationInProcess = true;
            // Sends the HTML-stripped text captured at bind time, with this message's id, the
            // conversation id and the chat target language; the result arrives in
            // onTranslationResult.
            TranslationUtils.getTranslatedText(String.valueOf(num), "Android", transModText, message_id, conversationId, HelperMethods.getChatTargetLang(), this);
        }
    }

    /**
     * Returns the label stored under "changeText", or the default label string when the key is
     * absent. If reading the key throws, it returns an empty string.
     */
    private String getTranslateTextString(JSONObject jsonObject) {
        String translatedText = "";

        if(jsonObject.has("changeText")){
            try {
                translatedText = jsonObject.getString("changeText");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            translatedText = "\u0939\u093f\u0928\u094d\u0926\u0940 \u092e\u0947 \u092a\u095d\u0947\u0964 ";
        }
        return translatedText;
    }

    /**
     * Tints the bar with colorPrimary, then sets its visibility from the message. Since this runs
     * on every bind, a recycled holder never keeps the previous message's spinner state.
     */
    private void setUpProgressBar(ProgressBar translationProgressBar, JSONObject object) {
        // SRC_IN keeps the drawable's shape and alpha but replaces its colour with the filter
        // colour.
        final PorterDuff.Mode MODE = PorterDuff.Mode.SRC_IN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // API 21 and above tint both the progress and the background layer through tint lists.
            translationProgressBar.setProgressTintList(ColorStateList.valueOf(ResourcesUtil.getColor(R.color.colorPrimary)));
            translationProgressBar.setProgressBackgroundTintList(ColorStateList.valueOf(ResourcesUtil.getColor(R.color.colorPrimary)));
        } else {
            // Older versions tint a mutated copy, so the colour filter does not change the
            // drawable state other bars share. The indeterminate drawable is picked when the bar
            // is indeterminate, and either way it is then installed as the progress drawable.
            Drawable drawable =
                    (translationProgressBar.isIndeterminate() ? translationProgressBar.getIndeterminateDrawable() : translationProgressBar.getProgressDrawable()).mutate();
            drawable.setColorFilter(ResourcesUtil.getColor(R.color.colorPrimary), MODE);
            translationProgressBar.setProgressDrawable(drawable);
        }
        try {
            // Shown only for the exact string "1"; a missing key or "0" hides it with GONE, so it
            // takes no space.
            if (object.has("showProgressBar") && object.getString("showProgressBar").equals("1")) {
                translationProgressBar.setVisibility(View.VISIBLE);
            } else {
                translationProgressBar.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            HelperMethods.debugToast(activity, "Progress : " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onTranslationResult(String textResult) {
        if(translationClickPosition == -1){
            isTranslationInProcess = false;
            return;
        }
        // A new object replaces any earlier "translated" entry, so only the latest result is kept
        // per message.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject userObject = messages.getJSONObject(translationClickPosition);
            jsonObject.put("translatedText", textResult);
            userObject.put("translated", jsonObject);
            // "0" hides the spinner on the rebind below; changeText, already "See Original", makes
            // that rebind show the stored translation.
            userObject.put("showProgressBar", "0");
            messages.put(translationClickPosition, userObject);
        } catch (JSONException e) {
            e.printStackTrace();
            HelperMethods.debugToast(activity, "Translation Result : " + e.getLocalizedMessage());
        }
        // Cleared before the rebind so the row is tappable again right away. A JSON failure above
        // still clears it, after a debug toast.
        isTranslationInProcess = false;
        notifyItemChanged(translationClickPosition);
    }
}
