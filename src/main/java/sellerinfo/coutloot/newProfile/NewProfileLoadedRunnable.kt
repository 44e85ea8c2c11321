/*
 * Applies a loaded profile response to the profile fragment's view when run is called. It first
 * stops the swipe-refresh spinner and hides the progress bar. Only when success is 1 does it go
 * on: it reveals the profile sections, fills counts, name, rank and location, sets the badges and
 * the closet-sale and promotion labels, loads the picture with Glide, and wires the picture zoom
 * tap and the meet & buy switch. Results flow back into the fragment through isSaleLive,
 * isMeetBuyEnabled and the background image, and saveUserData receives the whole response last.
 */
package sellerinfo.coutloot.newProfile

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.NewValidator
import sellerinfo.coutloot.common.custumViews.BoldTextView
import sellerinfo.coutloot.common.custumViews.RegularTextView
import sellerinfo.coutloot.utils.GlideApp
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.SharedPrefsUtils
import sellerinfo.coutloot.views.CircularImageView

/**
 * Every step reads fragment.view with !!, so run throws if the fragment has no view. Android views
 * must also be touched on the main thread, so run has to execute there.
 */
internal class NewProfileLoadedRunnable(private val fragment: NewProfileFragment, private val userProfileResp: sellerinfo.coutloot.webapi.response.newProfile.NewUserProfileResp) : Runnable {
    override fun run() {
        // The swipe container lookup is the only layout guard. If the inflated layout lacks that
        // id, nothing at all is updated, not even the progress bar.
        if (fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_container) != null) {
            fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_container)!!.setRefreshing(false)
            fragment.view!!.findViewById<LinearLayout>(R.id.progress_bar)!!.visibility = View.GONE
            // success is nullable, and null or any value other than 1 skips the rest. The sections
            // stay hidden and the retry layout keeps its current visibility.
            if (userProfileResp.success != null && userProfileResp.success == 1) {

                // ClosetOffer on Sale
                if (!HelperMethods.isGuest() && userProfileResp.data.counts.liveCount.let { liveCount -> liveCount != null && liveCount > 0 }) {
                    // The closet-offer row shows only for a non-guest with a liveCount above zero.
                    // A null liveCount counts as none.
                    fragment.view!!.findViewById<LinearLayout>(R.id.closetOfferLay)!!.visibility = View.VISIBLE
                    val offerEnabled = userProfileResp.data.user.offer
                    // The offer value passes through NewValidator.checkString with "0" as its
                    // second argument and is parsed with toLong, which throws on text that is not
                    // a whole number. A result above zero, for example 3, picks the sale-is-live
                    // label and sets isSaleLive to true.
                    if (NewValidator.checkString(offerEnabled, "0").toLong() > 0) {
                        fragment.view!!.findViewById<RegularTextView>(R.id.tv_closet_on_sale)!!.text = fragment.getResString(R.string.str_sale_is_live)
                        fragment.isSaleLive = true
                    } else {
                        fragment.view!!.findViewById<RegularTextView>(R.id.tv_closet_on_sale)!!.text = fragment.getResString(R.string.str_put_closet_on_sale)
                        fragment.isSaleLive = false
                    }
                } else if (!HelperMethods.isGuest()) {
                    val liveCount1 = userProfileResp.data.counts.liveCount
                    // Only an exact 0 hides the row. For a non-guest with a null or negative
                    // liveCount, the row keeps whatever visibility it had, and guests reach
                    // neither branch.
                    if (liveCount1 != null && liveCount1 == 0) {
                        fragment.view!!.findViewById<LinearLayout>(R.id.closetOfferLay)!!.visibility = View.GONE
                    }
                }

                //BoostListingBtn
                fragment.view!!.findViewById<LinearLayout>(R.id.boostListingBtn)!!.visibility = View.VISIBLE
                val promoLive = userProfileResp.data.user.promotions
                // Promotions are parsed the same way as the offer, with "0" as the fallback and
                // toLong. The boost button itself is shown to guests and non-guests alike.
                if (NewValidator.checkString(promoLive, "0").toLong() > 0) {
                    fragment.view!!.findViewById<BoldTextView>(R.id.boostListingTv)!!.text = fragment.getResString(R.string.str_promotion_is_live)
                } else {
                    fragment.view!!.findViewById<BoldTextView>(R.id.boostListingTv)!!.text = fragment.getResString(R.string.boost_your_listings)
                }

                // These sections are revealed, and the retry layout hidden, only on the success
                // path.
                fragment.view!!.findViewById<LinearLayout>(R.id.profileActions)!!.visibility = View.VISIBLE
                fragment.view!!.findViewById<LinearLayout>(R.id.pGridActions)!!.visibility = View.VISIBLE
                fragment.view!!.findViewById<ConstraintLayout>(R.id.pProfileTopLay)!!.visibility = View.VISIBLE
                fragment.view!!.findViewById<ConstraintLayout>(R.id.pLogoutLayout)!!.visibility = View.VISIBLE
                fragment.view!!.findViewById<View>(R.id.retryLayout)!!.visibility = View.GONE

                val data = userProfileResp.data
                val followCount = data.counts.followers
                // Each count is turned into a string by concatenation, so a null count becomes the
                // text "null" before it reaches safeText.
                fragment.view!!.findViewById<BoldTextView>(R.id.followerCountTv)!!.text = HelperMethods.safeText("" + followCount)

                val followingCount = data.counts.following
                fragment.view!!.findViewById<BoldTextView>(R.id.followingCountTv)!!.text = HelperMethods.safeText("" + followingCount)

                val listingCount = data.counts.listingCount
                fragment.view!!.findViewById<BoldTextView>(R.id.listingsCountTv)!!.text = HelperMethods.safeText("" + listingCount)
                // The rank gets a "# " prefix, so a rank of "12" shows as "# 12".
                fragment.view!!.findViewById<RegularTextView>(R.id.pProfileRankTv)!!.text = "# " + HelperMethods.safeText(data.user.rank)
                fragment.view!!.findViewById<BoldTextView>(R.id.pName)!!.text = HelperMethods.safeText(data.user.name)
                fragment.view!!.findViewById<RegularTextView>(R.id.pLocation)!!.text = HelperMethods.safeText(data.user.city)

                val pendingOrderConf = data.counts.orderConfirmation
                // The pending indicator shows for any non-zero count, negatives included. Null or
                // 0 hides it.
                if (pendingOrderConf != null && pendingOrderConf != 0) {
                    fragment.view!!.findViewById<ImageView>(R.id.pendingIdicatrProfIv)!!.visibility = View.VISIBLE
                } else {
                    fragment.view!!.findViewById<ImageView>(R.id.pendingIdicatrProfIv)!!.visibility = View.GONE
                }

                val isUserVerified = data.user.isVerified
                // The badge shows only when isVerified is exactly the string "1". Null or any
                // other value hides it.
                if (isUserVerified != null && isUserVerified.equals("1", ignoreCase = true)) {
                    fragment.view!!.findViewById<ImageView>(R.id.pVerifiedBadgeIv)!!.visibility = View.VISIBLE
                } else {
                    fragment.view!!.findViewById<ImageView>(R.id.pVerifiedBadgeIv)!!.visibility = View.GONE
                }
                // While the image loads, Glide shows fragment.blackColorDrawable; if loading
                // fails, it shows the placeholder drawable. Passing the fragment to with ties the
                // request to that fragment.
                GlideApp.with(fragment)
                        .load(data.user.profilePic)
                        .placeholder(fragment.blackColorDrawable)
                        .error(R.drawable.top_looters_profile_placeholder)
                        .into(fragment.view!!.findViewById<CircularImageView>(R.id.pProfilePicIv)!!)

                // Profile picture zoom anim listener
                fragment.view!!.findViewById<FrameLayout>(R.id.pProfPicLay)!!
                        .setOnClickListener(
                                object : View.OnClickListener {
                                    override fun onClick(v: View) {
                                        // The listener captures this response's data, so a tap
                                        // zooms this profilePic even after a later reload. The
                                        // view lookups, however, happen at click time.
                                        HelperMethods().anim_startZoomImage(fragment.context,
                                                fragment.view!!.findViewById<FrameLayout>(R.id.profile_root_frame), fragment.view!!.findViewById<FrameLayout>(R.id.pProfPicLay),
                                                fragment.view!!.findViewById<FrameLayout>(R.id.invi_frame_L), fragment.view!!.findViewById<ImageView>(R.id.expanded_image_view),
                                                data.user.profilePic)
                                    }
                                }
                        )
                HelperMethods.set_user_image_url(data.user.profilePic)

                if (data.user.backgroundImage != null) {

                    // The background image is stored and applied only when it is non-null; a null
                    // value leaves the previous background in place. fragment.context!! throws if
                    // the fragment is detached.
                    SharedPrefsUtils.setStringPreference(fragment.context!!, "first_time_backg_image", data.user.backgroundImage)
                    val backgroundImage = data.user.backgroundImage
                    fragment.setProfBackgroundImage(backgroundImage)
                }

                // Init Meet & Buy Switch
                fragment.isMeetBuyEnabled = data.user?.meetBuy.equals("1", ignoreCase = true)
                // isMeetBuyEnabled must be set before init_meet_buy_Switch is called, and a null
                // meetBuy gives false. The change listener is attached only after init, so on a
                // first load any change init makes does not reach fragment.switchChangeListener.
                fragment.init_meet_buy_Switch()
                fragment.view!!.findViewById<SwitchCompat>(R.id.pMeetnBuySwitch)!!
                        .setOnCheckedChangeListener(fragment.switchChangeListener)

                // Saving happens last, after the UI has been filled from the same response.
                fragment.saveUserData(userProfileResp)

            }
        }
    }

}
