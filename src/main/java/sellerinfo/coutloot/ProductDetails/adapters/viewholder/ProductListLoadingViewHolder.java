/*
 * Holds the loading footer's progress bar and two text views, bound by ButterKnife in the
 * constructor. NewProductListAdapter creates this footer hidden, and when it binds it asks the
 * activity to show its bottom progress view instead of writing to these fields.
 */
package sellerinfo.coutloot.ProductDetails.adapters.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.views.progessbar.CircleProgressBar;
import sellerinfo.coutloot.views.widgets.TextViewWhitneyBas;

public class ProductListLoadingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.progress_bar)
    public
    CircleProgressBar _mCircleProgressBar;

    @BindView(R.id.quote_TV)
    public TextViewWhitneyBas quote_TV;

    @BindView(R.id.quote_person_name_TV)
    public TextViewWhitneyBas quote_person_name_TV;

    public ProductListLoadingViewHolder(View mView) {
        super(mView);
        ButterKnife.bind(this,mView);
    }
}
