/*
 * Shows another user's profile. onCreate checks connectivity, reads the requested user id and
 * picture from the intent, shows that picture at once and asks a NewOtherUserPresenter to load the
 * profile. The presenter answers through onProfileLoaded or onErrorResponse. On success,
 * sync_ui_with_req_data fills the header from the first entry of the response's user list: follow
 * state, verified badge, name, offer ring, counts, rank and city. A one-page ViewPager holds a
 * listings fragment that gets the same user id, and every header tap goes through the single
 * onClick dispatcher.
 */
package sellerinfo.coutloot.newOtherProfile

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.appbar.AppBarLayout

import io.karim.MaterialTabs

import sellerinfo.coutloot.Feed.adapter.CircleProgressBarDrawable
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.NewValidator
import sellerinfo.coutloot.common.custumViews.GradientRotatingRing
import sellerinfo.coutloot.common.custumViews.ProFont
import sellerinfo.coutloot.common.custumViews.RegularTextView
import sellerinfo.coutloot.common.widgets.FollowBtn
import sellerinfo.coutloot.follw.activity.FollowListActivity
import sellerinfo.coutloot.newOtherProfile.listings.NewOtherListingsFragment
import sellerinfo.coutloot.utils.CommonAnalyticsMethod
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.response.newOtherProf.Counts
import sellerinfo.coutloot.webapi.response.newOtherProf.NewOtherUserResp

/**
 * Serves as the presenter's view, the follow button's listener and the click handler for its own
 * header views; setListeners registers this activity with each of them.
 */
class NewOtherUserActivity : BaseActivity(), FollowBtn.FollowBtnListner, NewOtherUserContract.View, View.OnClickListener {

    /**
     * Each bound view is looked up on first access, so none of these fields may be read before
     * setContentView has run in onCreate.
     */
    private val tlUserProfileTabs by bind<MaterialTabs>(R.id.tl_other_user_profile_tabs)
    private val rvUserProfile_viewpager by bind<ViewPager>(R.id.rv_user_profile_viewpager)


    internal val back_btn by bind<ImageView>(R.id.back_btn)

    private val profileNameTv by bind<TextView>(R.id.other_profile_name_tv)
    private val profile_pic by bind<SimpleDraweeView>(R.id.profile_pic)
    private val outer_circle by bind<GradientRotatingRing>(R.id.outer_circle)
    private val offer_text by bind<TextView>(R.id.offer_text)
    private val othProfVerifiedIv by bind<ImageView>(R.id.oth_prof_verified_iv)
    private val othProfLocationTv by bind<TextView>(R.id.oth_prof_location_tv)
    private val othProfFollowTv by bind<FollowBtn>(R.id.oth_prof_follow_tv)
    private val othProfFollowerCountTv by bind<TextView>(R.id.oth_prof_follower_count_tv)
    private val othProfFollowerCountLay by bind<LinearLayout>(R.id.oth_prof_follower_count_lay)
    private val othProfFollowingCountTv by bind<TextView>(R.id.oth_prof_following_count_tv)
    private val othProfFollowingCountLay by bind<LinearLayout>(R.id.oth_prof_following_count_lay)
    private val othProfListingsCountTv by bind<TextView>(R.id.oth_prof_listings_count_tv)
    private val othProfRankTv by bind<TextView>(R.id.oth_prof_rank_tv)


    /**
     * These three frames are passed together to the zoom animation in onClick; expanded_image_view
     * also receives the larger profile image from setupProfilePic.
     */
    private val invi_frame_L by bind<FrameLayout>(R.id.invi_frame_L)
    private val imageView11 by bind<FrameLayout>(R.id.imageView11)
    private val expanded_image_view by bind<SimpleDraweeView>(R.id.expanded_image_view)
    private val otherUserProfileBaseLay by bind<CoordinatorLayout>(R.id.otheruser_profile_base_lay)
    private val othProfOfferTextTv by bind<RegularTextView>(R.id.oth_prof_offer_text_tv)
    private val userRankingLay by bind<LinearLayout>(R.id.user_ranking_lay)
    private val shareProfile: ImageView by bind(R.id.share_profile)


    /**
     * setupViewPager replaces this list and shares it by reference with the pager adapter, so
     * fragments added after the adapter is built still appear.
     */
    private var fragmentList: ArrayList<Fragment> = ArrayList()
    private lateinit var presenter: NewOtherUserPresenter
    /**
     * Starts as an empty string but becomes null when the intent has no req_user_id. onNewIntent
     * overwrites it, and the follower and following list screens read it when opened.
     */
    private var _user_id: String? = ""
    /**
     * Set in onProfileLoaded and null until the first response arrives; the share action reads it.
     */
    var profileData: NewOtherUserResp? = null
        private set
    /**
     * Appended to the page title for position 1 in MyPagerAdapter.
     */
    val review = " 4.5"

    /**
     * Listeners and placeholder UI are set before the connectivity check; with no connection a
     * toast is shown and the activity finishes before any id is read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acti_new_other_user_product)
        setListeners()
        setUIonCreate()

        if (!HelperMethods.isConnectedToInternet(this)) {
            HelperMethods.materialToast(this, getString(R.string.string_no_internet))
            finish()
            return
        }

        // A null id stops here with a toast, leaving the screen without a pager or presenter. An
        // empty id still gets the pager but no load request.
        if (intent != null) {
            _user_id = intent.getStringExtra("req_user_id")

            if (_user_id == null) {
                HelperMethods.materialToast(this, "Null User")
                return
            } else {
                // The intent's picture is shown straight away; sync_ui_with_req_data later
                // replaces it with the picture from the response.
                setupProfilePic(intent.getStringExtra("req_user_pic"))
                if (_user_id!!.isEmpty()) {
                    HelperMethods.debugToast(this, "empty user")
                } else {
                    HelperMethods.debugToast(this, "" + _user_id)
                    othProfFollowTv.setTag(R.integer.key_userid, _user_id)
                    presenter = NewOtherUserPresenter(this)
                    presenter.loadProfile(_user_id!!)
                    HelperMethods.setRecentlyViewedProfileId(_user_id)
                }

            }

            setupViewPager()
        }
    }

    /**
     * Loads the same URL twice through Fresco: a 120x120 request for the small avatar and a
     * 380x380 request for the zoom view, each reusing its view's old controller. With a null URL
     * the avatar gets a plain grey background and the offer ring and its text are hidden. It is
     * called once from onCreate and again for each loaded response.
     */
    private fun setupProfilePic(profilePic: String?) {
        val res = ResourcesUtil.getColor(R.color.c2_light2_grey)
        val requestBuilderProfileSmall: ImageRequest
        val requestBuilderProfile: ImageRequest

        val colorDrawable = ColorDrawable(res)

        if (profilePic != null) {
            requestBuilderProfileSmall = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(profilePic))
                    .setResizeOptions(ResizeOptions(120, 120))
                    .build()

            requestBuilderProfile = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(profilePic))
                    .setResizeOptions(ResizeOptions(380, 380))
                    .build()

            val controllerProfileSmall = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(requestBuilderProfileSmall)
                    .setOldController(profile_pic.controller)
                    .build()

            val controllerProfile = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(requestBuilderProfile)
                    .setOldController(expanded_image_view.controller)
                    .build()

            // Each view shows a circular progress drawable while its image loads.
            profile_pic.hierarchy.setProgressBarImage(CircleProgressBarDrawable())
            profile_pic.controller = controllerProfileSmall

            expanded_image_view.hierarchy.setProgressBarImage(CircleProgressBarDrawable())
            expanded_image_view.controller = controllerProfile
        } else {
            profile_pic.hierarchy.setBackgroundImage(colorDrawable)
            outer_circle.visibility = View.GONE
            offer_text.visibility = View.GONE
        }

    }

    /**
     * onClick tells the click sources apart by view id. The listings-count layout is found with
     * findViewById directly instead of through bind.
     */
    private fun setListeners() {
        if (othProfFollowTv == null) {
            HelperMethods.debugToast(this, "Null View")
        }

        othProfFollowTv.setListner(this)
        othProfFollowingCountLay.setOnClickListener(this)
        othProfFollowerCountLay.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.othProfListingCountLay).setOnClickListener(this)
        back_btn.setOnClickListener(this)
        userRankingLay.setOnClickListener(this)
        shareProfile.setOnClickListener(this)
        imageView11.setOnClickListener(this)
    }

    /**
     * Sets the placeholder state until a response arrives: no badge, loading text as the name, and
     * the follow button not following, with shouldOpenProfile off and the activity-flow flag on.
     */
    private fun setUIonCreate() {
        othProfVerifiedIv.visibility = View.GONE
        profileNameTv.text = getString(R.string.string_loading)
        othProfFollowTv.shouldOpenProfile = false
        othProfFollowTv.setIsFromActivityFlow(true)
        othProfFollowTv.setFollowing(false)
    }

    // Lazily looks up the view with the given id once it is first accessed
    fun <T : View> Activity.bind(@IdRes res: Int): Lazy<T> {
        @Suppress("UNCHECKED_CAST")
        return lazy { findViewById<T>(res) }
    }

    /**
     * The UI update is posted with runOnUiThread, so the presenter may deliver the response from
     * any thread.
     */
    override fun onProfileLoaded(response: NewOtherUserResp) {
        profileData = response
        if (profileData != null) {
            runOnUiThread { sync_ui_with_req_data(profileData!!) }
        }

    }

    /**
     * Any load failure shows the common error message on the UI thread and closes the screen.
     */
    override fun onErrorResponse() {
        runOnUiThread {
            HelperMethods.showToastbar(this,getString(R.string.string_common_error_message))
            finish()
        }
    }

    override fun onUserFollowed(position: Int) {

    }

    override fun onUserUnFollowed(position: Int) {

    }

    /**
     * Looks up the app bar by id each time and expands it with animation. It does nothing when the
     * activity is finishing or the layout has no such bar.
     */
    fun expandCollapsingToolbar() {
        if (!isFinishing && findViewById<AppBarLayout>(R.id.appbarOtherUser) != null) {
            (findViewById<AppBarLayout>(R.id.appbarOtherUser)).setExpanded(true, true)
        }
    }

    /**
     * Both follow-list openers pass the same two extras. They differ only in the type string,
     * "following" or "followers".
     */
    private fun openFollowingUserList() {
        var intent: Intent = Intent(this, FollowListActivity::class.java)
        intent.putExtra("type", "following")
        intent.putExtra("user_id", _user_id)
        startActivity(intent)
    }

    private fun openFollowersUserList() {
        var intent: Intent = Intent(this, FollowListActivity::class.java)
        intent.putExtra("type", "followers")
        intent.putExtra("user_id", _user_id)
        startActivity(intent)
    }

    /**
     * Handles reuse of this activity for another user. An intent without req_user_id is ignored
     * and the current profile stays. Otherwise it logs an analytics event, retags the follow
     * button and builds a new presenter to load the new user. The view pager is not rebuilt, so
     * the listings fragment keeps the id it was created with.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        _user_id = intent.getStringExtra("req_user_id") ?: return
        CommonAnalyticsMethod.trackEvent("OtherUserProfile", "OtherProfileOpen ID " + _user_id, "Click", NewOtherUserActivity::class.java.simpleName)
        othProfFollowTv.setTag(R.integer.key_userid, _user_id)
        presenter = NewOtherUserPresenter(this)
        presenter.loadProfile(_user_id!!)

        HelperMethods.debugToast(context, "NewIntent" + _user_id)
    }

    /**
     * The following, followers and ranking actions check connectivity first and show an error
     * toast when offline. Tapping the listings count only animates the tab strip.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_btn -> onBackPressed()
            R.id.oth_prof_following_count_lay -> {
                if (HelperMethods.isConnectedToInternet(context)) {
                    AnimUtils.pan(othProfFollowingCountLay)
                    openFollowingUserList()
                } else HelperMethods.internetErrorToast(context)
            }
            R.id.user_ranking_lay -> {
                if (HelperMethods.isConnectedToInternet(context)) {

                    // Opens the ranking page in a browser, passing the profile ranking string
                    // along with it.
                    HelperMethods.openBrowser(context, "http://server1.shop.example/app/ranking.html", getString(R.string.string_profile_ranking))
                } else {
                    HelperMethods.internetErrorToast(context)
                }
            }
            R.id.othProfListingCountLay -> AnimUtils.pan(tlUserProfileTabs)
            R.id.oth_prof_follower_count_lay -> {
                if (HelperMethods.isConnectedToInternet(context)) {
                    AnimUtils.pan(othProfFollowerCountLay)
                    openFollowersUserList()
                } else HelperMethods.internetErrorToast(context)

            }
            // Unlike the static helpers elsewhere, the zoom runs on a HelperMethods instance. It
            // receives the base layout, the tapped frame, the invisible frame and the expanded
            // image view.
            R.id.imageView11 -> {
                val helperMethods = HelperMethods()
                helperMethods.anim_startZoomImageDrawee(context, otherUserProfileBaseLay, imageView11, invi_frame_L, expanded_image_view)
            }
            // Builds a profile link from the first user's trimmed name and id, with spaces turned
            // into hyphens. For example, name " Blue Bird " with id 42 ends the link with
            // "Blue-Bird/42". Any exception while building or sharing is caught and ignored.
            R.id.share_profile ->{
                try {
                    val user_id = profileData?.user?.get(0)?.userId.toString()
                    val name = profileData?.user?.get(0)?.userDetails?.name?.trim().toString()
                    HelperMethods.share(("https://www.shop.example/user/" + (name.replace(" ","-",true))+"/"+user_id), this, 12)
                }catch (e:Exception){

                }

            }
        }
    }

    /**
     * Only the first user entry is used. A null or empty user list shows the error message and
     * goes back. A null userDetails returns early and leaves the loading placeholders in place.
     */
    private fun sync_ui_with_req_data(resp: NewOtherUserResp) {
        if (resp.user != null && resp.user!!.size > 0) {
            if(resp.user!![0]?.userDetails == null)
                return

            // An isFollowing of exactly 1 switches the button to its unfollow look. Any other
            // value, including null, switches it to the follow look.
            if (resp.user!![0]?.userDetails!!.isFollowing == 1) {
                othProfFollowTv.setFollowing(true)
                othProfFollowTv.uiToUnfollow()
                othProfFollowTv.shouldOpenProfile = false
            } else {
                othProfFollowTv.setFollowing(false)
                othProfFollowTv.uiToFollow()
                othProfFollowTv.shouldOpenProfile = false
            }
            // The badge is hidden first and shown here only for verified users.
            othProfVerifiedIv.visibility = View.GONE
            if (resp.user?.get(0)!!.isVerified != null) {
                if (resp.user?.get(0)!!.isVerified!! == 1) {
                    othProfVerifiedIv.visibility = View.VISIBLE
                }
            }
            profileNameTv.text = resp.user?.get(0)?.userDetails!!.name
            // Calling setupProfilePic here may hide the offer ring when the picture is null. The
            // offer block below runs afterwards and can show the ring again.
            setupProfilePic(resp.user?.get(0)?.userDetails!!.profilePic)
            // The ring shows only when closetOffer parses to a positive integer: "20" shows "20%"
            // above "Off". Null, empty, "0" or a negative value hide the ring, its text and the
            // offer line. A non-numeric value makes Integer.parseInt throw.
            if (resp.user?.get(0)!!.userDetails!!.closetOffer != null) {
                if (resp.user?.get(0)!!.userDetails!!.closetOffer!!.isNotEmpty()) {
                    if (Integer.parseInt(resp.user?.get(0)!!.userDetails!!.closetOffer) > 0) {
                        outer_circle.visibility = View.VISIBLE
                        offer_text.visibility = View.VISIBLE
                        offer_text.text = "" + (resp.user?.get(0)!!.userDetails!!.closetOffer + "%" + "\n" + "Off")
                        // The separate offer line is shown only when offerText, passed through
                        // NewValidator.checkString with an empty default, is not empty. Otherwise
                        // the line keeps its earlier visibility.
                        val text = NewValidator.checkString(resp.user?.get(0)!!.userDetails!!.offerText, "")
                        if (text.isNotEmpty()) {
                            othProfOfferTextTv.text = resp.user?.get(0)!!.userDetails!!.offerText
                            othProfOfferTextTv.visibility = View.VISIBLE
                        }
                    } else {
                        outer_circle.visibility = View.GONE
                        offer_text.visibility = View.GONE
                        othProfOfferTextTv.visibility = View.GONE
                    }
                } else {
                    outer_circle.visibility = View.GONE
                    offer_text.visibility = View.GONE
                    othProfOfferTextTv.visibility = View.GONE
                }

            } else {
                outer_circle.visibility = View.GONE
                offer_text.visibility = View.GONE
                othProfOfferTextTv.visibility = View.GONE
            }
            // Counts and locationDetails are asserted non-null here, as are the three count values
            // inside setCounts.
            setCounts(resp.counts!!)
            othProfRankTv.text = resp.user?.get(0)!!.userDetails!!.rank
            othProfLocationTv.text = resp.user?.get(0)!!.locationDetails!!.city
        } else {
            HelperMethods.showToastbar(this,getString(R.string.string_common_error_message))
            onBackPressed()
        }

    }

    /**
     * Writes the follower, following and listing counts as plain numbers using toString.
     */
    private fun setCounts(counts: Counts) {
        othProfFollowerCountTv.text = counts.followers!!.toString()
        othProfFollowingCountTv.text = counts.followings!!.toString()
        othProfListingsCountTv.text = counts.listings!!.toString()
    }

    /**
     * Builds one NewOtherListingsFragment with the user id in its req_user_id argument and adds it
     * to the list the adapter already holds. It then attaches the pager to the tab strip with no
     * indicator and the same Montserrat regular typeface for selected and unselected tabs.
     */
    private fun setupViewPager() {
        fragmentList = ArrayList()

        val listingsFr: Fragment = NewOtherListingsFragment()

        val listingsArg = Bundle()
        listingsArg.putString("req_user_id", _user_id)
        listingsFr.arguments = listingsArg

        val adapter = MyPagerAdapter(supportFragmentManager, fragmentList)
        fragmentList.add(listingsFr)
        rvUserProfile_viewpager.adapter = adapter
        tlUserProfileTabs.setViewPager(rvUserProfile_viewpager)
        tlUserProfileTabs.setIndicatorHeight(0)

        tlUserProfileTabs.setTypefaceSelected(ProFont.getInstance().montserrat_regular)
        tlUserProfileTabs.setTypefaceUnselected(ProFont.getInstance().montserrat_regular)
    }

    /**
     * Serves fragments straight from the shared list, so the page count follows that list's size.
     * Titles are chosen by position, and any position other than 0 or 1 gets an empty title.
     */
    inner class MyPagerAdapter(fm: FragmentManager, private val list: ArrayList<Fragment>) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return list[position]
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            val title: String
            when (position) {
                0 -> title = getString(R.string.string_listings)
                1 -> title = getString(R.string.string_review) + review
                else -> title = ""
            }
            return title
        }
    }

    /**
     * When the activity was opened from a notification,
     * HelperMethods.closeEverythingOpenHomeIfNotOpen runs before the normal back handling. The
     * back button and the empty-response path in sync_ui_with_req_data both come through here.
     */
    override fun onBackPressed() {
        if (HelperMethods.isFromNotifications(intent))
            HelperMethods.closeEverythingOpenHomeIfNotOpen(this)
        super.onBackPressed()
    }
}
