/*
 * Holds a circular progress bar and two text views, one for a quote and one for a person's name,
 * all bound by ButterKnife as soon as the holder is constructed.
 */
package sellerinfo.coutloot.Feed.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.views.progessbar.CircleProgressBar;

public class ViewHolderForLoadingView extends RecyclerView.ViewHolder {
    @BindView(R.id.progress_bar)
    public CircleProgressBar _mCircleProgressBar;
    @BindView(R.id.quote_TV)
    public TextView quote_TV;
    @BindView(R.id.quote_person_name_TV)
    public TextView quote_person_name_TV;
    public ViewHolderForLoadingView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
