/*
 * Asks whether to reschedule or cancel a meet-up and sends the choice as a reply through
 * NewChatActivity.customReply. Before each post it records the replied message's id and list
 * position on the activity's update_message_id and update_message_position fields. Both choices
 * are gated on a network check. Offline, the sheet stays open with a toast. Online, it closes
 * before the request is built.
 */
package sellerinfo.coutloot.newChat.chatPopups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import okhttp3.FormBody;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.newChat.NewChatActivity;
import sellerinfo.coutloot.utils.HelperMethods;

/**
 * Sheet to reschedule or cancel a meet-up. Both choices post to the same reply endpoint with
 * responseId 2 and differ only in messageText. setChatActivity, setMessageId and setPosi must be
 * called before a click.
 */
public class CancelMeetConfirmSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    private NewChatActivity activity;
    private int position;
    private String messageId;

    @BindView(R.id.chat_meetup_resched_tv)
    TextView chatMeetupReschedTv;
    @BindView(R.id.chat_meetup_cancel_tv)
    TextView chatMeetupCancelTv;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.sheet_confirm_cancel_meetbuy , container, false);
        // Fills the @BindView fields; this must happen here because onViewCreated then attaches
        // listeners to them.
        ButterKnife.bind(CancelMeetConfirmSheet.this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_transparent_dialog);
        }

        setListeners();
    }

    private void setListeners() {
        chatMeetupCancelTv.setOnClickListener(this);
        chatMeetupReschedTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // dismiss runs before the request is built; the fields read afterwards live on this
        // fragment object, so closing the sheet does not clear them.
        switch (v.getId()) {
            case R.id.chat_meetup_resched_tv:
                if (HelperMethods.isConnectedToInternet(getContext())) {
                    dismiss();
                    onReschduleClicked();
                } else {
                    HelperMethods.showToastbar(getContext(), getString(R.string.string_no_internet));
                }
                break;
            case R.id.chat_meetup_cancel_tv:
                if (HelperMethods.isConnectedToInternet(getContext())) {
                    dismiss();
                    onCancelClicked();
                } else {
                    HelperMethods.showToastbar(getContext(), getString(R.string.string_no_internet));
                }
                break;
        }
    }

    public void setChatActivity(NewChatActivity cActivity) {
        activity = cActivity;
    }

    /**
     * Id of the meet-up message being answered; sent as repliedMessageId and also stored on the
     * activity as update_message_id.
     */
    public void setMessageId(String messageId){
        this.messageId = messageId;
    }

    /**
     * Index of the message in the activity's messages; the reply's viewChange replaces it there.
     */
    public void setPosi(int value){
        position = value;
    }

    /**
     * conversation_id and the last message id are read from the activity at click time, so the
     * form carries whatever was newest when the user chose.
     */
    void onCancelClicked(){
        try{

            FormBody meetupCancelUrl = new FormBody.Builder()
                    .add("repliedMessageId", messageId)
                    .add("messageText", activity.getString(R.string.i_want_cancel))
                    .add("responseId", "2")
                    .add("conversationId", activity.conversation_id)
                    .add("lastMessageId", activity.getLastMessageId()).build();
            // Recorded before customReply so both fields are already in place when the call runs;
            // the position goes in as a decimal string, e.g. 4 becomes "4".
            activity.update_message_id = messageId;
            activity.update_message_position=""+position;

            activity.customReply("https://secure.coutloot.com/x38/v-0-1/apis/chats/replyType15", meetupCancelUrl);


        } catch (Exception ex){
            ex.printStackTrace();
            HelperMethods.debugToast(activity, ex.getMessage());
        }
    }

    /**
     * Same steps as onCancelClicked, using the reschedule text in place of the cancel text.
     */
    void onReschduleClicked() {
        try{

            FormBody meetupReschuleUrl = new FormBody.Builder()
                    .add("repliedMessageId", messageId)
                    .add("messageText", activity.getString(R.string.i_want_reschedule))
                    .add("responseId", "2")
                    .add("conversationId", activity.conversation_id)
                    .add("lastMessageId", activity.getLastMessageId()).build();
            activity.update_message_id = messageId;
            activity.update_message_position=""+position;

            activity.customReply("https://secure.coutloot.com/x38/v-0-1/apis/chats/replyType15", meetupReschuleUrl);

        } catch (Exception ex){
            ex.printStackTrace();
            HelperMethods.debugToast(activity, ex.getMessage());
        }
    }
}
