/*
 * Shows a scrolling list of users someone follows, with each user's photo, city, verified tag,
 * follow button and closet offer badge. The adapter reads rows straight from the list handed to it
 * by FollowListActivity, and addMoreUser appends further pages to that same list. When the follow
 * button is tapped, it calls back into onUserFollowed or onUserUnFollowed with the row position.
 * Those callbacks flip the row's user_following flag and rebind that row, so onBindViewHolder
 * redraws the button from the stored flag.
 */
package sellerinfo.coutloot.follw.adapters

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import java.util.ArrayList

import sellerinfo.coutloot.Feed.viewholders.ViewHolderForLoadingView
import sellerinfo.coutloot.R
import sellerinfo.coutloot.adapters.InfiniteAdapter
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.common.widgets.FollowBtn
import sellerinfo.coutloot.follw.activity.FollowListActivity
import sellerinfo.coutloot.follw.pojos.UserFollowingData
import sellerinfo.coutloot.follw.viewholders.ViewHolderForFollowingData
import sellerinfo.coutloot.newOtherProfile.NewOtherUserActivity
import sellerinfo.coutloot.utils.GlideApp
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ObjectUtil
import sellerinfo.coutloot.utils.ResourcesUtil

/**
 * Extends InfiniteAdapter and registers itself as the FollowBtn listener of every bound row, so
 * follow state changes come back here by position.
 */
class UserFollowingUpdateAdapter
constructor(
    private val _mContext: FollowListActivity,
    private val _mFollowingUserData: ArrayList<UserFollowingData.FollowingUserData>?
) : InfiniteAdapter<RecyclerView.ViewHolder>(), FollowBtn.FollowBtnListner {
    private val _mLayoutInflater: LayoutInflater = LayoutInflater.from(_mContext)
    private val _mLayoutInflaterLoading: LayoutInflater = LayoutInflater.from(_mContext)
    // A single grey drawable is built once and reused as the Glide placeholder, the Glide error
    // image and the image shown when a user has no picture.
    private val colorDrawable = ColorDrawable(ContextCompat.getColor(_mContext, R.color.c2_light22_grey))

    public override fun getLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewForloading = _mLayoutInflaterLoading.inflate(R.layout.infinite_loading_view, parent, false)
        ButterKnife.bind(this, viewForloading)
        val viewHolder = ViewHolderForLoadingView(viewForloading)
        // The loading row is created hidden (GONE), so it takes no space until something makes it
        // visible.
        viewForloading.visibility = View.GONE
        return viewHolder
    }

    // Every data row reports the same view type, so onCreateView always inflates the same item
    // layout.
    override fun getViewType(position: Int): Int {
        return 1
    }

    // Returns the list size, or 0 when the list is null or empty; for example, 12 followed users
    // gives 12.
    override fun getCount(): Int {

        return if (!ObjectUtil.isNull(_mFollowingUserData)) {
            if (_mFollowingUserData!!.size > 0) {
                _mFollowingUserData.size
            } else 0


        } else 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Loading rows get no data; only data rows are filled from the list.
        if (holder !is ViewHolderForLoadingView) {
            val viewHolder = holder as ViewHolderForFollowingData
            // Indexes the list directly by position, which relies on getCount matching the list
            // size.
            val followingUserData = _mFollowingUserData!![position]
            viewHolder.user_profile_name_TV.text = followingUserData.user_name
            viewHolder.user_profile_location_TV.text = followingUserData.user_city
            // Block for Profile Image, in case of no image a plain grey placeholder is shown.
            if (followingUserData.user_profile_pic != null) {
                // Fits the image to the centre and caches the decoded resource on disk, with the
                // shared grey drawable used while loading and on error.
                val requestOptions = RequestOptions()
                requestOptions.fitCenter()
                requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                requestOptions.placeholder(colorDrawable)
                requestOptions.error(colorDrawable)
                GlideApp.with(_mContext)
                    .load(followingUserData.user_profile_pic)
                    .apply(requestOptions)
                    .listener(object : RequestListener<Drawable> {
                        // Hides the spinner and swaps in a grey circle. Returning false leaves
                        // Glide's own failure handling in place.
                        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            viewHolder.progress_bar_without_white.visibility = View.GONE
                            viewHolder.ivUserProfilePhoto.setImageDrawable(ResourcesUtil.getDrawableById(R.drawable.placeholder_grey_circle))
                            return false
                        }

                        // Hides the spinner and makes the photo visible; returning false lets
                        // Glide set the drawable into the view itself.
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            viewHolder.progress_bar_without_white.visibility = View.GONE
                            viewHolder.ivUserProfilePhoto.visibility = View.VISIBLE
                            return false
                        }
                    }).into(viewHolder.ivUserProfilePhoto)
            } else {
                // With no picture URL, no Glide request is made; the row shows the plain grey
                // drawable and hides the spinner.
                viewHolder.ivUserProfilePhoto.setImageDrawable(colorDrawable)
                viewHolder.progress_bar_without_white.visibility = View.GONE
            }

            // Block to show/Hides verification tag
            if (followingUserData.isVerified == "1") {
                viewHolder.user_verification.visibility = View.VISIBLE
            } else {
                viewHolder.user_verification.visibility = View.GONE
            }
            // Block to open profile on click of Profile image
            viewHolder.ivUserProfilePhoto.setOnClickListener {
                AnimUtils.pan(viewHolder.ivUserProfilePhoto)
                openProfile(followingUserData.user_id)
            }

            viewHolder.itemView.setOnClickListener {
                AnimUtils.pan(viewHolder.ivUserProfilePhoto)
                openProfile(followingUserData.user_id)
            }

            // Block to open profile on click of User name.
            viewHolder.user_profile_name_TV.setOnClickListener {
                AnimUtils.pan(viewHolder.user_profile_name_TV)
                // Only a logged-in user can open the profile from the name; otherwise a toast asks
                // them to log in.
                if (HelperMethods.isUserLogin()) {
                    openProfile(followingUserData.user_id)
                } else {
                    HelperMethods.showToastbar(_mContext, ResourcesUtil.getString(R.string.error_please_login_to_follow_seller))
                }
            }

            // Block to show follow/following state initially
            if (followingUserData.user_following == "1") {
                viewHolder.following_TV.setFollowing(true)
                viewHolder.following_TV.uiToUnfollow()
            } else {
                viewHolder.following_TV.setFollowing(false)
                viewHolder.following_TV.uiToFollow()
            }

            // Block to set the listener and some tags on the follow button for further use
            viewHolder.following_TV.setListner(this)
            viewHolder.following_TV.setShouldOpenProfile(false)
            // Tags keyed by integer resource ids store the user id and the adapter position at
            // bind time.
            viewHolder.following_TV.setTag(R.integer.key_userid, followingUserData.user_id)
            viewHolder.following_TV.setTag(R.integer.key_position, holder.getAdapterPosition())

            // block to show offer if available by the seller.
            val offerCloset = followingUserData.closetOffer
            // The badge appears only for a non-empty value above zero. For example, "20" shows
            // "20" followed by the off string, along with the gradient ring, while "0" or null
            // hides both.
            if (offerCloset != null && offerCloset.isNotEmpty() && offerCloset.toInt() > 0) {
                viewHolder.tv_sale_offer_user.text = offerCloset + _mContext.getString(R.string.string_off)
                viewHolder.tv_sale_offer_user.visibility = View.VISIBLE
                viewHolder.gradient_ring.visibility = View.VISIBLE
            } else {
                viewHolder.tv_sale_offer_user.visibility = View.GONE
                viewHolder.gradient_ring.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemViewTopSeller = _mLayoutInflater.inflate(R.layout.following_list_item, parent, false)
        ButterKnife.bind(this, itemViewTopSeller)
        return ViewHolderForFollowingData(itemViewTopSeller)
    }

    // Marks the row as followed and rebinds it so the button redraws from the flag; nothing
    // happens when the list is null or empty.
    override fun onUserFollowed(position: Int) {
        if (_mFollowingUserData != null && !_mFollowingUserData.isEmpty()) {
            _mFollowingUserData[position].user_following = "1"
            notifyItemChanged(position)
        }
    }

    // Mirrors onUserFollowed, storing "0" and rebinding the row so the button returns to its
    // follow state.
    override fun onUserUnFollowed(position: Int) {
        if (_mFollowingUserData != null && !_mFollowingUserData.isEmpty()) {
            _mFollowingUserData[position].user_following = "0"
            notifyItemChanged(position)
        }
    }

    // Appends in place to the same list that getCount and onBindViewHolder read.
    fun addMoreUser(newList: ArrayList<UserFollowingData.FollowingUserData>?) {
        _mFollowingUserData?.addAll(newList!!)
    }

    // Opens the other-user profile screen, passing the user id under the "req_user_id" extra.
    private fun openProfile(id: String) {
        val intent = Intent(_mContext, NewOtherUserActivity::class.java)
        intent.putExtra("req_user_id", id)
        _mContext.startActivity(intent)
    }
}
