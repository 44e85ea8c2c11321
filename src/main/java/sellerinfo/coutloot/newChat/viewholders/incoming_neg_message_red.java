package sellerinfo.coutloot.newChat.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sellerinfo.coutloot.R;

/**
 * Holder for a received offer message with its time and a translation area. The translation views are null when the inflated layout lacks them.
 */
public class incoming_neg_message_red extends RecyclerView.ViewHolder {

    public TextView text, time, translateText;
    public ProgressBar translationProgressBar;

    public incoming_neg_message_red(View itemView) {
        super(itemView);
        text = (TextView) itemView.findViewById(R.id.text);
        time = (TextView) itemView.findViewById(R.id.time);
        translateText = (TextView) itemView.findViewById(R.id.translate_text);
        translationProgressBar = (ProgressBar) itemView.findViewById(R.id.translation_progressbar);
    }
}
