package sellerinfo.coutloot.newProductDetails.fragments.MoreSellerProducts;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import sellerinfo.coutloot.common.BaseFragment;
import sellerinfo.coutloot.common.CommonCallBackBean;
import sellerinfo.coutloot.common.CommonContract;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RegularTextView;

/**
 * The view fields are package-private so MoreSellerProductsFragment_ViewBinding can set them. They
 * are null before binding and after unbind.
 */
public class MoreSellerProductsFragment extends BaseFragment implements MspContract$View, MoreSellerProductAdapter$OnProductClickedListener, CommonContract.View {

    BoldTextView seller_name;
    RegularTextView seller_city;
    BoldTextView followBtn;
    RoundedImageView sellerImage;
    RecyclerView recycler;
    BoldTextView title;


    public interface MoreSellerProductListener {
    }

    @Override
    public void showToast(String message, int type) {
        mToast(message, type);
    }

    @Override
    public void showToast(CommonCallBackBean commonCallBackBean) {
        mToast(commonCallBackBean.msg, commonCallBackBean.isSuccess ? 1 : 3);
    }

    @Override
    public void onAddToCartError(String errorCode, String message) {
        mToast(message, 3);
    }
}
