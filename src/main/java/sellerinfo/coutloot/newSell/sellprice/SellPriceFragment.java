/*
 * Price entry screen whose two price fields, confirm button and root layout are filled in by
 * ButterKnife from the matching layout ids.
 */
package sellerinfo.coutloot.newSell.sellprice;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.BaseFragment;

public class SellPriceFragment extends BaseFragment {


    /**
     * Package-private so SellPriceFragment_ViewBinding, in the same package, can assign it.
     */
    @BindView(R.id.sellingPriceEditText)
    AppCompatEditText sellingPriceEditText;
    @BindView(R.id.buyingPriceEditText)
    AppCompatEditText buyingPriceEditText;
    @BindView(R.id.allSetBtn)
    TextView allSetBtn;
    @BindView(R.id.priceRoot)
    ConstraintLayout priceRoot;
}
