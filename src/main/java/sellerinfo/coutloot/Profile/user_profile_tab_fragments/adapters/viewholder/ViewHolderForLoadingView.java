/*
 * Holds a CircleProgressBar and two text views for the row it wraps, all three assigned by
 * ButterKnife.bind in the constructor through ViewHolderForLoadingView_ViewBinding.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import sellerinfo.coutloot.views.progessbar.CircleProgressBar;

public class ViewHolderForLoadingView extends RecyclerView.ViewHolder {

    public CircleProgressBar _mCircleProgressBar;

    public TextView quote_TV;

    public TextView quote_person_name_TV;

    public ViewHolderForLoadingView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
