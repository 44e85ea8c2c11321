/*
 * Takes a typed counter-offer on the make-offer tap. The amount is checked with
 * NewChatActivity.negotiationPriceCheck, and an accepted amount is sent as a chat message built
 * from the question JSON given through setJSONObj. setChatActivity and setJSONObj must be called
 * before the button is tapped, since onClick reads both the activity and the JSON.
 */
package sellerinfo.coutloot.newChat.chatPopups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.newChat.NewChatActivity;
import sellerinfo.coutloot.utils.HelperMethods;

public class NegotiaBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {


    @BindView(R.id.negoAmountET)
    EditText negoAmountET;
    @BindView(R.id.chat_make_offer_tv)
    RegularTextView chatMakeOfferTv;
    @BindView(R.id.chat_nego_title)
    TextView chatNegoTitle;
    /**
     * Question entry whose messageType and actualMessage form the outgoing message.
     */
    private JSONObject object;
    private NewChatActivity chatActivity;

    public void setChatActivity(NewChatActivity activity){
        this.chatActivity = activity;
    }

    public void setSellingPrice(String price){
    }
    public void setJSONObj(JSONObject jsonObject){
        this.object = jsonObject;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.chat_negotiation_sheet , container, false);
        // Binding has to come before setListeners, which needs chatMakeOfferTv to be non-null.
        ButterKnife.bind(NegotiaBottomSheet.this, view);
        setListeners();
        return view;
    }

    private void setListeners() {
        chatMakeOfferTv.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.chat_make_offer_tv:
                dismiss();
                try {
                    if(negoAmountET.getText().toString().isEmpty()){
                        HelperMethods.materialToast(chatActivity, getString(R.string.string_pls_enter_new_price));
                    } else {
                        // parseLong needs a whole number within long range; other input gets the
                        // same prompt as an empty field.
                        long amount;
                        try {
                            amount = Long.parseLong(negoAmountET.getText().toString());
                        } catch (NumberFormatException e) {
                            HelperMethods.materialToast(chatActivity, getString(R.string.string_pls_enter_new_price));
                            // break leaves the switch, so nothing is sent for unparsable input.
                            break;
                        }
                        if(chatActivity.negotiationPriceCheck(amount)){
                            // Sends the typed string, not the parsed long, both in the text and as
                            // the last argument, e.g. actualMessage "Can you do" with input "0450"
                            // gives "Can you do ₹ 0450". When negotiationPriceCheck returns false
                            // nothing is sent from here.
                            chatActivity.send_message(object.getString("messageType"), object.getString("actualMessage") + " \u20b9 " + negoAmountET.getText().toString(), chatActivity.conversation_id, "No Data", chatActivity.getLastMessageId(), negoAmountET.getText().toString());
                        }
                    }

                } catch (JSONException ex){
                    ex.printStackTrace();
                    dismiss();
                }
                break;
        }
    }


}
