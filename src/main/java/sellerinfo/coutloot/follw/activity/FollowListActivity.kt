/*
 * Shows a paged list of either a user's followers or the users they follow, chosen by the intent
 * extras "type" and "user_id". onCreate shows a placeholder adapter and requests page 0, and a
 * scroll listener asks for the next page when the list nears its end. getFollowOrFollowingList
 * fetches off the main thread and handles results on it, updating pageNo and isLastPage and then
 * either building the real adapter on the first non-empty page or appending to it. isLastPage also
 * blocks repeat requests: it is set true before each scroll-triggered load and reset to false only
 * when a response reports another page. Every subscription goes into one CompositeDisposable that
 * is cleared in onDestroy.
 */
package sellerinfo.coutloot.follw.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.custumViews.RegularTextView
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter
import sellerinfo.coutloot.common.xtensions.setLayAnimation
import sellerinfo.coutloot.follw.adapters.UserFollowingUpdateAdapter
import sellerinfo.coutloot.follw.pojos.UserFollowersData
import sellerinfo.coutloot.follw.pojos.UserFollowingData
import sellerinfo.coutloot.views.progessbar.CircleProgressBar
import sellerinfo.coutloot.views.widgets.TextViewWhitneyBas
import sellerinfo.coutloot.webapi.CallApi

class FollowListActivity : BaseActivity() {

    private var userId: String? = null
    private var listType : String? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Page number for the next request; it starts at 0 and becomes currentPage + 1 whenever a
     * response reports a further page.
     */
    private var pageNo = 0
    /**
     * True both while a scroll-triggered request is pending and after the final page, so the
     * scroll listener starts no load in either state.
     */
    private var isLastPage: Boolean = false
    /**
     * Set in onCreate before the first request and force-unwrapped in onNext, so it must be
     * assigned before any request is made.
     */
    private var isFollowing: Boolean? = null

    /**
     * Holds only the latest page from the server, not the accumulated list, which lives in the
     * adapter.
     */
    private var _mFollowingUserData: ArrayList<UserFollowingData.FollowingUserData>? = null
    private var _mUserFollowingUpdateAdapter: UserFollowingUpdateAdapter? = null
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        // Disposing pending requests here keeps onNext and onError from touching this activity's
        // views after it is destroyed.
        disposables.clear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_layout)

        if (intent != null) {
            listType = intent.getStringExtra("type")
            userId = intent.getStringExtra("user_id")
        } else {
            // Returning here leaves the list without a scroll listener or a request.
            return
        }
        findViewById<ImageView>(R.id.back_button_image_view).setOnClickListener { onBackPressed() }

        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.following_list).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.following_list).setLayAnimation()
        // Eight placeholder rows stand in until the first page arrives and the real adapter
        // replaces this one.
        findViewById<RecyclerView>(R.id.following_list).adapter = PlaceHolderAdapter(context, R.layout.placeholder_people_list, 8)

        // Loads the next page once the list is scrolled down near its end
        findViewById<RecyclerView>(R.id.following_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can trigger a load.
                if (dy > 0) {
                    if (layoutManager == null)
                        return
                    val visibleItemCount = layoutManager?.childCount
                    val totalItemCount = layoutManager?.itemCount
                    val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition()
                    if (visibleItemCount != null) {
                        // Example: 10 visible children, last visible position 45 and 50 items give
                        // 55 >= 50, so the next page loads about one screen before the end.
                        if (visibleItemCount + lastVisibleItemPosition!! >= totalItemCount!!) {
                            if (!isLastPage) {
                                // Set before the request so later scroll events cannot start a
                                // duplicate load for the same page.
                                isLastPage = true
                                showBottomProgressBar()
                                getFollowOrFollowingList(pageNo)
                            }
                        }
                    }
                }
            }
        })

        // Any other value, including a missing extra, falls through to the following list.
        if (listType.equals("followers")) {
            isFollowing = false
            findViewById<TextViewWhitneyBas>(R.id.tool_bar_title_textview).text = getString(R.string.string_followers)
            findViewById<RegularTextView>(R.id.following_empty_tv).text = getString(R.string.string_you_have_no_followers)
        } else {
            isFollowing = true
            findViewById<TextViewWhitneyBas>(R.id.tool_bar_title_textview).text = getString(R.string.string_following)
            findViewById<RegularTextView>(R.id.following_empty_tv).text = getString(R.string.string_you_have_no_following)
        }
        // The first page loads without the bottom progress bar, since the placeholder rows already
        // show loading.
        getFollowOrFollowingList(pageNo)
    }

    private fun getFollowOrFollowingList(pageNo: Int) {
        val callApiObservable = CallApi().getFollowOrFollowingUserList(userId, pageNo, isFollowing)
        // The network call runs on the io scheduler, and results come back on the main thread so
        // views can be changed in onNext.
        disposables.add(callApiObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : DisposableObserver<UserFollowersData>() {
                    override fun onNext(userFollowersData: UserFollowersData) {
                        if (userFollowersData.success == 1) {
                            if (!isFinishing) {
                                // With nextPage 1 and currentPage 2, pageNo becomes 3 and
                                // isLastPage false, which re-enables scroll loading. Any other
                                // nextPage leaves scroll loading off for good.
                                isLastPage = if (userFollowersData.nextPage == 1) {
                                    // The outer class name is needed because this method's pageNo
                                    // parameter shadows the field.
                                    this@FollowListActivity.pageNo = userFollowersData.currentPage.toInt() + 1
                                    false
                                } else {
                                    true
                                }
                                // The response carries both lists, and the mode picks which one to
                                // read.
                                _mFollowingUserData = if (isFollowing!!)
                                    userFollowersData.followingUserData
                                else
                                    userFollowersData.followersUserData

                                if (_mFollowingUserData != null && _mFollowingUserData!!.size > 0) {
                                    if (_mUserFollowingUpdateAdapter != null) {
                                        // Later pages are appended to the existing adapter rather
                                        // than replacing it, so the scroll position is kept.
                                        _mUserFollowingUpdateAdapter!!.addMoreUser(_mFollowingUserData)
                                        _mUserFollowingUpdateAdapter?.notifyDataSetChanged()
                                        hideBottomProgressBar()
                                    } else {
                                        if (findViewById<RelativeLayout>(R.id.empty_list_layout) != null) {
                                            findViewById<RelativeLayout>(R.id.empty_list_layout).visibility = View.GONE
                                        }
                                        // The first non-empty page swaps out the placeholder
                                        // adapter, hides the empty-state layout and adds the
                                        // divider and animations once.
                                        _mUserFollowingUpdateAdapter = UserFollowingUpdateAdapter(this@FollowListActivity, _mFollowingUserData)
                                        // 1 is the vertical orientation value, matching the
                                        // vertical LinearLayoutManager.
                                        var dividerItemDecoration = DividerItemDecoration(this@FollowListActivity, 1)
                                        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this@FollowListActivity, R.drawable.line_divider)!!)
                                        findViewById<RecyclerView>(R.id.following_list).addItemDecoration(dividerItemDecoration)
                                        findViewById<RecyclerView>(R.id.following_list).itemAnimator = DefaultItemAnimator()
                                        findViewById<RecyclerView>(R.id.following_list).setLayAnimation()
                                        findViewById<RecyclerView>(R.id.following_list).adapter = _mUserFollowingUpdateAdapter
                                        hideBottomProgressBar()
                                    }
                                } else {
                                    // An empty or missing first page hides the list and shows
                                    // the empty-state layout.
                                    if (_mUserFollowingUpdateAdapter == null && findViewById<RecyclerView>(R.id.following_list) != null && findViewById<RelativeLayout>(R.id.empty_list_layout) != null) {
                                        findViewById<RecyclerView>(R.id.following_list).visibility = View.GONE
                                        findViewById<RelativeLayout>(R.id.empty_list_layout).visibility = View.VISIBLE
                                    }
                                    hideBottomProgressBar()
                                }
                            }
                        } else {
                            // A response with success other than 1 only hides the spinner.
                            // isLastPage keeps its value, so after a scroll-triggered load no
                            // further page is requested.
                            hideBottomProgressBar()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Any error, whether on the first page or a later one, shows a toast and
                        // closes the screen.
                        mToastLong(getString(R.string.string_common_error_message), 2)
                        finish()
                    }

                    // All results are handled in onNext, so completion needs no work.
                    override fun onComplete() {

                    }
                }))
    }

    /**
     * Called before each scroll-triggered load. The isFinishing and null checks keep it from
     * acting on a closing screen.
     */
    fun showBottomProgressBar() {
        if (!isFinishing && findViewById<CircleProgressBar>(R.id.bottom_loading_view) != null) {
            if (findViewById<CircleProgressBar>(R.id.bottom_loading_view).visibility == View.GONE)
                findViewById<CircleProgressBar>(R.id.bottom_loading_view).visibility = View.VISIBLE
        }
    }

    /**
     * Called on every response path in onNext, so the spinner does not stay visible after a load
     * ends.
     */
    fun hideBottomProgressBar() {
        if (!isFinishing && findViewById<CircleProgressBar>(R.id.bottom_loading_view) != null) {
            if (findViewById<CircleProgressBar>(R.id.bottom_loading_view).visibility == View.VISIBLE)
                findViewById<CircleProgressBar>(R.id.bottom_loading_view).visibility = View.GONE
        }
    }
}
