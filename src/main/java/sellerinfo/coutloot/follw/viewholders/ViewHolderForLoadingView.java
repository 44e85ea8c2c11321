/*
 * Holds a progress bar and two quote text views for a loading row; its constructor does not bind
 * them, so they remain null unless ViewHolderForLoadingView_ViewBinding is run on it.
 */
package sellerinfo.coutloot.follw.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sellerinfo.coutloot.views.progessbar.CircleProgressBar;

public class ViewHolderForLoadingView extends RecyclerView.ViewHolder {
    public CircleProgressBar _mCircleProgressBar;
    public TextView quote_TV;
    public TextView quote_person_name_TV;

    /**
     * Protected, so only this package or a subclass can create the holder.
     */
    protected ViewHolderForLoadingView(View itemView) {
        super(itemView);
    }


}
