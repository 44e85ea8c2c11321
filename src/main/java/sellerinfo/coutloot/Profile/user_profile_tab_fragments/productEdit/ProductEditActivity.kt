/*
 * Edits a listing: ProductEditPresenter loads it into onLoaded, which shows its title and brand,
 * and a brand panel lets the user pick a new brand. SellAttributePresenter, set to brand URLs and
 * the "brand" key, fills that panel: setUpBrandSearch asks for page 0, downward scrolling asks for
 * further pages, and onListingsLoaded replaces or extends the shared brands list. A submitted
 * search goes to the backend, and onSearchLoaded shows one page of matches. pageNo, isLoadingPage,
 * isLastPage and searchText carry the paging state between the listeners and callbacks. The boost,
 * product-page, title and brand actions do nothing until product has loaded.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments.productEdit

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.google.gson.JsonObject

import kotlinx.android.synthetic.main.activity_product_edit.*

import org.json.JSONArray

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.newProductDetails.activity.NewProductDetailActivity
import sellerinfo.coutloot.newSell.sell2.C1ListAdapter
import sellerinfo.coutloot.newSell.sellAttributes.SeLLitemData
import sellerinfo.coutloot.newSell.sellAttributes.SellAttributePresenter
import sellerinfo.coutloot.newSell.sellAttributes.SellAttributesContract
import sellerinfo.coutloot.newSell.sellAttributes.SellLoadDataResp
import sellerinfo.coutloot.promote.selpackage.SelectPromoPackageActivity
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.webapi.response.editProductDetails.Data

class ProductEditActivity : BaseActivity(), ProductEditContract.View,
        SellAttributesContract.View, AttributeAdapter.AttributeListener {

    private lateinit var editPresenter: ProductEditPresenter

    lateinit var productId: String

    companion object {
        private var TITLE = 1
        private const val PRICE = 3
        // The sell flow's brand list (a page number follows) and brand search.
        private const val BRANDS_URL = "https://api.example/x38/v-0-1/apis/sell/getData/brand/"
        private const val BRAND_SEARCH_URL = "https://api.example/x38/v-0-1/apis/sell/searchData/brand"
    }
    private var isFirstLaunch: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.logD("ProductEditActivity onCreate")
        setContentView(R.layout.activity_product_edit)
        ButterKnife.bind(this)
        // With no connection, the screen closes before any presenter is created.
        if (!HelperMethods.isConnectedToInternet(this)) {
            HelperMethods.internetErrorToast(this)
            finish()
            return
        }

        if (intent != null && intent.hasExtra("product_id")) {
            productId = intent.getStringExtra("product_id")
        } else {
            HelperMethods.materialToast(this, "Product not found", Toast.LENGTH_SHORT)
            finish()
            return
        }
        editPresenter = ProductEditPresenter(this)
        editPresenter!!.loadData("" + productId)
        // The brand presenter gets its URLs and page key before any request is sent.
        presenter = SellAttributePresenter(this)
        presenter!!.dataUrl = BRANDS_URL
        presenter!!.searchUrl = BRAND_SEARCH_URL
        presenter!!.currentPageKey = "brand"
        // The scroll listener reads this same layout manager to decide when to fetch the next
        // page.
        brandRecycler.layoutManager = linearLayoutManager
        search_view_brands.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // A submitted text asks the backend, as the sell flow's brand step does.
            override fun onQueryTextSubmit(query: String): Boolean {
                searchText = query.trim()
                // Each new query starts again from page 0.
                pageNo = 0
                // product!! throws if the listing has not loaded yet.
                presenter!!.onScrolled(searchText, "" + product!!.productId, pageNo)
                // Returning false lets SearchView also carry out its default submit handling.
                return false
            }

            // Typing narrows the brands shown; an emptied text shows them all again.
            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.isEmpty()) {
                    searchText = ""
                    // Clearing isLastPage lets scrolling page the full list again, and a fresh
                    // adapter shows the brands gathered so far.
                    isLastPage = false
                    brandRecycler.adapter = C1ListAdapter(this@ProductEditActivity, this@ProductEditActivity, brands, true)
                } else {
                    (brandRecycler.adapter as? C1ListAdapter)?.filter?.filter(newText)
                }
                return true
            }
        })

        findViewById<ConstraintLayout>(R.id.boostSell).setOnClickListener {
            if (product != null) {
                val intent = Intent(this@ProductEditActivity, SelectPromoPackageActivity::class.java)
                intent.putExtra("product_id", "" + product!!.productId)
                startActivity(intent)
            }
        }

        findViewById<RecyclerView>(R.id.brandRecycler).addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can request more.
                if (dy > 0) {
                    if (linearLayoutManager == null) {
                        return
                    }
                    val visibleItemCount = linearLayoutManager.getChildCount()
                    val totalItemCount = linearLayoutManager.getItemCount()
                    val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                    // This fires once the visible count plus the last visible position reaches the
                    // total; for example, 8 visible, the last at 30 and a total of 38 gives 38 >=
                    // 38, so a request goes out.
                    if (visibleItemCount + lastVisibleItemPosition >= totalItemCount && !isLastPage && !isLoadingPage) {
                        // The flag blocks repeat requests until onListingsLoaded, onSearchLoaded,
                        // hideProgressBar or showRetry clears it.
                        isLoadingPage = true
                        pageNo++
                        presenter!!.onScrolled(searchText, "" + product!!.productId, pageNo)
                    }
                }
            }
        })

        isFirstLaunch = true
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the screen, and each call replaces the earlier click
        // listeners with new ones.
        setListners()
        LogUtil.logD("ProductEditActivity onStart")
    }

    private var skuSelected = ""

    private var labelPriceSelected = "0"

    /**
     * The request body holds product_id and is rebuilt on every load.
     */
    private var rootObjToSend: JsonObject? = null

    private var new_title = ""
    private var new_price = ""
    private var new_quantity = ""
    private var new_brand = ""

    /**
     * product!! holds here because the only caller runs after onLoaded has set product.
     */
    private fun initRequestObj() {
        rootObjToSend = JsonObject()
        rootObjToSend!!.addProperty("product_id", product!!.productId)
    }

    private fun setListners() {
        back_btn.setOnClickListener { onBackPressed() }
        cancelChangeBrandBtn.gone()

        regularTextView6.setOnClickListener {
            if (product != null) {
                val intent = Intent(this@ProductEditActivity, NewProductDetailActivity::class.java)
                intent.putExtra("product_id", "" + product!!.productId)
                intent.putExtra("TRACK_PRODUCT", "EditProduct")
                startActivity(intent)
            }
        }
        // The title tap changes nothing until product has loaded.
        titleEditLay.setOnClickListener {
            AnimUtils.pan(titleEditLay)
            HelperMethods.debugToast(getContext(), "todo edit title")
            product?.let { new_title = "" + it.details!!.productTitle }
        }
        productBrandLay.setOnClickListener {
            AnimUtils.pan(productBrandLay)
            // The page scrolls back to its top before the brand panel opens.
            rootView.smoothScrollTo(0,0)
            setUpBrandSearch()
        }
    }

    private fun setProductDataToViews(product: Data) {
        initRequestObj()
        productTitleTv.text = product.details.productTitle
        productBrandTv.text = product.details.brand
    }

    internal var linearLayoutManager: androidx.recyclerview.widget.LinearLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(getContext())!!
        private set

    private var isBrandSearchViewOpen: Boolean = false

    internal var pageNo = 0

    private var isLoadingPage = false

    internal var isLastPage = false
        private set

    /**
     * Holds the pages of the unsearched brand list; search results are never added to it.
     */
    private val brands = ArrayList<SeLLitemData>()

    private fun setUpBrandSearch() {
        if (!HelperMethods.isConnectedToInternet(getContext())) {
            HelperMethods.internetErrorToast(getContext())
            return
        }
        if (product == null) {
            return
        }
        try {
            brandSearchLay!!.visibility = View.VISIBLE
            isBrandSearchViewOpen = true
            // Page 0 makes onListingsLoaded replace brands rather than add to them.
            pageNo = 0
            presenter!!.onScrolled("", "" + product!!.productId, pageNo)
        } catch (ex: Exception) {
        }

    }

    private var searchText = ""

    internal var presenter: SellAttributePresenter? = null
        private set

    override fun onDestroy() {
        // If onCreate returned early, editPresenter was never set, and this check avoids
        // UninitializedPropertyAccessException.
        if (::editPresenter.isInitialized) editPresenter.onCleared()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // While the brand panel is open, back closes only the panel.
        if (isBrandSearchViewOpen) {
            brandSearchLay.visibility = View.GONE
            isBrandSearchViewOpen = false
        } else
            super.onBackPressed()
    }

    override fun onLoaded(data: Data) {
        // Setting product here enables the boost, product-page, title and brand actions.
        product = data
        setProductDataToViews(product!!)
    }

    override fun onNewBrandAdded(brandId: String) {

    }

    override fun brandAddingFailed() {

    }

    /**
     * The backend's matches, one page, replace the list until the search text is emptied.
     */
    override fun onSearchLoaded(brandResponse: SellLoadDataResp) {
        isLoadingPage = false
        // Marking the last page stops scrolling from asking for more pages of search results.
        isLastPage = true
        brandRecycler.adapter = C1ListAdapter(this, this, brandResponse.response ?: ArrayList(), true)
    }

    /**
     * A tapped brand becomes the listing's new brand on screen and the search closes; nothing
     * sends it yet.
     */
    override fun onAttributeSelected(attrib: String) {
        new_brand = attrib
        productBrandTv.text = attrib
        // The panel is open at this point, so onBackPressed only closes it.
        onBackPressed()
    }

    override fun onAttributeSelected(isPrev: Boolean, array: JSONArray) {

    }

    private var product: Data? = null

    override fun showProgressBar() {
        brandSearchProgress.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        // Hiding the progress bar also frees the scroll listener to request again.
        isLoadingPage = false
        brandSearchProgress.visibility = View.GONE
    }

    override fun showRetry() {
        isLoadingPage = false

    }

    /**
     * Page 0 starts the brand list afresh, a later page is added to it, and an empty page ends the
     * paging.
     */
    override fun onListingsLoaded(al: SellLoadDataResp, isCached: Boolean, isFirstLoad: Boolean, isLoadingMore: Boolean) {
        val page = al.response ?: ArrayList()
        isLoadingPage = false
        // An empty page, for example page 3 with no items, sets isLastPage, and scrolling stops
        // requesting until an emptied search text or a non-empty page clears it.
        isLastPage = page.isEmpty()
        // pageNo is read when the response arrives, so it reflects the latest request made.
        if (pageNo == 0) {
            brands.clear()
            brands.addAll(page)
            brandRecycler.adapter = C1ListAdapter(this, this, brands, true)
        } else {
            brands.addAll(page)
            brandRecycler.adapter?.notifyDataSetChanged()
        }
    }

    override fun showAddBrandLayout() {

    }

    override fun onTrenchesFailed() {

    }
}
