/*
 * Shows another user's product listings in a two-column grid, fetched page by page from CallApi
 * for the id in the "req_user_id" argument. onViewCreated installs a placeholder adapter and
 * requests page "0". The first usable response replaces the placeholder with a
 * NewOtherProductAdapter, and a downward scroll near the end requests "1" and appends the result.
 * isLastPage also keeps a second request from starting while one is pending, and the shared
 * layoutManager field is null while paused, so scrolls are ignored then. Requests are held in
 * disposables, which are cleared when the view is destroyed.
 */
package sellerinfo.coutloot.newOtherProfile.listings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.imagepipeline.common.ResizeOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter
import sellerinfo.coutloot.common.xtensions.setLayAnimation
import sellerinfo.coutloot.newOtherProfile.NewOtherUserActivity
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.views.widgets.TextViewWhitneyBold
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.OtherUserListing.OtherUserListingResponse
import sellerinfo.coutloot.webapi.response.OtherUserListing.Product
import timber.log.Timber

class NewOtherListingsFragment : Fragment() {

    /**
     * Null until the first usable response; whether it exists decides if later responses append to
     * the list or build it.
     */
    private var _mActiveProductAdapter: NewOtherProductAdapter? = null
    private lateinit var _mActiveProducts: ArrayList<Product>
    private var layoutManager: GridLayoutManager? = null
    private val disposables = CompositeDisposable()

    /**
     * Starts at 180x180 and is replaced with the recycler's width after layout; the adapter only
     * gets the value that is current when it is constructed.
     */
    var mResizeOptions : ResizeOptions = ResizeOptions(180, 180)
    var _other_user_id: String? = null
        private set
    /**
     * True when the server reports nextPage 0, and also set true before each scroll-triggered
     * request so that a pending request blocks another one; onNext (while the view exists) and
     * onError set it again.
     */
    var isLastPage: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.new_other_profile_product_fragment, container, false)
    }

    /**
     * Fills the empty-state texts; called only when no adapter exists and the response failed or
     * had no products.
     */
    private fun showNoListingFoundUI() {
        requireView().findViewById<TextViewWhitneyBold>(R.id.no_listing_title_TV).text =
            ResourcesUtil.getString(R.string.string_not_any_listings)
        requireView().findViewById<TextViewWhitneyBold>(R.id.no_listing_description).text =
            getString(R.string.string_user_have_nothing_in_listings)
    }

    /**
     * onPageScroll is passed through as the page argument: "0" for the first load and "1" for
     * every later one. The call runs on the io scheduler and results arrive on the main thread,
     * whatever the order of the operators.
     */
    private fun getUserListing(onPageScroll: String) {
        disposables.add(CallApi().getOtherUserListing(_other_user_id, onPageScroll)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribeWith(object : DisposableObserver<OtherUserListingResponse>() {
                override fun onNext(response: OtherUserListingResponse) {
                    // The response may arrive after the fragment has detached or its view is gone.
                    // In that case it is dropped.
                    if (activity == null || view == null) {
                        return
                    }
                    // For example, nextPage 0 sets this true and stops further scroll loads; any
                    // other value allows the next one.
                    isLastPage = response.nextPage == 0
                    // Next page of an already shown list: append to the existing adapter
                    if (_mActiveProductAdapter != null && response.products != null) {
                        // Appends even when success is not 1, as long as products is non-null.
                        _mActiveProductAdapter?.addMoreProduct(response.products)
                        _mActiveProductAdapter?.notifyDataSetChanged()
                        hideBottomLoadingView()
                        return
                    }
                    // Reached with products only on the first usable response, because later
                    // responses that have products return above.
                    if (response.success == 1 && response.products != null) {
                        _mActiveProducts = response.products as ArrayList
                        _mActiveProductAdapter = NewOtherProductAdapter(
                            (activity as AppCompatActivity?)!!,
                            _mActiveProducts,
                            _other_user_id!!,
                            mResizeOptions
                        )

                        // An empty first page shows the nothing-here layout instead of the grid.
                        if (_mActiveProducts.size != 0) {
                            requireView().findViewById<ScrollView>(R.id.nothing_here_layout)?.visibility = View.GONE
                            requireView().findViewById<RecyclerView>(R.id.user_profile_recycler_view).visibility = View.VISIBLE
                            // The field can be null here if the response arrives after onPause
                            // cleared it.
                            if (layoutManager == null) layoutManager =
                                GridLayoutManager(activity, 2)
                            requireView().findViewById<RecyclerView>(R.id.user_profile_recycler_view).setHasFixedSize(true)
                            requireView().findViewById<RecyclerView>(R.id.user_profile_recycler_view).itemAnimator = DefaultItemAnimator()
                            requireView().findViewById<RecyclerView>(R.id.user_profile_recycler_view).layoutManager = layoutManager
                            requireView().findViewById<RecyclerView>(R.id.user_profile_recycler_view).setLayAnimation()
                            // Replaces the PlaceHolderAdapter installed in onViewCreated.
                            requireView().findViewById<RecyclerView>(R.id.user_profile_recycler_view).adapter = _mActiveProductAdapter
                            hideBottomLoadingView()
                        } else {
                            requireView().findViewById<ScrollView>(R.id.nothing_here_layout)?.visibility = View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.user_profile_recycler_view).visibility = View.GONE
                            hideBottomLoadingView()
                        }
                    } else {
                        // A failed or product-less later page leaves the grid that is already
                        // shown untouched.
                        if (_mActiveProductAdapter != null) {
                            hideBottomLoadingView()
                            return
                        }
                        if (requireView().findViewById<RecyclerView>(R.id.user_profile_recycler_view) != null) {
                            requireView().findViewById<RecyclerView>(R.id.user_profile_recycler_view).visibility = View.GONE
                        }
                        showNoListingFoundUI()
                        hideBottomLoadingView()
                    }
                }

                // The loader is hidden and isLastPage is cleared so a later scroll can request
                // the page again.
                override fun onError(e: Throwable) {
                    Timber.e("Networking error" + e.message)
                    isLastPage = false
                    hideBottomLoadingView()
                }

                override fun onComplete() {

                }
            }))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        _other_user_id = arguments?.getString("req_user_id")
        HelperMethods.debugToast(context, _other_user_id)
        // Registered before layoutManager is assigned below; the null check inside skips events
        // until then and while paused.
        requireView().findViewById<RecyclerView>(R.id.user_profile_recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls load more or show the scroll-to-top button.
                if (dy > 0) {
                    if (layoutManager == null) return
                    val layoutManager1 = layoutManager as RecyclerView.LayoutManager
                    val visibleItemCount = layoutManager1.childCount
                    val totalItemCount = layoutManager1.itemCount
                    val lastVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
                    // With 6 children, last visible position 14 and 20 items, 6 + 14 = 20 >= 20,
                    // so a load starts; because positions are zero-based, the sum reaches the
                    // total before the last item is visible.
                    if (visibleItemCount + lastVisibleItemPosition >= totalItemCount && !isLastPage) {
                          // Set before the request so that further scroll events start nothing
                          // until a response or an error resets it.
                          isLastPage = true
                        requireView().findViewById<RelativeLayout>(R.id.loader_bottom_loading_RL).visibility = View.VISIBLE
                       getUserListing("1")
                        return
                    }
                    // Shown on any other downward scroll; scrollToTop hides it again.
                    requireView().findViewById<LinearLayout>(R.id.scrollToTop).visibility =
                        View.VISIBLE
                }
            }
        })
        // This is the same instance the scroll listener reads; onResume restores it from the
        // recycler.
        layoutManager = GridLayoutManager(activity, 2)
        setImageResizeValues()
        
        requireView().findViewById<ScrollView>(R.id.nothing_here_layout)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.user_profile_recycler_view).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.user_profile_recycler_view).setLayAnimation()
        // Placeholder grid cells stay until the first response sets the real adapter.
        requireView().findViewById<RecyclerView>(R.id.user_profile_recycler_view).adapter = PlaceHolderAdapter(context , R.layout.placeholder_grid_product_item)
        getUserListing("0")
        // The arrow animation runs first, and the scroll happens in its end callback.
        requireView().findViewById<LinearLayout>(R.id.scrollToTop).setOnClickListener {
            AnimUtils.panWithCallback(requireView().findViewById<ImageView>(R.id.up_arrow), object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    scrollToTop()
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

            })
        }

    }

    private fun setImageResizeValues(){
        requireView().findViewById<RecyclerView>(R.id.user_profile_recycler_view).addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
            override fun onLayoutChange(
                view: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Both sides come from the recycler's full width, so a 1080 px wide recycler gives
                // 1080x1080 instead of the 180x180 default.
                val virtualWidth = right - left
                mResizeOptions = ResizeOptions(virtualWidth,virtualWidth)
            }

        })
    }
    fun scrollToTop() {
        // Smooth-scrolls to position 0 through the layout manager, passing a new
        // RecyclerView.State.
        if (requireView().findViewById<RecyclerView>(R.id.user_profile_recycler_view).layoutManager != null) requireView().findViewById<RecyclerView>(R.id.user_profile_recycler_view).layoutManager!!.smoothScrollToPosition(
            requireView().findViewById<RecyclerView>(R.id.user_profile_recycler_view), RecyclerView.State(), 0
        )
        requireView().findViewById<LinearLayout>(R.id.scrollToTop).visibility = View.GONE
        // Also expands the collapsing toolbar, but only when the host is NewOtherUserActivity.
        if(activity is NewOtherUserActivity)  (activity as NewOtherUserActivity).expandCollapsingToolbar()
    }

    override fun onPause() {
        // The field is cleared here and restored from the recycler in onResume.
        if (layoutManager != null)
            // While this is null the scroll listener returns early, so no page loads start while
            // paused.
            layoutManager = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The as? cast gives null if the view is gone or its manager is not a GridLayoutManager.
        if (layoutManager == null) layoutManager =
            view?.findViewById<RecyclerView>(R.id.user_profile_recycler_view)?.layoutManager as? GridLayoutManager
    }

    override fun onDestroyView() {
        // Cancels pending listing calls so their callbacks do not run against a destroyed view;
        // clear() leaves the composite usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    fun hideBottomLoadingView() {
        // The null check covers layouts that have no bottom loader.
        if (requireView().findViewById<RelativeLayout>(R.id.loader_bottom_loading_RL) != null) requireView().findViewById<RelativeLayout>(R.id.loader_bottom_loading_RL).visibility = View.GONE

    }

}
