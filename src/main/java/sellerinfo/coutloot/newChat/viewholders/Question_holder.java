package sellerinfo.coutloot.newChat.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sellerinfo.coutloot.R;

/**
 * Holder for one ready-made question: the tappable row and its text.
 */
public class Question_holder extends RecyclerView.ViewHolder {

    public View layout;
    public TextView text;

    public Question_holder(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.layout);
        text = (TextView) itemView.findViewById(R.id.text);
    }
}
