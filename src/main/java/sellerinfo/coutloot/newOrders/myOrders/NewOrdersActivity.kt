/*
 * Shows the user's orders as a paged list and lets them rate a bought product. onCreate sets a
 * placeholder adapter and asks the presenter for page "0". The presenter answers through
 * onDataLoaded or onDataLoadApiFailed, which either build a NewOrdersAdapter or append to the one
 * already shown. Reaching the end of the list fires onLoadMoreListener, which requests the next
 * page held in pg. A finished rating reaches rateDone, which resets pg and reloads from page "0".
 */
package sellerinfo.coutloot.newOrders.myOrders

import android.content.Intent
import android.os.Bundle
import android.view.View
import kotlinx.android.synthetic.main.activity_new_orders.*
import sellerinfo.coutloot.R
import sellerinfo.coutloot.adapters.InfiniteAdapter
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.CommonTopbarView
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter
import sellerinfo.coutloot.common.widgets.RateProductBottomSheet
import sellerinfo.coutloot.newProfile.listings.UserProductActivity
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.webapi.response.newOrders.myOrders.Data
import sellerinfo.coutloot.webapi.response.newOrders.myOrders.MyOrdersListResp

class NewOrdersActivity : BaseActivity(), NewOrdersContract.View, RateProductBottomSheet.ProductRatingCallback {
    override fun onRatingStarted() {

    }

    override fun onRatingSuccess(message: String?) {

    }

    override fun onRatingFailure(message: String?) {

    }

    lateinit var presenter: NewOrdersContract.Presenter
    /**
     * Once the first page arrives, this is the same list object the adapter holds, so appending
     * here also grows the adapter's data.
     */
    private var myOrders = ArrayList<Data>()
    /**
     * Last page number requested; it is pre-incremented, so the first load-more after page 0 asks
     * for "1" and the next for "2".
     */
    var pg = 0
    private var adapter: NewOrdersAdapter? = null
    private val onLoadMoreListener = object : InfiniteAdapter.OnLoadMoreListener {
        override fun onLoadMore() {
            presenter.loadData((++pg).toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_orders)
        CommonTopbarView().setup(this, getString(R.string.string_my_orders))
        presenter = NewOrdersPresenter(this)
        // The placeholder rows stay until the first page arrives or the empty view replaces the
        // list.
        ordersRecycler.adapter = PlaceHolderAdapter(this)
        // Without a connection the screen closes rather than staying blank.
        if (HelperMethods.checkInternetToast(this)) {
            presenter.loadData("0")
        } else finish()
        sellOrdersBtn.setOnClickListener {
            val intent = Intent(this, UserProductActivity::class.java)
            intent.putExtra("from_screen", true)
            startActivity(intent)
        }
    }

    override fun onDataLoaded(response: MyOrdersListResp, pageNo: String) {
        if (pageNo.contentEquals("0")) {
            if (response.data.isEmpty()) {
                showToast(getString(R.string.string_no_orders_found))
                no_listing_title_TV.text = getString(R.string.string_no_orders_found)
                no_product_found.visibility = View.VISIBLE
                ordersRecycler.visibility = View.GONE
            } else {
                // The casts keep the response's own list, so myOrders and the adapter share one
                // list, and the append path below relies on that.
                this.myOrders = response.data as java.util.ArrayList<Data>
                adapter = NewOrdersAdapter(response.data as java.util.ArrayList<Data>, this, response.returnReasons)
                ordersRecycler.adapter = adapter
                if (response.nextPage == 1) {
                    showDebugToast("nextPage exists")
                    adapter!!.setOnLoadMoreListener(onLoadMoreListener)
                } else
                    adapter?.setShouldLoadMore(false)
            }
        } else {
            if (response.data.isNotEmpty()) {
                val newPhotoList = response.data
                for (i in newPhotoList.indices) {
                    myOrders.add(newPhotoList[i])
                }
                // Example: with 10 rows shown and 5 new ones, myOrders becomes 15 long, so the
                // adapter is told that 5 rows were added starting at index 10.
                adapter?.moreDataLoaded(myOrders.size - newPhotoList.size, newPhotoList.size)
                if (response.nextPage == 1) {
                    showDebugToast("nextpage exists")
                    adapter?.setShouldLoadMore(true)
                } else
                    adapter?.setShouldLoadMore(false)
            } else {
                // An empty later page ends paging.
                adapter?.setShouldLoadMore(false)
            }
        }
    }

    override fun onDataLoadApiFailed(pageNo: String) {
        // A failed first page shows the empty view, while a failed later page only stops paging.
        if (pageNo.contentEquals("0")) {
            showToast(getString(R.string.string_no_orders_found))
            no_product_found.visibility = View.VISIBLE
            ordersRecycler.visibility = View.GONE
        } else adapter?.setShouldLoadMore(false)
    }

    fun onRatingProduct(rating: String, txnId: String, comment: String) {
        presenter.rateProduct(rating, txnId, comment)
    }

    override fun rateDone(isSuccess: Boolean) {
        // pg is reset so that paging after the reload starts again at page 1. This runs whether or
        // not the rating succeeded.
        pg = 0
        if (HelperMethods.checkInternetToast(this)) {
            presenter.loadData("0")
        } else finish()
    }

}
