/*
 * Caches the views of a buyer offer row in the chat list: timestamp, offer text, buy and reject
 * actions, translated text and a progress bar for translation. Each lookup happens once in the
 * constructor, so binding code can reuse the public fields.
 */
package sellerinfo.coutloot.newChat.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sellerinfo.coutloot.R;

public class buyer_offer_box extends RecyclerView.ViewHolder {

    public TextView time, text, buy, reject,translateText;
    public ProgressBar translationProgressBar;
    public buyer_offer_box(View itemView) {

        super(itemView);
        time = (TextView) itemView.findViewById(R.id.time);
        text = (TextView) itemView.findViewById(R.id.text);
        buy = (TextView) itemView.findViewById(R.id.buy);
        reject = (TextView) itemView.findViewById(R.id.reject);
        translateText = (TextView) itemView.findViewById(R.id.translate_text);
        translationProgressBar = (ProgressBar) itemView.findViewById(R.id.translation_progressbar);

    }
}
