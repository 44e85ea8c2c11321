/*
 * Shows a paged list of users from a search or "see all" request in a RecyclerView, loading one
 * page per request. onCreate reads the intent extras into userType, extraParams and pageNo, shows
 * placeholder rows and requests page "0". A scroll listener asks for the next page when the list
 * end comes near. getMoreUserList runs the call on the io scheduler and handles the result on the
 * main thread: the first non-empty page creates the adapter, later pages are appended, and an
 * empty page either ends paging or shows the empty layout. The isLastPage flag blocks further
 * scroll loads while a request is pending.
 */
package sellerinfo.coutloot.search_vinit

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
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
import sellerinfo.coutloot.search_vinit.adapters.SearchUserWithInfiniteAdapter
import sellerinfo.coutloot.search_vinit.pojos.SearchUser
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.views.widgets.TextViewWhitneyBas
import sellerinfo.coutloot.webapi.CallApi

class MoreForSearchActivity : BaseActivity() {
    var _mFollowers: ArrayList<SearchUser.FollowersUser>? = null
    private var layoutManager: LinearLayoutManager? = null
    var extraParams: String? = null
        private set
    /**
     * Falls back to "search" in onCreate when the intent has no SEEALL_DATA_USERTYPE extra.
     */
    private var userType: String = ""
    var _mSearchUserWithInfiniteAdapter: SearchUserWithInfiniteAdapter? = null
    /**
     * Kept as a string and incremented by parsing, so it must hold a number before the first
     * scroll load. onCreate sets it to "0".
     */
    var pageNo: String? = null
    /**
     * Also serves as the busy flag: set to true before each request and cleared in onNext when a
     * non-empty page arrives.
     */
    var isLastPage: Boolean = false
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.more_for_serach_activity_layout)
        findViewById<RegularTextView>(R.id.following_empty_tv).setText(ResourcesUtil.getString(R.string.string_empty_user_list))
        findViewById<TextViewWhitneyBas>(R.id.back_to_screen).text = ""
        layoutManager = LinearLayoutManager(getContext())
        findViewById<RecyclerView>(R.id.more_search_RV).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.more_search_RV).visibility = View.VISIBLE
        // Ten placeholder rows stay visible until the first non-empty page replaces this adapter.
        findViewById<RecyclerView>(R.id.more_search_RV).adapter = PlaceHolderAdapter(getContext(), R.layout.placeholder_people_list, 10)

        // Loads the next page once the end of the list is reached while scrolling down
        findViewById<RecyclerView>(R.id.more_search_RV).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    val layoutManager = layoutManager ?: return
                    val totalItemCount = layoutManager.childCount
                    val totalCount = layoutManager.itemCount
                    // Adding childCount makes the check fire about one screen before the true end.
                    // For example, last visible 12 plus 8 children gives 20, which is at least 20
                    // items, so the next page loads.
                    val lastVisible = layoutManager.findLastVisibleItemPosition() + totalItemCount
                    if (lastVisible >= totalCount && !isLastPage) {
                        // Set before the request so that later scroll events do not start
                        // duplicate loads for the same page.
                        isLastPage = true
                        showBottomProgressBar()
                        // For example, "0" becomes "1". The new value is stored before the call,
                        // so the following load asks for "2".
                        pageNo = (pageNo!!.toInt() + 1).toString()
                        getMoreUserList(userType, pageNo!!, extraParams)
                    }
                }
            }
        })
        if (intent != null) {
            if (intent.hasExtra("user_name_search")) {
                extraParams = intent.getStringExtra("user_name_search")
                pageNo = "0"
            } else {
                // "NA" is sent when no search term was passed, so the API call always gets a
                // non-null value.
                extraParams = "NA"
                pageNo = "0"
            }
            val utype = intent.getStringExtra("SEEALL_DATA_USERTYPE")
            if (utype == null) {
                userType = "search"
            } else {
                userType = utype
                pageNo = "0"
            }
            // Blocks scroll loads until the first page arrives.
            isLastPage = true
            getMoreUserList(userType, pageNo!!, extraParams)
        }
        findViewById<ImageView>(R.id.back_button_image_view).setOnClickListener(View.OnClickListener { onBackPressed() })
    }

    private fun getMoreUserList(userType: String, pageNo: String, extraParams: String?) {
        // extraParams is assigned in onCreate before any call reaches here, so the non-null
        // assertion holds.
        val observable = CallApi().getMoreUserList(userType, extraParams!!, pageNo)
        // The network call runs on the io scheduler and the callbacks run on the main thread, so
        // views can be changed in onNext.
        disposables.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : DisposableObserver<SearchUser>() {
                    // Any failure, including one on a later page, shows a toast and closes the
                    // screen.
                    override fun onError(e: Throwable) {
                        this@MoreForSearchActivity.runOnUiThread(Runnable {
                            HelperMethods.materialToast(this@MoreForSearchActivity, getString(R.string.string_common_error_message), 3)
                            this@MoreForSearchActivity.finish()
                        })
                    }

                    override fun onComplete() {
                    }

                    override fun onNext(searchUser: SearchUser) {
                        // A page counts as data only with success code 1 and at least one user.
                        if (searchUser.getSuccess() == 1 && searchUser.get_mFollowers() != null && searchUser.get_mFollowers().size > 0) {
                            _mFollowers = searchUser.get_mFollowers()
                            // Because the list is non-empty here, this evaluates to false, which
                            // enables scroll loads again.
                            isLastPage = searchUser.get_mFollowers().size <= 0
                            // Later pages are appended to the existing adapter instead of
                            // replacing it.
                            if (_mSearchUserWithInfiniteAdapter != null) {
                                _mSearchUserWithInfiniteAdapter?.addMoreUser(searchUser.get_mFollowers())
                                _mSearchUserWithInfiniteAdapter?.notifyDataSetChanged()
                                hideBottomProgressBar()
                            } else {
                                // On the first page this swaps out the placeholder adapter and
                                // adds the divider, which happens only once because the adapter is
                                // non-null afterwards.
                                if (findViewById<RecyclerView>(R.id.more_search_RV) != null) findViewById<RecyclerView>(R.id.more_search_RV).visibility = View.VISIBLE
                                if (findViewById<RelativeLayout>(R.id.empty_list_layout) != null) findViewById<RelativeLayout>(R.id.empty_list_layout).visibility = View.GONE
                                val dividerItemDecoration = DividerItemDecoration(findViewById<RecyclerView>(R.id.more_search_RV).context, DividerItemDecoration.VERTICAL)
                                val dividerDrawable = ContextCompat.getDrawable(baseContext, R.drawable.line_divider)
                                dividerItemDecoration.setDrawable(dividerDrawable!!)
                                _mSearchUserWithInfiniteAdapter = SearchUserWithInfiniteAdapter(this@MoreForSearchActivity, _mFollowers, this@MoreForSearchActivity)
                                findViewById<RecyclerView>(R.id.more_search_RV).addItemDecoration(dividerItemDecoration)
                                findViewById<RecyclerView>(R.id.more_search_RV).adapter = _mSearchUserWithInfiniteAdapter
                            }
                        } else {
                            // An empty page after a non-zero page with data already shown means
                            // the data has run out, so paging stops and the list stays as it is.
                            if (searchUser.getCurrentPage() != "0" && _mSearchUserWithInfiniteAdapter != null) {
                                isLastPage = true
                                hideBottomProgressBar()

                            } else {
                                // An empty or failed first page hides the list and shows the
                                // empty-state layout.
                                if (findViewById<RecyclerView>(R.id.more_search_RV) != null) findViewById<RecyclerView>(R.id.more_search_RV).visibility = View.GONE
                                if (findViewById<RelativeLayout>(R.id.empty_list_layout) != null) findViewById<RelativeLayout>(R.id.empty_list_layout).visibility = View.VISIBLE
                                hideBottomProgressBar()
                            }
                        }
                    }
                }))
    }


    /**
     * This checks for null in case the layout lacks the loader view, and changes the view only
     * from its opposite state.
     */
    fun hideBottomProgressBar(){
        if(findViewById<RelativeLayout>(R.id.loader_bottom_loading_RL)!=null){
            if(findViewById<RelativeLayout>(R.id.loader_bottom_loading_RL).visibility==View.VISIBLE){
                findViewById<RelativeLayout>(R.id.loader_bottom_loading_RL).visibility=View.GONE
            }
        }
    }

    fun showBottomProgressBar(){
        if(findViewById<RelativeLayout>(R.id.loader_bottom_loading_RL)!=null){
            if(findViewById<RelativeLayout>(R.id.loader_bottom_loading_RL).visibility==View.GONE){
                findViewById<RelativeLayout>(R.id.loader_bottom_loading_RL).visibility=View.VISIBLE
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }

    override fun onDestroy() {
        // Disposing pending requests keeps their callbacks from touching views after the activity
        // is gone.
        disposables.clear()
        super.onDestroy()
    }

}
