/*
 * Holds the views of one grid product cell. ButterKnife binds them in the constructor so the
 * adapter can write to the public fields directly. NewProductListAdapter sets the image, title,
 * brand, three price texts, bottom spacer, assured tag and cross-border icon. The progress bar,
 * edit and negotiate layouts, status, sale offer and top spacer are bound here but not set by that
 * adapter.
 */
package sellerinfo.coutloot.ProductDetails.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.views.progessbar.CircleProgressBar;

public   class ProductGridItemViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.product_image)
    public SimpleDraweeView product_image;
    @BindView(R.id.product_title)
    public TextView product_title;



    @BindView(R.id.product_price)
    public TextView product_price;



    @BindView(R.id.progress_bar_without_white)
    public CircleProgressBar progress_bar_without_white;

    @BindView(R.id.track_con_layout)
    public LinearLayout track_con_layout;
    @BindView(R.id.product_mrp_price)
    public
    TextView product_mrp_price;
    @BindView(R.id.product_off_price)
    public
    TextView product_off_price;


    @BindView(R.id.prouct_eidt_layout)
    public LinearLayout prouct_eidt_layout;

    @BindView(R.id.product_negotitate_LL)
    public LinearLayout product_negotitate_LL;

    @BindView(R.id.soldout_or_negotiate)
    public ImageView soldout_or_negotiate;

    @BindView(R.id.product_status)
    public TextView product_status;

  @BindView(R.id.product_brand)
  public
  TextView product_brand;
  /**
   * The adapter makes bottomSpace visible only on the last cell in the list. topSpace is declared
   * on the same line.
   */
  @BindView(R.id.bottomSpace)
  public
  View bottomSpace;@BindView(R.id.topSpace)
  public
  View topSpace;
  @BindView(R.id.tv_sale_offer)
  public

  BoldTextView tv_sale_offer;

    @BindView(R.id.assured_tag)
    public
    ImageView assuredTag;

    @BindView(R.id.cross_border)
    public

    ImageView crossBorder;

    /**
     * Binding here sets every field before the adapter sees the holder; a layout missing any bound
     * id throws at creation.
     */
    public ProductGridItemViewHolder(View mView) {
        super(mView);
        ButterKnife.bind(this,mView);
    }
}
