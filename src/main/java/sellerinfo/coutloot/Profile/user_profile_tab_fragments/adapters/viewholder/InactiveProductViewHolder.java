/*
 * Holds seven views of one RecyclerView row so callers can fill them without repeated lookups. The
 * constructor passes itemView to ButterKnife, which assigns every public field through
 * InactiveProductViewHolder_ViewBinding.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class InactiveProductViewHolder  extends RecyclerView.ViewHolder {

    public ImageView productImage;

    public ImageView deleteProductImage;

    public TextView productTitle;

    public TextView product_earning_tv;

    public TextView statusText;

    public TextView produInfoTv;

    public LinearLayout tagStatusBackg;

    public InactiveProductViewHolder(View itemView) {
        super(itemView);
        // If the row lacks any view the binding requires, this throws when the holder is created
        // rather than later, when a field is used.
        ButterKnife.bind(this, itemView);
    }

}
