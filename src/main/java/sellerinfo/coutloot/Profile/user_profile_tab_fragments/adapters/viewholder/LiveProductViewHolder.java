/*
 * Caches fourteen views of one RecyclerView row. ButterKnife.bind in the constructor runs
 * LiveProductViewHolder_ViewBinding, which assigns every field, so all of them are non-null once
 * construction returns. Callers then read and update these public fields directly.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

public class LiveProductViewHolder extends RecyclerView.ViewHolder {

    public ImageView soldoutOrNegotiate;

    /**
     * Typed as RoundedImageView here, while InactiveProductViewHolder binds the same id as a plain
     * ImageView.
     */
    public RoundedImageView productImage;

    public LinearLayout imgContainer;

    public FrameLayout productFrameLayout;

    public TextView productTitle;

    public TextView productBrand;

    public TextView product_earning_tv;

    public RelativeLayout productLayout;

    public TextView promtexv;

    public ImageView promoteIco;

    public ImageView shareOnWhatsapp;

    public ImageView shareOnInstagram;

    /**
     * Typed as a plain View because the binding fetches this field and editActiv without a class
     * check.
     */
    public View productInfoLay;

    public View editActiv;

    public LiveProductViewHolder(View itemView) {
        super(itemView);
        // The Unbinder that bind returns is not stored, so nothing in this class can clear the
        // fields later.
        ButterKnife.bind(this, itemView);
    }

}
