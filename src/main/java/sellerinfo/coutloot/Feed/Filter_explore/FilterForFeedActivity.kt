/*
 * Lets the user pick feed filters (categories, gender, an assured-only switch and, outside nearby
 * mode, a city) and returns them to the caller as a JSON string under the filterObject extra.
 * onCreate reads the mode, the city list and any earlier filter from the intent, then starts
 * loading categories in the background. It then resets the screen with setUi and wires the
 * listeners. Last, it replays the earlier filter through setPreviousData, which must run after
 * setUi because it toggles the gender tags from their reset state. Selections live in fields and
 * in the tags of the two gender layouts, and setFilterData folds them into filterObj when Apply is
 * pressed; category choice goes through NewCategoriesActivity and returns via onActivityResult.
 */
package sellerinfo.coutloot.Feed.Filter_explore

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.ViewCompat

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import org.json.JSONArray
import org.json.JSONObject

import sellerinfo.coutloot.R
import sellerinfo.coutloot.buy.buying.Cart.CartActivity
import sellerinfo.coutloot.buy.buying.WishListActivity
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.common.custumViews.BoldTextView
import sellerinfo.coutloot.common.custumViews.RegularTextView
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.common.xtensions.pan
import sellerinfo.coutloot.common.xtensions.show
import sellerinfo.coutloot.newCategories.NewCategoriesActivity
import sellerinfo.coutloot.search.SearchActivity
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.views.spinner.SearchableSpinner
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.feeds.FeedCity
import sellerinfo.coutloot.webapi.response.newCategories.CategoriesResponse

class FilterForFeedActivity : BaseActivity() {

    private val TAG = FilterForFeedActivity::class.java.simpleName
    /**
     * True hides the city row and leaves the cityId key out of the returned filter.
     */
    private var isNearbyFilter : Boolean  = false
    /**
     * Only the city names of these entries reach the spinner.
     */
    private var listOfCity : ArrayList<FeedCity>? =null
    /**
     * Filter from an earlier visit, with the same keys as the result this screen returns, replayed
     * onto the reset screen.
     */
    private var filterObjReceived : JSONObject? = null
    /**
     * Holds the selected city's name as shown in the spinner, or "NA" when the all-cities row is
     * chosen.
     */
    var cityIdSelected = "NA"
    /**
     * One of "female", "male" or "NA", recomputed from the layout tags only when Apply is pressed.
     */
    private var gender = "NA"
    /**
     * "1" when the assured switch is on, "0" otherwise, stored as a string because it goes into
     * the JSON as-is.
     */
    var assured = "0"
    /**
     * Stays null until the categories request emits; the category screen is then opened without a
     * preloaded response.
     */
    var catResp : String? = null
    /**
     * Kept so onDestroy can cancel the categories request.
     */
    private var categoriesDisposable : Disposable? = null
    /**
     * Category ids as returned by the category screen; readable from outside but only replaced
     * here.
     */
    var catArray = JSONArray()
        private set
    /**
     * One object reused across Apply presses; put overwrites each key, so the same keys never hold
     * stale values.
     */
    private val filterObj = JSONObject()
    /**
     * Built only by setupCitySpinner with an all-cities entry at index 0, so it is uninitialised
     * when no cities were supplied.
     */
    private lateinit var listCity: ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_for_feed)

        // Every extra is optional; a missing one keeps the default of full mode, no cities and no
        // earlier filter.
        if (intent != null){
            if(intent.hasExtra("isNearby")){
                isNearbyFilter = intent.getBooleanExtra("isNearby", false)
            }
            if(intent.hasExtra("cityList")){
                listOfCity = intent.getParcelableArrayListExtra("cityList")
            }
            if(intent.hasExtra("filterObject")){
                filterObjReceived = JSONObject(intent.getStringExtra("filterObject"))
            }
        }
        LogUtil.logD(TAG, "isNearbyFilter ${this.isNearbyFilter} \n listOfCity ${this.listOfCity?.size}")
        // The request runs while the screen is set up; its result is needed only when the category
        // row is tapped.
        getCategories()

        setUi()
        setListeners()
        setupBadges()

        // Runs after setUi and setListeners, so replayed gender choices toggle from tags already
        // reset to 0.
        filterObjReceived?.let {
            setPreviousData(it)
        }
    }

    /**
     * Restores an earlier filter onto the freshly reset screen. The catArray, gender and assured
     * keys are read with getJSONArray and getString outside any try, so they must be present in
     * the object.
     */
    private fun setPreviousData(obj: JSONObject) {

        // An empty array keeps the "All Categories" label and the empty array set by setUi.
        if(obj.getJSONArray("catArray").length() > 0){
            findViewById<RegularTextView>(R.id.categoryTV).text = obj.getJSONArray("catArray").length().toString()+" selected"
            catArray = obj.getJSONArray("catArray")
        }

        // The try also absorbs a missing cityId key and reading listCity before any city list
        // built it.
        try {
        // Only full mode restores a city, matching the result, which carries cityId only in that
        // mode.
        if(!isNearbyFilter){
            if(obj.getString("cityId").isNotEmpty()){
                cityIdSelected = obj.getString("cityId")
                findViewById<RegularTextView>(R.id.citySpinnerText).text = cityIdSelected
                // Matches case-insensitively against the spinner rows; with rows [all cities, A,
                // B] and cityId "b", row 2 is selected.
                for(i in listCity.indices){
                    if(listCity[i].equals(cityIdSelected, true)){
                        findViewById<SearchableSpinner>(R.id.citySpinner).setSelection(i, true)
                    }
                }
            }
        }

        } catch (e : Exception){}
        // setUi left both tags at 0, so one changeColorForGender call marks just that gender; "NA"
        // leaves both unmarked.
        when(obj.getString("gender")){
            "female" -> {
                changeColorForGender(true)
            }
            "male" -> {
                changeColorForGender(false)
            }
        }

        // assured is set directly here as well as through the switch listener, so the field
        // matches the switch either way.
        if(obj.getString("assured") == "1"){
            findViewById<SwitchCompat>(R.id.assuredCheckBox).isChecked = true
            assured = "1"
        }
    }

    /**
     * Fetches categories on the io scheduler and delivers them on the main thread. onNext keeps
     * the response as a JSON string for handing to NewCategoriesActivity, while errors and
     * completion do nothing, leaving catResp null.
     */
    private fun getCategories() {
        categoriesDisposable = CallApi().getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<CategoriesResponse>() {
                    override fun onNext(t: CategoriesResponse) {
                        catResp = Gson().toJson(t)
                    }
                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * Cases from the tags: female 1 and male 0 gives "female", male 1 and female 0 gives "male",
     * and both 1 gives "NA". With both 0 no branch matches and gender keeps its prior value, which
     * setUi sets to "NA".
     */
    private fun setFilterData() {

        // A gender layout's tag is 1 when selected, 0 otherwise
        if( findViewById<LinearLayout>(R.id.femaleLay).tag == 1 &&
                findViewById<LinearLayout>(R.id.maleLay).tag == 0 ){
            gender = "female"
        }
        if( findViewById<LinearLayout>(R.id.maleLay).tag == 1 &&
                findViewById<LinearLayout>(R.id.femaleLay).tag == 0 ){
            gender = "male"
        }
        if( findViewById<LinearLayout>(R.id.femaleLay).tag == 1 &&
                findViewById<LinearLayout>(R.id.maleLay).tag == 1 ){
            gender = "NA"
        }
        // The two modes differ only in whether cityId is written.
        if(isNearbyFilter){
            filterObj.put("catArray", catArray)
            filterObj.put("assured", assured)
            filterObj.put("gender", gender)
        } else {
            filterObj.put("catArray", catArray)
            filterObj.put("assured", assured)
            filterObj.put("gender", gender)
            filterObj.put("cityId", cityIdSelected)
        }
    }

    /**
     * Listeners are set once; Reset calls setUi, which changes state and visuals but leaves these
     * handlers in place.
     */
    private fun setListeners() {
        // Each tap toggles, so a second tap on the same gender deselects it.
        findViewById<LinearLayout>(R.id.maleLay)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AnimUtils.pan(findViewById<ImageView>(R.id.maleIV))
                changeColorForGender(false)
            }
        })
        findViewById<LinearLayout>(R.id.femaleLay)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AnimUtils.pan(findViewById<ImageView>(R.id.femaleIV))
                changeColorForGender(true)
            }
        })

        // CompoundButton also calls this when setUi or setPreviousData set isChecked in code, so
        // assured follows the switch in every case.
        findViewById<SwitchCompat>(R.id.assuredCheckBox).setOnCheckedChangeListener (object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                assured = if(isChecked) "1" else "0"

            }
        })
        // Passes the cached response and the current ids so the category screen can start from
        // them; request code 404 must match the check in onActivityResult.
        findViewById<RelativeLayout>(R.id.categoryViewLay)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(this@FilterForFeedActivity, NewCategoriesActivity::class.java)
                intent.putExtra("isForResult", true)
                if(catResp != null)
                    intent.putExtra("CATEGORIES_RESPONSE", catResp)
                if(catArray.length() > 0)
                    intent.putExtra("CATEGORIES_ID", catArray.toString())
                startActivityForResult(intent, 404)
            }
        })

        findViewById<ImageView>(R.id.backBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        findViewById<FrameLayout>(R.id.search_container)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(this@FilterForFeedActivity, SearchActivity::class.java))
            }
        })
        // Wishlist opens only for a logged-in user; others get a toast and stay on this screen.
        findViewById<FrameLayout>(R.id.ff2)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (HelperMethods.isUserLogin()) {
                    AnimUtils.pan(findViewById<FrameLayout>(R.id.ff2))
                    startActivity(Intent(this@FilterForFeedActivity, WishListActivity::class.java))
                } else {
                    mToast(getString(R.string.string_pls_login_for_checking_wishlist), 0)
                }
            }
        })

        // Cart follows the same login rule as the wishlist.
        findViewById<FrameLayout>(R.id.ff1)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (HelperMethods.isUserLogin()) {
                    AnimUtils.pan(findViewById<FrameLayout>(R.id.ff1))
                    startActivity(Intent(this@FilterForFeedActivity, CartActivity::class.java))
                } else {
                    mToast(getString(R.string.string_pls_login_for_checking_cart), 0)
                }
            }
        })

        // Folds the current selections into filterObj and returns it as a string under
        // filterObject with RESULT_OK.
        findViewById<LinearLayout>(R.id.applyFilterContainer)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<BoldTextView>(R.id.applyFilter).pan()
                setFilterData()
                val intent = Intent()
                intent.putExtra("filterObject", filterObj.toString())
                setResult(RESULT_OK, intent)
                finish()
            }
        })

        // Reset clears selections on screen only; nothing is returned until Apply is pressed.
        findViewById<LinearLayout>(R.id.resetFilterContainer)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<RegularTextView>(R.id.resetFilterLabel).pan()
                setUi()
            }
        })

        findViewById<ImageView>(R.id.assuredTagB)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                HelperMethods.openBrowser(context,
                        "http://server1.marketplace.example/app/assure.html", getString(R.string.string_assured_product));
            }
        })

    }

    /**
     * Toggles one gender's tag between 0 and 1 and swaps its icon and text colour to match. The
     * two genders are independent, so both can be marked at once, which setFilterData turns into
     * "NA".
     */
    private fun changeColorForGender(woman: Boolean) {
        if(woman){

            findViewById<LinearLayout>(R.id.femaleLay).tag = if(findViewById<LinearLayout>(R.id.femaleLay).tag == 0){
                findViewById<ImageView>(R.id.femaleIV).setImageResource(R.drawable.woman_color)
                findViewById<RegularTextView>(R.id.femaleTv).setTextColor(ResourcesUtil.getColor(R.color.c2_text_bright_red))
                1
            } else {
                findViewById<ImageView>(R.id.femaleIV).setImageResource(R.drawable.woman_grey)
                findViewById<RegularTextView>(R.id.femaleTv).setTextColor(ResourcesUtil.getColor(R.color.c3_grey_76848B))
                0

            }
        } else {
            findViewById<LinearLayout>(R.id.maleLay).tag = if(findViewById<LinearLayout>(R.id.maleLay).tag == 0){
                findViewById<ImageView>(R.id.maleIV).setImageResource(R.drawable.man_color)
                findViewById<RegularTextView>(R.id.maleTv).setTextColor(ResourcesUtil.getColor(R.color.c2_text_bright_red))
                1
            } else {
                findViewById<ImageView>(R.id.maleIV).setImageResource(R.drawable.man_grey)
                findViewById<RegularTextView>(R.id.maleTv).setTextColor(ResourcesUtil.getColor(R.color.c3_grey_76848B))
                0
            }
        }

    }

    /**
     * Puts every selection field and widget back to its default and shows or hides the city row by
     * mode. It runs at creation and on Reset, and in full mode it rebuilds the spinner each time.
     */
    private fun setUi() {
        cityIdSelected = "NA"
        gender = "NA"
        assured = "0"
        catArray  = JSONArray()
        findViewById<RegularTextView>(R.id.categoryTV)?.text = "All Categories"
        findViewById<SwitchCompat>(R.id.assuredCheckBox).isChecked = false

        findViewById<ImageView>(R.id.maleIV)?.setImageResource(R.drawable.man_grey)
        findViewById<ImageView>(R.id.femaleIV)?.setImageResource(R.drawable.woman_grey)
        findViewById<RegularTextView>(R.id.femaleTv).setTextColor(ResourcesUtil.getColor(R.color.c3_grey_76848B))
        findViewById<RegularTextView>(R.id.maleTv).setTextColor(ResourcesUtil.getColor(R.color.c3_grey_76848B))

        // These tags drive both the toggles in changeColorForGender and the gender derived in
        // setFilterData.
        findViewById<LinearLayout>(R.id.maleLay).tag = 0
        findViewById<LinearLayout>(R.id.femaleLay).tag = 0
        ViewCompat.setBackgroundTintList(findViewById<SearchableSpinner>(R.id.citySpinner), ColorStateList.valueOf(Color.parseColor("#00000000")))

        if(isNearbyFilter){
            findViewById<RegularTextView>(R.id.label_city).gone()
            findViewById<RelativeLayout>(R.id.citySpinnerLay).gone()
        } else{
            findViewById<RegularTextView>(R.id.label_city).show()
            findViewById<RelativeLayout>(R.id.citySpinnerLay).show()

            // With a null or empty list the spinner is not built and listCity stays uninitialised.
            listOfCity?.let {
                if(!it.isNullOrEmpty())
                    setupCitySpinner(it)
            }
        }

    }

    /**
     * Builds the spinner rows from the city names with an all-cities row first. It is skipped when
     * the activity is finishing or destroyed, or when the list is null or empty.
     */
    private fun setupCitySpinner(list: ArrayList<FeedCity>?) {

        if (!isFinishing && !isDestroyed && list != null && list.isNotEmpty()) {
            // A new list on every call, so repeated Resets do not duplicate rows.
            listCity = ArrayList()
            listCity.add(getString(R.string.string_all_cities))

            for (s in list) {
                listCity.add(s.city)
            }

            val adapter = ArrayAdapter(this, R.layout.feed_cities_list_spinner_item, listCity)

            findViewById<SearchableSpinner>(R.id.citySpinner).adapter = adapter
            findViewById<SearchableSpinner>(R.id.citySpinner).setTitle(getString(R.string.string_select_city))
            findViewById<SearchableSpinner>(R.id.citySpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

                // Row 0 maps to "NA" and any other row stores its name; with rows [all cities, A,
                // B], picking row 2 sets cityIdSelected to "B".
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    if (listCity[position].equals(getString(R.string.string_all_cities), true)) {
                        cityIdSelected = "NA"
                    } else {
                        cityIdSelected = listCity[position]
                    }
                    findViewById<RegularTextView>(R.id.citySpinnerText).text = listCity[position]

                }

            }

            findViewById<RelativeLayout>(R.id.citySpinnerLay).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Forward a synthetic touch so the whole row opens the searchable spinner
                    findViewById<SearchableSpinner>(R.id.citySpinner).onTouch(findViewById<RelativeLayout>(R.id.citySpinnerLay), MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 0f, 0f, 0))
                }
            })

        }

    }

    /**
     * Guests see the badges as the layout defines them; counts are read once, at creation.
     */
    private fun setupBadges() {
        if (!HelperMethods.isGuest()) {
            if (HelperMethods.get_user_cart_total_items() > 0) {
                findViewById<RegularTextView>(R.id.cart_badge).visibility = View.VISIBLE
                findViewById<RegularTextView>(R.id.cart_badge).text = HelperMethods.get_user_cart_total_items().toString()
            } else {
                findViewById<RegularTextView>(R.id.cart_badge).visibility = View.GONE
            }

            if (HelperMethods.get_user_total_wishlist() > 0) {
                findViewById<RegularTextView>(R.id.wishList_badge1).visibility = View.VISIBLE
                findViewById<RegularTextView>(R.id.wishList_badge1).text = HelperMethods.get_user_total_wishlist().toString()
            } else {
                findViewById<RegularTextView>(R.id.wishList_badge1).visibility = View.GONE
            }
        }
    }
    /**
     * Disposing before super stops a late onNext from writing into an activity that is being
     * destroyed.
     */
    override fun onDestroy() {
        categoriesDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Only a successful result for request 404 replaces catArray wholesale; a cancel leaves the
     * earlier selection. The label shows the count followed by the string_selected text, so three
     * ids show "3" plus that text.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 404 && resultCode == RESULT_OK) {
            catArray = JSONArray(data?.getStringExtra("CATEGORIES_ID"))
            findViewById<RegularTextView>(R.id.categoryTV).text = "${catArray.length()} ${getString(R.string.string_selected)}"
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
