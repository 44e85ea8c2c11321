/*
 * Declares sixteen public view fields for a row but, unlike the other holders here, does not bind
 * them itself. Its constructor only calls super, so the fields remain null until something such as
 * ViewHolderForProductViewItem_ViewBinding assigns them.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import sellerinfo.coutloot.views.progessbar.CircleProgressBar;

public class ViewHolderForProductViewItem extends RecyclerView.ViewHolder {

    public RoundedImageView product_image;


    public TextView product_title;


    public TextView product_price;


    public CircleProgressBar progress_bar_without_white;


    public LinearLayout track_con_layout;


    public TextView product_mrp_price;


    public TextView product_off_price;


    public LinearLayout prouct_eidt_layout;


    public LinearLayout product_negotitate_LL;


    public ImageView soldout_or_negotiate;


    public TextView product_status;


    public TextView product_earning_tvl;


    public LinearLayout confirm_layout;


    public TextView earnings_title;


    public LinearLayout details_layout;


    public ImageButton more;

    /**
     * Protected, so instances come only from subclasses or from code in this package. Whoever
     * creates one must also bind its views before reading any field.
     */
    protected ViewHolderForProductViewItem(View itemView) {
        super(itemView);
    }

}
