/*
 * Finds the views of an accepted-offer row once per holder, so the adapter can fill them through
 * the public fields on every bind without searching again.
 */
package sellerinfo.coutloot.newChat.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sellerinfo.coutloot.R;

/**
 * Holder for an accepted offer with its time, a translation area and the go-to-cart action.
 */
public class chat_neg_accepted_view extends RecyclerView.ViewHolder {

    public TextView text, time, translateText;
    public ProgressBar translationProgressBar;
    public View go_to_cart;

    public chat_neg_accepted_view(View itemView) {
        super(itemView);
        text = (TextView) itemView.findViewById(R.id.text);
        time = (TextView) itemView.findViewById(R.id.time);
        translateText = (TextView) itemView.findViewById(R.id.translate_text);
        translationProgressBar = (ProgressBar) itemView.findViewById(R.id.translation_progressbar);
        // Kept as a plain View, so the adapter can set its click listener and visibility whatever
        // its widget type.
        go_to_cart = itemView.findViewById(R.id.go_to_cart);
    }
}
