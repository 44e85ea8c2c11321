/*
 * Caches the views of a negotiation row with accept and reject actions, plus its text, timestamp,
 * translated text and a translation progress bar. The constructor resolves each id once against
 * itemView, and an id missing from the layout leaves its field null.
 */
package sellerinfo.coutloot.newChat.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sellerinfo.coutloot.R;

public class negotiation_accept_reject_white extends RecyclerView.ViewHolder {

    public TextView text, time,  accept,reject, translateText;
    public ProgressBar translationProgressBar;

    public negotiation_accept_reject_white(View itemView) {
        super(itemView);
        text = (TextView) itemView.findViewById(R.id.text);
        time = (TextView) itemView.findViewById(R.id.time);
        accept =  itemView.findViewById(R.id.accept);
        reject =  itemView.findViewById(R.id.reject);
        translateText = (TextView) itemView.findViewById(R.id.translate_text);
        translationProgressBar = (ProgressBar) itemView.findViewById(R.id.translation_progressbar);
    }
}
