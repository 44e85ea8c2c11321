/*
 * Caches the views of an incoming meetup request row with accept and reject actions, alongside its
 * text, timestamp, translated text and translation progress bar. Each view is found once by id in
 * the constructor, and the later fields skip casts because findViewById is generic.
 */
package sellerinfo.coutloot.newChat.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sellerinfo.coutloot.R;

public class incoming_request_meetbuy_accreject extends RecyclerView.ViewHolder {

    public TextView text, time,  accept,reject;
    public TextView translateText;
    public ProgressBar translationProgressBar;
    public incoming_request_meetbuy_accreject(View itemView) {
        super(itemView);
        text = (TextView) itemView.findViewById(R.id.text);
        time = (TextView) itemView.findViewById(R.id.time);
        accept =  itemView.findViewById(R.id.accept);
        reject =  itemView.findViewById(R.id.reject);
        translateText = itemView.findViewById(R.id.translate_text);
        translationProgressBar = itemView.findViewById(R.id.translation_progressbar);
    }
}
