/*
 * Takes a new selling price in reply to one chat message. On submit it parses the price and checks
 * it with negotiationPriceCheck. It then posts a reply with responseId 3 and the amount through
 * NewChatActivity.customReply. The answered message is messages[position], so setChatActivity,
 * setJSONArry and setPosi must be called before submit. The sheet closes only after the price
 * passes the check, so an empty, unparsable or rejected price leaves it open.
 */
package sellerinfo.coutloot.newChat.chatPopups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import okhttp3.FormBody;

import org.json.JSONArray;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.newChat.NewChatActivity;
import sellerinfo.coutloot.utils.HelperMethods;

public class ReNegotiaBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    private NewChatActivity activity;
    /**
     * The chat's message list; only the entry at position is read, for its messageId.
     */
    private JSONArray messages;
    /**
     * Index into messages; also written to the activity as update_message_position.
     */
    private int position;

    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.submit)
    TextView submit;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.chat_renegotiation_dialog , container, false);
        ButterKnife.bind(ReNegotiaBottomSheet.this, view);

        setListeners();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setListeners() {
        submit.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.submit:
                if(price.getText().toString().isEmpty()){
                    HelperMethods.materialToast(activity, getString(R.string.string_enter_new_price));
                } else {
                    // parseLong needs a whole number within long range; other input keeps the
                    // sheet open with a prompt.
                    long newPrice;
                    try {
                        newPrice = Long.parseLong(price.getText().toString());
                    } catch (NumberFormatException e) {
                        HelperMethods.materialToast(activity, getString(R.string.string_enter_new_price));
                        // break exits the switch with the sheet still open.
                        break;
                    }
                    if (activity.negotiationPriceCheck(newPrice)) {
                        dismiss();
                        try {
                            FormBody mUrlBuilderAccept = new FormBody.Builder()
                                    .add("repliedMessageId", messages.getJSONObject(position).getString("messageId"))
                                    .add("messageText", "I would like to sell it for \u20b9 " + price.getText().toString())
                                    .add("responseId", "3")
                                    .add("conversationId", activity.conversation_id)
                                    .add("lastMessageId", activity.getLastMessageId())
                                    .add("negAmount", price.getText().toString())
                                    .build();
                            // Recorded on the activity, together with the position as a decimal
                            // string, before customReply runs.
                            activity.update_message_id = messages.getJSONObject(position).getString("messageId");
                            activity.update_message_position=""+position;

                            activity.customReply("https://secure.coutloot.com/x38/v-0-1/apis/chats/replyType4", mUrlBuilderAccept);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    public void setChatActivity(NewChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    public void setJSONArry(JSONArray mm){
        this.messages = mm;
    }
    /**
     * Must be a valid index into the array passed to setJSONArry, or getJSONObject throws inside
     * the submit block.
     */
    public void setPosi(int value){
        position = value;
    }
}
