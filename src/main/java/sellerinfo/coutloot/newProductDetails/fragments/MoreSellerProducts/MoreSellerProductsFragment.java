/*
 * Shows a seller's header and a sideways row of that seller's other products inside a product
 * page. newInstance packs the seller data into arguments. onCreateView binds the views, fills the
 * header and follow button from those arguments, and then starts an MspPresenter that later calls
 * setSellerProducts with the list. The views stay bound from onCreateView until onDestroyView, and
 * setSellerProducts checks for that window before touching them.
 */
package sellerinfo.coutloot.newProductDetails.fragments.MoreSellerProducts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.common.BaseFragment;
import sellerinfo.coutloot.common.CommonCallBackBean;
import sellerinfo.coutloot.common.CommonContract;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.common.widgets.FollowBtn;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.webapi.response.OtherUserListing.Product;
import sellerinfo.coutloot.webapi.response.newProductList.SellerDetails;

/**
 * "More from this seller" on a product's page: the seller's name, city and picture, the follow
 * button, and a row of the seller's other live listings.
 * The view fields are package-private so MoreSellerProductsFragment_ViewBinding can set them. They
 * are null before binding and after unbind.
 */
public class MoreSellerProductsFragment extends BaseFragment implements MspContract$View, MoreSellerProductAdapter.OnProductClickedListener, CommonContract.View {

    BoldTextView seller_name;
    RegularTextView seller_city;
    BoldTextView followBtn;
    RoundedImageView sellerImage;
    RecyclerView recycler;
    BoldTextView title;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;


    public interface MoreSellerProductListener {
    }

    /** The section for the seller of the product productId, which its row leaves out. */
    public static MoreSellerProductsFragment newInstance(SellerDetails seller, String productId) {
        Bundle args = new Bundle();
        args.putString("seller_id", seller.getUserId());
        args.putString("seller_name", seller.getName());
        args.putString("seller_city", seller.getCity());
        args.putString("seller_pic", seller.getProfilePic());
        // Only a value of exactly 1 counts as following; 0 or any other number stores false.
        args.putBoolean("following", seller.getFollowing() == 1);
        args.putString("product_id", productId);
        MoreSellerProductsFragment fragment = new MoreSellerProductsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_seller_products, container, false);
        // Binding must come before the setText calls below, because until then every view field is
        // null.
        unbinder = ButterKnife.bind(this, view);
        Bundle args = requireArguments();
        seller_name.setText(args.getString("seller_name"));
        seller_city.setText(args.getString("seller_city"));
        GlideApp.with(this).load(args.getString("seller_pic")).into(sellerImage);
        // The button follows or unfollows the user its tag names.
        FollowBtn follow = (FollowBtn) followBtn;
        // The cast above works only when the layout's followBtn is a FollowBtn; otherwise it
        // throws ClassCastException before any tag is set.
        follow.setTag(R.integer.key_userid, args.getString("seller_id"));
        follow.setFollowing(args.getBoolean("following"));
        // setFollowing records the state, and the button's look switches to unfollow only for a
        // followed seller. Otherwise it keeps the look the layout gives it.
        if (args.getBoolean("following"))
            follow.uiToUnfollow();
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        MspPresenter presenter = new MspPresenter();
        // The presenter gets this fragment and its lifecycle before the request starts, so the
        // reply can reach setSellerProducts.
        presenter.attachView(this, getLifecycle());
        presenter.getSellerProducts(args.getString("seller_id"), args.getString("product_id"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is nulled after use, so a second onDestroyView skips unbind instead of hitting
        // its "Bindings already cleared" exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void setSellerProducts(List<Product> products) {
        // A reply can arrive after the fragment is detached (no context) or after onDestroyView
        // has nulled the views (title is null). In both cases the reply is dropped.
        if (getContext() == null || title == null)
            return;
        // With no other listing the title is left out; the empty row takes no room.
        title.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
        recycler.setAdapter(new MoreSellerProductAdapter(getContext(), products));
    }

    @Override
    public void showToast(String message, int type) {
        mToast(message, type);
    }

    @Override
    public void showToast(CommonCallBackBean commonCallBackBean) {
        // For example, a bean with isSuccess true shows its msg as a SUCCESS toast, and false
        // shows it as an ERROR toast.
        mToast(commonCallBackBean.msg, commonCallBackBean.isSuccess ? BaseActivity.SUCCESS : BaseActivity.ERROR);
    }

    @Override
    public void onAddToCartError(String errorCode, String message) {
        mToast(message, BaseActivity.ERROR);
    }
}
