/*
 * Shows a scrolling list of users from a search, one row per FollowersUser, where each row can
 * follow or unfollow that user or open their profile. onCreateViewHolder inflates a row and wraps
 * it in UserSearchVIewHolder. onBindViewHolder fills the row from the list entry at its position,
 * connects the FollowBtn back to this adapter and loads the profile photo through Glide. The list
 * is held by reference and shared with the caller: addMoreUser appends to it and the follow
 * callbacks change its isFollowing flags, so later binds show the updated state.
 */
package sellerinfo.coutloot.search_vinit.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import sellerinfo.coutloot.ProductDetails.adapters.viewholder.ProductListLoadingViewHolder;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.common.custumViews.BoldTextView;
import sellerinfo.coutloot.common.custumViews.GradientRotatingRing;
import sellerinfo.coutloot.common.widgets.FollowBtn;
import sellerinfo.coutloot.newOtherProfile.NewOtherUserActivity;
import sellerinfo.coutloot.search_vinit.MoreForSearchActivity;
import sellerinfo.coutloot.search_vinit.pojos.SearchUser;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.utils.GlideRequest;
import sellerinfo.coutloot.views.progessbar.CircleProgressBar;

public class SearchUserWithInfiniteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FollowBtn.FollowBtnListner
{

    /**
     * Backing list; when it is null, getItemCount reports zero and addMoreUser does nothing.
     */
    private ArrayList<SearchUser.FollowersUser> _mUserSearchList = null;
    private Context _mContext = null;
    private LayoutInflater _mLayoutInflaytor = null;
    /**
     * Host activity that is told to show its bottom progress bar when a loading row is bound; it
     * may be null.
     */
    private MoreForSearchActivity moreForSearchActivity ;


    public SearchUserWithInfiniteAdapter(Context _mContext, ArrayList<SearchUser.FollowersUser> _mUserSearchList, MoreForSearchActivity activity) {
        this._mContext = _mContext;
        // The inflater stays null when no context is given.
        if (this._mContext != null) {
            _mLayoutInflaytor = LayoutInflater.from(_mContext);

        }
        moreForSearchActivity = activity ;
        this._mUserSearchList = _mUserSearchList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // layout params of the row's root view are applied.
        View view = _mLayoutInflaytor.inflate(R.layout.following_list_item, parent, false);
        ButterKnife.bind(this, view);
        return new UserSearchVIewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holderOriginal, final int position) {
        // A loading row shows no user data; it only asks the activity to show its bottom progress
        // bar.
        if (holderOriginal instanceof ProductListLoadingViewHolder) {

            if(moreForSearchActivity!=null){
               moreForSearchActivity.showBottomProgressBar();

            }
        } else {
            final UserSearchVIewHolder viewHolderForProductViewItem = (UserSearchVIewHolder) holderOriginal;
            SearchUser.FollowersUser user = _mUserSearchList.get(position);
            // Appending "" turns a null name or city into the text "null" instead of failing.
            viewHolderForProductViewItem.user_profile_name_TV.setText(user.getName() + "");
            viewHolderForProductViewItem.user_profile_location_TV.setText(user.getCity() + "");
            // Only the exact string "1" counts as verified; any other value hides the badge.
            if (user.getIsVerified().equals("1")) {
                viewHolderForProductViewItem.user_verification.setVisibility(View.VISIBLE);
            } else {
                viewHolderForProductViewItem.user_verification.setVisibility(View.GONE);
            }

            // Makes this adapter the button's listener, so follow and unfollow events arrive in
            // onUserFollowed and onUserUnFollowed.
            viewHolderForProductViewItem.following_TV.setListner(this);

            viewHolderForProductViewItem.following_TV.setShouldOpenProfile(false);
            // Stores the user id and the row's current adapter position on the button, keyed by
            // integer resource ids.
            viewHolderForProductViewItem.following_TV.setTag(R.integer.key_userid, user.getUserId());
            viewHolderForProductViewItem.following_TV.setTag(R.integer.key_position, holderOriginal.getAdapterPosition());

            // The button state is set on every bind because rows are reused; setting it in both
            // branches keeps a recycled row from showing the previous user's state.
            if(user.isFollowing){
                viewHolderForProductViewItem.following_TV.setFollowing(true);
                viewHolderForProductViewItem.following_TV.uiToUnfollow();
            }
            else{
                viewHolderForProductViewItem.following_TV.setFollowing(false);
                viewHolderForProductViewItem.following_TV.uiToFollow();
            }

            // The offer text and gradient ring appear only for a non-empty closetOffer above zero,
            // so "20" shows "20" followed by the off string, while "0" or null hides both.
            if (user.closetOffer != null && !user.closetOffer.isEmpty() && Integer.parseInt(user.closetOffer) > 0){
                    viewHolderForProductViewItem.tv_sale_offer_user.setText(user.closetOffer + _mContext.getString(R.string.string_off));
                    viewHolderForProductViewItem.tv_sale_offer_user.setVisibility(View.VISIBLE);
                    viewHolderForProductViewItem.gradient_ring.setVisibility(View.VISIBLE);
                } else {
                    viewHolderForProductViewItem.tv_sale_offer_user.setVisibility(View.GONE);
                    viewHolderForProductViewItem.gradient_ring.setVisibility(View.GONE);
                }
            try {
                // The user placeholder is used both while the photo loads and when loading fails.
                GlideRequest<Drawable> glideRequest = GlideApp.with(_mContext).load(user.getProfilePic());
                glideRequest.placeholder(R.drawable.placeholder_user);
                glideRequest.error(R.drawable.placeholder_user);
                glideRequest.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the spinner is hidden and the photo view shows the
                        // placeholder.
                        viewHolderForProductViewItem.progress_bar_without_white.setVisibility(View.GONE);
                        viewHolderForProductViewItem.ivUserProfilePhoto.setImageResource(R.drawable.placeholder_user);
                        viewHolderForProductViewItem.ivUserProfilePhoto.setVisibility(View.VISIBLE);
                        return false; // important to return false so the error placeholder can be placed
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // On success the spinner is hidden and the photo view is made visible if
                        // it was gone; returning false lets Glide put the drawable into the view
                        // itself.
                        if(viewHolderForProductViewItem.progress_bar_without_white.getVisibility() == View.VISIBLE)
                        {
                            viewHolderForProductViewItem.progress_bar_without_white.setVisibility(View.GONE);
                        }

                        if(viewHolderForProductViewItem.ivUserProfilePhoto.getVisibility() == View.GONE)
                        {
                            viewHolderForProductViewItem.ivUserProfilePhoto.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                })
                        .into(viewHolderForProductViewItem.ivUserProfilePhoto);

            } catch (Exception e) {
                // Any exception while building the request falls back to a grey circle, which
                // differs from the placeholder used for a failed load.
                viewHolderForProductViewItem.ivUserProfilePhoto.setImageResource(R.drawable.placeholder_grey_circle);
            }

            // Tapping the row plays a pan animation and opens the profile of the user captured
            // when this row was bound.
            viewHolderForProductViewItem.parent_relative_layout.setOnClickListener((v) ->{
                AnimUtils.pan(viewHolderForProductViewItem.parent_relative_layout);
                open_user_profile(user.getUserId());

            });

        }

    }

    @Override
    public int getItemCount() {

        // Both a missing list and an empty list give zero rows.
        if (_mUserSearchList != null && _mUserSearchList.size() > 0) {
            return _mUserSearchList.size();
        } else {
            return 0;
        }
    }




    /**
     * Row views are bound by ButterKnife in the constructor; the two offer fields are
     * package-private and the rest are public.
     */
    public class UserSearchVIewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.progress_bar_without_white)
        public CircleProgressBar progress_bar_without_white;

        @BindView(R.id.ivUserProfilePhoto)
        public ImageView ivUserProfilePhoto;

        @BindView(R.id.user_profile_name_TV)
        public TextView user_profile_name_TV;

        @BindView(R.id.user_verification)
        public ImageView user_verification;


        @BindView(R.id.user_profile_location_TV)
        public TextView user_profile_location_TV;

        @BindView(R.id.following_TV)
        public FollowBtn following_TV;

        @BindView(R.id.parent_relative_layout)
        public RelativeLayout parent_relative_layout;


        @BindView(R.id.gradient_ring)
        GradientRotatingRing gradient_ring;

        @BindView(R.id.tv_sale_offer_user)
        BoldTextView tv_sale_offer_user;

        public UserSearchVIewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    private void open_user_profile(String _other_profile_id) {

        // Starts NewOtherUserActivity with the user id under the extra key "req_user_id", using
        // the adapter's context.
        Intent intent_communicate_with_seller = new Intent(_mContext, NewOtherUserActivity.class);
        intent_communicate_with_seller.putExtra("req_user_id", _other_profile_id);
        _mContext.startActivity(intent_communicate_with_seller);

    }


    @Override
    public void onUserFollowed(int position) {

        // Writes the new follow state into the data so the row shows it when bound again; position
        // must be a valid index in the list.
        if (_mUserSearchList != null && !_mUserSearchList.isEmpty())
        {
            _mUserSearchList.get(position).isFollowing = true;

        }
    }

    @Override
    public void onUserUnFollowed(int position) {
        if (_mUserSearchList != null && !_mUserSearchList.isEmpty())
        {
            _mUserSearchList.get(position).isFollowing = false;

        }
    }

    /**
     * Appends the next page of users to the shared list; nothing is added when the list is null.
     */
    public void addMoreUser(ArrayList<SearchUser.FollowersUser> aUserList) {
        if (_mUserSearchList != null) {
            _mUserSearchList.addAll(aUserList);

        }
    }

}
