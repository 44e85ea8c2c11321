/*
 * Drives the profile tab. It sets up the layout for logged-in users or guests, asks
 * NewProfilePresenter to load the profile, and gets results back through the
 * NewProfileContract.View callbacks. Taps on the menu rows open other activities, web pages or
 * dialogs. The meet-and-buy switch is toggled optimistically: the listener disables it and calls
 * the presenter, and showToast with request code 33 either confirms the new state or toggles it
 * back. A flexible in-app update flow runs through the Play Core AppUpdateManager, with the
 * updateAvailable LiveData showing or hiding the update section and onStateUpdate following the
 * download.
 */
package sellerinfo.coutloot.newProfile

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.ButterKnife

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener

import kotlinx.android.synthetic.main.fragment_new_profile_new_options.*

import sellerinfo.coutloot.CoutlootApplication
import sellerinfo.coutloot.Profile.MyProfileEditActivity
import sellerinfo.coutloot.Profile.myMoneyPackage.MyMoneyActivity
import sellerinfo.coutloot.Profile.myMoneyPackage.ReferActivity
import sellerinfo.coutloot.R
import sellerinfo.coutloot.TicketingSystem.allTickets
import sellerinfo.coutloot.buy.buying.notificationPackage.UserNotificationsActivity
import sellerinfo.coutloot.closetOnSale.ClosetOnSaleActivity
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.common.BaseFragment
import sellerinfo.coutloot.common.CommonCallBackBean
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.common.NewValidator
import sellerinfo.coutloot.common.custumViews.BoldTextView
import sellerinfo.coutloot.common.custumViews.RedBoldBtn
import sellerinfo.coutloot.common.custumViews.RegularTextView
import sellerinfo.coutloot.common.widgets.CommonBottomSheet
import sellerinfo.coutloot.common.widgets.RatingBottomSheet
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.common.xtensions.pan
import sellerinfo.coutloot.common.xtensions.show
import sellerinfo.coutloot.fabricImpl.FabricImpl
import sellerinfo.coutloot.follw.activity.FollowListActivity
import sellerinfo.coutloot.newAddress.NewSelectAddressActivity
import sellerinfo.coutloot.newConfirmation.multicheck.OrderConfirmationActivity
import sellerinfo.coutloot.newConfirmation.multicheck.getWayBill.WaybillActivity
import sellerinfo.coutloot.newHome.NewHomeActivity
import sellerinfo.coutloot.newOnboarding.activity.OnboardingActivity
import sellerinfo.coutloot.newOrders.myOrders.NewOrdersActivity
import sellerinfo.coutloot.newProfile.listings.UserProductActivity
import sellerinfo.coutloot.promote.selpackage.SelectPromoPackageActivity
import sellerinfo.coutloot.utils.GlideApp
import sellerinfo.coutloot.utils.GlideRequest
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.IntentParams
import sellerinfo.coutloot.utils.PermissionUtils
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.utils.SharedPrefsUtils
import sellerinfo.coutloot.utils.WebViewActivity
import sellerinfo.coutloot.webapi.response.newProfile.NewUserProfileResp

/**
 * Acts as the presenter's view, as the click handler for every row wired in setListeners, and as
 * the install-state listener registered with appUpdateManager in setupAppUpdate. Screens opened
 * for result ask for a reload by setting the application class's IS_REFRESH_PROFILE_UI flag, which
 * onActivityResult checks and clears.
 */
class NewProfileFragment : BaseFragment(), NewProfileContract.View, View.OnClickListener, InstallStateUpdatedListener {
    /**
     * Created and attached in onViewCreated. Later calls dereference it with !!, so they rely on
     * onViewCreated having already run.
     */
    private var profilePresenter: NewProfilePresenter? = null
    /**
     * Built in onViewCreated from the c2_dark3_grey color resource.
     */
    var blackColorDrawable: ColorDrawable? = null
    /**
     * Read by init_meet_buy_Switch when the view is created to set the switch's label and checked
     * state; left at false, the switch starts off.
     */
    var isMeetBuyEnabled = false
    /**
     * Sent to ClosetOnSaleActivity as the is_closetOnSale_active extra when the closet offer row
     * is tapped.
     */
    var isSaleLive = false
    /**
     * Stays null if creating it in setupAppUpdate throws. Every use goes through ?., so in that
     * case all update calls do nothing.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Starts false. setupUpdateCheckingListener sets it true only when an allowed flexible update
     * is available, and false in most other outcomes. The update button and the retry snackbar
     * both check it before starting the flow, and the observer in setupAppUpdate shows or hides
     * the update section from it.
     */
    private val updateAvailable = MutableLiveData(false)
    /**
     * Holds the last AppUpdateInfo that reported an allowed flexible update. startForInAppUpdate
     * needs it and returns early while it is null.
     */
    private var appUpdateInfo: AppUpdateInfo? = null
    /**
     * Label the switch falls back to if the server rejects a toggle. It is set to the opposite of
     * the requested state: turning the switch on stores the off label, which showToast writes back
     * while toggling the switch back off.
     */
    private var tempText = ""
    /**
     * Assigned in onViewCreated and reattached by showToast after each server reply. It is
     * detached whenever isChecked is set from code, so those changes do not fire another request.
     */
    lateinit var switchChangeListener: CompoundButton.OnCheckedChangeListener

    /**
     * Inflates the profile layout and runs ButterKnife binding against the new root view before
     * returning it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_new_profile_new_options, container, false)
        ButterKnife.bind(this, rootView)
        return rootView
    }

    /**
     * The order of steps matters. setListeners and the visibility changes need the view, the
     * presenter must be attached before loadProfile, and setupAppUpdate observes with
     * viewLifecycleOwner, which exists only once the view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In debug builds _Debug is appended to the label, so a version name of 5.1 would show as
        // 5.1_Debug.
        var versionName = HelperMethods.getV()
        if (HelperMethods.isDebug()) {
            versionName += "_Debug"
        }
        requireView().findViewById<RegularTextView>(R.id.pAppVersionTv).text = versionName
        setListeners()
        val color = ContextCompat.getColor(requireContext(), R.color.c2_dark3_grey)
        blackColorDrawable = ColorDrawable(color)
        profilePresenter = NewProfilePresenter()
        // Attached before any load is started, so the first result has a view to report to.
        profilePresenter!!.attachView(this, lifecycle)
        // Logged-in users get the profile picture header, the boost button and a server load.
        // Guests see the login prompt, the account-only rows are hidden, and no load is made.
        if (HelperMethods.isUserLogin()) {
            requireView().findViewById<ConstraintLayout>(R.id.pProfileLoginLay).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.pProfilePicLay).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.boostListingBtn).visibility = View.VISIBLE
            profilePresenter!!.loadProfile()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.pProfileLoginLay).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.pProfilePicLay).visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.pGridActions).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.pSellerIncentive).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.pHelp).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.boostListingBtn).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.closetOfferLay).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.pAddress).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.pNotification).visibility = View.GONE
            requireView().findViewById<BoldTextView>(R.id.pLogoutTv).visibility = View.GONE
        }
        setupAppUpdate()
        // A background image link saved under first_time_backg_image is applied straight away,
        // before the profile load answers.
        if (SharedPrefsUtils.getStringPreference(requireContext(), "first_time_backg_image", "").isNotEmpty()) {
            setProfBackgroundImage(SharedPrefsUtils.getStringPreference(requireContext(), "first_time_backg_image", ""))
        }
        // On each toggle the switch shows the processing text, loses this listener and is disabled
        // until showToast handles the reply, so a second tap cannot send a second request.
        switchChangeListener = object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if(isChecked){
                    showProgressDialog(getString(R.string.string_processing))
                    // The presenter is passed 1 to enable and 0 to disable.
                    profilePresenter!!.switch_meetNBuy(1)
                    tempText = getString(R.string.string_caps_off)
                }else {
                    showProgressDialog(getString(R.string.string_processing))
                    profilePresenter!!.switch_meetNBuy(0)
                    tempText = getString(R.string.string_caps_on)
                }
                requireView().findViewById<SwitchCompat>(R.id.pMeetnBuySwitch).text =  getString(R.string.string_processing)
                requireView().findViewById<SwitchCompat>(R.id.pMeetnBuySwitch).setOnCheckedChangeListener(null)
                requireView().findViewById<SwitchCompat>(R.id.pMeetnBuySwitch).isEnabled =  false
            }
        }

        // Detached before init_meet_buy_Switch sets isChecked, so setting the initial state does
        // not reach switchChangeListener and start a server call.
        requireView().findViewById<SwitchCompat>(R.id.pMeetnBuySwitch).setOnCheckedChangeListener(null)
        init_meet_buy_Switch()
        // The waybill row gets its own listener here instead of going through onClick.
        requireView().findViewById<LinearLayout>(R.id.pWayBill).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                openWayBillScreen()
            }

        })
    }

    /**
     * Sets the switch's label and checked state from isMeetBuyEnabled. It changes isChecked
     * without touching the listener, so any attached listener would fire; onViewCreated detaches
     * it first.
     */
    fun init_meet_buy_Switch() {
        if (isMeetBuyEnabled) {
            requireView().findViewById<SwitchCompat>(R.id.pMeetnBuySwitch).text = getString(R.string.string_caps_on)
            requireView().findViewById<SwitchCompat>(R.id.pMeetnBuySwitch).isChecked = true
        } else {
            requireView().findViewById<SwitchCompat>(R.id.pMeetnBuySwitch).text = getString(R.string.string_caps_off)
            requireView().findViewById<SwitchCompat>(R.id.pMeetnBuySwitch).isChecked = false
        }
    }

    /**
     * Posts the work through the activity, so nothing happens when the fragment has no activity.
     * It stops the refresh spinner, hides the loading bar and the profile sections, and shows
     * retryLayout, whose retry button reloads through onClick.
     */
    override fun onErrorResponse() {
        activity?.runOnUiThread(Runnable {
            // view!! throws once the view is gone. The catch drops that case, so a late error
            // callback changes nothing.
            try {
                view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_container).isRefreshing = false
                view!!.findViewById<LinearLayout>(R.id.progress_bar).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.profileActions).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.pGridActions).visibility = View.GONE
                view!!.findViewById<ConstraintLayout>(R.id.pProfileTopLay).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.closetOfferLay).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.boostListingBtn).visibility = View.GONE
                view!!.findViewById<ConstraintLayout>(R.id.pLogoutLayout).visibility = View.GONE
                retryLayout.visibility = View.VISIBLE
            } catch (p0: NullPointerException) {
            }
        })
    }

    /**
     * Only request code 33 is handled, and that branch updates the meet-and-buy switch. Other
     * codes are ignored, and any exception thrown while updating views is swallowed.
     */
    override fun showToast(cb: CommonCallBackBean) {
        try {
            when (cb.requestCode) {
                33 -> {
                    // On success the switch takes the state the server returned in cb.enabled. The
                    // listener is detached while isChecked is set, so no new request fires, then
                    // the switch is re-enabled and the listener reattached.
                    if (cb.isSuccess) {
                        if (cb.enabled)
                            requireView().findViewById<SwitchCompat>(R.id.pMeetnBuySwitch).text = getString(R.string.string_caps_on)
                        else
                            requireView().findViewById<SwitchCompat>(R.id.pMeetnBuySwitch).text = getString(R.string.string_caps_off)

                        requireView().findViewById<SwitchCompat>(R.id.pMeetnBuySwitch).setOnCheckedChangeListener(null)
                        requireView().findViewById<SwitchCompat>(R.id.pMeetnBuySwitch).isChecked =  cb.enabled
                        requireView().findViewById<SwitchCompat>(R.id.pMeetnBuySwitch).isEnabled =  true

                        requireView().findViewById<SwitchCompat>(R.id.pMeetnBuySwitch).setOnCheckedChangeListener(switchChangeListener)
                        // The toast is shown only while the tab is marked visible to the user.
                        if (userVisibleHint) {
                            HelperMethods.materialToast(context, cb.msg, cb.type)
                        }
                    } else {
                        // On failure the switch is flipped back with the listener detached and
                        // given tempText. A failed switch-on therefore ends unchecked, with the
                        // off label.
                        requireView().findViewById<SwitchCompat>(R.id.pMeetnBuySwitch).setOnCheckedChangeListener(null)
                        requireView().findViewById<SwitchCompat>(R.id.pMeetnBuySwitch).text = tempText
                        requireView().findViewById<SwitchCompat>(R.id.pMeetnBuySwitch).toggle()
                        requireView().findViewById<SwitchCompat>(R.id.pMeetnBuySwitch).setOnCheckedChangeListener(switchChangeListener)
                        requireView().findViewById<SwitchCompat>(R.id.pMeetnBuySwitch).isEnabled =  true
                        if (userVisibleHint) {
                            HelperMethods.materialToast(context, getResString(R.string.network_error), cb.type)
                        }
                    }

                }
                else -> {
                }
            }
        } catch (exc: java.lang.Exception) {
        }
    }

    private fun openWayBillScreen() {
        startActivity(WaybillActivity.getIntent(requireContext()))
    }

    /**
     * The response is ignored when it is null or when the fragment has no activity. Otherwise
     * NewProfileLoadedRunnable shows it on the UI thread.
     */
    override fun onProfileLoaded(resp: NewUserProfileResp?) {
        activity?.let {
            resp?.let { it1 ->
                requireActivity().runOnUiThread(NewProfileLoadedRunnable(this, it1))
            }
        }
    }

    /**
     * Copies the user's picture, name, email, mobile, city, gender, date of birth and referral
     * code from the response into the values stored through HelperMethods. A response with no user
     * leaves the stored values as they were.
     */
    fun saveUserData(resp: NewUserProfileResp) {
        val user = resp.data.user
        if (user != null) {
            HelperMethods.set_user_image_url(user.profilePic)
            HelperMethods.set_user_name(resp.data.user.name)
            HelperMethods.set_user_email(resp.data.user.email)
            HelperMethods.setUserMobileNumber(resp.data.user.mobile)
            HelperMethods.set_user_city_name(resp.data.user.city)
            HelperMethods.set_user_gender(resp.data.user.gender)
            HelperMethods.set_user_dob(resp.data.user.dob)
            HelperMethods.setUserReferralCode(resp.data.user.userCode)
        }
    }

    /**
     * Loads the link with Glide into the header background without using the disk cache, so an
     * image changed at the same link is fetched again.
     */
    fun setProfBackgroundImage(link: String?) {
        val requestBuilder: GlideRequest<Drawable> = GlideApp.with(this).load(link)
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE)
        requestBuilder.into(requireView().findViewById<ImageView>(R.id.pProfileBackgIv))
    }

    /**
     * Also sets visibility: the meet-and-buy row is hidden for guests. Every row listed here is
     * routed to onClick. The refresh colour is always set, but pull-to-refresh is enabled only for
     * logged-in users.
     */
    fun setListeners() {
        if (HelperMethods.isGuest()) {
            requireView().findViewById<RelativeLayout>(R.id.pMeetnBuy).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.pMeetnBuy).visibility = View.VISIBLE
        }
        meetBuyInfo.setOnClickListener(this)
        requireView().findViewById<RedBoldBtn>(R.id.retryBtn).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.pSellerIncentive).setOnClickListener(this)
        requireView().findViewById<RegularTextView>(R.id.pLoginTv).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.pAddress).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.pListings).setOnClickListener(this)
        requireView().findViewById<RegularTextView>(R.id.pShareTv).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.pShareIv).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.trophyIv).setOnClickListener(this)
        requireView().findViewById<RegularTextView>(R.id.pProfileRankTv).setOnClickListener(this)
        requireView().findViewById<RegularTextView>(R.id.pEditTv).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.pFeedback).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.pHelp).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.pPendingOrder).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.pNotification).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.pFaq).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.pHowSell).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.pProfilePicLay).setOnClickListener(this)
        requireView().findViewById<BoldTextView>(R.id.pLogoutTv).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.pOrders).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.pReferEarn).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.pWallet).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.pTnc).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.followerCountLay).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.followingCountLay).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.listingCountLay).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.pQuality).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.boostListingBtn).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.closetOfferLay).setOnClickListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_container).setColorSchemeColors(ResourcesUtil.getColor(R.color.c2_text_red))
        if (HelperMethods.isUserLogin()) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_container).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // Reloads only when the fragment is attached, the device is online, the
                    // presenter exists and the activity is not finishing. Otherwise the spinner is
                    // stopped at once, because no load will end it.
                    if (context != null && HelperMethods.isConnectedToInternet(context) && profilePresenter != null && activity != null && !requireActivity().isFinishing) {
                        profilePresenter!!.loadProfile()
                    } else {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_container).isRefreshing = false
                    }
                }
            })
        } else {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_container).setEnabled(false)
        }
    }

    /**
     * Paired views, such as the trophy with the rank text and the share icon with the share text,
     * animate both views and run the same action whichever one was tapped.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.trophyIv,R.id.pProfileRankTv -> {
                AnimUtils.pan(trophyIv)
                AnimUtils.pan(pProfileRankTv)
                openRankWebPage()
            }
            R.id.pShareTv,R.id.pShareIv -> {
                AnimUtils.pan(pShareTv)
                AnimUtils.pan(pShareIv)
                shareUserProfile()
            }
            // Opens the meet-and-buy info page only when online, and shows the internet error
            // toast otherwise. Errors while opening are ignored.
            R.id.meetBuyInfo -> try {
                if (HelperMethods.isConnectedToInternet(context)) {
                    HelperMethods.openBrowser(context, "http://server1.marketplace.example/webApp/meet_buy.html", getString(R.string.meet_n_buy))
                } else HelperMethods.internetErrorToast(context)
            } catch (exc: java.lang.Exception) {
            }
            R.id.retryBtn -> {
                HelperMethods.materialToast(context, "Loading Profile", Toast.LENGTH_SHORT)
                // Reloads directly. The presenter's result or error callback then decides what is
                // shown.
                profilePresenter!!.loadProfile()
            }
            R.id.pLoginTv -> {
                startActivity(Intent(activity, OnboardingActivity::class.java))
            }
            R.id.pListings -> {
                openUserListings()
            }
            R.id.pEditTv -> {
                AnimUtils.pan(pEditTv)
                editProfileAction()
            }
            R.id.pFeedback -> {
                my_feed_back()
            }
            R.id.pSellerIncentive -> {
                HelperMethods.openBrowser(activity, "http://server1.marketplace.example/webApp/incentives.html", getString(R.string.string_seller_incentive))
            }
            R.id.pAddress -> {
                show_my_address()
            }
            R.id.pNotification -> {
                startActivity(Intent(activity, UserNotificationsActivity::class.java))
            }
            R.id.pHelp -> {
                showContactUs()
            }
            R.id.pHowSell -> {
                showHowToSell()
            }
            R.id.pOrders -> {
                openUserOrders()
            }
            R.id.pPendingOrder -> startActivity(Intent(activity, OrderConfirmationActivity::class.java))
            R.id.pReferEarn -> {
                show_my_refer_earn()
            }
            R.id.pFaq -> {
                HelperMethods.openBrowser(activity, "http://server1.marketplace.example/webApp/faq.html", getString(R.string.string_fads))
            }
            R.id.pWallet -> {
                show_my_money()
            }
            R.id.pProfileBackgIv, R.id.pProfilePicLay -> {
                openEditProfileScreen()
            }
            R.id.pTnc -> {
                HelperMethods.openBrowser(context, "http://server1.marketplace.example/webApp/tnc.html", getString(R.string.terms_amp_conditions))
            }
            R.id.pLogoutTv -> {
                AnimUtils.pan(pLogoutTv)
                logout_check()
            }
            R.id.followerCountLay -> {
                AnimUtils.pan(followerCountLay)
                openUserFollowersList()
            }
            R.id.followingCountLay -> {
                AnimUtils.pan(followingCountLay)
                openUserFollowingList()
            }
            R.id.listingCountLay -> {
                AnimUtils.pan(listingCountLay)
                openUserListings()
            }
            // Opens the quality page in WebViewActivity, passing url and title extras.
            R.id.pQuality -> {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url", "http://server1.marketplace.example/webApp/quality.html")
                intent.putExtra("title", getString(R.string.string_quality))
                startActivity(intent)
            }
            R.id.boostListingBtn -> {
                startActivity(Intent(activity, SelectPromoPackageActivity::class.java))
            }
            R.id.closetOfferLay -> openClosetOnSale()
        }
    }

    /**
     * Guests cannot open it. The current sale state goes along as an extra, and the return is
     * handled in onActivityResult under CLosetOnSaleReqCode.
     */
    private fun openClosetOnSale() {
        if(HelperMethods.isGuest()) return
        val intent = Intent(activity, ClosetOnSaleActivity::class.java)
        intent.putExtra("is_closetOnSale_active", isSaleLive)
        startActivityForResult(intent, IntentParams.CLosetOnSaleReqCode)
    }

    /**
     * Both follow lists use FollowListActivity. The type extra, following here and followers
     * below, picks the list, and user_id is the logged-in user's id.
     */
    private fun openUserFollowingList() {
        val intent = Intent(context, FollowListActivity::class.java)
        intent.putExtra("type", "following")
        intent.putExtra("user_id", HelperMethods.get_user_id())
        requireContext().startActivity(intent)
    }


    private fun openUserFollowersList() {
        val intent = Intent(context, FollowListActivity::class.java)
        intent.putExtra("type", "followers")
        intent.putExtra("user_id", HelperMethods.get_user_id())
        requireContext().startActivity(intent)
    }

    private fun showContactUs() {
        startActivity(Intent(activity, allTickets::class.java))
    }

    private fun openUserOrders() {
        val intent = Intent(context, NewOrdersActivity::class.java)
        requireContext().startActivity(intent)
    }

    /**
     * Opened for result, so onActivityResult can reload the profile if the listings screen set the
     * refresh flag.
     */
    private fun openUserListings() {
        startActivityForResult(Intent(context, UserProductActivity::class.java), IntentParams.ProductEdit_ReqCode)
    }

    private fun openEditProfileScreen() {
        startActivity(Intent(context, MyProfileEditActivity::class.java))
    }

    /**
     * Builds a plain-text share made of the sharing message, the user's name and a profile link.
     * In the link, spaces in the name become hyphens, so a stored name of red shop gives red-shop.
     * When the name check gives an empty string, the fixed user-name is used instead.
     */
    private fun shareUserProfile() {
        val IntentShare = Intent(Intent.ACTION_SEND)
        IntentShare.type = "text/plain"
        val subject = "Marketplace"
        IntentShare.putExtra(Intent.EXTRA_SUBJECT, subject)
        val tempLink = getString(R.string.string_profile_sharing_text) + HelperMethods.get_user_name() + " \n\n"
        var profileName = "user-name"
        if (NewValidator.checkString(HelperMethods.get_user_name(), "").length > 0) {
            profileName = HelperMethods.get_user_name().replace(" ", "-").trim { it <= ' ' }
        }
        // Both the name and the user id are trimmed of leading and trailing characters up to and
        // including the space character before they go into the link.
        val link = tempLink + "https://www.marketplace.example/user/" + profileName + "/" + HelperMethods.get_user_id().trim { it <= ' ' }
        IntentShare.putExtra(Intent.EXTRA_TEXT, link)
        requireContext().startActivity(Intent.createChooser(IntentShare, "Marketplace Profile Sharer"))
    }

    /**
     * Asks for confirmation in a bottom sheet; only the positive button logs out. If building or
     * showing the sheet throws, logout goes ahead without asking.
     */
    private fun logout_check() {
        try {
            val builder = CommonBottomSheet.Builder()
            builder.setMessage("Do you want to Logout?")
            builder.setCancelable(true)
            builder.setTitle("Confirm")
            builder.setPositiveBtn("Yes")
            builder.setNegativeBtn("No")
            builder.setActionCallback(object : CommonBottomSheet.ActionDialogCallBack {
                override fun OnPositiveClicked() {
                    doLogout()
                }

                override fun OnNegativeClicked() {}
            })
            val cb = builder.build()
            cb.show(requireActivity().supportFragmentManager, "ExitDialog")
        } catch (ex: Exception) {
            doLogout()
        }
    }

    /**
     * Clears the dump flag and date, marks the user logged out, and sets the user id to -1. It
     * then starts the home screen in a new, cleared task and finishes this activity, so Back
     * cannot return to the logged-in screens.
     */
    private fun doLogout() {
        HelperMethods.setShouldDump(activity, false)
        SharedPrefsUtils.setLongPreference(requireActivity(), "dump_date", 0L)
        val coutlootApplication = CoutlootApplication.getApplicationInstance()
        SharedPrefsUtils.setBooleanPreference(coutlootApplication.applicationContext, "is_user_login", false)
        HelperMethods.set_user_id("-1")
        val intent = Intent(context, NewHomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        requireActivity().finish()
    }

    private fun showHowToSell() {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", "http://server1.marketplace.example/webApp/uploadPhoto.html")
        intent.putExtra("title", getString(R.string.string_how_to_sell))
        startActivity(intent)
    }

    /**
     * Request code 1234 is matched in onActivityResult to reload the profile after editing.
     */
    private fun editProfileAction() {
        val intent = Intent(activity, MyProfileEditActivity::class.java)
        startActivityForResult(intent, 1234)
    }


    /**
     * For the edit, closet-on-sale and listings screens the result code is ignored. The reload
     * runs only if the child screen set the application's IS_REFRESH_PROFILE_UI flag, which is
     * cleared first so one change causes one reload, and the loading bar is shown while it runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1234) {
            if (CoutlootApplication.IS_REFRESH_PROFILE_UI) {
                CoutlootApplication.IS_REFRESH_PROFILE_UI = false
                requireView().findViewById<LinearLayout>(R.id.progress_bar).visibility = View.VISIBLE
                profilePresenter!!.loadProfile()
            }
        } else if (requestCode == IntentParams.CLosetOnSaleReqCode) {
            if (CoutlootApplication.IS_REFRESH_PROFILE_UI) {
                CoutlootApplication.IS_REFRESH_PROFILE_UI = false
                requireView().findViewById<LinearLayout>(R.id.progress_bar).visibility = View.VISIBLE
                profilePresenter!!.loadProfile()
            }
        } else if (requestCode == IntentParams.ProductEdit_ReqCode) {
            if (CoutlootApplication.IS_REFRESH_PROFILE_UI) {
                CoutlootApplication.IS_REFRESH_PROFILE_UI = false
                requireView().findViewById<LinearLayout>(R.id.progress_bar).visibility = View.VISIBLE
                profilePresenter!!.loadProfile()
            }
        } else if (requestCode == 17362) {
            // 17362 is the request code passed to startUpdateFlowForResult. Any result other than
            // RESULT_OK brings the button back as a retry and shows a snackbar that stays until
            // acted on or replaced.
            if (resultCode != Activity.RESULT_OK) {
                gone(pDownloadingTv)
                show(pUpdateNowButton)
                pUpdateNowButton.text = "RETRY UPDATE"
                val snack: Snackbar = Snackbar.make(requireView().findViewById(R.id.swipe_refresh_container), "App update failed! Please retry!!", Snackbar.LENGTH_INDEFINITE)
                snack.setAction(getString(R.string.string_retry), object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Retries only while a check still reports an update, using the
                        // AppUpdateInfo held from that check.
                        updateAvailable.value?.let { if (it) startForInAppUpdate(appUpdateInfo) }
                    }
                })
                snack.show()
            }
        }
    }

    private fun show_my_refer_earn() {
        val intent = Intent(activity, ReferActivity::class.java)
        startActivity(intent)
    }

    private fun show_my_address() {
        val intent = Intent(context, NewSelectAddressActivity::class.java)
        intent.putExtra("FLOW_PROFILE", true)
        intent.putExtra("SHOULD_CheckPincode", false)
        startActivity(intent)
    }

    private fun show_my_money() {
        val intent = Intent(activity, MyMoneyActivity::class.java)
        startActivity(intent)
    }

    /**
     * Removes an earlier rating sheet with the same tag in the same transaction, so repeated taps
     * leave only one sheet on screen.
     */
    private fun my_feed_back() {
        val fm = requireActivity().supportFragmentManager
        val ft = fm.beginTransaction()
        val prev = fm.findFragmentByTag("ratingDialog")
        if (prev != null) {
            ft.remove(prev)
        }
        // Adding the transaction to the back stack lets Back dismiss the sheet by popping it.
        ft.addToBackStack(null)
        // Create and show the dialog.
        val newFragment = RatingBottomSheet()
        newFragment.show(ft, "ratingDialog")
    }

    private fun openRankWebPage() {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", "http://server1.marketplace.example/webApp/ranking.html")
        intent.putExtra("title", "Profile Rank")
        startActivity(intent)
    }

    /**
     * Creating or registering the manager may throw. The failure is swallowed, and a null manager
     * turns every later update call into a no-op.
     */
    private fun setupAppUpdate() {
        try {
            appUpdateManager = AppUpdateManagerFactory.create(context)
            appUpdateManager?.registerListener(this)
        } catch (e: Exception) {
        }
        // Runs the first availability check at once; setUserVisibleHint repeats it whenever the
        // tab becomes visible.
        setupUpdateCheckingListener()
        // The observer needs this fragment's view to be started before it runs. It then hides the update
        // section unless a check has set updateAvailable to true, so the section shown below is
        // only shown until then.
        updateAvailable.observe(viewLifecycleOwner, Observer { aBoolean ->
            if (aBoolean) {
                show(pUpdateNowButton)
                gone(pDownloadingTv)
                show(pAppUpdate)
            } else {
                gone(pAppUpdate)
            }
        })
        //manual fetch
        show(pAppUpdate)
        // The button text and listener set here are replaced by onDownloadDone once a download
        // finishes.
        show(pUpdateNowButton)
        gone(pDownloadingTv)
        // Starts the flow only after a check has reported an update. Either way a custom event is
        // logged through FabricImpl, carrying the user id or, when no update is known, a fixed
        // marker.
        pUpdateNowButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (updateAvailable.value == true) {
                    FabricImpl.logCustom("AppUpdateDownloading", "user_id", "" + HelperMethods.get_user_id())
                    startForInAppUpdate(appUpdateInfo)
                } else FabricImpl.logCustom("AppUpdateDownloading", "user_id", "updateavailable-false")
            }
        })
    }

    /**
     * Follows the download started by startForInAppUpdate. DOWNLOADED switches the section to the
     * restart state, PENDING and DOWNLOADING only change the status text, and other statuses are
     * ignored.
     */
    override fun onStateUpdate(installState: InstallState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            HelperMethods.showToastbar(activity, "Download Completed")
            onDownloadDone()
        } else if (installState.installStatus() == InstallStatus.PENDING) {
            pDownloadingTv.text = "Pending..."
        } else if (installState.installStatus() == InstallStatus.DOWNLOADING) {
            pDownloadingTv.text = getString(R.string.downloading)
        }
    }

    /**
     * Replaces the button's listener, so the next tap calls completeUpdate instead of starting
     * another download. The same action is offered in a snackbar that stays until acted on.
     */
    private fun onDownloadDone() {
        gone(pDownloadingTv)
        show(pUpdateNowButton)
        pUpdateNowButton!!.text = "RESTART APP"
        pUpdateNowButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                FabricImpl.logCustom("AppUpdateInstalling", "user_id", "" + HelperMethods.get_user_id())
                appUpdateManager?.completeUpdate()
            }
        })
        val snackbar = Snackbar.make(requireView().findViewById(R.id.swipe_refresh_container), "Successfully downloaded latest update", Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction("RESTART APP", object : View.OnClickListener {
            override fun onClick(view: View) {
                FabricImpl.logCustom("InstallAppUpdate", "user_id", "" + HelperMethods.get_user_id())
                appUpdateManager?.completeUpdate()
            }
        })
        snackbar.show()
    }

    /**
     * Returns with a debug toast when no AppUpdateInfo is held. On Android 6.0 and later it first
     * checks WRITE_EXTERNAL_STORAGE and shows the permission dialog instead of updating when the
     * permission is missing.
     */
    private fun startForInAppUpdate(appUpdateInfo: AppUpdateInfo?) {
        if (appUpdateInfo == null) {
            HelperMethods.debugToast(context, "debug")
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            show_dialog_box()
            return
        }
        //starting update
        gone(pUpdateNowButton)
        // Shows a pending status before the flow starts; onStateUpdate replaces the text as the
        // install state changes.
        show(pDownloadingTv)
        pDownloadingTv.setText("Pending...")
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                // Starts the flexible flow from the host activity with request code 17362.
                appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, 17362)
            }
        })
    }

    /**
     * Shows a title-less dialog with a transparent background asking for storage access, with its
     * separator lines hidden. Its button requests the permission on Android 6.0 and later and then
     * closes the dialog.
     */
    private fun show_dialog_box() {
        val convertView = LayoutInflater.from(context).inflate(R.layout.updated_permission_req_dialog_box, null)
        val materialDialog = Dialog(requireContext())
        materialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        materialDialog.setContentView(convertView)
        materialDialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        materialDialog.setCanceledOnTouchOutside(true)
        val go_to_settings = convertView.findViewById<RedBoldBtn>(R.id.material_dialog_positive_button)
        val line1 = convertView.findViewById<View>(R.id.line1)
        val line_left_button = convertView.findViewById<View>(R.id.line_left_button)
        val line_right_button = convertView.findViewById<View>(R.id.line_right_button)
        gone(line1)
        gone(line_right_button)
        gone(line_left_button)
        go_to_settings.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) requestForSDcardPermission()
                materialDialog.dismiss()
            }
        })
        materialDialog.setCancelable(true)
        materialDialog.show()
        // The size is set after show(): the width is 90 percent of the screen width, so 1080
        // pixels gives 972, and the height wraps the content.
        val displaymetrics: Int = HelperMethods.getScreenWidth(context)
        val ll = (displaymetrics * 0.9)
        materialDialog.window!!.setLayout(ll.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        materialDialog.window!!.setGravity(Gravity.CENTER)
    }

    /**
     * Requests the permission with code 222, and only while it is still missing.
     */
    private fun requestForSDcardPermission() {
        val wanted_permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (!PermissionUtils.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermissions(wanted_permissions, 222)
        }
    }

    /**
     * When the tab becomes visible with an activity attached, guests see the login text animated
     * after 1200 ms and logged-in users see the rocket icon bounce after 1000 ms. Update
     * availability is then checked again. Exceptions, such as requireView failing before the view
     * exists, are swallowed, and the super call runs in every case.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        try {
            if (activity != null && isVisibleToUser) {
                if (!HelperMethods.isUserLogin()) {
                    requireView().findViewById<RegularTextView>(R.id.pLoginTv).postDelayed(object : Runnable {
                        override fun run() {
                            try {
                                pan(requireView().findViewById<RegularTextView>(R.id.pLoginTv))
                            } catch (e: Exception) {
                            }
                        }
                    }, 1200)
                } else {
                    requireView().findViewById<ImageView>(R.id.rocket_icon).postDelayed(object : Runnable {
                        override fun run() {
                            AnimUtils.bounceAnimation(requireView().findViewById<ImageView>(R.id.rocket_icon), 1500)
                        }
                    }, 1000)
                }
                setupUpdateCheckingListener()
            }
        } catch (e: Exception) {
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Asks the manager for the current update info and does nothing when there is no manager. An
     * allowed flexible update stores the info and sets updateAvailable to true. An update already
     * in progress brings back the downloading or downloaded state. The remaining cases set it to
     * false, hiding the section.
     */
    private fun setupUpdateCheckingListener() {
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        appUpdateInfoTask?.addOnSuccessListener(object : OnSuccessListener<AppUpdateInfo> {
            override fun onSuccess(result: AppUpdateInfo) {
                if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    appUpdateInfo = result
                    updateAvailable.value = true
                } else if (result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // an update is already in progress
                    if (result.installStatus() == InstallStatus.DOWNLOADING) {
                        pDownloadingTv.text = getString(R.string.downloading)
                        gone(pUpdateNowButton)
                        show(pDownloadingTv)
                    } else if (result.installStatus() == InstallStatus.DOWNLOADED) {
                        onDownloadDone()
                    } else {
                        updateAvailable.value = false
                    }
                } else {
                    updateAvailable.value = false
                }
            }
        })
    }

    /**
     * Required by NewProfileContract.View and left empty; the switch's state is driven from
     * showToast.
     */
    override fun onSwitchSuccess() {

    }

    override fun onSwitchFailed() {

    }

    /**
     * The install listener is unregistered along with the view, since its callbacks touch view
     * widgets. A new view registers it again through setupAppUpdate.
     */
    override fun onDestroyView() {
        appUpdateManager?.unregisterListener(this)
        super.onDestroyView()
        LogUtil.logD("onDestroyView::Profile")
    }

    override fun onDetach() {
        super.onDetach()
        LogUtil.logD("onDetach::Profile")
    }
}
