/*
 * Caches the views of an incoming chat row that offers yes and no answers, plus its text,
 * timestamp, translated text and translation progress bar. yes and no are assigned without casts,
 * because the generic findViewById return type is inferred as TextView.
 */
package sellerinfo.coutloot.newChat.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sellerinfo.coutloot.R;

public class incoming_available_not_available_white extends RecyclerView.ViewHolder {

    public TextView text, time,     no, yes, translateText;
    public ProgressBar translationProgressBar;

    public incoming_available_not_available_white(View itemView) {
        super(itemView);
        text = (TextView) itemView.findViewById(R.id.text);
        time = (TextView) itemView.findViewById(R.id.time);
        yes =  itemView.findViewById(R.id.yes);
        no =  itemView.findViewById(R.id.no);
        translateText = (TextView) itemView.findViewById(R.id.translate_text);
        translationProgressBar = (ProgressBar) itemView.findViewById(R.id.translation_progressbar);
    }
}
