/*
 * Finds the text and time labels of a sent text row once per holder, so the adapter can fill them
 * on each bind.
 */
package sellerinfo.coutloot.newChat.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sellerinfo.coutloot.R;

/**
 * Holder for a sent text message and its time.
 */
public class outgoing_text_message extends RecyclerView.ViewHolder {

    public TextView text, time;

    public outgoing_text_message(View itemView) {
        super(itemView);
        text = (TextView) itemView.findViewById(R.id.text);
        time = (TextView) itemView.findViewById(R.id.time);
    }
}
