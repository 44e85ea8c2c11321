/*
 * Shows a two-column grid of products fetched page by page from the productList endpoint, with
 * sort, filter, an assured switch and a nearby mode. onCreate builds the first query from the
 * launching intent and calls apply_new_filter_data. Its response replaces the adapter and, when a
 * next page exists, hooks onLoadMoreListenerNewFilter so further pages are appended. Page, sort,
 * product type and extra param are kept twice, once for the regular list and once for nearby, and
 * isNearBySelected decides which copy the get_/set_ methods read and write, so it must be set
 * before the page is reset or a fetch starts. The sort dialog, the filter screen result and the
 * assured switch each reset the page to "-1" and fetch again, while nearby results stay cached in
 * _mNearbyProductsLists for startNearby to reuse until a filter or assured change drops them.
 */
package sellerinfo.coutloot.ProductDetails.activity

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.product_list_from_user.*

import sellerinfo.coutloot.Filter.activity.FilterActivity
import sellerinfo.coutloot.Filter.pojos.SelectedFilterArrayList
import sellerinfo.coutloot.ProductDetails.adapters.NewProductListAdapter
import sellerinfo.coutloot.ProductDetails.adapters.PromotedProductAdapter
import sellerinfo.coutloot.R
import sellerinfo.coutloot.adapters.InfiniteAdapter
import sellerinfo.coutloot.buy.buying.Cart.CartActivity
import sellerinfo.coutloot.buy.buying.WishListActivity
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.CommonCallBackBean
import sellerinfo.coutloot.common.CommonContract
import sellerinfo.coutloot.common.CommonPresenter
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.common.custumViews.CustomRecycler
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter
import sellerinfo.coutloot.common.xtensions.setLayAnimation
import sellerinfo.coutloot.fabricImpl.FabricImpl
import sellerinfo.coutloot.network.HeadersAndBodyParameter
import sellerinfo.coutloot.utils.CommonAnalyticsMethod
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ObjectUtil
import sellerinfo.coutloot.utils.SharedPrefsUtils
import sellerinfo.coutloot.webapi.response.newHome.ClickDetails
import sellerinfo.coutloot.webapi.response.newProductList.NewProductListResponse
import sellerinfo.coutloot.webapi.response.newProductList.Product

import timber.log.Timber

/**
 * Acts as the view for CommonPresenter, as the scroll listener of the CustomRecycler list, and as
 * the click handler for every toolbar button.
 */
class ProductListActivity : BaseActivity(), View.OnClickListener, CommonContract.View, CustomRecycler.Listener, PromotedProductAdapter.PromotedProductAdapterListener {
    /**
     * Each new* field is the nearby-mode twin of the field below it; the first setter call fills
     * both, and later calls change only the copy for the current mode.
     */
    private var newPageNo: String? = null
    private var pageNo: String? = null
    private var newSortCondition: String? = null
    private var sortCondition: String? = null
    /**
     * Single-copy filters: after their first assignment the setters change them only while nearby
     * mode is off.
     */
    private var sizeFilter: String? = null
    private var brandFilter: String? = null
    private var newProductType: String? = null
    private var productType: String? = null
    private var productConditionFilter: String? = null
    private var colorFilter: String? = null
    private var productFilterExtraParam: String? = null
    private var newProductFilterExtraParam: String? = null
    private var productFilterSubCategory: String? = null
    /**
     * Last selection returned by the filter screen; it is passed back when the filter screen is
     * opened again so the earlier choices show up there.
     */
    private var selectedFilterArrayList: SelectedFilterArrayList? = null
    private var defaultValue: String? = null
    private var layoutManager: LayoutManagerWrapper? = null
    private var fabricSourceScreen: String? = null
    /**
     * JSON string sent as filterData on every request; getFilterAppliedJsonObject sends "none"
     * while it is null.
     */
    private var appliedFilterJsonObject: String? = null
    private val spanCount = 2

    /**
     * Rows of the regular list; the first-page response replaces it, and load-more appends to it
     * in place, which the adapter shares.
     */
    var _mProductsLists: ArrayList<Product>? = null
    /**
     * Rows of the nearby list, also used as a cache: startNearby reuses it without a request while
     * it is non-null, and filter or assured changes set it to null to force a fresh fetch.
     */
    var  _mNearbyProductsLists: ArrayList<Product>? = null

    var productListAdapter: NewProductListAdapter? = null
    var nearbyProductListAdapter: NewProductListAdapter? = null

    internal var isList: Boolean = false
    /**
     * "1" or "0", sent as the assured parameter on first-page and load-more requests alike.
     */
    var assured: String = "0"
    /**
     * Selects which copy of page, sort, type and extra param is used, and whether lat and long are
     * sent or replaced with "0".
     */
    var isNearBySelected = false
    /**
     * Filled by startNearby from HelperMethods; an empty value is sent as "0".
     */
    internal var lat: String = ""
        private set
    private var lon: String = ""
    /**
     * Reattaches this activity as the list's scroll listener, which onPause removes again, so the
     * option bar slides only while the screen is in front; badge counts are reread for non-guest
     * users.
     */
    override fun onResume() {
        super.onResume()
        if (list != null) {
            list!!.setListener(this)
        }
        if (!HelperMethods.isGuest()) {
            updateBadges()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The placeholder adapter shows a skeleton grid until the first successful response swaps
        // in a NewProductListAdapter.
        setContentView(R.layout.product_list_from_user)
        CommonPresenter(this)
        list.layoutManager = LayoutManagerWrapper(spanCount, RecyclerView.VERTICAL)
        list.setLayAnimation()
        list.adapter = PlaceHolderAdapter(context, R.layout.placeholder_grid_product_item)
        list.visibility = View.VISIBLE

        if (intent != null) {
            // TRACK_PRODUCT names the previous screen; it is combined into the analytics source
            // string just below.
            if (intent.hasExtra("TRACK_PRODUCT")) {
                fabricSourceScreen = intent.getStringExtra("TRACK_PRODUCT")
            }
            // Cross-border listings hide both the assured switch and the nearby toggle.
            if (intent.hasExtra("isCrossBorder")) {
                assuredLay.visibility = View.GONE
                nearby_liner_layout.visibility = View.GONE
            }

            // Builds a trail of screens, for example TRACK_PRODUCT "Home" gives
            // "Home->ProductList", and no extra gives just "ProductList".
            fabricSourceScreen = if (fabricSourceScreen == null)
                "ProductList"
            else
                "$fabricSourceScreen->ProductList"
            // Without a "from" extra, banner launches become "DoNothing", which no contains branch
            // below matches, so only the banner branch fetches; every other launch is treated as
            // "home".
            var searchFrom = intent.getStringExtra("from")
            if (searchFrom == null) {
                searchFrom = if (intent.hasExtra("IS_FROM_BANNERCLICK")) {
                    "DoNothing"
                } else {
                    "home"
                }
            }
            // The branches test with contains, not equality, so a value can match more than one
            // branch, and each matching branch runs its own setters and fetch.
            if (searchFrom.contains("similar_brand")) {
                // isNearBySelected is still false here, and the first set_ call for a field writes
                // both the regular and the nearby copy, so nearby mode starts from the same query.
                set_product_type(intent.getStringExtra("product_type"))
                set_brand_filter(intent.getStringExtra("brand_filter_id"))
                set_product_filter_extra_param(intent.getStringExtra("sub_cat_id"))
                // A page of "-1" asks for the first page; the response then decides the next page
                // number.
                set_page_no("-1")
                set_sort_condition("0")
                set_size_fileter("0")
                set_sort_condition("0")
                set_color_filter("0")
                set_product_filter_subcattegory("0")
                set_product_condition_filter("0")
                apply_new_filter_data()
            }
            if (searchFrom.contains("same_category")) {
                set_product_filter_extra_param(intent.getStringExtra("extra_param"))
                set_product_type(intent.getStringExtra("product_type"))
                set_page_no("-1")
                set_sort_condition("0")
                set_size_fileter("0")
                set_brand_filter("0")
                set_product_condition_filter("0")
                set_color_filter("0")
                set_product_filter_subcattegory("0")
                set_default_value("1")
                apply_new_filter_data()
            }
            // A notification launch reads the same productType and extraParam extras as a home
            // launch and is handled identically.
            if (searchFrom.contains("home") or searchFrom.contains("notification")) {
                val product_type = intent.getStringExtra("productType")
                set_product_filter_extra_param(intent.getStringExtra("extraParam"))
                set_product_type(product_type)
                set_page_no("-1")
                set_sort_condition("0")
                set_size_fileter("0")
                set_brand_filter("0")
                set_product_condition_filter("0")
                set_color_filter("0")
                set_product_filter_subcattegory("0")
                set_default_value("1")
                apply_new_filter_data()
            }
            // Same extras and defaults as the home branch, for launches from the large
            // sub-category screen.
            if (searchFrom.contains("sub_cat_big_screen")) {
                val product_type = intent.getStringExtra("productType")
                set_product_filter_extra_param(intent.getStringExtra("extraParam"))
                set_product_type(product_type)
                set_page_no("-1")
                set_sort_condition("0")
                set_size_fileter("0")
                set_brand_filter("0")
                set_product_condition_filter("0")
                set_color_filter("0")
                set_product_filter_subcattegory("0")
                set_default_value("1")
                apply_new_filter_data()
            }

            // The banner's ClickDetails supply the type, extra param, page and sort directly
            // instead of the defaults used by the other branches.
            if (intent.hasExtra("IS_FROM_BANNERCLICK") && intent.getStringExtra("IS_FROM_BANNERCLICK").equals("Y", ignoreCase = true)) {
                val clickDetails = intent.getSerializableExtra("BANNER_DETAILS") as ClickDetails
                set_product_filter_extra_param(clickDetails.extraParam)
                set_product_type(clickDetails.productType)
                set_page_no(clickDetails.pageNo)
                // A missing or empty banner sort becomes "0", so the later get_sort_condition()!!
                // and contains checks get a string.
                if (clickDetails.sortCondition == null)
                    clickDetails.sortCondition = "0"
                set_sort_condition(if (clickDetails.sortCondition!!.isEmpty()) "0" else clickDetails.sortCondition)
                // The banner's filter object is serialized once with Gson and sent verbatim as
                // filterData on every later request.
                if (clickDetails.filterData != null) {
                    appliedFilterJsonObject = Gson().toJson(clickDetails.filterData)
                }

                apply_new_filter_data()
            }

            // Promoted listings hide the assured switch; the empty extra param set next is sent as
            // "NA" by get_product_filter_extra_param.
            if (searchFrom.equals("promoted_screen", true)) {
                findViewById<View>(R.id.assuredLay).visibility = View.GONE
                set_product_filter_extra_param("")
                set_product_type("promoted")
                set_page_no("-1")
                set_sort_condition("0")
                set_size_fileter("0")
                set_brand_filter("0")
                set_product_condition_filter("0")
                set_color_filter("0")
                set_product_filter_subcattegory("0")
                set_default_value("1")
                apply_new_filter_data()
            }

        }

        // Counts are shown from HelperMethods values now; onResume refreshes them again for
        // non-guests.
        update_icon_count()
        set_click_event()
        // The layout button shows the grid icon to match the two-column layout set above.
        layout.setImageResource(R.drawable.grid_view_icon)
        layout.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }


    /**
     * Routes every toolbar view to onClick and wires the assured switch, which fetches on its own
     * listener.
     */
    private fun set_click_event() {
        filter_liner_layout.setOnClickListener(this)
        sort_ll.setOnClickListener(this)
        wishlist.setOnClickListener(this)
        cart.setOnClickListener(this)
        layout_ll.setOnClickListener(this)
        back_activity.setOnClickListener(this)
        switchAssured.thumbTintList=resources.getColorStateList(R.color.switch_thumb_color_state_list);
        switchAssured.trackTintList=resources.getColorStateList(R.color.switch_color_state_list);
        // Any toggle reloads from the first page with the new assured flag. The switch stays
        // disabled until the reload finishes, so a second toggle cannot start
        // another reload meanwhile.
        switchAssured.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                assured = "1"
                // Dropping the cached nearby rows makes a later startNearby fetch with the new
                // assured flag instead of showing rows loaded under the old one.
                _mNearbyProductsLists = null
                set_page_no("-1")
                apply_new_filter_data()
                switchAssured.isEnabled=false
            } else {
                assured = "0"
                _mNearbyProductsLists = null
                set_page_no("-1")
                apply_new_filter_data()
                // Only the unchecked path also clears the nearby adapter reference.
                nearbyProductListAdapter=null
                switchAssured.isEnabled=false
            }
        }
    }


    /**
     * Logged-out users see no badges; logged-in users see a badge only for a non-zero count.
     */
    private fun update_icon_count() {
        if (HelperMethods.isUserLogin()) {
            if (HelperMethods.get_user_cart_total_items() != 0) {
                cart_count.visibility = View.VISIBLE
                cart_count.text = "" + HelperMethods.get_user_cart_total_items().toString()
            } else {
                cart_count.visibility = View.GONE
            }

            if (HelperMethods.get_user_total_wishlist() != 0) {
                wishlist_count.visibility = View.VISIBLE
                wishlist_count.text = "" + HelperMethods.get_user_total_wishlist().toString()
            } else {
                wishlist_count.visibility = View.GONE
            }
        } else {
            cart_count.visibility = View.GONE
            wishlist_count.visibility = View.GONE
        }
    }

    // Nearby mode keeps its own page, sort, type and extra param next to the regular ones
    fun get_page_no(): String? {
        // Returns null only before the first set_page_no call, so a page must be set before any
        // fetch, since the requests unwrap this with !!.
        return if (isNearBySelected) newPageNo else pageNo
    }

    /**
     * Always set the value to page no once you call this function
     */
    fun set_page_no(page_no: String?) {
        // A null argument becomes "-1", the first-page marker.
        val page = page_no ?: "-1"
        // The first call seeds both copies; later, in nearby mode, set_page_no("2") sets newPageNo
        // to "2" and leaves pageNo alone, and outside nearby mode the reverse holds.
        if (this.pageNo == null) {
            this.pageNo = page
            newPageNo = pageNo
        } else if (isNearBySelected) newPageNo = page else this.pageNo = page
    }

    /**
     * The sort dialog matches this value by contains: "2" for high to low, "1" for low to high,
     * "0" for the default.
     */
    fun get_sort_condition(): String? {
        return if (isNearBySelected) newSortCondition else sortCondition
    }

    fun set_sort_condition(sort_condition: String?) {
        // Unlike set_page_no there is no default, so a null passed first is stored in both copies
        // as it is.
        if (this.sortCondition == null) {
            this.sortCondition = sort_condition
            newSortCondition = sortCondition
        } else if (isNearBySelected) newSortCondition = sort_condition else this.sortCondition =
                sort_condition
    }

    /**
     * Only the regular copy exists; once set, changes made during nearby mode are dropped.
     */
    fun set_size_fileter(size_fileter: String?) {
        if (this.sizeFilter == null) {
            this.sizeFilter = size_fileter
        } else if (!isNearBySelected) {
            this.sizeFilter = size_fileter
        }
    }

    fun set_brand_filter(brand_filter: String?) {
        if (this.brandFilter == null) {
            this.brandFilter = brand_filter
        } else if (!isNearBySelected) {
            this.brandFilter = brand_filter
        }
    }


    /**
     * Sent as productType with !!, so it must be set by one of the onCreate branches before the
     * first fetch.
     */
    fun get_product_type(): String? {
        return if (isNearBySelected) newProductType else productType
    }

    /**
     * Same first-call seeding and per-mode split as set_page_no, but null is kept as is.
     */
    fun set_product_type(product_type: String?) {
        if (this.productType == null) {
            this.productType = product_type
            this.newProductType = product_type
        } else if (isNearBySelected)
            this.newProductType = product_type
        else
            this.productType = product_type
    }

    /**
     * Single-copy filter with the same rule as set_size_fileter.
     */
    fun set_product_condition_filter(product_condition_filter: String?) {
        if (this.productConditionFilter == null) {
            this.productConditionFilter = product_condition_filter
        } else if (!isNearBySelected) {
            this.productConditionFilter = product_condition_filter
        }
    }

    /**
     * Single-copy filter with the same rule as set_size_fileter.
     */
    private fun set_color_filter(color_filter: String) {
        if (this.colorFilter == null) {
            this.colorFilter = color_filter
        } else if (!isNearBySelected) {
            this.colorFilter = color_filter
        }
    }

    private fun get_product_filter_extra_param(): String {
        // Null or empty values go out as "NA", so the request and the filter screen always get a
        // non-empty string.
        var extraParam = if (isNearBySelected) newProductFilterExtraParam else productFilterExtraParam
        if (extraParam == null || extraParam.isEmpty())
            extraParam = "NA"

        return extraParam
    }


    /**
     * Paired like the page: the first call fills both copies, then only the current mode's copy
     * changes.
     */
    private fun set_product_filter_extra_param(product_filter_extra_param: String?) {
        if (this.productFilterExtraParam == null) {
            this.productFilterExtraParam = product_filter_extra_param
            this.newProductFilterExtraParam = product_filter_extra_param
        } else if (isNearBySelected)
            this.newProductFilterExtraParam = product_filter_extra_param
        else
            this.productFilterExtraParam = product_filter_extra_param
    }

    /**
     * Single-copy filter with the same rule as set_size_fileter.
     */
    private fun set_product_filter_subcattegory(product_filter_subcat: String) {
        if (this.productFilterSubCategory == null) {
            this.productFilterSubCategory = product_filter_subcat
        } else if (!isNearBySelected) {
            this.productFilterSubCategory = product_filter_subcat
        }
    }

    /**
     * Single-copy value with the same rule as set_size_fileter.
     */
    private fun set_default_value(default_value: String) {
        if (this.defaultValue == null) {
            this.defaultValue = default_value
        } else if (!isNearBySelected) {
            this.defaultValue = default_value
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back_activity -> close_activity()
            R.id.sort_ll -> show_sort_condtion()
            R.id.filter_liner_layout -> show_filter()
            R.id.wishlist -> show_wishlist()
            R.id.cart -> show_cart()
            R.id.layout_ll -> change_layout()
        }

    }

    /**
     * Opens the filter screen with the current mode's type and extra param plus any earlier
     * selection; the result arrives in onActivityResult under request code 201.
     */
    private fun show_filter() {
        Timber.d(" Click here ")
        val intent = Intent(this@ProductListActivity, FilterActivity::class.java)
        intent.putExtra("extra_param", get_product_filter_extra_param())
        intent.putExtra("product_type", get_product_type())
        if (selectedFilterArrayList != null)
            intent.putExtra("filter_data", selectedFilterArrayList)

        startActivityForResult(intent, 201)
    }

    private fun change_layout() {
    }


    private fun close_activity() {
        onBackPressed()
    }

    private fun show_wishlist() {
        CommonAnalyticsMethod.trackEvent("OpenWishList", "WishlistOpen", "Click", ProductListActivity::class.java.simpleName)
        startActivity(Intent(this, WishListActivity::class.java))
    }

    private fun show_cart() {
        CommonAnalyticsMethod.trackEvent("OpenCart", "CartOpen", "Click", ProductListActivity::class.java.simpleName)
        val intent = Intent(this, CartActivity::class.java)
        intent.putExtra("home", "0")
        startActivity(intent)
    }

    /**
     * Builds a sort dialog with two choices; picking the order already in use only shows a
     * message, while a new order resets to the first page and refetches.
     */
    private fun show_sort_condtion() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.sort_product_layout, null)

        val materialDialog = Dialog(this)
        val hightolow = dialogView.findViewById<TextView>(R.id.high_to_low)
        val lowtohigh = dialogView.findViewById<TextView>(R.id.low_to_high)
        val title = dialogView.findViewById<TextView>(R.id.title)
        val description_tv = dialogView.findViewById<TextView>(R.id.description_tv)
        description_tv.text = "Please Select Sort Condition"
        title.text = "Sort Condition"

        hightolow.setOnClickListener {
            // The current sort is matched with contains, so "2" is read as high to low, the value
            // written just below.
            if (get_sort_condition()!!.contains("2")) {
                HelperMethods.showToastbar(this@ProductListActivity, "All prices are already in High to Low Order")
                materialDialog.dismiss()
            } else {
                CommonAnalyticsMethod.trackEvent("ProductSort", "High to Low", "Click", ProductListActivity::class.java.simpleName)
                set_sort_condition("2")
                set_page_no("-1")
                // The grid is hidden behind the progress view until the new first page replaces
                // the adapter.
                progress_view_layout.visibility = View.VISIBLE
                list.visibility = View.GONE
                apply_new_filter_data()
                materialDialog.dismiss()
            }
        }

        lowtohigh.setOnClickListener {
            // "1" is read as low to high, the value written in this branch.
            if (get_sort_condition()!!.contains("1")) {
                HelperMethods.showToastbar(this@ProductListActivity, "All prices are already in Low to High Order")
                materialDialog.dismiss()
            } else {
                CommonAnalyticsMethod.trackEvent("ProductSort", "Low to High", "Click", ProductListActivity::class.java.simpleName)
                set_sort_condition("1")
                set_page_no("-1")
                progress_view_layout.visibility = View.VISIBLE
                list.visibility = View.GONE
                apply_new_filter_data()
                materialDialog.dismiss()
            }
        }

        materialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        materialDialog.setContentView(dialogView)
        materialDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        materialDialog.setCanceledOnTouchOutside(true)
        materialDialog.setCancelable(true)
        materialDialog.show()
        // Width is applied after show(); for a 1080-pixel-wide screen, 1080 * .9 gives 972 pixels,
        // and the height wraps its content.
        materialDialog.window!!.setLayout((HelperMethods.getScreenWidth(this) * .9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        materialDialog.window!!.setGravity(Gravity.CENTER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            201 -> //filter
                if (resultCode == RESULT_OK) {
                    // The filter screen returns its selection as the "applied_data" parcelable; a
                    // null selection leaves the current query untouched.
                    selectedFilterArrayList = data!!.extras!!.getParcelable("applied_data")
                    if (selectedFilterArrayList != null) {
                        // Stores the selection as a JSON string so both the first-page and
                        // load-more requests send the same filterData.
                        appliedFilterJsonObject = selectedFilterArrayList!!.get_JsonObject_as_string()
                        // Drops the nearby cache and resets the page so the new filters load from
                        // page one.
                        _mNearbyProductsLists = null
                        set_page_no("-1")
                        apply_new_filter_data()
                    }
                }
            // Request 432 carries the location result: success enters nearby mode, cancellation
            // shows a retry dialog.
            432 -> when (resultCode) {
                Activity.RESULT_OK -> startNearby()
                Activity.RESULT_CANCELED -> showLocationErrorDialog()
            }
        }
    }

    /**
     * Non-cancelable dialog: Try again calls startNearby directly, and Cancel only dismisses,
     * leaving nearby mode unchanged.
     */
    private fun showLocationErrorDialog() {
        val btnPosListener = DialogInterface.OnClickListener { _, _ ->
            startNearby()
        }
        val btnCancelListener = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setTitle("Location Error")
        builder.setMessage(getString(R.string.string_location_canot_be_accessed))
        builder.setPositiveButton(getString(R.string.string_try_again), btnPosListener)
        builder.setNegativeButton(getString(R.string.string_cancel), btnCancelListener)
        val alertDialog1 = builder.create()
        alertDialog1.show()
    }

    /**
     * Sends "none" until a banner or the filter screen has provided a filter JSON.
     */
    private fun getFilterAppliedJsonObject(): String {
        return if (appliedFilterJsonObject != null)
            appliedFilterJsonObject!!
        else "none"
    }


    /**
     * Loads the first page for the current mode and replaces that mode's rows and adapter. Every
     * sort, filter, assured and nearby change goes through here after resetting the page. On
     * success with rows it shows the grid and arms load-more if nextPage is 1. An empty list, a
     * failed flag or a network error shows the empty state, and every outcome except a network
     * error after finishing re-enables the assured switch.
     */
    private fun apply_new_filter_data() {

        progress_view_layout.visibility = View.VISIBLE
        nothing_here_layout.visibility = View.GONE

        val headers = HeadersAndBodyParameter().headersForApp
        val parameters = HashMap<String, String>()
        // All four values come from the mode-aware getters, so nearby and regular requests can
        // differ in page, sort, type and extra param.
        parameters["pageNo"] = get_page_no()!!
        parameters["sortCondition"] = get_sort_condition()!!
        parameters["productType"] = get_product_type()!!
        parameters["extraParam"] = get_product_filter_extra_param()
        parameters["assured"]=assured
        // Coordinates are sent only in nearby mode with a non-empty value; otherwise "0".
        parameters["lat"] =if (isNearBySelected && lat.isNotEmpty()) lat else "0"
        parameters["long"] =if (isNearBySelected && lon.isNotEmpty()) lon else "0"

        val filterJsonObj = getFilterAppliedJsonObject()
        parameters["filterData"] = filterJsonObj


        LogUtil.printObject(parameters)

        if (!ObjectUtil.isNull(headers) && !ObjectUtil.isNull(parameters)) {
            Timber.d("Api url " + "https://secure.marketplace.example/x38/v-0-1/apis/product/productList")
            AndroidNetworking.post("https://secure.marketplace.example/x38/v-0-1/apis/product/productList")
                    .addBodyParameter(parameters)
                    .addHeaders(headers)
                    .setPriority(Priority.IMMEDIATE)
                    .build()
                    .getAsParsed(TypeToken.get(NewProductListResponse::class.java), object : ParsedRequestListener<NewProductListResponse> {
                        override fun onResponse(response: NewProductListResponse) {
                            // Only success == 1 counts; any other value shows the server's message
                            // with the empty state.
                            if (response.success==1) {
                                // isNearBySelected is read when the response arrives, not when the
                                // request was sent, and it chooses which list and adapter receive
                                // the rows.
                                if (isNearBySelected) {
                                    Timber.d("Response filter from server<><><><> :::  $response")
                                    // A first-page response replaces the nearby rows instead of
                                    // appending, so earlier pages are discarded.
                                    _mNearbyProductsLists = response.products as ArrayList<Product>?
                                    if (!ObjectUtil.isNull(_mNearbyProductsLists) && _mNearbyProductsLists!!.size > 0) {
                                        progress_view_layout.visibility = View.GONE
                                        list.visibility = View.VISIBLE
                                        nothing_here_layout.visibility = View.GONE
                                        Timber.d("REsponse from the server is --> $response")
                                        if (!ObjectUtil.isNull(_mNearbyProductsLists) && _mNearbyProductsLists!!.size > 0) {
                                            Timber.d("Product list size :: " + _mNearbyProductsLists!!.size)
                                            // A new adapter is built for every first page, so the
                                            // load-more listener and shouldLoadMore state are set
                                            // up again below.
                                            nearbyProductListAdapter = NewProductListAdapter(this@ProductListActivity, _mNearbyProductsLists)
                                            if (isList)
                                                SharedPrefsUtils.setStringPreference(this@ProductListActivity, "is_list", "1")
                                            else
                                                SharedPrefsUtils.setStringPreference(this@ProductListActivity, "is_list", "0")

                                            // The layout manager is rebuilt with spanCount 2 each
                                            // time, which also returns the scroll position to the
                                            // top.
                                            layoutManager = LayoutManagerWrapper(spanCount, StaggeredGridLayoutManager.VERTICAL)
                                            list.layoutManager = layoutManager
                                            list.itemAnimator = DefaultItemAnimator()
                                            list.setHasFixedSize(false)
                                            list.setLayAnimation()
                                            list.adapter = nearbyProductListAdapter
                                            // nextPage 1 means another page exists: the page
                                            // becomes "1", so the first load-more asks for page
                                            // "1"; otherwise load-more is switched off and the
                                            // page returns to "-1".
                                            if (response.nextPage == 1) {
                                                set_page_no("" + 1)
                                                nearbyProductListAdapter!!.setOnLoadMoreListener(onLoadMoreListenerNewFilter)
                                            } else {
                                                nearbyProductListAdapter!!.setShouldLoadMore(false)
                                                set_page_no("" + "-1")
                                            }

                                        } else {
                                            progress_view_layout.visibility = View.GONE
                                            list.visibility = View.GONE
                                            nothing_here_layout.visibility = View.VISIBLE
                                            action_button_for_empty_thing.visibility = View.GONE
                                        }
                                    } else {
                                        // An empty or missing product list shows the empty state
                                        // without its action button.
                                        progress_view_layout.visibility = View.GONE
                                        list.visibility = View.GONE
                                        nothing_here_layout.visibility = View.VISIBLE
                                        action_button_for_empty_thing.visibility = View.GONE
                                    }
                                    // The assured switch was disabled when it was toggled. It is
                                    // enabled again here, and also when the request fails.
                                    switchAssured.setEnabled(true)
                                }else {
                                    // Mirrors the nearby branch using _mProductsLists and
                                    // productListAdapter.
                                    Timber.d("Response filter from server<><><><> :::  $response")
                                    // Replaces the regular rows with the first page; load-more
                                    // later appends into this same list object.
                                    _mProductsLists = response.products as ArrayList<Product>?
                                    if (!ObjectUtil.isNull(_mProductsLists) && _mProductsLists!!.size > 0) {
                                        progress_view_layout.visibility = View.GONE
                                        list.visibility = View.VISIBLE
                                        nothing_here_layout.visibility = View.GONE
                                        Timber.d("REsponse from the server is --> $response")
                                        if (!ObjectUtil.isNull(_mProductsLists) && _mProductsLists!!.size > 0) {
                                            Timber.d("Product list size :: " + _mProductsLists!!.size)
                                            productListAdapter = NewProductListAdapter(this@ProductListActivity, _mProductsLists)
                                            if (isList)
                                                SharedPrefsUtils.setStringPreference(this@ProductListActivity, "is_list", "1")
                                            else
                                                SharedPrefsUtils.setStringPreference(this@ProductListActivity, "is_list", "0")

                                            layoutManager = LayoutManagerWrapper(spanCount, StaggeredGridLayoutManager.VERTICAL)
                                            list.layoutManager = layoutManager
                                            list.itemAnimator = DefaultItemAnimator()
                                            list.setHasFixedSize(false)
                                            list.setLayAnimation()
                                            list.adapter = productListAdapter
                                            // Same paging rule as the nearby branch: nextPage 1
                                            // gives page "1" and arms load-more.
                                            if (response.nextPage == 1) {
                                                set_page_no("" + 1)
                                                productListAdapter!!.setOnLoadMoreListener(onLoadMoreListenerNewFilter)
                                            } else {
                                                productListAdapter!!.setShouldLoadMore(false)
                                                set_page_no("" + "-1")
                                            }

                                        } else {
                                            progress_view_layout.visibility = View.GONE
                                            list.visibility = View.GONE
                                            nothing_here_layout.visibility = View.VISIBLE
                                            action_button_for_empty_thing.visibility = View.GONE
                                        }
                                    } else {
                                        progress_view_layout.visibility = View.GONE
                                        list.visibility = View.GONE
                                        nothing_here_layout.visibility = View.VISIBLE
                                        action_button_for_empty_thing.visibility = View.GONE
                                    }
                                    switchAssured.setEnabled(true)
                                }
                            } else {
                                // The message from the server is shown; the current adapter stays
                                // attached but the list is hidden.
                                progress_view_layout.visibility = View.GONE
                                nothing_here_layout.visibility = View.VISIBLE
                                list.visibility = View.GONE
                                switchAssured.setEnabled(true)
                                showToast(response.message)
                            }
                        }

                        override fun onError(anError: ANError) {
                            // Skipped while the activity is finishing, so no toast or view changes
                            // happen on a closing screen.
                            if (!isFinishing) {
                                showToast(getString(R.string.string_common_error_message))
                                switchAssured.setEnabled(true)
                                progress_view_layout.visibility = View.GONE
                                list.visibility = View.GONE
                                nothing_here_layout.visibility = View.VISIBLE
                            }
                        }
                    })
        }

    }

    /**
     * Removes the scroll listener before pausing so option bar animations stop while the screen is
     * hidden.
     */
    override fun onPause() {
        if (list != null)
            list!!.setListener(null)
        super.onPause()
    }

    /**
     * These CommonContract.View callbacks have empty bodies, so such events change nothing on this
     * screen.
     */
    override fun showToast(st: CommonCallBackBean) {}
    override fun onAddToCartError(mssg: String?, code: String?) {}

    /**
     * Unlike update_icon_count there is no login check; onResume calls it only for non-guests, and
     * showToast calls it after cart actions.
     */
    private fun updateBadges() {
        if (HelperMethods.get_user_total_wishlist() > 0) {
            wishlist_count.visibility = View.VISIBLE
            wishlist_count.text = "" + HelperMethods.get_user_total_wishlist().toString()
        } else {
            wishlist_count.visibility = View.GONE
        }
        if (HelperMethods.get_user_cart_total_items() > 0) {
            cart_count.visibility = View.VISIBLE
            cart_count.text = "" + HelperMethods.get_user_cart_total_items().toString()
        } else {
            cart_count.visibility = View.GONE
        }
    }

    /**
     * Launches from a notification first call HelperMethods.closeEverythingOpenHomeIfNotOpen;
     * finish() then closes this activity in every case.
     */
    override fun onBackPressed() {
        if (HelperMethods.isFromNotifications(intent))
            HelperMethods.closeEverythingOpenHomeIfNotOpen(this)
        super.onBackPressed()
        finish()
    }

    /**
     * Fetches the next page when the adapter asks for more, using the same parameters as
     * apply_new_filter_data with the page stored by the previous response. Rows are appended to
     * the current mode's list only when both the existing list and the new batch are non-empty;
     * any other outcome switches load-more off and resets the page to "-1".
     */
    private val onLoadMoreListenerNewFilter = InfiniteAdapter.OnLoadMoreListener {
        try {
            showBottomProgressView()
            LogUtil.logD(TAG, "starting load more")
            Timber.d("Page no ::: " + get_page_no()!!)

            val headers = HeadersAndBodyParameter().headersForApp
            val parameters = HashMap<String, String>()
            // Sends the page left by the last response, for example "1" after a first page whose
            // nextPage was 1.
            parameters["pageNo"] = get_page_no()!!
            parameters["sortCondition"] = get_sort_condition()!!
            parameters["productType"] = get_product_type()!!
            parameters["extraParam"] = get_product_filter_extra_param()
            parameters["lat"] =if (isNearBySelected && lat.isNotEmpty()) lat else "0"
            parameters["long"] =if (isNearBySelected && lon.isNotEmpty()) lon else "0"
            parameters["assured"]=assured
            val filterJsonObj = getFilterAppliedJsonObject()
            parameters["filterData"] = filterJsonObj

            if (!ObjectUtil.isNull(headers) && !ObjectUtil.isNull(parameters)) {
                Timber.d("Api url " + "https://secure.marketplace.example/x38/v-0-1/apis/product/productList")
                AndroidNetworking.post("https://secure.marketplace.example/x38/v-0-1/apis/product/productList")
                        .addBodyParameter(parameters)
                        .addHeaders(headers)
                        .setPriority(Priority.IMMEDIATE)
                        .build()
                        .getAsParsed(TypeToken.get(NewProductListResponse::class.java), object : ParsedRequestListener<NewProductListResponse> {
                            override fun onResponse(response: NewProductListResponse?) {
                                try {
                                    LogUtil.logD(TAG, "got response")
                                    LogUtil.printObject(response)

                                    if (isNearBySelected) {
                                        if (response != null && response.success == 1) {
                                            // The page follows the server: nextPage 2 stores "2",
                                            // which the next load-more sends; nextPage 0 is turned
                                            // into "-1" below.
                                            set_page_no("" + response.nextPage)
                                            val productsCategories = response.products
                                            // Appending needs an existing non-empty list, since
                                            // the adapter was built around that same list object.
                                            if (productsCategories != null && productsCategories.isNotEmpty() && !ObjectUtil.isNull(_mNearbyProductsLists)) {
                                                if (_mNearbyProductsLists!!.size > 0) {
                                                    _mNearbyProductsLists!!.addAll(productsCategories)
                                                    // Cached item views are cleared before the full
                                                    // rebind, so every row is drawn again through fresh
                                                    // holders.
                                                    list.recycledViewPool.clear()
                                                    nearbyProductListAdapter!!.notifyDataSetChanged()
                                                    nearbyProductListAdapter!!.setShouldLoadMore(true)

                                                    // A zero nextPage ends paging right after this batch
                                                    // is shown.
                                                    if (response.nextPage==0) {
                                                        nearbyProductListAdapter!!.setShouldLoadMore(false)
                                                        set_page_no("-1")
                                                    }
                                                    // Reports the range added: with 20 rows and a batch
                                                    // of 10, the list becomes 30 and the call gets (20,
                                                    // 30).
                                                    nearbyProductListAdapter!!.moreDataLoaded(_mNearbyProductsLists!!.size - productsCategories.size, _mNearbyProductsLists!!.size)
                                                    hideBottomProgressView()
                                                } else {
                                                    // An existing list that is empty turns paging off
                                                    // instead of appending.
                                                    nearbyProductListAdapter!!.setShouldLoadMore(false)
                                                    set_page_no("-1")
                                                    hideBottomProgressView()
                                                }
                                            } else {
                                                nearbyProductListAdapter!!.setShouldLoadMore(false)
                                                set_page_no("-1")
                                                hideBottomProgressView()
                                            }
                                        } else {
                                            // A null response or a failed flag ends paging for
                                            // this mode.
                                            nearbyProductListAdapter!!.setShouldLoadMore(false)
                                            set_page_no("-1")
                                            hideBottomProgressView()
                                        }
                                    } else {
                                        if (response != null && response.success == 1) {
                                            // Same paging rules as the nearby branch, applied to
                                            // _mProductsLists and productListAdapter.
                                            set_page_no("" + response.nextPage)
                                            val productsCategories = response.products
                                            if (productsCategories != null && productsCategories.isNotEmpty() && !ObjectUtil.isNull(_mProductsLists)) {
                                                if (_mProductsLists!!.size > 0) {
                                                    _mProductsLists!!.addAll(productsCategories)
                                                    list.recycledViewPool.clear()
                                                    productListAdapter!!.notifyDataSetChanged()
                                                    productListAdapter!!.setShouldLoadMore(true)

                                                    if (response.nextPage==0) {
                                                        productListAdapter!!.setShouldLoadMore(false)
                                                        set_page_no("-1")
                                                    }
                                                    // Same range arithmetic as the nearby branch, from
                                                    // the old size to the new size.
                                                    productListAdapter!!.moreDataLoaded(_mProductsLists!!.size - productsCategories.size, _mProductsLists!!.size)
                                                    hideBottomProgressView()
                                                } else {
                                                    productListAdapter!!.setShouldLoadMore(false)
                                                    set_page_no("-1")
                                                    hideBottomProgressView()
                                                }
                                            } else {
                                                productListAdapter!!.setShouldLoadMore(false)
                                                set_page_no("-1")
                                                hideBottomProgressView()
                                            }
                                        } else {
                                            productListAdapter!!.setShouldLoadMore(false)
                                            set_page_no("-1")
                                            hideBottomProgressView()
                                        }
                                    }

                                } catch (e: Exception) {
                                    FabricImpl.logDevInfo("Calss", "ProductListActivity", "Exception", e.message)
                                    hideBottomProgressView()
                                }

                            }

                            // A network error only hides the spinner; the stored page is left
                            // unchanged.
                            override fun onError(anError: ANError) {
                                LogUtil.logD(TAG, " load more error")
                                LogUtil.printObject(anError)
                                hideBottomProgressView()
                            }
                        })
            }
        } catch (e: Exception) {

        }
    }

    /**
     * The bottom spinner is toggled only from GONE to VISIBLE; any other state is left alone.
     */
    fun showBottomProgressView() {
        if (progress_view_bottom_progressbar != null) {
            if (progress_view_bottom_progressbar.visibility == View.GONE) {
                progress_view_bottom_progressbar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides the bottom spinner only when it is currently VISIBLE.
     */
    fun hideBottomProgressView() {
        if (progress_view_bottom_progressbar != null) {
            if (progress_view_bottom_progressbar.visibility == View.VISIBLE) {
                progress_view_bottom_progressbar.visibility = View.GONE
            }
        }
    }

    /**
     * Ignored after the activity is destroyed; otherwise badges are refreshed, and an exact,
     * case-insensitive "Successfully added to cart" message opens the cart.
     */
    override fun showToast(msg: String, WHAT_ACT: Int) {
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            HelperMethods.materialToast(this, msg, WHAT_ACT)
            updateBadges()
            if (msg.equals("Successfully added to cart", ignoreCase = true)) {
                take_user_to_cart()
            }
        }
    }

    /**
     * Opens the cart with "home" set to "0", the same extra show_cart uses.
     */
    private fun take_user_to_cart() {
        val intent = Intent(this, CartActivity::class.java)
        intent.putExtra("home", "0")
        startActivity(intent)

    }

    /**
     * Slides the option bar down while the list scrolls; animation exceptions are ignored.
     */
    override fun onScrollStart() {
        try {
            AnimUtils.slideDown(option_container)
        } catch (e: Exception) {
        }

    }

    /**
     * Slides the option bar back up when scrolling ends; animation exceptions are ignored.
     */
    override fun onScrollEnd() {
        try {
            AnimUtils.slideUp(option_container)
        } catch (e: Exception) {
        }

    }

    /**
     * Toggles nearby mode; enabling it goes through startNearby, disabling it through stopNearby.
     */
    fun onNearbyClicked() {
        if (isNearBySelected) {
            stopNearby()
        } else {
            startNearby()
        }
    }

    /**
     * Uses the cached nearby rows without a request when they exist; otherwise, if no new location
     * is needed, it reads stored coordinates and fetches page one. If a new location is needed,
     * nothing happens here.
     */
    private fun startNearby() {
        if (_mNearbyProductsLists != null) {
            list.recycledViewPool.clear()
            nearbyProductListAdapter = NewProductListAdapter(this, _mNearbyProductsLists)
            list.setLayAnimation()
            list.adapter=nearbyProductListAdapter
            // Load-more is armed only if the cached nearby page still has a next page, since "-1"
            // marks the end.
            if (newPageNo != "-1")
                nearbyProductListAdapter!!.setOnLoadMoreListener(onLoadMoreListenerNewFilter)
            else
                nearbyProductListAdapter!!.setShouldLoadMore(false)
            // Set after the adapter swap; from here on the getters and setters use the nearby
            // copies.
            isNearBySelected = true
            list.visibility = View.VISIBLE
            nearbyIv.setImageResource(R.drawable.location_activated_red)
        } else if (!HelperMethods.shouldRequestNewLocation(this)) {
            lat = HelperMethods.getLat()
            lon = HelperMethods.getLong()
            // Both coordinates must be non-empty, otherwise nearby mode stays off and no request
            // is sent.
            if (lat.isNotEmpty() && lon.isNotEmpty()) {
                isNearBySelected = true
                // Must come after the flag is set so that newPageNo, not pageNo, is reset before
                // the fetch.
                set_page_no("-1")
                apply_new_filter_data()
                nearbyIv.setImageResource(R.drawable.location_activated_red)
            }
        }
    }

    /**
     * Turns the flag off before resetting the page, so pageNo is the copy set to "-1" and the
     * regular list is fetched again from page one.
     */
    private fun stopNearby() {
        nearbyIv.setImageResource(R.drawable.location_deactivated_grey)
        isNearBySelected = false
        set_page_no("-1")
        apply_new_filter_data()
    }

    companion object {

        /**
         * Log tag used by LogUtil in the load-more listener.
         */
        private val TAG = ProductListActivity::class.java.simpleName
    }

}
