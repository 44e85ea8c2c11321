/*
 * Finds the views of a received meet-up row once per holder, so the adapter can fill them on each
 * bind without searching again.
 */
package sellerinfo.coutloot.newChat.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sellerinfo.coutloot.R;

/**
 * Holder for a received meet-up confirmation with its time, a translation area and the cancel action.
 */
public class incoming_meetbuy_scheduled extends RecyclerView.ViewHolder {

    public TextView text, time, translateText;
    public ProgressBar translationProgressBar;
    public View cancelMeetupChat;

    public incoming_meetbuy_scheduled(View itemView) {
        super(itemView);
        text = (TextView) itemView.findViewById(R.id.text);
        time = (TextView) itemView.findViewById(R.id.time);
        translateText = (TextView) itemView.findViewById(R.id.translate_text);
        translationProgressBar = (ProgressBar) itemView.findViewById(R.id.translation_progressbar);
        // Kept as a plain View, so the adapter can set its click listener and visibility whatever
        // its widget type.
        cancelMeetupChat = itemView.findViewById(R.id.cancelMeetupChat);
    }
}
