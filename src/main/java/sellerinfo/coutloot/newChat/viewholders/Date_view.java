/*
 * Holds the date or time label of a chat list row, looked up once by id when the holder is
 * created.
 */
package sellerinfo.coutloot.newChat.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sellerinfo.coutloot.R;

public class Date_view extends RecyclerView.ViewHolder {
    public TextView time;

    public Date_view(View itemView) {
        super(itemView);
        time = (TextView) itemView.findViewById(R.id.time);

    }
}
