/*
 * Finds the time label and picture of a received-image row once per holder, so the adapter can
 * fill them through the public fields on each bind.
 */
package sellerinfo.coutloot.newChat.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sellerinfo.coutloot.R;

/**
 * Holder for a received picture and its time.
 */
public class incoming_image_message extends RecyclerView.ViewHolder {

    public TextView time;
    public ImageView image;

    public incoming_image_message(View itemView) {
        super(itemView);
        time = (TextView) itemView.findViewById(R.id.time);
        image = (ImageView) itemView.findViewById(R.id.image);
    }
}
