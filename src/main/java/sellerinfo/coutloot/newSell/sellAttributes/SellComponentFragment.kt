/*
 * Runs one page of a multi-page sell flow: the page is the JSON attribute array at
 * NewSellActivity2's index_arrtib in mainPageList. A lone C1, C2, C7 or C11 attribute becomes a
 * recycler list, filled from embedded data or fetched page by page (trench) through
 * SellAttributePresenter, with optional server search and add-brand. Any other page becomes a
 * stack of question views in sellDyanamicRootLL, whose answers collect in per-type lists. The next
 * button checks them in attribute order and passes each to the activity via addParam, and
 * onAttributeSelected then moves to the next page or ends the flow.
 */
package sellerinfo.coutloot.newSell.sellAttributes

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import butterknife.ButterKnife
import com.google.gson.Gson
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_attribute_sell.*
import org.json.JSONArray
import org.json.JSONObject
import sellerinfo.coutloot.CoutlootApplication
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.common.BaseFragment
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.common.custumViews.BoldTextView
import sellerinfo.coutloot.common.custumViews.ProFont
import sellerinfo.coutloot.common.custumViews.RegularTextView
import sellerinfo.coutloot.common.widgets.CommonBottomSheet
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter
import sellerinfo.coutloot.common.widgets.SheetNetworkFailed
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.common.xtensions.pan
import sellerinfo.coutloot.common.xtensions.setLayAnimation
import sellerinfo.coutloot.common.xtensions.show
import sellerinfo.coutloot.newSell.sell2.C11ListAdapter
import sellerinfo.coutloot.newSell.sell2.C1ListAdapter
import sellerinfo.coutloot.newSell.sell2.C2ListAdaper
import sellerinfo.coutloot.newSell.sell2.C5MultiChoiceAdaper
import sellerinfo.coutloot.newSell.sell2.C6ComponentRDAdapter
import sellerinfo.coutloot.newSell.sell2.Model.QuantityAndSize
import sellerinfo.coutloot.newSell.sell2.NewSellActivity2
import sellerinfo.coutloot.newSell.sell2.QuantitySizeSelectionAdapter
import sellerinfo.coutloot.utils.CommonAnalyticsMethod
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ObjectUtil
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.utils.datepickerui.date.DatePickerDialog.OnDateSetListener as DatePickerUiDateSetListener
import sellerinfo.coutloot.utils.datepickerui.time.TimePickerDialog

/**
 * Acts as the presenter's view and as the listener for the network-failure sheet, the platform
 * date picker and the library time picker, so each of them routes its result back into the fields
 * below.
 */
class SellComponentFragment : BaseFragment(), SellAttributesContract.View, AttributeListener,
    SheetNetworkFailed.OnRetryClicked, DatePickerUiDateSetListener, TimePickerDialog.OnTimeSetListener,
    SellCommunicator, DatePickerDialog.OnDateSetListener {

    /**
     * Set whenever the page holds exactly one attribute, list or not; it stays null on
     * multi-attribute pages, where each attribute object carries its own key.
     */
    private var attrib_key: String? = null
    private var attributeArray: JSONArray? = null
    /**
     * Holds the current list adapter, whose concrete type varies: C1ListAdapter, C2ListAdaper or
     * QuantitySizeSelectionAdapter, and the casts elsewhere pick the type from isC1 and isC7. C11
     * pages never assign it, so it stays null there.
     */
    var c1ListAdapter: RecyclerView.Adapter<*>? = null
        private set
    private var isList = false
    private var isBrand = false
    private var componentId: String? = null
    private var c6ComponentAdapter: C6ComponentRDAdapter? = null
    private var dataUrl: String? = null
    /**
     * Page number appended to dataUrl for list fetches; reset to 0 for a first load or a retry and
     * incremented just before each load-more request.
     */
    private var trench = 0
    /**
     * Defaults to true, so a page counts as C1 unless the C2 or C7 branch clears it; C11 pages
     * leave it true.
     */
    private var isC1 = true
    private var isC7 = false
    private var isC11 = false
    internal var jsonArray = JSONArray()
    /**
     * Keys in page order, one per handled attribute; onAnswered looks up a key's position here to
     * find the matching question view.
     */
    val attrib_key_list = ArrayList<String>()
    /**
     * Full list for a list page, from the embedded data or the first fetched page; search results
     * never replace it, so clearing the query restores it.
     */
    private var dataList = ArrayList<SeLLitemData>()
    /**
     * Rows built from dataList for C7 pages, each carrying the bulk-shipping values; load-more
     * rows are appended here as well.
     */
    private var dataListC7 = ArrayList<QuantityAndSize>()
    private var sheetNetworkFailed: SheetNetworkFailed? = null
    private var newBrandName = ""
    private var time = StringBuilder()
    /**
     * Gate for the load-more scroll listener: cleared when a request starts and on every empty or
     * failed response, set again only when a page with rows arrives.
     */
    var shouldLoadMore = true
    /**
     * Each per-type list below holds one entry per question of that type, in the order those
     * questions appear in attributeArray; the next-button check walks them with running counters
     * in that same order, so the two walks must stay aligned.
     */
    val multiAdapterList = ArrayList<C5MultiChoiceAdaper>()
    val placeViewsList = ArrayList<DataObj>()
    val dateViewsList = ArrayList<DataObj>()
    val expiryDateViewsList = ArrayList<DataObj>()
    val timeViewsList = ArrayList<DataObj>()
    val edittextViewsList = ArrayList<DataObj>()
    val singleAdapterList = ArrayList<C6ComponentRDAdapter>()
    /**
     * Tell onDateSet which list the picked date belongs to; each flag is set when its picker opens
     * and cleared once its date is stored.
     */
    var isNormalDatePickerOpen = false
    var isExpiryDatePickerOpen = false
    /**
     * Position in dateViewsList of the C3 question whose picker opened last; onDateSet also uses
     * it when writing into the expiry list.
     */
    var currDateIndex = 0
    var currPlaceIndex = 0
    /**
     * c9button1 turns true once either bill button is tapped. c9button2 turns true on warranty No
     * or after an expiry date is picked, and false on warranty Yes; the C9 check reads both.
     */
    var c9button1 = false
    var c9button2 = false

    private var mLayoutManager: LinearLayoutManager? = null
    private var presenter: SellAttributePresenter? = null

    /**
     * Presenter callback for a failed page request; it only registers the empty scroll listener
     * and leaves shouldLoadMore unchanged.
     */
    override fun onTrenchesFailed() {
        setShouldLoadMoreTrenchStop()
    }

    /**
     * Inflates without attaching to the container; ButterKnife binds to the new view, while later
     * lookups go through synthetic properties or requireView().
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_attribute_sell, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(rootView: View, savedinstancestate: Bundle?) {
        super.onViewCreated(rootView, savedinstancestate)

        // Both the question container and the no-result layout start hidden; the list or question
        // branch below shows what it needs.
        rootView.findViewById<View>(R.id.multiComponentContainer).gone()
        rootView.findViewById<View>(R.id.noBrandFoundLay).visibility = View.GONE

        // The page cannot be built without a NewSellActivity2 holding mainPageList, so otherwise
        // an error toast appears and setup stops. The first page sends an empty JSON object, which
        // serializes to {}, as previous params; later pages send the activity's accumulated
        // request params, which search requests carry along.
        if (activity != null && (activity as NewSellActivity2).mainPageList != null) {
            presenter = SellAttributePresenter(this)

            if ((activity as NewSellActivity2).index_arrtib == 0) {
                val jObjParams = JSONObject()
                presenter!!.previousPageParams = jObjParams.toString()
            } else {
                (activity as NewSellActivity2).collapseToolbar()
                presenter!!.previousPageParams = "" + (activity as NewSellActivity2).presenter!!.requestParams.toString()
            }
        } else {
            mToast(getString(R.string.string_common_error_message_with_try_again), BaseActivity.ERROR)
            return
        }


        // An empty page list cannot be indexed, so the activity is closed.
        if ((activity as NewSellActivity2).mainPageList.size <= 0) {
            showToast("Something is not right 1!")
            activity!!.finish()
            return
        }

        // Every later step reads this page's attributes from this array.
        attributeArray =
            (activity as NewSellActivity2).mainPageList[(activity as NewSellActivity2).index_arrtib]

        if (attributeArray!!.length() == 1) {
            //1st case: component type is a list
            attrib_key = attributeArray!!.getJSONObject(0).getString("key")
            presenter!!.currentPageKey = attrib_key!!
            componentId = attributeArray!!.getJSONObject(0).getString("componentId")

            // Only a single attribute of type C1, C2, C7 or C11 makes a list page; a lone
            // attribute of any other type falls through to the question builder like a
            // multi-attribute page.
            if (componentId.equals("C1") || componentId.equals("C2") || componentId.equals("C7") || componentId.equals(
                    "C11"
                )
            ) {
                isList = true
                attrib_key_list.add(attrib_key!!)
                when (componentId) {
                    "C7" -> isC7 = true
                    "C11" -> isC11 = true
                    "C1" -> isC1 = true
                }

                // Matches case-insensitively, so brand or Brand both enable the add-new-brand
                // prompt when a search or first load comes back empty.
                if (attrib_key!!.equals("brand", true))
                    isBrand = true
            }
        }

        //hiding all layouts.
        rootView.findViewById<SearchView>(R.id.search_view).visibility = View.GONE
        rootView.findViewById<Button>(R.id.retryBtn).visibility = View.GONE
        rootView.findViewById<ProgressBar>(R.id.progress_barAttrib).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.searchBtn).visibility = View.GONE

        if (isList) {
            // getJSONObject throws when componentDetails is missing, and nothing here catches
            // that.
            val componentDetails = attributeArray!!.getJSONObject(0).getJSONObject("componentDetails")

            // The title falls back from listHeader to header; when both are missing it keeps its
            // layout text.
            try {
                rootView.findViewById<TextView>(R.id.title).text =
                    "" + componentDetails.getString("listHeader")
            } catch (e: Exception) {
                try {
                    rootView.findViewById<TextView>(R.id.title).text =
                        "" + componentDetails.getString("header")

                } catch (e: Exception) {
                }

            }

            // Search is offered only when searchUrl exists, the page is not C7, and the URL starts
            // with http once one trailing slash is trimmed, so a value ending in /search/ is used
            // as ending in /search.
            if (componentDetails.has("searchUrl") && !isC7) {
                var searchUrl = componentDetails.getString("searchUrl")
                if (searchUrl.endsWith("/"))
                    searchUrl = searchUrl.substring(0, searchUrl.length - 1)

                if (searchUrl.startsWith("http")) {
                    rootView.findViewById<SearchView>(R.id.search_view).visibility = View.VISIBLE
                    rootView.findViewById<TextView>(R.id.searchBtn).visibility = View.VISIBLE


                    rootView.findViewById<TextView>(R.id.searchBtn).setOnClickListener {
                        onSearchClicked(searchUrl)
                    }

                    val icon = rootView.findViewById<SearchView>(R.id.search_view)
                        .findViewById<ImageView>(com.facebook.R.id.search_close_btn)

                    // Gives the search field's text the regular font.
                    rootView.findViewById<SearchView>(R.id.search_view)
                        .findViewById<TextView>(com.facebook.R.id.search_src_text)?.let {
                            it.typeface = ProFont.getInstance().montserrat_regular

                        }

                    // The close icon clears the query without submitting it and rebuilds the full
                    // list from dataList.
                    if (icon != null)
                        icon.setOnClickListener {
                            rootView.findViewById<SearchView>(R.id.search_view).setQuery("", false)
                            onEmptySearch()
                        }

                    rootView.findViewById<SearchView>(R.id.search_view).let {
                        it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                            override fun onQueryTextSubmit(query: String): Boolean {
                                onSearchClicked(searchUrl)
                                return false
                            }

                            // Filters locally on each keystroke through the adapter's filter, cast
                            // by isC1; an empty query hides the no-result layout and restores
                            // dataList. Nothing happens before an adapter exists.
                            override fun onQueryTextChange(newText: String): Boolean {

                                if (c1ListAdapter != null) {

                                    if (newText.isEmpty()) {
                                        rootView.findViewById<View>(R.id.noBrandFoundLay)
                                            .gone()
                                        onEmptySearch()
                                    } else {

                                        if (isC1) {
                                            (c1ListAdapter as C1ListAdapter).filter.filter(newText)
                                        } else {
                                            (c1ListAdapter as C2ListAdaper).filter.filter(newText)
                                        }

                                    }
                                }
                                return true
                            }
                        })
                    }
                }
            }

            // Retry reloads page 0 of dataUrl.
            rootView.findViewById<Button>(R.id.retryBtn).setOnClickListener {
                trench = 0
                presenter!!.getDataListApi("$dataUrl$trench", false, isC1)
            }

            // Embedded rows under componentDetails.data are parsed one by one with Gson;
            // getJSONArray throws when data is absent, so list pages need at least an empty array.
            dataList = ArrayList()

            val data = componentDetails.getJSONArray("data")
            for (i in 0 until data.length()) {
                val temp = Gson().fromJson(
                    data.getJSONObject(i).toString(),
                    SeLLitemData::class.java
                )
                dataList.add(temp)
            }

            // Every list type follows the same rule: embedded rows are shown at once, and only an
            // empty list triggers a fetch from dataUrl while a placeholder adapter fills the
            // recycler.
            when (componentId) {

                "C7" -> {
                    isC1 = false
                    if (dataList.isEmpty()) {

                        trench = 0
                        dataUrl = componentDetails.getString("dataUrl")

                        recycler.show()

                        mLayoutManager = LinearLayoutManager(context)
                        recycler.layoutManager = mLayoutManager
                        recycler.adapter = PlaceHolderAdapter(context, R.layout.placeho_sell_datalist)

                        // A trailing slash is added so the page number joins as a path segment: a
                        // dataUrl ending in /items becomes /items/, and the first request ends in
                        // /items/0.
                        if (dataUrl != null && !dataUrl!!.endsWith("/"))
                            dataUrl = dataUrl + "/"

                        // Only this branch passes isC7 true; onListingsLoaded takes an isC7 flag
                        // that selects QuantityAndSize rows.
                        presenter!!.getDataListApi("$dataUrl$trench", false, isC1, isC7)

                    } else {
                        recycler.setLayAnimation()
                        setupC7List(dataList)
                    }
                }

                "C11" -> {
                    if (dataList.isEmpty()) {

                        trench = 0
                        isC11 = true
                        dataUrl = componentDetails.getString("dataUrl")

                        recycler.show()

                        // The placeholder uses a two-column grid while the loaded C11 list uses
                        // three; mLayoutManager is never set here, so the load-more listener
                        // returns early on C11 pages.
                        recycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        recycler.adapter = PlaceHolderAdapter(context, R.layout.placeho_sell_datalist)

                        if (dataUrl != null && !dataUrl!!.endsWith("/"))
                            dataUrl += "/"

                        // Passes false for isC1 while the isC1 field stays true; onListingsLoaded
                        // checks the isC11 field first, so the C11 setup is chosen.
                        presenter!!.getDataListApi("$dataUrl$trench", false, false)

                    } else {
                        recycler.setLayAnimation()
                        setupC11List(dataList)
                    }
                }

                "C2" -> {
                    if (dataList.isEmpty()) {

                        trench = 0
                        isC1 = false
                        dataUrl = componentDetails.getString("dataUrl")

                        recycler.show()

                        mLayoutManager = LinearLayoutManager(context)
                        recycler.layoutManager = mLayoutManager
                        recycler.adapter = PlaceHolderAdapter(context, R.layout.placeho_sell_datalist)

                        if (dataUrl != null && !dataUrl!!.endsWith("/"))
                            dataUrl = dataUrl + "/"

                        presenter!!.getDataListApi("$dataUrl$trench", false, isC1)

                    } else {
                        recycler.setLayAnimation()
                        setupC2List(dataList)
                    }
                }

                "C1" -> {
                    if (dataList.isEmpty()) {

                        trench = 0
                        isC1 = true
                        dataUrl = componentDetails.getString("dataUrl")

                        recycler.show()

                        mLayoutManager = LinearLayoutManager(context)
                        recycler.layoutManager = mLayoutManager
                        recycler.adapter = PlaceHolderAdapter(context, R.layout.placeho_sell_datalist)

                        if (dataUrl != null && !dataUrl!!.endsWith("/"))
                            dataUrl = dataUrl + "/"

                        presenter!!.getDataListApi("$dataUrl$trench", false, isC1)

                    } else {
                        recycler.setLayAnimation()
                        setupC1List(dataList)
                    }
                }
            }

        } else {
            //2nd case: no list components

            recycler.gone()
            rootView.findViewById<View>(R.id.bottom_space_nextBtn).gone()
            rootView.findViewById<TextView>(R.id.next_button).show()
            rootView.findViewById<View>(R.id.multiComponentContainer).show()
            title.gone()
            rootView.findViewById<SearchView>(R.id.search_view).gone()
            rootView.findViewById<TextView>(R.id.searchBtn).gone()
            rootView.findViewById<View>(R.id.view1).gone()

            // Question pages are finished by next_button, whose handler is attached inside this
            // call.
            handleDyanamicQuestions()
        }
    }

    /**
     * Needs at least two typed characters; the query is kept in newBrandName so the add-brand
     * prompt can name it if the search finds nothing, and it is sent together with
     * previousPageParams.
     */
    private fun onSearchClicked(searchUrl: String) {
        if (requireView().findViewById<SearchView>(R.id.search_view).query.toString().length >= 2) {
            requireView().findViewById<View>(R.id.noBrandFoundLay).visibility = View.GONE
            (activity as NewSellActivity2).closeKeyBoard()
            newBrandName = requireView().findViewById<SearchView>(R.id.search_view).query.toString()
            presenter!!.searchSellData(presenter!!.previousPageParams, searchUrl, newBrandName)
        } else {
            HelperMethods.showToastbar(context, getString(R.string.string_deep_search_warning))
        }
    }

    /**
     * Does nothing until a list adapter exists, so clearing the query before the first load has no
     * effect.
     */
    private fun onEmptySearch() {
        if (c1ListAdapter != null) {
            recycler.visibility = View.VISIBLE
            recycler.setLayAnimation()
            if (isC1) {
                setupC1List(dataList)
            } else {
                setupC2List(dataList)
            }
        }
    }

    /**
     * Multi-select list. The divider is added only when the recycler has no decoration yet, so
     * repeated setups after searches do not stack dividers. The bottom space is shown so the
     * multi-select next button has room.
     */
    fun setupC2List(dataList: ArrayList<SeLLitemData>) {

        requireView().findViewById<View>(R.id.bottom_space_nextBtn).show()
        mLayoutManager = LinearLayoutManager(context)
        recycler.layoutManager = mLayoutManager
        val decor = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        decor.setDrawable(
            ResourcesUtil.getDrawableById(R.drawable.shape_divider_grey)
        )

        if (recycler.getItemDecorationCount() <= 0) {
            recycler.addItemDecoration(decor)
        }
        c1ListAdapter = C2ListAdaper(requireContext(), dataList, this)
        recycler.adapter = c1ListAdapter

        requireView().findViewById<TextView>(R.id.multiSelNextbtn).setOnClickListener { v ->
            val selectedvals = (c1ListAdapter as C2ListAdaper).getSelectedValues()

            // An empty selection blocks the page with a toast and a shake of the title; otherwise
            // the values are stored under attrib_key and the flow advances.
            if (selectedvals.length() == 0) {
                showToast(getString(R.string.string_pls_select_atleast_1_value))
                AnimUtils.shake(requireView().findViewById(R.id.title))
            } else {
                onAttributeSelected(false, selectedvals)
            }

        }
    }

    /**
     * Returns the linear manager from the latest setup, or null when no linear setup has run, as
     * on C11 pages.
     */
    fun getMLayoutManager() = mLayoutManager


    /**
     * Single-choice list; unlike setupC2List it wires no next button here.
     */
    fun setupC1List(dataList: ArrayList<SeLLitemData>) {
        mLayoutManager = LinearLayoutManager(context)
        recycler.layoutManager = mLayoutManager
        val decor = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        decor.setDrawable(
            ResourcesUtil.getDrawableById(R.drawable.shape_divider_grey)
        )

        if (recycler.getItemDecorationCount() <= 0) {
            recycler.addItemDecoration(decor)
        }
        c1ListAdapter = C1ListAdapter(requireContext(), this, dataList, true)
        recycler.adapter = c1ListAdapter
    }

    /**
     * Three-column staggered grid. It neither stores the adapter in c1ListAdapter nor sets
     * mLayoutManager, so search filtering and load-more paging do not act on it.
     */
    private fun setupC11List(list: ArrayList<SeLLitemData>) {
        recycler.setHasFixedSize(false)
        recycler.layoutManager =
            StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        recycler.adapter = C11ListAdapter(requireContext(), this, list, true)
    }

    /**
     * Converts each row into a QuantityAndSize carrying pickup charges, commission and service
     * type from the app-wide bulk product object. If that object is null the method returns at the
     * first row and the previous adapter, such as the placeholder, stays; a null or non-numeric
     * charge string throws. An empty dataList still installs an empty adapter.
     */
    fun setupC7List(dataList: ArrayList<SeLLitemData>) {

        mLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<View>(R.id.bottom_space_nextBtn).show()

        dataListC7 = ArrayList()
        for (i in dataList.indices) {
            val data = dataList[i]
            val temp = QuantityAndSize()
            val editBulkProductObj = CoutlootApplication.editBulkProductObj ?: return
            temp.pickupCharges = editBulkProductObj.BULK_SHIPPING_PICKCHARGE!!.toInt()
            temp.commissionAmount = editBulkProductObj.BULK_SHIPPING_COMMISN!!.toInt()
            temp.serviceType = editBulkProductObj.BULK_SHIPPING_TYPE
            temp.productSize = data.displayTitle
            temp.displayId = data.displayId
            temp.subTitle = data.displaySubTitle
            temp.imageUrl = data.displayIcon
            dataListC7.add(temp)
        }

        recycler.layoutManager = mLayoutManager
        c1ListAdapter = QuantitySizeSelectionAdapter(requireContext(), dataListC7)
        recycler.adapter = c1ListAdapter

        requireView().findViewById<TextView>(R.id.c7Nextbtn).show()

        // Stores the selected variants under attrib_key and the selected objects through
        // addC7Param, then advances with an empty array; onAttributeSelected skips its own
        // addParam on C7 pages, so that empty array does not replace the variants.
        requireView().findViewById<TextView>(R.id.c7Nextbtn).setOnClickListener {

            if (!(c1ListAdapter as QuantitySizeSelectionAdapter).isSelected) {
                showToast(getString(R.string.string_pls_select_atleast_1_value))
                AnimUtils.shake(requireView().findViewById(R.id.title))
            } else {
                (activity as NewSellActivity2).addParam(attrib_key!!, (c1ListAdapter as QuantitySizeSelectionAdapter).selectedVarients)
                (activity as NewSellActivity2).addC7Param((c1ListAdapter as QuantitySizeSelectionAdapter).selectedObjsArray)
                onAttributeSelected(false, JSONArray())
            }
        }
    }

    /**
     * Handles both a first page (more false) and a load-more page (more true). The isC1 and isC7
     * parameters shadow the fields of the same names throughout this method, including inside the
     * scroll listener created here.
     */
    override fun onListingsLoaded(response: SellLoadDataResp, more: Boolean, isC1: Boolean, isC7: Boolean) {

        // A finishing activity stops paging so no further requests start.
        if (activity!!.isFinishing) {
            shouldLoadMore = false
            hide_bottom_layout()
            return
        }

        if (response.success == 1) {
            if (response.response != null && response.response.isNotEmpty()) {
                // Load-more: each new row is appended to dataListC7 or dataList and announced with
                // notifyItemInserted at the last index, so the 21st row of a 20-row list goes to
                // position 20. Paging stays enabled because the page had rows.
                if (more) {
                    shouldLoadMore = true
                    hide_bottom_layout()

                    if (response.response.isNotEmpty()) {
                        for (i in response.response.indices) {
                            if (isC7) {

                                val data = response.response[i]
                                val temp = QuantityAndSize()
                                // A null bulk product object ends the whole callback, keeping any
                                // rows already appended.
                                val editBulkProductObj = CoutlootApplication.editBulkProductObj ?: return
                                temp.pickupCharges = editBulkProductObj.BULK_SHIPPING_PICKCHARGE!!.toInt()
                                temp.commissionAmount = editBulkProductObj.BULK_SHIPPING_COMMISN!!.toInt()
                                temp.serviceType = editBulkProductObj.BULK_SHIPPING_TYPE
                                temp.productSize = data.displayTitle
                                temp.displayId = data.displayId
                                temp.subTitle = data.displaySubTitle
                                temp.imageUrl = data.displayIcon
                                dataListC7.add(temp)

                                (c1ListAdapter as QuantitySizeSelectionAdapter).notifyItemInserted(
                                    dataListC7.size - 1
                                )
                            } else {
                                dataList.add(response.response[i])
                                c1ListAdapter?.notifyItemInserted(dataList.size - 1)
                            }
                        }
                    } else {
                        hide_bottom_layout()

                        if (c1ListAdapter != null) {
                            hide_bottom_layout()
                            setShouldLoadMoreTrenchStop()
                            shouldLoadMore = false
                        }
                    }
                    return
                }

                // First page: dataList is replaced and the setup is chosen in the order isC11
                // field, isC1, isC7, then C2.
                dataList = response.response
                recycler.setLayAnimation()
                if (isC11) {
                    setupC11List(dataList)
                } else if (isC1) {
                    setupC1List(dataList)
                } else if (isC7) {
                    setupC7List(dataList)
                } else {
                    setupC2List(dataList)
                }
                requireView().findViewById<View>(R.id.recycler)?.visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.noBrandFoundLay)?.visibility = View.GONE

                // The paging listener is added only when the first page had rows.
                if (dataList.isNotEmpty()) {

                    var pastVisiblesItems: Int = 0
                    var totalItemCount: Int = 0
                    var visibleItemCount: Int = 0

                    requireView().findViewById<RecyclerView>(R.id.recycler).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                            // Only downward scrolls count. Paging fires once the last loaded row
                            // is visible: with 8 children shown from position 42 in a 50-row list,
                            // 8 + 42 = 50 reaches the total, so trench rises by one and the next
                            // page is requested with more true. shouldLoadMore is cleared first so
                            // later scroll events send no second request until a response sets it
                            // again.
                            if (dy > 0) {
                                if (mLayoutManager == null)
                                    return

                                visibleItemCount = mLayoutManager!!.childCount
                                totalItemCount = mLayoutManager!!.itemCount
                                pastVisiblesItems = mLayoutManager!!.findFirstVisibleItemPosition()

                                if (shouldLoadMore && visibleItemCount + pastVisiblesItems >= totalItemCount) {
                                    shouldLoadMore = false
                                    show_bottom_loading_layout()

                                    requireView().findViewById<RegularTextView>(R.id.loadingMessage)?.text =
                                        getString(R.string.string_loading_more_dot)

                                    trench++
                                    LogUtil.toastObject("loading more..$trench")
                                    presenter!!.getDataListApi("$dataUrl$trench", true, isC1, isC7)
                                }

                            }
                        }
                    })

                } else {
                    setShouldLoadMoreTrenchStop()
                    shouldLoadMore = false
                    hide_bottom_layout()
                }
            } else {

                // Success with no rows stops paging; on a first page the list is hidden and, on
                // brand pages, the add-brand layout appears.
                setShouldLoadMoreTrenchStop()
                shouldLoadMore = false
                hide_bottom_layout()

                if (!more) {
                    requireView().findViewById<View>(R.id.recycler)?.visibility = View.GONE
                    showAddBrandLayout()
                }
            }
        } else {

            // A failed response only stops paging and, on a first page, hides the list; no retry
            // sheet is opened from here.
            setShouldLoadMoreTrenchStop()
            shouldLoadMore = false
            hide_bottom_layout()

            if (!more) {
                if (!ObjectUtil.isNull(requireView().findViewById<View>(R.id.recycler))) {
                    requireView().findViewById<View>(R.id.recycler).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Registers a scroll listener that overrides nothing; listeners added earlier stay registered,
     * and paging is gated by shouldLoadMore.
     */
    private fun setShouldLoadMoreTrenchStop() {
        requireView().findViewById<RecyclerView>(R.id.recycler)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {})
    }


    /**
     * Results are dropped unless the fragment is resumed or only initialized. Results replace the
     * adapter but not dataList, so clearing the query brings back the full list; an empty result
     * shows a toast and, on brand pages, the add-brand prompt naming the searched text.
     */
    override fun onSearchLoaded(response: SellLoadDataResp) {

        if (!(lifecycle.currentState == Lifecycle.State.RESUMED || lifecycle.currentState == Lifecycle.State.INITIALIZED)) {
            return
        }

        requireView().findViewById<View>(R.id.recycler)?.visibility = View.VISIBLE

        if (response.response != null) {
            if (response.response.isEmpty()) {
                showToast("No Result Found")
                showAddBrandLayout()
            } else {
                requireView().findViewById<View>(R.id.noBrandFoundLay).gone()

                val temp = response.response
                if (isC1) {
                    setupC1List(temp)
                } else {
                    setupC2List(temp)
                }

                setShouldLoadMoreTrenchStop()
            }


        } else {
            showToast("No Result Found")
        }
    }

    /**
     * Wraps a single chosen value in a one-item array and advances as a normal selection, storing
     * it under attrib_key.
     */
    override fun onAttributeSelected(attrib: String) {
        val tempArray = JSONArray()
        tempArray.put(attrib)
        onAttributeSelected(false, tempArray)
    }

    /**
     * Retries only when a connection is reported; otherwise the sheet stays open and a no-internet
     * message appears. The retry restarts at page 0 with the current isC1 and isC7 flags.
     */
    override fun onRetryClicked() {
        if (activity == null)
            return

        if (HelperMethods.isConnectedToInternet(activity)) {

            sheetNetworkFailed?.dismiss()

            trench = 0
            presenter!!.getDataListApi("$dataUrl$trench", false, isC1, isC7)
        } else {
            HelperMethods.showToastbar(activity, getString(R.string.string_no_internet))
        }


    }

    /**
     * Asks for confirmation before leaving: Yes finishes the whole activity, while No does nothing
     * in this callback.
     */
    override fun onGoBackClicked() {
        if (activity == null) return

        if (activity!!.supportFragmentManager == null) return

        sheetNetworkFailed?.dismiss()
        val builder = CommonBottomSheet.Builder()
        builder.setMessage(getString(R.string.string_want_to_go_back))
        builder.setCancelable(true)
        builder.setTitle("Close ?")
        builder.setPositiveBtn(getStringText(R.string.string__yes))
        builder.setNegativeBtn(getStringText(R.string.string_no))

        builder.setActionCallback(object : CommonBottomSheet.ActionDialogCallBack {
            override fun OnPositiveClicked() {
                activity!!.finish()
            }

            override fun OnNegativeClicked() {
            }
        })
        builder.build().show(activity!!.supportFragmentManager, "ExitDialog")
    }

    override fun showToast(msg: String) {
        HelperMethods.materialToast(context, msg, Toast.LENGTH_SHORT)
    }

    /**
     * Shown only while the fragment is visible and attached. The sheet is not cancelable, so back
     * presses and outside taps leave it open until onRetryClicked or onGoBackClicked dismisses it.
     * Any exception from showing it is printed rather than thrown.
     */
    override fun showRetry() {
        try {
            if (!isVisible || isDetached)
                return

            if (fragmentManager == null) return

            sheetNetworkFailed = SheetNetworkFailed()
            sheetNetworkFailed!!.isCancelable = false
            sheetNetworkFailed!!.OnRetryClicked = this
            sheetNetworkFailed!!.show(fragmentManager!!, sheetNetworkFailed!!.tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Result of the latest next-button check; reset to true on each click and cleared by any
     * failing question.
     */
    var isOk = true
    override fun showProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.progress_barAttrib)?.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.progress_barAttrib)?.visibility = View.GONE
    }

    /**
     * A newly created brand counts as the user's choice, so its id is stored under attrib_key and
     * the flow moves on.
     */
    override fun onNewBrandAdded(brandId: String) {
        mToast(getResString(R.string.new_brand_added_message), BaseActivity.SUCCESS)
        onAttributeSelected(brandId)
    }

    /**
     * Re-enables the add-brand row, which showAddBrandLayout disables while a request is pending.
     */
    override fun brandAddingFailed() {
        mToast(getResString(R.string.message_brand_adding_failed), BaseActivity.ERROR)
        requireView().findViewById<LinearLayout>(R.id.addNewBrandLay).isEnabled = true
    }

    /**
     * isAttribShown stays true while any attribute page is on screen and is cleared after the last
     * page.
     */
    override fun onResume() {
        super.onResume()
        (activity as NewSellActivity2).isAttribShown = true
    }


    /**
     * Formats a 12-hour label: hour 15 and minute 5 give "3:05 PM". Hour 0 shows as 12 AM, hour
     * 12 as 12 PM, and hours below 12 keep their value with " AM". Minutes under 10 get a leading zero.
     */
    override fun onTimeSet(view: TimePickerDialog, hourOfDay: Int, minute: Int, second: Int) {

        var hr = "" + (if (hourOfDay == 0) 12 else hourOfDay)
        var meridian = " AM"

        if (hourOfDay >= 12) {
            hr = "" + (if (hourOfDay == 12) 12 else hourOfDay - 12)
            meridian = " PM"
        }

        var min = "" + minute
        if (minute < 10) {
            min = "0$minute"
        }
        time = StringBuilder()
        time.append(hr).append(":").append(min).append(meridian)

        // The label is both shown and kept as the C8 answer for the question whose container was
        // tapped last, as recorded in currTimeIndex.
        timeViewsList[currTimeIndex].data = time.toString()
        timeViewsList[currTimeIndex].view.findViewById<TextView>(R.id.timeText)?.text = time
    }


    /**
     * Shared by the C9 bill and warranty buttons; setExpiryDateData sends them as Yes or No, and
     * the C9 check reads them.
     */
    var isWarrantyYesSelected = false
    var isBillYesSelected = false

    /**
     * currPlaceIndex was set when a place container opened the search, so the address lands on
     * that question.
     */
    override fun onPlacesSelected(address: String) {
        placeViewsList[currPlaceIndex].data = address
        placeViewsList[currPlaceIndex].view.findViewById<TextView>(R.id.placeTV).text = address
    }

    /**
     * Only the exact string 0 marks a question optional; any other value, including the 1 the
     * builder assumes when the field is absent, makes it compulsory.
     */
    fun isCompulsory(compulsory: String): Boolean {
        return "0" != compulsory
    }

    /**
     * Holds one dynamic question's view, its compulsory flag, its current answer text (empty until
     * answered) and, for C10, the minimum length.
     */
    class DataObj(index: Int, val view: View, var compulsory: String) {
        var limit = 0
        var data = ""
    }

    /**
     * Builds one view per attribute in array order, each followed by a separator, so when every
     * attribute yields a view, question i sits at child 2i of sellDyanamicRootLL. C9 is built
     * before the componentDetails check because it takes no details; attributes without details or
     * with an unknown componentId get no view. A JSON error aborts the remaining questions with a
     * toast, but the bottom space and next-button handler are still added.
     */
    private fun handleDyanamicQuestions() {
        try {
            for (i in 0 until attributeArray!!.length()) {
                val attribObj = attributeArray!!.getJSONObject(i)
                val attribKey = attribObj.getString("key")

                val compulsory =
                    if (attribObj.has("compulsory")) attribObj.getString("compulsory") else "1"
                attrib_key_list.add(attribKey)

                val componentId = attribObj.getString("componentId")
                if (componentId == "C9") {
                    addValidityQuesWithDate("", compulsory)
                    continue
                }

                if (attribObj.has("componentDetails")) {
                    val detailobj = attribObj.getJSONObject("componentDetails")

                    // header is required: getString throws when it is missing, which ends the loop
                    // through the catch below.
                    val queHeader = detailobj.getString("header")
                    // startDate and endDate are optional bounds used only by C3; when absent they
                    // stay empty and the picker is unbounded on that side.
                    val startDate = if (detailobj.has("startDate"))
                        detailobj.getString("startDate")
                    else
                        ""
                    val endDate = if (detailobj.has("endDate"))
                        detailobj.getString("endDate")
                    else
                        ""

                    var description = ""

                    if (detailobj.has("subHeader")) {
                        description = detailobj.getString("subHeader")
                    }

                    // limit is the minimum length checked for compulsory C10 answers; 0 turns the
                    // check off.
                    var  maxInputLength = 0
                    if (detailobj.has("limit")) {
                        maxInputLength = detailobj.getInt("limit")
                    }

                    var type = ""
                    if (detailobj.has("type")) {
                        type = detailobj.getString("type")
                    }


                    // Options for C5 and C6, each parsed from data with Gson; other types ignore
                    // them.
                    var dataArray = ArrayList<SeLLitemData>()
                    if (detailobj.has("data")) {
                        val jsonArray = detailobj.getJSONArray("data")
                        for (i in 0 until jsonArray.length()) {
                            dataArray.add(Gson().fromJson(jsonArray.getJSONObject(i).toString(), SeLLitemData::class.java))
                        }
                    }

                    when (componentId) {
                        "C5" -> addMultipleChoiceQuestion(
                            dataArray,
                            attribKey,
                            queHeader,
                            compulsory
                        )
                        "C6" -> addSingleSelectionQuestion(
                            dataArray,
                            attribKey,
                            queHeader,
                            compulsory
                        )
                        "C3" -> addDateSelectionView(
                            attribKey,
                            queHeader,
                            startDate,
                            endDate,
                            compulsory
                        )
                        "C4" -> addPlaceSelection(attribKey, queHeader, compulsory)

                        "C8" -> addTimeSelectionView(attribKey, queHeader, compulsory)

                        "C10" -> {
                            // The toolbar is also collapsed once for each C10 question.
                            addC10View(attribKey, queHeader, compulsory, description, maxInputLength, type)
                            (activity as NewSellActivity2).collapseToolbar()
                        }
                    }
                }
            }

        } catch (e: Exception) {
            showToast(e.message!!)
        }

        addBottomSpaceForNextBtn()

        // Checks the attributes in order and stops at the first failure. Each type keeps its own
        // counter into its view list, so the nth C5 attribute maps to multiAdapterList[n]. Answers
        // that pass are sent to the activity with addParam as they are checked, so a later failure
        // leaves earlier answers already stored.
        requireView().findViewById<TextView>(R.id.next_button).setOnClickListener {
            isOk = true

            val lastIndex = attributeArray!!.length() - 1
            var invalidIndex = -1
            var c3count = 0
            var c4count = 0
            var c5count = 0
            var c6count = 0
            var c8count = 0
            var c9count = 0
            var c10count = 0

            loop@ for (i in 0..lastIndex) {
                val attribObj = attributeArray!!.getJSONObject(i)
                val attribKey = attribObj.getString("key")

                when (attribObj.getString("componentId")) {
                    "C3" -> {
                        val dataObj = dateViewsList[c3count]
                        // An optional unanswered date passes and is stored as a one-item array
                        // holding its data text.
                        if (isCompulsory(dataObj.compulsory) && dataObj.data.isEmpty()) {
                            AnimUtils.shake(dataObj.view.findViewById(R.id.boldBlackTextView))
                            isOk = false
                            invalidIndex = i
                            break@loop
                        }
                        val values = JSONArray()
                        values.put(dataObj.data)
                        (activity as NewSellActivity2).addParam(attribKey, values)
                        c3count++
                    }

                    "C4" -> {
                        val dataObj = placeViewsList[c4count]
                        if (isCompulsory(dataObj.compulsory) && dataObj.data.isEmpty()) {
                            AnimUtils.shake(dataObj.view.findViewById(R.id.boldBlackTextView))
                            isOk = false
                            invalidIndex = i
                            break@loop
                        }
                        val values = JSONArray()
                        values.put(dataObj.data)
                        (activity as NewSellActivity2).addParam(attribKey, values)
                        c4count++
                    }

                    "C5" -> {
                        val adapter = multiAdapterList[c5count]
                        // A compulsory C5 needs at least one selected value; the selections are
                        // copied one by one into a fresh array.
                        if (isCompulsory(adapter.compulsory) && adapter.multiSelectedValues.length() == 0) {
                            showToast(getString(R.string.string_please_select) + " " + adapter.header)
                            isOk = false
                            AnimUtils.shake(adapter.headerTv)
                            invalidIndex = i
                            break@loop
                        }
                        val values = JSONArray()
                        for (j in 0 until adapter.multiSelectedValues.length()) {
                            values.put(adapter.multiSelectedValues.getString(j))
                        }
                        (activity as NewSellActivity2).addParam(attribKey, values)
                        c5count++
                    }

                    "C6" -> {
                        val adapter = singleAdapterList[c6count]
                        // C6 fails only when no value is selected (null); the single value is
                        // wrapped in a one-item array.
                        if (isCompulsory(adapter.compulsory) && adapter.selectedValues == null) {
                            showToast(getString(R.string.string_please_mention) + " " + adapter.header)
                            isOk = false
                            AnimUtils.shake(adapter.headerTv)
                            invalidIndex = i
                            break@loop
                        }
                        val values = JSONArray()
                        values.put(adapter.selectedValues)
                        (activity as NewSellActivity2).addParam(attribKey, values)
                        c6count++
                    }

                    "C8" -> {
                        val dataObj = timeViewsList[c8count]
                        if (isCompulsory(dataObj.compulsory) && dataObj.data.isEmpty()) {
                            AnimUtils.shake(dataObj.view.findViewById(R.id.boldBlackTextView))
                            isOk = false
                            invalidIndex = i
                            break@loop
                        }
                        val values = JSONArray()
                        values.put(dataObj.data)
                        (activity as NewSellActivity2).addParam(attribKey, values)
                        c8count++
                    }

                    "C9" -> {
                        val dataObj = expiryDateViewsList[c9count]
                        // Optional C9 questions skip these checks and store whatever the buttons
                        // last set. A compulsory one first needs a bill answer. Then bill Yes with
                        // warranty Yes passes; otherwise it passes only if c9button2 is set
                        // (warranty No tapped or an expiry date picked) or bill is No with
                        // warranty Yes. For example, bill Yes with no warranty tap fails, while
                        // bill Yes then warranty No passes.
                        if (isCompulsory(dataObj.compulsory)) {
                            if (!c9button1) {
                                AnimUtils.shake(dataObj.view.findViewById(R.id.tv_bill_available))
                                showToast(getString(R.string.string_pls_select_bill_availability))
                                isOk = false
                                invalidIndex = i
                                break@loop
                            }
                            if (isBillYesSelected && isWarrantyYesSelected) {
                                isOk = true
                            } else if (!c9button2 && (isBillYesSelected || !isWarrantyYesSelected)) {
                                isOk = false
                                AnimUtils.shake(dataObj.view.findViewById(R.id.tv_warranty_available))
                                showToast(getString(R.string.string_pls_select_warranty_availability))
                                // Stops without scrolling to the question
                                break@loop
                            }
                        }
                        // C9 answers are not stored under the attribute key; setExpiryDateData
                        // writes the fixed expiryDate, expiry and billAvailable params instead.
                        setExpiryDateData(dataObj.data)
                        c9count++
                    }

                    "C10" -> {
                        val dataObj = edittextViewsList[c10count]
                        val c10inputEditText = dataObj.view.findViewById<EditText>(R.id.c10inputEditText)
                        // C10 reads the text field at click time rather than through a callback. A
                        // compulsory answer must be non-empty and at least limit characters long:
                        // with limit 10, 9 characters fail and 10 pass.
                        dataObj.data = c10inputEditText.text.toString()
                        if (isCompulsory(dataObj.compulsory)) {
                            if (dataObj.data.isEmpty()) {
                                AnimUtils.shake(dataObj.view.findViewById(R.id.boldBlackTextView))
                                isOk = false
                                invalidIndex = i
                                break@loop
                            }
                            if (dataObj.limit > 0 && dataObj.data.length < dataObj.limit) {
                                AnimUtils.shake(dataObj.view.findViewById(R.id.boldBlackTextView))
                                isOk = false
                                showToast("Enter more than " + dataObj.limit + " characters in text field!")
                                invalidIndex = i
                                break@loop
                            }
                        }
                        val values = JSONArray()
                        values.put(dataObj.data)
                        (activity as NewSellActivity2).addParam(attribKey, values)
                        c10count++
                    }
                }
            }

            // Scroll to the view of the failed question
            if (invalidIndex != -1) {
                // Question i is child 2i because every question view is followed by one separator;
                // the loop stops at that child and scrolls the scroll view to its top.
                val childCount = requireView().findViewById<LinearLayout>(R.id.sellDyanamicRootLL).childCount
                for (k in 0..childCount) {
                    if (k == invalidIndex * 2) {
                        requireView().findViewById<NestedScrollView>(R.id.dd).smoothScrollTo(
                            0,
                            requireView().findViewById<LinearLayout>(R.id.sellDyanamicRootLL).getChildAt(k).y.toInt()
                        )
                        break
                    }
                }
            }

            // On success onAttributeSelected gets isPrev true, so it adds no param of its own and
            // only advances.
            if (isOk) {
                onAttributeSelected(true, jsonArray)
            }
        }
    }

    /**
     * Only brand pages react. The prompt embeds the last searched name, and a tap sends that
     * trimmed name with dataUrl, or an empty string when dataUrl is null or empty, then disables
     * the row until the presenter answers. Nothing is sent while newBrandName is empty, as when
     * the empty result came from the first load rather than a search.
     */
    override fun showAddBrandLayout() {

        if (isBrand) {
            requireView().findViewById<LinearLayout>(R.id.noBrandFoundLay).visibility = View.VISIBLE
            recycler.visibility = View.INVISIBLE
            requireView().findViewById<BoldTextView>(R.id.addNewBrandTv).text =
                getResString(R.string.str_start_addNewBrand) + newBrandName + getResString(R.string.str_end_addNewBrand)

            requireView().findViewById<LinearLayout>(R.id.addNewBrandLay).setOnClickListener {
                if (newBrandName.isNotEmpty()) {
                    newBrandName = newBrandName.trim()

                    val url = if (dataUrl?.isNotEmpty() == true)
                        dataUrl!!
                    else
                        ""
                    presenter!!.addNewBrand(
                        newBrandName,
                        url
                    )

                    requireView().findViewById<LinearLayout>(R.id.addNewBrandLay).isEnabled = false
                }
            }


        }
    }

    fun setExpiryDateIndex(i: Int) {

    }

    /**
     * Sends the bill and warranty answers as one-item Yes/No arrays under billAvailable and
     * expiry, and the picked date under expiryDate only when its text is non-empty after
     * HelperMethods.safeText.
     */
    private fun setExpiryDateData(s: String) {
        val billAvailable = JSONArray()
        val expiryDate = JSONArray()
        val expiry = JSONArray()

        if (HelperMethods.safeText(s).isNotEmpty()) {
            expiryDate.put(s)
            (activity as NewSellActivity2).addParam("expiryDate", expiryDate)
        }

        if (isBillYesSelected) {
            billAvailable.put("Yes")
        } else {
            billAvailable.put("No")
        }

        if (isWarrantyYesSelected) {
            expiry.put("Yes")
        } else {
            expiryDate.put("")
            expiry.put("No")
        }
        (activity as NewSellActivity2).addParam("expiry", expiry)
        (activity as NewSellActivity2).addParam("billAvailable", billAvailable)
    }

    /**
     * index is the list size before adding, so each container's click listener remembers its own
     * slot and sets currTimeIndex before the time dialog opens.
     */
    private fun addTimeSelectionView(attribKey: String?, queText: String, compulsory: String) {
        val index = timeViewsList.size
        val view = layoutInflater.inflate(R.layout.c8_sell_time_selection_layout, null)
        val timePickupContainer = view.findViewById<View>(R.id.selectTimePickupContainer)
        val textView = view.findViewById<TextView>(R.id.boldBlackTextView)

        textView.text = "$queText" + if (isCompulsory(compulsory)) "" else " (optional)"
        timePickupContainer?.setOnClickListener {
            currTimeIndex = index
            HelperMethods.openTimeSelectionDialog(activity, this)
        }
        requireView().findViewById<LinearLayout>(R.id.sellDyanamicRootLL)?.addView(view)
        timeViewsList.add(DataObj(index, view, compulsory))
        addSepraterView()
    }

    var currTimeIndex = 0

    /**
     * The field accepts up to 1000 characters whatever limit is, since limit is a minimum checked
     * on next. Any type other than exactly lower-case text, for example Text, switches the field
     * to number input.
     */
    private fun addC10View(
        attribKey: String?,
        queText: String,
        compulsory: String,
        description: String,
        maxInputLength: Int,
        type: String?
    ) {
        val index = edittextViewsList.size

        val view = layoutInflater.inflate(R.layout.c10_sell_edittext_input_view, null)
        val dateObj = view.findViewById<EditText>(R.id.c10inputEditText)
        dateObj.hint = "" + description
        dateObj.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1000))

        if (type != null && !(type.equals("text", false))) {
            dateObj.inputType = InputType.TYPE_CLASS_NUMBER
        }

        val textView = view.findViewById<TextView>(R.id.boldBlackTextView)

        textView.text = "$queText" + (if (isCompulsory(compulsory)) "" else " " + getString(R.string.string_optional))
        requireView().findViewById<LinearLayout>(R.id.sellDyanamicRootLL)?.addView(view)
        val dataObj = DataObj(index, view, compulsory)
        dataObj.limit = maxInputLength
        edittextViewsList.add(dataObj)
        addSepraterView()
    }

    /**
     * Inflated with no parent, so the layout's root params are not applied and addView gives the
     * view LinearLayout defaults. The next-button check later reads compulsory, header, headerTv
     * and multiSelectedValues from the adapter created here.
     */
    private fun addMultipleChoiceQuestion(
        options: ArrayList<SeLLitemData>,
        key: String,
        queText: String,
        compulsory: String
    ) {
        val v = layoutInflater.inflate(R.layout.c5_sell_multiple_select_view, null)

        val recyclerView = v.findViewById<RecyclerView>(R.id.multiSelRecycler)
        if (recyclerView != null)
            recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView?.setHasFixedSize(true)
        recyclerView.setLayAnimation()

        val queLabel = v.findViewById<TextView>(R.id.boldBlackTextView)

        queLabel.text = "$queText" + if (isCompulsory(compulsory)) "" else " " + getString(R.string.string_optional)

        val adapter = C5MultiChoiceAdaper(
            activity as NewSellActivity2, key, queText, compulsory, queLabel, this, options
        )
        multiAdapterList.add(adapter)
        recyclerView?.adapter = adapter

        requireView().findViewById<LinearLayout>(R.id.sellDyanamicRootLL)?.addView(v)
        addSepraterView()
    }

    /**
     * Inflated against the root without attaching, so its XML layout params are kept. The click
     * stores this question's slot in currPlaceIndex before the place search opens, and
     * onPlacesSelected writes into that slot.
     */
    private fun addPlaceSelection(attribKey: String?, queText: String, compulsory: String) {

        val currentIndex = placeViewsList.size
        val view =
            layoutInflater.inflate(R.layout.sell_layout_place_selection, requireView().findViewById<LinearLayout>(R.id.sellDyanamicRootLL), false)

        val selectPlacContainer = view.findViewById<TextView>(R.id.selectPlacePickupContainer)

        val queLabel = view.findViewById<TextView>(R.id.boldBlackTextView)

        queLabel.text = "$queText" + if (isCompulsory(compulsory)) "" else " " + getString(R.string.string_optional)

        val dataView = DataObj(currentIndex, view, compulsory)

        selectPlacContainer.setOnClickListener {
            currPlaceIndex = currentIndex
            HelperMethods.openPlaceSearch(activity)
        }

        requireView().findViewById<LinearLayout>(R.id.sellDyanamicRootLL)?.addView(view)
        addSepraterView()

        placeViewsList.add(dataView)
    }

    /**
     * Every question adds exactly one separator after itself; the scroll offsets in the next
     * button and onAnswered count on two children per question.
     */
    private fun addSepraterView() {
        val view = layoutInflater.inflate(
            R.layout.common_seprator_view,
            requireView().findViewById<LinearLayout>(R.id.sellDyanamicRootLL),
            false
        )

        requireView().findViewById<LinearLayout>(R.id.sellDyanamicRootLL)?.addView(view)
    }

    /**
     * Added once, after all questions, so it is the last child of the root at that point.
     */
    private fun addBottomSpaceForNextBtn() {
        val v = layoutInflater.inflate(
            R.layout.common_bottomspace_fornext,
            requireView().findViewById<LinearLayout>(R.id.sellDyanamicRootLL),
            false
        )
        requireView().findViewById<LinearLayout>(R.id.sellDyanamicRootLL)?.addView(v)
    }

    /**
     * c6ComponentAdapter holds only the latest C6 adapter, while singleAdapterList keeps all of
     * them in order for the next-button check.
     */
    private fun addSingleSelectionQuestion(
        options: ArrayList<SeLLitemData>,
        key: String,
        queText: String,
        compulsory: String
    ) {

        val v = layoutInflater.inflate(R.layout.c6_sell_singleselect_view, null)

        val recyclerView = v.findViewById<RecyclerView>(R.id.singleSelContainer)
        if (recyclerView != null)
            recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView?.setHasFixedSize(true)

        recyclerView.setLayAnimation()

        val queLabel = v.findViewById<TextView>(R.id.boldBlackTextView)

        queLabel.text = "$queText" + if (isCompulsory(compulsory)) "" else " " + getString(R.string.string_optional)

        c6ComponentAdapter = C6ComponentRDAdapter(
            activity as NewSellActivity2, this, key, queText, compulsory, queLabel, options
        )

        recyclerView?.adapter = c6ComponentAdapter

        singleAdapterList.add(c6ComponentAdapter!!)

        requireView().findViewById<LinearLayout>(R.id.sellDyanamicRootLL)?.addView(v)
        addSepraterView()
    }

    /**
     * Builds the C9 block: a date picker that starts at the current time, plus bill and warranty
     * Yes/No button pairs. The label text is empty apart from the optional suffix. The button
     * listeners restyle buttons found through requireView(), which returns the first view with
     * each id in the whole fragment.
     */
    private fun addValidityQuesWithDate(s: String, compulsory: String) {
        val index = expiryDateViewsList.size
        val view = layoutInflater.inflate(R.layout.c9_sell_expiry_view, null)
        val datePickerContainer = view.findViewById<View>(R.id.expirydate_picker_container)
        val getDate = view.findViewById<TextView>(R.id.boldBlackTextView)
        getDate.text = "$s" + if (isCompulsory(compulsory)) "" else " " + getString(R.string.string_optional)
        val billYes = view.findViewById<Button>(R.id.bill_yes)
        val billNo = view.findViewById<Button>(R.id.bill_no)
        val warrantyYes = view.findViewById<Button>(R.id.warranty_yes)
        val warrantyNo = view.findViewById<Button>(R.id.warranty_no)

        datePickerContainer.pan()
        datePickerContainer.setOnClickListener {
            datePickerContainer.pan()
            setExpiryDateIndex(index)
            isExpiryDatePickerOpen = true
            val mcurrentDate = Calendar.getInstance()

            val year = mcurrentDate.get(Calendar.YEAR)
            val month = mcurrentDate.get(Calendar.MONTH)
            val day = mcurrentDate.get(Calendar.DAY_OF_MONTH)

            // Uses the platform DatePickerDialog with this fragment as listener;
            // isExpiryDatePickerOpen routes the result to expiryDateViewsList.
            val mDatePicker =
                DatePickerDialog(requireContext(), this, year, month, day)

            val datePicker = mDatePicker.datePicker
            datePicker.minDate = System.currentTimeMillis()
            mDatePicker.show()
        }

        // Bill Yes reveals the warranty date section only if warranty Yes was already chosen.
        billYes.setOnClickListener { v ->
            isBillYesSelected = true
            c9button1 = true

            requireView().findViewById<Button>(R.id.bill_yes)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            requireView().findViewById<Button>(R.id.bill_no)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.c2_dark3_grey))
            requireView().findViewById<Button>(R.id.bill_yes)
                .setBackgroundResource(R.drawable.confirmation_red_round_background)
            requireView().findViewById<Button>(R.id.bill_no)
                .setBackgroundResource(R.drawable.action_rounded_grey_sell)

            if (isWarrantyYesSelected) {
                requireView().findViewById<View>(R.id.warranty_date_picker_layout).show()
            }
        }

        // Bill No hides the warranty date section if it is shown, and makes the saved
        // billAvailable No.
        billNo.setOnClickListener { v ->
            isBillYesSelected = false
            c9button1 = true

            requireView().findViewById<Button>(R.id.bill_no)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            requireView().findViewById<Button>(R.id.bill_yes)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.c2_dark3_grey))
            requireView().findViewById<Button>(R.id.bill_no)
                .setBackgroundResource(R.drawable.confirmation_red_round_background)
            requireView().findViewById<Button>(R.id.bill_yes)
                .setBackgroundResource(R.drawable.action_rounded_grey_sell)

            if (requireView().findViewById<View>(R.id.warranty_date_picker_layout).isShown)
                requireView().findViewById<View>(R.id.warranty_date_picker_layout).gone()
        }

        // Warranty Yes clears c9button2; with warranty Yes the compulsory check passes whatever
        // the bill answer, as long as one was given. The date section appears only when bill is
        // also Yes.
        warrantyYes.setOnClickListener { v ->
            isWarrantyYesSelected = true
            c9button2 = false
            requireView().findViewById<Button>(R.id.warranty_yes)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            requireView().findViewById<Button>(R.id.warranty_no)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.c2_dark3_grey))
            requireView().findViewById<Button>(R.id.warranty_yes)
                .setBackgroundResource(R.drawable.confirmation_red_round_background)
            requireView().findViewById<Button>(R.id.warranty_no)
                .setBackgroundResource(R.drawable.action_rounded_grey_sell)

            if (isBillYesSelected)
                requireView().findViewById<View>(R.id.warranty_date_picker_layout).show()
        }

        // Warranty No sets c9button2, which satisfies the compulsory warranty check, and hides the
        // date section.
        warrantyNo.setOnClickListener { v ->
            isWarrantyYesSelected = false
            c9button2 = true
            requireView().findViewById<Button>(R.id.warranty_no)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            requireView().findViewById<Button>(R.id.warranty_yes)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.c2_dark3_grey))
            requireView().findViewById<Button>(R.id.warranty_no)
                .setBackgroundResource(R.drawable.confirmation_red_round_background)
            requireView().findViewById<Button>(R.id.warranty_yes)
                .setBackgroundResource(R.drawable.action_rounded_grey_sell)

            if (requireView().findViewById<View>(R.id.warranty_date_picker_layout).isShown)
                requireView().findViewById<View>(R.id.warranty_date_picker_layout).gone()
        }

        requireView().findViewById<LinearLayout>(R.id.sellDyanamicRootLL)?.addView(view)
        expiryDateViewsList.add(DataObj(index, view, compulsory))
        addSepraterView()

    }

    /**
     * startDate and endDate bound the picker: the value now means the current time minus one
     * second, and other values go through HelperMethods.getDateInMillis. Empty bounds leave that
     * side unbounded. The click records currDateIndex and the normal-picker flag so onDateSet
     * fills this question.
     */
    private fun addDateSelectionView(
        attribKey: String?,
        queText: String,
        startDate: String,
        endDate: String,
        compulsory: String
    ) {
        val currentIndex = dateViewsList.size
        val view = layoutInflater.inflate(R.layout.c3_sell_date_pickup, null)
        val datePickerContainer = view.findViewById<RelativeLayout>(R.id.date_picker_container)
        val locationText = view.findViewById<TextView>(R.id.boldBlackTextView)

        locationText.text = "$queText" + if (isCompulsory(compulsory)) "" else " " + getString(R.string.string_optional)

        datePickerContainer?.setOnClickListener {
            currDateIndex = currentIndex
            isNormalDatePickerOpen = true
            val mcurrentDate = Calendar.getInstance()

            val year = mcurrentDate.get(Calendar.YEAR)
            val month = mcurrentDate.get(Calendar.MONTH)
            val day = mcurrentDate.get(Calendar.DAY_OF_MONTH)

            val mDatePicker =
                DatePickerDialog(requireContext(), this, year, month, day)

            val datePicker = mDatePicker.datePicker

            when {
                startDate.isNotEmpty() -> {
                    if (startDate.equals("now", true)) {
                        datePicker.minDate = System.currentTimeMillis() - 1000
                    } else {
                        datePicker.minDate = HelperMethods.getDateInMillis(startDate)
                    }
                }
            }


            when {
                endDate.isNotEmpty() -> {
                    if (endDate.equals("now", true)) {
                        datePicker.maxDate = System.currentTimeMillis() - 1000
                    } else {
                        datePicker.maxDate = HelperMethods.getDateInMillis(endDate)
                    }
                }
            }
            mDatePicker.show()
        }
        requireView().findViewById<LinearLayout>(R.id.sellDyanamicRootLL)?.addView(view)

        dateViewsList.add(DataObj(currentIndex, view, compulsory))
        addSepraterView()

    }

    /**
     * Formats as dd-MM-yyyy, converting the picker's zero-based month: day 5 becomes 05, month
     * index 8 becomes 09 and index 9 becomes 10. The open-picker flag picks the target: C3 answers
     * go to dateViewsList, C9 answers to expiryDateViewsList, and picking an expiry date also sets
     * c9button2.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, date: Int) {
        var date = "" + date
        var month = "" + month
        if (date.toInt() < 10) {
            date = "0$date"
        }
        if (month.toInt() < 9) {
            month = "0" + (month.toInt() + 1)
        } else {
            month = "" + (month.toInt() + 1)
        }

        val s = StringBuilder()
        s.append(date).append("-").append(month).append("-").append(year)
        if (isNormalDatePickerOpen) {
            dateViewsList[currDateIndex].data = s.toString()
            dateViewsList[currDateIndex].view.findViewById<TextView>(R.id.tv_date)?.text = s

            isNormalDatePickerOpen = false

        } else if (isExpiryDatePickerOpen) {
            expiryDateViewsList[currDateIndex].data = s.toString()
            expiryDateViewsList[currDateIndex].view.findViewById<TextView>(R.id.quesExpiryDate)?.text =
                s

            isExpiryDatePickerOpen = false
            c9button2 = true
        }
    }

    /**
     * Shows the multi-select next button while the caller reports a selection and hides it
     * otherwise; the toolbar is collapsed on each call.
     */
    fun onCheckedChoice(v: Boolean) {
        (activity as NewSellActivity2).collapseToolbar()
        if (v) {
            requireView().findViewById<TextView>(R.id.multiSelNextbtn).show()
        } else {
            requireView().findViewById<TextView>(R.id.multiSelNextbtn).gone()
        }
    }

    /**
     * findViewById returns null when the layout lacks the loader, so the visibility change is
     * guarded.
     */
    fun show_bottom_loading_layout() {
        if (!ObjectUtil.isNull(requireView().findViewById<RelativeLayout>(R.id.loader_bottom_loading_RL))) {
            requireView().findViewById<RelativeLayout>(R.id.loader_bottom_loading_RL).visibility = View.VISIBLE
        }
    }

    fun hide_bottom_layout() {
        if (!ObjectUtil.isNull(requireView().findViewById<RelativeLayout>(R.id.loader_bottom_loading_RL))) {
            requireView().findViewById<RelativeLayout>(R.id.loader_bottom_loading_RL).visibility = View.GONE
        }
    }


    /**
     * Stores the array under attrib_key unless the page already stored its answers (isPrev) or is
     * C7. If another page remains, the index moves on and the activity shows it; with 4 pages and
     * index 2 the index becomes 3. On the last page the index is set to the page count,
     * isAttribShown is cleared, and either the title step opens or, in bulk edit, the activity
     * returns its request params as BULK_SELL_EDIT_OBJECT with RESULT_OK and finishes. Any
     * exception appears as a toast.
     */
    override fun onAttributeSelected(isPrev: Boolean, array: JSONArray) {
        (activity as NewSellActivity2).closeKeyBoard()

        try {
            if (!isPrev && !isC7) {
                (activity as NewSellActivity2).addParam(attrib_key!!, array)
            }

            if ((activity as NewSellActivity2).mainPageList.size > (activity as NewSellActivity2).index_arrtib + 1) {
                (activity as NewSellActivity2).showAppBar()
                (activity as NewSellActivity2).index_arrtib++
                (activity as NewSellActivity2).show_new_attrib_selection("")
            } else {
                (activity as NewSellActivity2).hideAppBar()
                (activity as NewSellActivity2).index_arrtib =
                    (activity as NewSellActivity2).mainPageList.size
                (activity as NewSellActivity2).isAttribShown = false
                if (!(activity as NewSellActivity2).isBullSellEdit) {
                    ((activity as NewSellActivity2).OpenTitle())
                } else {
                    val i = Intent()
                    i.putExtra(
                        "BULK_SELL_EDIT_OBJECT",
                        (activity as NewSellActivity2).presenter!!.requestParams.toString()
                    )
                    (activity as NewSellActivity2).setResult(Activity.RESULT_OK, i)
                    (activity as NewSellActivity2).finish()
                }
            }
        } catch (e: Exception) {
            showToast(e.localizedMessage!!)
        }

    }

    /**
     * Finds the answered attribute's position in attrib_key_list and scrolls to the root child
     * right after that question's view (each question is followed by a separator). It returns
     * without scrolling when the root has fewer children than that position.
     */
    fun onAnswered(attribKey: String) {

        val totalAttrib = attrib_key_list.size

        var attrribIndex: Int = -1

        for (i in attrib_key_list.indices) {
            if (attrib_key_list[i] == attribKey) {
                attrribIndex = i
                break
            } else
                if (i == totalAttrib) {
                    attrribIndex = -1
                    break
                }
        }

        if (attrribIndex != -1) {
            val childCount = requireView().findViewById<LinearLayout>(R.id.sellDyanamicRootLL).childCount

            var i = 0
            while (i != attrribIndex) {
                if (i == childCount) {
                    return
                }
                i++
            }

            requireView().findViewById<NestedScrollView>(R.id.dd).smoothScrollTo(
                0,
                requireView().findViewById<LinearLayout>(R.id.sellDyanamicRootLL).getChildAt(i * 2 + 1).y.toInt()
            )

        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The name is used only for the analytics event; the arguments bundle stays empty, so the
         * page comes from the activity's index_arrtib rather than from the fragment's arguments.
         */
        fun newInstance(attri_name: String): SellComponentFragment {
            val fragment = SellComponentFragment()
            val args = Bundle()
            fragment.arguments = args
            CommonAnalyticsMethod.trackEvent(SellComponentFragment::class.java.simpleName, attri_name)
            return fragment
        }
    }
}
