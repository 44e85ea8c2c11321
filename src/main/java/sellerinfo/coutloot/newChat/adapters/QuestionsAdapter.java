/*
 * Shows suggested chat questions from a JSONArray, one row per entry, and turns a tap on a row
 * into an action on the owning NewChatActivity. The messageTypeId of the tapped entry picks the
 * action: a negotiation dialog, a meet-up scheduling screen, or sending the entry's canned text as
 * a message. The array and price are fixed at construction.
 */
package sellerinfo.coutloot.newChat.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.newChat.NewChatActivity;
import sellerinfo.coutloot.newChat.viewholders.Question_holder;

public class QuestionsAdapter extends RecyclerView.Adapter<Question_holder> {

    private NewChatActivity activity;
    private JSONArray questionSetsArray;
    private String price;


    /**
     * price is passed unchanged to openNegotiationDialog for negotiation-type questions.
     */
    public QuestionsAdapter(NewChatActivity mContext, JSONArray questionSetsArray, String price) {
        this.activity = mContext;
        this.questionSetsArray = questionSetsArray;
        this.price = price;
    }

    @Override
    public Question_holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_chat_question, parent, false);
        return new Question_holder(view);
    }

    /**
     * If the entry has no messageQuestion, the catch ends the bind before a click listener
     * is attached, and clears the row's text and listener.
     */
    @Override
    public void onBindViewHolder(Question_holder holder, int position) {
        try {
            final JSONObject jsonObject = questionSetsArray.getJSONObject(position);
            holder.text.setText(jsonObject.getString("messageQuestion"));
            // The listener keeps this position's entry and reads its fields only at tap time;
            // rebinding the holder replaces the listener with one for the new entry.
            holder.layout.setOnClickListener(view -> {
                AnimUtils.pan(holder.layout);
                try {
                    // Types 2 and 7 both open the negotiation dialog, 25 opens meet-up scheduling
                    // with the entry's messageType, and every other value sends messageType and
                    // actualMessage with "No Data" and "0" as the trailing arguments.
                    switch (jsonObject.getInt("messageTypeId")) {

                        case 2: {
                            activity.openNegotiationDialog(jsonObject, price);
                            break;
                        }
                        case 7: {
                            activity.openNegotiationDialog(jsonObject, price);
                            break;
                        }
                        case 25: {
                            activity.openScheduleMeetBuy(jsonObject.getString("messageType"));
                            break;
                        }
                        default: {
                            activity.send_message(jsonObject.getString("messageType"), jsonObject.getString("actualMessage"), activity.conversation_id, "No Data", activity.getLastMessageId(), "0");
                            break;
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            holder.text.setText("");
            holder.layout.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return questionSetsArray.length();
    }


}
