/*
 * Keeps twelve views of one row. Its constructor calls ButterKnife.bind, which builds
 * SoldProductViewHolder_ViewBinding to assign every field before the holder is used. The earnings
 * field here is named productEarningTv, yet it is bound to the same id as the earnings fields of
 * the other holders.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

public class SoldProductViewHolder extends RecyclerView.ViewHolder {

    public RoundedImageView productImage;

    public TextView productTitle;

    public TextView productBrand;

    public TextView productEarningTv;

    public TextView statusText;

    public RelativeLayout productLayout;

    public TextView actionText;

    public TextView rightButton;

    public TextView orderIdTv;

    public TextView dateOrdTv;

    public TextView quantitySold;

    public TextView liveAgainTv;

    public SoldProductViewHolder(View itemView) {
        super(itemView);
        // As in the other holders, the returned Unbinder is not stored, so the fields stay set for
        // the holder's lifetime.
        ButterKnife.bind(this, itemView);
    }

}
