/*
 * Runs a step-by-step sell flow in one fragment container: a category screen, then a template
 * fetched through the presenter, then attribute pages, a title page, and sub-category or shipping
 * screens. In single-sell mode it shows previews of the chosen images and starts SellUploadService
 * to upload them. The result comes back as a local broadcast, which is only listened for between
 * onResume and onPause. The flags isAttribShown, isTitleScreen and index_arrtib track the current
 * step, and onBackPressed reads them to decide which presenter params to drop and how to unwind
 * the back stack. In bulk edit mode, the pages are rebuilt from
 * CoutlootApplication.editBulkProductObj and the category screen is skipped.
 */
package sellerinfo.coutloot.newSell.sell2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import sellerinfo.coutloot.CoutlootApplication
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.common.SellUploadService
import sellerinfo.coutloot.common.widgets.CommonBottomSheet
import sellerinfo.coutloot.common.widgets.SheetImageUpFailed
import sellerinfo.coutloot.newCategories.NewSellCateg.NewCategoryFragment2
import sellerinfo.coutloot.newCategories.NewSellCateg.NewSellCategMainFragment
import sellerinfo.coutloot.newSell.SellContract
import sellerinfo.coutloot.newSell.SellPresenter
import sellerinfo.coutloot.newSell.bulksell.SubCategListForBulkFragment
import sellerinfo.coutloot.newSell.sellAttributes.SeLLitemData
import sellerinfo.coutloot.newSell.sellAttributes.SellCommunicator
import sellerinfo.coutloot.newSell.sellAttributes.SellComponentFragment
import sellerinfo.coutloot.newSell.sellshipping.SellShippingFragment
import sellerinfo.coutloot.newSell.selltitle.SellTitleFragment
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.SharedPrefsUtils

/**
 * Serves four roles: the retry listener of the failed-upload sheet, the place-selection listener,
 * the category communicator, and the view that SellPresenter calls back with template results.
 */
class NewSellActivity2 : BaseActivity(), SheetImageUpFailed.OnRetryClicked, PlaceSelectionListener, NewCategoryFragment2.Communicator, SellContract.View {
    /**
     * Stays true unless the intent carries NEW_SELL_FLAG_IS_SINGLE; the bulk flags below are read
     * only in that same case.
     */
    private var isSingleSell = true
    var isBullSellAddMORE = false
        private set
    var isBullSellEdit = false
        private set
    /**
     * Rebuilt from each template's "sub-category" array and handed to SubCategListForBulkFragment
     * as a parcelable list.
     */
    private var subCatList = ArrayList<SeLLitemData>()
    var isTitleScreen = false
    /**
     * Holds the raw "component" array of the last successful template, and stays null until one
     * arrives.
     */
    var componentArray: JSONArray? = null
        private set
    var isAttribShown = false
    /**
     * Index of the attribute page on top; it is also that SellComponentFragment's tag, which lets
     * onBackPressed find the page again.
     */
    var index_arrtib = 0
    private var imageUpFailedSheet: SheetImageUpFailed? = null
    private var sellCommunicator: SellCommunicator? = null
    /**
     * Image paths from the intent, which may include null or empty entries; setupImages and
     * onCreate filter those out locally.
     */
    var paths: Array<String?>? = null
        private set
    var presenter: SellPresenter? = null
        private set
    /**
     * Holds one JSONArray per component page; it is replaced on every template and filled from the
     * edit object in bulk edit mode.
     */
    var mainPageList: MutableList<JSONArray> = ArrayList()
        private set

    // Receives the result of the image upload started by SellUploadService
    private val mSellServiceReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Ignores any broadcast that lacks this action or the status extra.
            if (intent != null && (intent.action == "ACTION_UPLOAD_SELL_IMAGES") && intent.hasExtra("SELL_SUCCESS_STATUS")) {
                val status = intent.extras!!.getString("SELL_SUCCESS_STATUS")!!
                // A status of "S", in any case, counts as success; any other status opens the
                // failure sheet.
                if (status.equals("S", ignoreCase = true)) {
                    try {
                        val urls = intent.extras!!.getStringArray("SELL_IMAGES_HTTP_URLS")!!
                        // Counts the entries that are not "NA". For example, ["u1","NA","u3"]
                        // gives 2, so the toast reads "2" followed by the uploaded-images string.
                        var count = 0
                        for (url in urls) {
                            if (url != "NA") count++
                        }
                        // An empty URL array still shows the toast, with a count of 0, and is then
                        // handled as a failed upload.
                        if (urls.isEmpty()) {
                            HelperMethods.showToastbar(context, "" + count + " " + getString(R.string.string_image_uploaded))
                            onUploadFailed()
                            return
                        }
                        HelperMethods.showToastbar(context, "" + count + " " + getString(R.string.string_image_uploaded))
                        val glowLoaderTop = findViewById<ConstraintLayout>(R.id.glowLoaderTop)
                        glowLoaderTop.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    onUploadFailed()
                }
            }
        }
    }

    /**
     * Retries only when there is a connection. It restarts the service with the same paths and
     * closes the sheet that onUploadFailed stored, so it depends on that method having run first.
     */
    override fun onRetryClicked() {
        if (HelperMethods.isConnectedToInternet(this)) {
            HelperMethods.materialToast(this, "Retrying ...", Toast.LENGTH_SHORT)
            loadUploadService()
            imageUpFailedSheet!!.dismiss()
        } else HelperMethods.showToastbar(this, getString(R.string.string_no_internet))
    }

    override fun onBackPressed() {
        // The first back press from a screen that is neither an attribute page nor the title page
        // sets the shared title flag and shrinks the app bar to zero height; after that, only
        // setTitleScreenOn can clear the flag.
        if (!isAttribShown && !isTitleScreenOn) {
            isTitleScreenOn = true
            hideAppBar()
        }
        // Runs after the hide above, so when the shipping flag is set, the app bar ends up shown.
        if (isComingFromShipping) {
            showAppBar()
        }

        // The "cat" fragment from onCreate is the bottom entry, so two or more entries means some
        // screen sits above the category screen and can be popped.
        if (supportFragmentManager.backStackEntryCount >= 2) {
            if (isAttribShown) {
                // Finds the page by its index tag and removes the keys it added to the presenter,
                // so going back discards that page's answers.
                val fragment = supportFragmentManager.findFragmentByTag("" + index_arrtib) as SellComponentFragment?
                if (fragment != null) {
                    removeParam(fragment.attrib_key_list)
                }
                // At index 0 the attribute flow is left; at any higher index, the index steps back
                // to match the page now on top.
                if (index_arrtib == 0) isAttribShown = false
                else if (index_arrtib > 0) index_arrtib--
            } else if (isTitleScreen) {
                // Leaving the title page turns attribute mode back on and lowers the index by one.
                index_arrtib--
                isTitleScreen = false
                isAttribShown = true
            }
            supportFragmentManager.popBackStack()
        } else {
            if (supportFragmentManager.backStackEntryCount < 2) {
                // Bulk add-more and bulk edit modes return RESULT_CANCELED without asking.
                if (isBullSellAddMORE || isBullSellEdit) {
                    setResult(RESULT_CANCELED)
                    finish()
                    return

                }
                // The "No" button is the positive action and does nothing; "Yes" is the negative
                // action and closes the activity.
                val builder = CommonBottomSheet.Builder()

                builder.setMessage(getString(R.string.string_warning_while_deleting_product))
                builder.setCancelable(true)
                builder.setTitle("Are you sure you want to go back?")
                builder.setPositiveBtn("No")
                builder.setNegativeBtn("Yes")
                builder.setActionCallback(object : CommonBottomSheet.ActionDialogCallBack {
                    override fun OnPositiveClicked() {}
                    override fun OnNegativeClicked() {
                        finish()
                    }
                })
                val sheet = builder.build()
                sheet.show(supportFragmentManager, "ExitDialog")


            } else super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button goes through the same back logic; every item returns true.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    /**
     * Drops null and empty paths, then picks a layout by count. For example, ["a","",null,"b"]
     * becomes ["a","b"], which uses the two-image layout with im3 and im4 hidden. One or two
     * images are centred; three or more are centre-cropped, and only the first four are ever
     * shown.
     */
    private fun setupImages() {
        val filteredPaths = ArrayList<String>()
        for (s in paths.orEmpty()) {
            if (s != null && s.isNotEmpty()) filteredPaths.add(s)
        }
        // With no usable paths, the preview views are left as they are.
        if (filteredPaths.isEmpty()) return
        if (filteredPaths.size == 1) {
            HelperMethods.hideViews(findViewById(R.id.im2), findViewById(R.id.im3), findViewById(R.id.im4))
            findViewById<ImageView>(R.id.im1).scaleType = ImageView.ScaleType.CENTER
            findViewById<ImageView>(R.id.im1).setImageBitmap(HelperMethods.getBitmapFromPath(filteredPaths[0]))
        } else if (filteredPaths.size == 2) {
            HelperMethods.hideViews(findViewById(R.id.im3), findViewById(R.id.im4))
            findViewById<ImageView>(R.id.im2).scaleType = ImageView.ScaleType.CENTER
            findViewById<ImageView>(R.id.im1).scaleType = ImageView.ScaleType.CENTER
            findViewById<ImageView>(R.id.im1).setImageBitmap(HelperMethods.getBitmapFromPath(filteredPaths[0]))
            findViewById<ImageView>(R.id.im2).setImageBitmap(HelperMethods.getBitmapFromPath(filteredPaths[1]))
        } else if (filteredPaths.size == 3) {
            HelperMethods.hideViews(findViewById(R.id.im4))
            findViewById<ImageView>(R.id.im1).scaleType = ImageView.ScaleType.CENTER_CROP
            findViewById<ImageView>(R.id.im2).scaleType = ImageView.ScaleType.CENTER_CROP
            findViewById<ImageView>(R.id.im3).scaleType = ImageView.ScaleType.CENTER_CROP
            findViewById<ImageView>(R.id.im1).setImageBitmap(HelperMethods.getBitmapFromPath(filteredPaths[0]))
            findViewById<ImageView>(R.id.im2).setImageBitmap(HelperMethods.getBitmapFromPath(filteredPaths[1]))
            findViewById<ImageView>(R.id.im3).setImageBitmap(HelperMethods.getBitmapFromPath(filteredPaths[2]))
        } else {
            findViewById<ImageView>(R.id.im1).scaleType = ImageView.ScaleType.CENTER_CROP
            findViewById<ImageView>(R.id.im2).scaleType = ImageView.ScaleType.CENTER_CROP
            findViewById<ImageView>(R.id.im3).scaleType = ImageView.ScaleType.CENTER_CROP
            findViewById<ImageView>(R.id.im4).scaleType = ImageView.ScaleType.CENTER_CROP
            findViewById<ImageView>(R.id.im1).setImageBitmap(HelperMethods.getBitmapFromPath(filteredPaths[0]))
            findViewById<ImageView>(R.id.im2).setImageBitmap(HelperMethods.getBitmapFromPath(filteredPaths[1]))
            findViewById<ImageView>(R.id.im3).setImageBitmap(HelperMethods.getBitmapFromPath(filteredPaths[2]))
            findViewById<ImageView>(R.id.im4).setImageBitmap(HelperMethods.getBitmapFromPath(filteredPaths[3]))
        }
    }

    /**
     * Shows the top loader, which stays until the receiver, onUploadFailed or onResume hides it;
     * the unfiltered paths array goes to the service.
     */
    private fun loadUploadService() {
        val glowLoaderTop = findViewById<ConstraintLayout>(R.id.glowLoaderTop)
        glowLoaderTop.visibility = View.VISIBLE
        val intent = Intent(this, SellUploadService::class.java)
        intent.action = "ACTION_UPLOAD_SELL_IMAGES"
        intent.putExtra("sell_upload_images", paths)
        startService(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_sell2)
        // Links the presenter to this view before any fragment can call addParam or removeParam
        // through this activity.
        presenter = SellPresenter()
        presenter!!.view = this
        val toolbar: Toolbar = findViewById(R.id.anim_toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_arrow_back_black)

        val collapsingToolbar = findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        if (Build.VERSION.SDK_INT >= 21) {
            appBarLayout.elevation = 1f
            appBarLayout.translationZ = 1f
        }
        // scrollRange is captured once, on the first callback. When offset plus range equals 0 the
        // bar is fully collapsed: with a range of 300 and an offset of -300, the title is cleared
        // and the background made transparent. The first callback after that which is not fully
        // collapsed sets the title to a single space.
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            var scrollRange = -1
            var isShow = false
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.title = ""
                    collapsingToolbar.setBackgroundColor(Color.TRANSPARENT)
                    isShow = true
                } else if (isShow) {
                    collapsingToolbar.title = " "

                    isShow = false
                }
            }
        })
        // Resets the flag to "N" at start, because onResume hides the loader whenever it reads
        // "Y".
        SharedPrefsUtils.setStringPreference(this, "SELL_IS_UPLOAD_DONE", "N")
        findViewById<View>(R.id.sellBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
        if (intent != null && intent.hasExtra("NEW_SELL_FLAG_IS_SINGLE")) {
            isSingleSell = intent.getBooleanExtra("NEW_SELL_FLAG_IS_SINGLE", true)
            isBullSellAddMORE = intent.getBooleanExtra("NEW_SELL_BULK_ADD_MORE", false)
            isBullSellEdit = intent.getBooleanExtra("NEW_SELL_BULK_EDIT_PRODUCT", false)
        }
        if (!isSingleSell) {
            // Bulk edit parses the stored component string into pages and opens attribute
            // selection directly. The return skips the category fragment, and a parse error
            // cancels the activity.
            if (isBullSellEdit) {
                try {
                    val arr = JSONArray(CoutlootApplication.editBulkProductObj.componentArray)
                    val len = arr.length()
                    for (i in 0 until len) {
                        val component = arr.getJSONArray(i)
                        mainPageList.add(component)
                    }
                    openAttributeSelection()
                } catch (e: JSONException) {
                    showToast("Something is not right")
                    setResult(RESULT_CANCELED)
                    finish()
                    e.printStackTrace()
                }
                return
            }
        } else {
            // Single sell shows the preview area and starts the upload only when the intent
            // carries image paths.
            val imgPreviewsLay = findViewById<FrameLayout>(R.id.imgPreviewsLay)
            imgPreviewsLay.visibility = View.VISIBLE
            if (intent != null && intent.hasExtra("sell_upload_images")) {
                paths = intent.extras!!.getStringArray("sell_upload_images")
                loadUploadService()
            }
            setupImages()
            val filteredPaths = ArrayList<String?>()
            for (s in paths.orEmpty()) {
                if (s != null && s.isNotEmpty()) filteredPaths.add(s)
            }
            // With more than two usable images, a progress dialog is shown and dismissed 2000 ms
            // later through a Handler on this thread's looper.
            if (filteredPaths.size > 2) {
                showProgressDialog()
                Handler().postDelayed({ dismissProgressDialog() }, 2000)
            }
        }
        // This fragment becomes the bottom back-stack entry, which onBackPressed treats as the
        // floor; it is reached in single sell and in bulk modes other than edit.
        var fragment: Fragment = NewSellCategMainFragment()
        val bdl = Bundle()
        bdl.putBoolean("IS_SINGLE_CATEG_SELL", isSingleSell)
        fragment.arguments = bdl
        val fragmentManager: FragmentManager = supportFragmentManager!!
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, fragment!!)
        fragmentTransaction.addToBackStack("cat")
        fragmentTransaction.commit()
    }

    /**
     * Shows the app bar by restoring its height to WRAP_CONTENT rather than changing visibility,
     * and does nothing if the layout has no app_bar.
     */
    fun showAppBar() {
        if (findViewById<AppBarLayout>(R.id.app_bar) == null) return
        val mAppBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        val p = mAppBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mAppBarLayout.layoutParams = p
    }

    /**
     * Hides the app bar by setting its layout height to 0, the reverse of showAppBar.
     */
    fun hideAppBar() {
        if (findViewById<AppBarLayout>(R.id.app_bar) == null) return
        val mAppBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        val p = mAppBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        p.height = 0
        mAppBarLayout.layoutParams = p
    }

    fun collapseToolbar() {
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        appBarLayout.setExpanded(false, true)
    }

    /**
     * Passes the single flag as false so the shipping screen runs in bulk mode.
     */
    fun openServicesForBulk() {
        val fragment: Fragment = SellShippingFragment()
        val bundle = Bundle()
        bundle.putBoolean("NEW_SELL_FLAG_IS_SINGLE", false)
        fragment.arguments = bundle
        openFragment(fragment)
    }

    fun openSubCateForBulkSell() {
        val fragment: Fragment = SubCategListForBulkFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("SELL_SUB_CATEG", subCatList)
        fragment.arguments = bundle
        openFragment(fragment)
    }

    fun openAttributeSelection() {
        // Restarts the attribute flow at page 0 with an empty attribute name.
        index_arrtib = 0
        show_new_attrib_selection("")
    }

    fun addParam(key: String, value: JSONArray) {
        presenter!!.addParam(key, value)
    }

    /**
     * Builds one object keyed by each item's "key" string and stores it as "variantData". For
     * example, items keyed "red" and "blue" give {"red":{…},"blue":{…}}. A repeated key keeps the
     * last item, and an item with no "key" makes getString throw.
     */
    fun addC7Param(jsonObjects: ArrayList<JSONObject>) {
        LogUtil.printObject(jsonObjects)
        val c7obj = JSONObject()
        for (obj in jsonObjects) {
            c7obj.put(obj.getString("key"), obj)
        }
        presenter!!.requestParams.put("variantData", c7obj)
    }

    fun resetAttributes() {
        presenter!!.resetAttribute()
    }

    fun removeParam(keyList: ArrayList<String>) {
        presenter!!.removeParam(keyList)
    }

    fun show_new_attrib_selection(attrib_name: String) {
        isAttribShown = true
        // The newest attribute page becomes sellCommunicator, so place results always go to the
        // page added most recently.
        val fragment = SellComponentFragment.newInstance(attrib_name)
        sellCommunicator = fragment
        val fragmentManager: FragmentManager = supportFragmentManager!!
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The first page in bulk edit appears without a slide animation, since there is no
        // category screen to slide from.
        if (!isBullSellEdit || index_arrtib != 0)
            fragmentTransaction.setCustomAnimations(R.anim.v2_slide_right_in, R.anim.v2_slide_left_out, R.anim.v2_slide_left_in, R.anim.v2_slide_right_out)
        // Adding instead of replacing keeps earlier pages underneath, and the index tag is how
        // onBackPressed looks a page up again.
        fragmentTransaction.add(R.id.fragment_container, fragment!!, "" + index_arrtib)

        fragmentTransaction.addToBackStack("attributeFragment" + index_arrtib)

        fragmentTransaction.commit()
    }

    fun OpenTitle() {
        // Turns on title mode, which onBackPressed reads, and hides the image previews while the
        // title page is open.
        isTitleScreen = true
        val imgPreviewsLay = findViewById<FrameLayout>(R.id.imgPreviewsLay)
        imgPreviewsLay.visibility = View.GONE
        val fragment: Fragment = SellTitleFragment()
        val fragmentManager: FragmentManager = supportFragmentManager!!
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.v2_slide_right_in, R.anim.v2_slide_left_out, R.anim.v2_slide_left_in, R.anim.v2_slide_right_out)
        fragmentTransaction.add(R.id.fragment_container, fragment!!)
        fragmentTransaction.addToBackStack("SellTitleFragment")

        fragmentTransaction.commit()
    }

    fun openFragment(fragment: Fragment) {
        // Clears title mode, so a later back press is not handled as leaving the title page.
        isTitleScreen = false
        val fragmentManager: FragmentManager = supportFragmentManager!!
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.v2_slide_right_in, R.anim.v2_slide_left_out, R.anim.v2_slide_left_in, R.anim.v2_slide_right_out)
        fragmentTransaction.add(R.id.fragment_container, fragment)
        fragmentTransaction.addToBackStack("fragment" + fragment.tag)

        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter("ACTION_UPLOAD_SELL_IMAGES")
        // The receiver is active only while resumed. If the upload finished while the activity was
        // paused, the saved "Y" flag hides the loader instead.
        LocalBroadcastManager.getInstance(this).registerReceiver(mSellServiceReceiver, intentFilter)
        val isUploadDone = SharedPrefsUtils.getStringPreference(this, "SELL_IS_UPLOAD_DONE", "N")
        if (isUploadDone.equals("Y", ignoreCase = true)) {
            val glowLoaderTop = findViewById<ConstraintLayout>(R.id.glowLoaderTop)
            glowLoaderTop.visibility = View.GONE
        }
    }

    override fun onPause() {
        // Unregisters exactly what onResume registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mSellServiceReceiver)
        super.onPause()
    }

    /**
     * Stops the upload and resets the flag. Once presenter is null, any method here that calls
     * presenter!! must not run.
     */
    override fun onDestroy() {
        val intent = Intent(this, SellUploadService::class.java)
        intent.action = "ACTION_UPLOAD_SELL_IMAGES"
        stopService(intent)
        SharedPrefsUtils.setStringPreference(this, "SELL_IS_UPLOAD_DONE", "N")
        presenter = null
        super.onDestroy()
    }

    private fun onUploadFailed() {
        val glowLoaderTop = findViewById<ConstraintLayout>(R.id.glowLoaderTop)
        glowLoaderTop.visibility = View.GONE
        // A new sheet that cannot be cancelled is created on each failure, and this activity is
        // its retry listener.
        imageUpFailedSheet = SheetImageUpFailed()
        imageUpFailedSheet!!.OnRetryClicked = this
        imageUpFailedSheet!!.isCancelable = false
        imageUpFailedSheet!!.show(supportFragmentManager, imageUpFailedSheet!!.tag)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // With request code 1000, a RESULT_OK result is parsed by Autocomplete and forwarded,
        // RESULT_ERROR shows a debug toast, and any other result code, such as a cancel, is
        // ignored.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                val place = Autocomplete.getPlaceFromIntent(data!!)
                onPlaceSelected(place)
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                HelperMethods.debugToast(this, "Place selection failed: ")
            }


        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPlaceSelected(place: Place) {
        // Sends the address to the latest attribute page, so an attribute page must have been
        // opened first.
        sellCommunicator!!.onPlacesSelected("" + place.address!!)
    }

    override fun onError(status: Status) {
        HelperMethods.debugToast(this, "Place selection failed: ")
    }

    override fun onCatSelected(categoryId: String, templateId: String, catTitle: String) {
        // Clears attributes from any earlier category and stores the ids in preferences before
        // requesting the template; 0 asks for single sell and 1 for bulk.
        resetAttributes()
        SharedPrefsUtils.setStringPreference(this, "SELL_CATEG_ID", categoryId)
        SharedPrefsUtils.setStringPreference(this, "SELL_CATEG_TITLE", catTitle)
        SharedPrefsUtils.setStringPreference(this, "SELL_TEMPLATE_ID", templateId)
        presenter!!.getTemplateFromCateg(categoryId, templateId, if (isSingleSell) 0 else 1)
    }

    override fun onTemplateReceived(json: String) {
        try {
            // The list is reset before parsing, so a failed parse leaves it empty.
            mainPageList = ArrayList()
            val tempRespObj = JSONObject(json)
            // Only a "success" of "1" is handled; any other value shows the server's "message".
            if (tempRespObj.getString("success").equals("1", ignoreCase = true)) {
                HelperMethods.setSellTempId(tempRespObj.getString("productId"))
                val response = tempRespObj.getJSONObject("response")
                val subCategArr: JSONArray
                subCatList = ArrayList()
                val hasSubCat = tempRespObj.has("sub-category")
                if (hasSubCat) {
                    subCategArr = tempRespObj.getJSONArray("sub-category")
                    val len = subCategArr.length()
                    for (i in 0 until len) {
                        val subCateg = subCategArr.getJSONObject(i)
                        // Only displayId and displayTitle are filled in, as the second and fourth
                        // arguments; the others are empty strings.
                        val itemData = SeLLitemData("", subCateg.getString("displayId"), "", subCateg.getString("displayTitle"))
                        subCatList.add(itemData)
                    }
                }
                componentArray = response.getJSONArray("component")
                val arr = componentArray!!
                val len = arr.length()
                for (i in 0 until len) {
                    val component = arr.getJSONArray(i)
                    mainPageList.add(component)
                }
                // Bulk mode with sub-categories goes to the sub-category list, bulk mode without
                // them goes to shipping, and single sell goes to attribute selection.
                if (!isSingleSell) {
                    if (subCatList.isNotEmpty()) openSubCateForBulkSell() else openServicesForBulk()
                } else openAttributeSelection()
            } else showToast(tempRespObj.getString("message"))
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(getString(R.string.string_common_error_message))
        }
    }

    fun onSubCategSelectedForBulk(subCategId: String) {
        // Stores the chosen sub-category as a one-element array param and in preferences, then
        // moves on to shipping.
        val param = JSONArray()
        param.put(subCategId)
        addParam("sub-category", param)
        SharedPrefsUtils.setStringPreference(this, "SELL_SUB_CATEG_ID", subCategId)
        openServicesForBulk()
    }

    /**
     * These flags are shared by every instance of the activity. Other screens set them through the
     * setters, and onBackPressed reads them; onBackPressed also sets isTitleScreenOn itself.
     */
    companion object {
        private var isTitleScreenOn = false
        fun setTitleScreenOn(state: Boolean) {
            isTitleScreenOn = state
        }

        private var isComingFromShipping = false
        fun setComingFromShipping(state: Boolean) {
            isComingFromShipping = state
        }
    }
}
