/*
 * Runs a two-tab search screen: index 0 of the pager is the product fragment and index 1 the
 * profile fragment, and the tab index picks which suggestions, history and results are used. The
 * activity animates between a collapsed layout (show true) and an expanded typing layout (show
 * false) by applying constraint sets from two layouts. Typed text goes through an RxJava pipeline
 * that debounces it, filters it, fetches suggestions and passes them to the current tab's
 * fragment. Submitting from the keyboard or picking a suggestion records the query per tab and
 * calls the presenter. The presenter calls back with results, failures and initial data, and these
 * are routed to the fragments or used to rebuild the two horizontal lists.
 */
package sellerinfo.coutloot.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager

import io.karim.MaterialTabs
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.common.Popper
import sellerinfo.coutloot.common.RxSearch
import sellerinfo.coutloot.common.custumViews.ProFont
import sellerinfo.coutloot.common.widgets.EdgeDecorator
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter
import sellerinfo.coutloot.common.xtensions.pan
import sellerinfo.coutloot.fabricImpl.FabricImpl
import sellerinfo.coutloot.search.activity.NewSearchContract
import sellerinfo.coutloot.search.activity.NewSearchPresenter
import sellerinfo.coutloot.search.adapters.SearchCirclesViewAdapter
import sellerinfo.coutloot.search.adapters.SearchRoundedViewAdapter
import sellerinfo.coutloot.search.callbacks.SearchInterface.ActivityInterface
import sellerinfo.coutloot.search.callbacks.SearchInterface.FragmentInterface
import sellerinfo.coutloot.search.productsrch.SearchProductsFragment
import sellerinfo.coutloot.search.profilesearch.ProfileSearchFragment
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.newsearch.initial.PojoType
import sellerinfo.coutloot.webapi.response.newsearch.initial.SearchInitProductsResp
import sellerinfo.coutloot.webapi.response.newsearch.initial.SearchInitProfilesResp
import sellerinfo.coutloot.webapi.response.search.NewSearchResponse
import sellerinfo.coutloot.webapi.response.search.SearchSuggestions

class SearchActivity : BaseActivity(), OnFragmentInteractionListener,
    FragmentInterface, NewSearchContract.View {
    /**
     * Holds the fragment list that getFragment reads; it is null until onCreate builds it, so
     * getFragment returns null before then.
     */
    private var frPageAdpter: SimpleFragmentPagerAdapter? = null
    /**
     * One-shot flag set by onSearchItemSelected just before it writes the picked text into the
     * box; the typing pipeline's filter clears it and drops that one emission, so a picked
     * suggestion does not start a new suggestion fetch.
     */
    internal var isSearchItemClicked = false
    private var popper: Popper? = null
    var presenter: NewSearchPresenter? = null
        private set
    private var productInterface: ActivityInterface? = null
    private var profileInterface: ActivityInterface? = null
    /**
     * True while the collapsed layout is shown (edit text gone, search button visible) and false
     * while the search box is expanded; showComponents and hideComponents are the only writers.
     */
    private var show: Boolean = false
    /**
     * Last query that reached switchMap, untrimmed; suggestion results are compared against it and
     * it heads the list built in handleSuggestionResp.
     */
    internal var searchText: String = ""
    /**
     * Text last picked from a fragment; a suggestion result is ignored when searchText equals it,
     * so results for the text the user already chose do not reopen the hint list.
     */
    internal var searchTextFromFragments: String = ""
    internal val LTAG = SearchActivity::class.java.simpleName
    /**
     * Last query submitted on the profile tab.
     */
    private var searchTextForProfile: String = ""
    /**
     * Last query submitted on the product tab; loadMoreProducts pages this value rather than
     * whatever the box holds now.
     */
    private var searchTextForProduct: String = ""
    /**
     * The live typing subscription; setupSearch disposes it before subscribing again and onDestroy
     * disposes it.
     */
    private var searchDisposable: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_started)
        // Checked before the presenter and fragments exist; finishing here returns before any of
        // the later setup runs.
        if (!HelperMethods.isConnectedToInternet(this)) {
            noInternetToast()
            finish()
            return
        }

        presenter = NewSearchPresenter(this)


        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val layoutManager2 = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        val recyclerTopRounded = findViewById<RecyclerView>(sellerinfo.coutloot.R.id.recyclerTopRounded)
        recyclerTopRounded.setLayoutManager(layoutManager)

        val recyclerCircles = findViewById<RecyclerView>(sellerinfo.coutloot.R.id.recyclerCircles)
        recyclerCircles.setLayoutManager(layoutManager2)

        // Decorations are added only when none are present, so the edge spacing (40 for the top
        // row, 5 for the circles) is not stacked if this block runs on a list that already has
        // one.
        if (findViewById<RecyclerView>(sellerinfo.coutloot.R.id.recyclerTopRounded).itemDecorationCount <= 0) {
            findViewById<RecyclerView>(sellerinfo.coutloot.R.id.recyclerTopRounded).addItemDecoration(
                EdgeDecorator(40)
            )
        }
        if (findViewById<RecyclerView>(sellerinfo.coutloot.R.id.recyclerCircles).itemDecorationCount <= 0) {
            findViewById<RecyclerView>(sellerinfo.coutloot.R.id.recyclerCircles).addItemDecoration(
                EdgeDecorator(5)
            )
        }

        // Placeholder rows show until updateCirclesUI swaps in real adapters from the presenter's
        // initial responses.
        findViewById<RecyclerView>(sellerinfo.coutloot.R.id.recyclerTopRounded)
            .setAdapter(PlaceHolderAdapter(this, R.layout.placeholder_item_search_rounded_1))
        findViewById<RecyclerView>(sellerinfo.coutloot.R.id.recyclerCircles)
            .setAdapter(PlaceHolderAdapter(this, R.layout.placeholder_item_search_rounded_2))

        setListeners()

        val listFragments = ArrayList<Fragment>()

        profileInterface = ProfileSearchFragment()
        productInterface = SearchProductsFragment()

        // Order matters: products must be index 0 and profiles index 1, because getFragment casts
        // by index and isProductSearch and getTypeForUrl treat item 0 as products.
        listFragments.add(productInterface as SearchProductsFragment)
        listFragments.add(profileInterface as ProfileSearchFragment)
        frPageAdpter = SimpleFragmentPagerAdapter(this, listFragments, supportFragmentManager)
        val viewPagerTab = findViewById<ViewPager>(sellerinfo.coutloot.R.id.viewpager)
        viewPagerTab.setAdapter(frPageAdpter)
        findViewById<MaterialTabs>(sellerinfo.coutloot.R.id.sliding_tabs).setTypefaceUnselected(
            ProFont.getInstance().montserrat_regular
        )
        findViewById<MaterialTabs>(sellerinfo.coutloot.R.id.sliding_tabs).setTypefaceSelected(
            ProFont.getInstance().montserrat_bold
        )
        findViewById<MaterialTabs>(sellerinfo.coutloot.R.id.sliding_tabs).setViewPager(findViewById(sellerinfo.coutloot.R.id.viewpager))

        // Both initial requests are fired together; their replies arrive in
        // onInitialProductsLoaded and onInitialProfilesLoaded, which fill the lists.
        presenter!!.getInitialProductsApi()
        presenter!!.getInitialProfilesApi()

        // The layout was inflated from the started layout, so this moves it into the collapsed
        // state with an animation and sets show to true before setupSearch wires the box.
        showComponents()
        setupSearch()

        findViewById<ViewPager>(sellerinfo.coutloot.R.id.viewpager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The lists depend on the tab, so they are rebuilt for the new tab first.
                updateCirclesUI()

                // Only while the box is expanded: empty text shows the new tab's history, while
                // non-empty text refetches suggestions because product and profile suggestions
                // come from different calls.
                if (!show && findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).getText()!!.trim().length == 0) {
                    showHistory()
                }

                if (!show && findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).getText()!!.trim().length > 0) {
                    forceSuggestions()
                }
            }
        })

    }

    /**
     * Fetches suggestions once for the current box text, outside the debounced pipeline, so a tab
     * switch updates hints without the user typing. It reuses the same success and searchText
     * checks as the pipeline, but it does not update searchText itself.
     */
    fun forceSuggestions() {
        var productSuggestions: Observable<SearchSuggestions>? = null;
        if (isProductSearch) {
            productSuggestions =
                    (CallApi().getProductSuggestions(
                        findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).getText()!!.trim().toString()
                    ));
            LogUtil.logD(LTAG + " Force getProductSuggestions ");
        } else {
            productSuggestions =
                    (CallApi().getProfileSuggestions(
                        findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).getText()!!.trim().toString()
                    ));
            LogUtil.logD(LTAG + " Force getProfileSuggestions ");
        }
        (productSuggestions)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : DisposableObserver<SearchSuggestions>() {

            override fun onNext(result: SearchSuggestions) {
                if (result.success != 1) {
                    return
                }

                if (searchTextFromFragments != searchText) {
                    LogUtil.logD(LTAG + " on Force search hint result received  " + result)
                    handleSuggestionResp(result)
                }
            }

            // On failure this shows a debug toast and rebuilds the typing pipeline through
            // setupSearch.
            override fun onError(e: Throwable) {
                LogUtil.logD(LTAG + " search hint onERROR " + e)
                runOnUiThread {
                    HelperMethods.debugToast(this@SearchActivity, "Network Error")
                    setupSearch()
                }

            }

            override fun onComplete() {

            }
        })
    }


    private fun setListeners() {

        findViewById<ImageView>(sellerinfo.coutloot.R.id.closeBtn)
            .setOnClickListener(View.OnClickListener {
                // Clearing the box, focusing it and showing history returns the user to an empty
                // search, and both fragments are moved back to their second screen.
                findViewById<ImageView>(sellerinfo.coutloot.R.id.closeBtn).pan()

                findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).setText("")
                findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).requestFocus()

                showHistory()

                if (getFragment(0) != null) {
                    (getFragment(0) as SearchProductsFragment).loadSecondScrenn()
                }
                if (getFragment(1) != null) {
                    (getFragment(1) as ProfileSearchFragment).loadSecondScreen()
                }

            })

        findViewById<ViewPager>(sellerinfo.coutloot.R.id.viewpager)
            .setOnClickListener(View.OnClickListener { closeKeyBoard() })

        // Focus is cleared so the box does not grab input before the user expands it.
        findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).clearFocus()

        findViewById<ImageView>(sellerinfo.coutloot.R.id.backBtn)
            .setOnClickListener(View.OnClickListener {
                findViewById<ImageView>(sellerinfo.coutloot.R.id.backBtn).pan()

                onBackPressed()
            })

        // The title area is optional in the layout, so the listener is attached only when the view
        // exists.
        if (findViewById<View>(sellerinfo.coutloot.R.id.schTitleTopLay) != null) {
            findViewById<View>(sellerinfo.coutloot.R.id.schTitleTopLay)
                .setOnClickListener(View.OnClickListener {
                    onSearchClicked()
                })
        }
    }

    /**
     * Toggles between the layouts: from collapsed (show true) it expands the box, and from
     * expanded it collapses.
     */
    fun onSearchClicked() {
        if (show) {
            hideComponents()

        } else {
            showComponents()

        }
    }

    /**
     * Applies constraints cloned from the initial layout with an 800 ms ChangeBounds transition
     * using an anticipate-overshoot curve of tension 1.0, then hides the keyboard and the edit
     * text and shows the search button. The button listener is set again on each call, and both
     * fragments are told to show their initial screens.
     */
    private fun showComponents() {
        show = true
        val constraintSet = ConstraintSet()
        constraintSet.clone(this, R.layout.activity_search_initial)
        val transition = ChangeBounds()
        transition.setInterpolator(
            AnticipateOvershootInterpolator(1.0f)
        )
        transition.setDuration(800)
        TransitionManager.beginDelayedTransition(
            findViewById<ConstraintLayout>(sellerinfo.coutloot.R.id.constraint),
            transition
        )
        constraintSet.applyTo(findViewById<ConstraintLayout>(sellerinfo.coutloot.R.id.constraint))

        closeKeyBoard()
        findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).setVisibility(
            View.GONE
        )
        findViewById<TextView>(sellerinfo.coutloot.R.id.searchBtnTV).setVisibility(View.VISIBLE)
        findViewById<ImageView>(sellerinfo.coutloot.R.id.searchBtnIv).setVisibility(View.VISIBLE)

        findViewById<TextView>(sellerinfo.coutloot.R.id.searchBtnTV)
            .setOnClickListener(View.OnClickListener {
                onSearchClicked()
            })
        if (profileInterface != null) {
            profileInterface?.showIntialScreen()
        }

        if (getFragment(0) != null) {
            (getFragment(0) as SearchProductsFragment).loadInitialScreen()
        }
    }

    /**
     * Reverse of showComponents: applies constraints from the started layout and shows an empty
     * edit text. Focus, the keyboard and the fragments' second screens wait 800 ms, the same
     * length as the transition, so they start after the layout has settled.
     */
    private fun hideComponents() {
        show = false
        val constraintSet = ConstraintSet()
        constraintSet.clone(this, R.layout.activity_search_started)
        val transition = ChangeBounds()
        transition.setInterpolator(
            AnticipateOvershootInterpolator(1.0f)
        )
        transition.setDuration(800)
        TransitionManager.beginDelayedTransition(
            findViewById<ConstraintLayout>(sellerinfo.coutloot.R.id.constraint),
            transition
        )
        constraintSet.applyTo(findViewById<ConstraintLayout>(sellerinfo.coutloot.R.id.constraint))

        findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).setVisibility(
            View.VISIBLE
        )
        findViewById<TextView>(sellerinfo.coutloot.R.id.searchBtnTV).setVisibility(View.GONE)
        findViewById<ImageView>(sellerinfo.coutloot.R.id.searchBtnIv).setVisibility(View.GONE)
        findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).setText("")
        val handler = Handler()
        handler.postDelayed(Runnable {
            findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).requestFocus()
            openKeyBoard(findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch))

            if (getFragment(0) != null) {
                (getFragment(0) as SearchProductsFragment).loadSecondScrenn()
            }
            if (getFragment(1) != null) {
                (getFragment(1) as ProfileSearchFragment).loadSecondScreen()
            }

        }, 800)
    }


    /**
     * Back first collapses an expanded search box; only from the collapsed layout does it fall
     * through to the default back behaviour.
     */
    override fun onBackPressed() {
        if (!show) {
            showComponents()
        } else {
            super.onBackPressed()

        }
    }

    /**
     * Wires two inputs: the keyboard send action for a full search, and a text-change stream for
     * suggestions. It can be called again (from onError), so the old stream is disposed first.
     */
    @SuppressLint("CheckResult")
    fun setupSearch() {
        findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).setOnEditorActionListener(
            object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Only the send action is handled; other actions return false and are left to
                    // the system.
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        // Offline, the action is not consumed and no search starts.
                        if (!HelperMethods.isConnectedToInternet(this@SearchActivity)) {
                            noInternetToast()
                            return false
                        }
                        closeKeyBoard()

                        // Blank text consumes the action but does nothing, so the keyboard closes
                        // without a search.
                        if (findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).getText()!!.trim()
                                .toString().length == 0
                        ) {
                            return true
                        }

                        // The product tab stores the query and switches its fragment to results
                        // now; the profile tab only stores the query and gets its results through
                        // searchProfileResult.
                        if (findViewById<ViewPager>(sellerinfo.coutloot.R.id.viewpager).currentItem == 0) {
                            searchTextForProduct = findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).getText()!!.trim()
                                .toString()
                            (getFragment(0) as SearchProductsFragment).loadSearchResultsScreen(
                                findViewById<AppCompatEditText>(
                                    sellerinfo.coutloot.R.id.editTextSearch
                                ).getText()!!.toString().trim()
                            )
                        } else {
                            searchTextForProfile = findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).getText()!!.trim()
                                .toString()
                        }

                        buildUrl(
                            getTypeForUrl(), findViewById<AppCompatEditText>(
                                sellerinfo.coutloot.R.id.editTextSearch
                            ).getText()!!.toString().trim(), "0"
                        )
                        popper = Popper(this@SearchActivity)
                        // The popper is used when configured and auto-dismisses after 15000 ms
                        // unless dismissProgressDialog closes it sooner; otherwise a snackbar
                        // shows the same message.
                        if (popper!!.isConfigured) {
                            popper!!.setMessage(getString(R.string.string_searching) + "\"" +
                                    findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).getText()!!
                                        .toString().trim() + "\"...")
                            popper!!.doubleGlow(900)
                            popper!!.setGravity(Gravity.BOTTOM)
                            popper!!.showWithAutoDismiss(15000)
                        } else
                            show_snack_with_layout(
                                getString(R.string.string_searching) + "\"" +
                                        findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).getText()!!
                                            .toString().trim() + "\"..."
                            )

                        FabricImpl.logSearch(
                            findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).getText()!!
                                .toString().trim(), isProductSearch
                        )

                        // Page "0" starts a fresh search; later pages of product results come
                        // through loadMoreProducts.
                        presenter?.startSearch(
                            findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).getText()!!
                                .toString().trim(),
                            "0",
                            isProductSearch
                        )

                        return true
                    }


                    return false
                }
            })

        // Without this dispose a rebuilt pipeline would run next to the old one and every
        // keystroke would fetch suggestions twice.
        searchDisposable?.dispose()
        // The debounce waits 40 ms of quiet. RxJava runs debounce on its computation scheduler by
        // default, so the filter body posts its UI work with runOnUiThread.
        searchDisposable = RxSearch.fromView(findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch))
            .debounce(40L, TimeUnit.MILLISECONDS)
            .filter(Predicate<String> { text ->
                runOnUiThread { sendSearchTextToFragment(text) }
                // The fragment still gets the text above before this check, so a picked item
                // appears in the fragment even though no fetch follows.
                if (isSearchItemClicked) {
                    isSearchItemClicked = false
                    return@Predicate false
                }


                // Empty or blank text shows history and is dropped here. For example, "  " trims
                // to length 0, so history appears and nothing reaches distinctUntilChanged.
                if (text.trim().length == 0) {
                    runOnUiThread { showHistory() }
                }
                text.trim().length > 0
            })
            .distinctUntilChanged()
            .switchMap(object : Function<String, Observable<SearchSuggestions>> {
                @Throws(Exception::class)
                override fun apply(query: String): Observable<SearchSuggestions> {
                    // switchMap drops the pending request when newer text arrives: typing "sh"
                    // then "sho" means only the "sho" reply reaches onNext. The query is kept
                    // untrimmed in searchText, but the API receives it trimmed.
                    searchText = query
                    return if (isProductSearch) {
                        CallApi().getProductSuggestions(query.trim())
                    } else CallApi().getProfileSuggestions(query.trim())
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<SearchSuggestions>() {


                override fun onNext(result: SearchSuggestions) {
                    // Responses whose success is not 1 are ignored and the current hints stay.
                    if (result.success != 1) {
                        return;
                    }

                    if (searchTextFromFragments != searchText) {
                        LogUtil.logD(LTAG + " on search hint result received  " + result)
                        handleSuggestionResp(result)
                    }
                }

                // An error ends this subscription, so setupSearch is run again on the main thread
                // to resubscribe to typing.
                override fun onError(e: Throwable) {
                    LogUtil.logD(LTAG + " search hint onERROR " + e)
                    runOnUiThread {
                        HelperMethods.debugToast(this@SearchActivity, e.message)
                        setupSearch()
                    }

                }

                override fun onComplete() {

                }
            })

    }

    /**
     * Non-blank text is wrapped in quotes with a space on each side, so abc becomes " abc ", and
     * blank text becomes empty. The result goes to the fragment of the current tab: type 2 is
     * products, type 1 is profiles.
     */
    fun sendSearchTextToFragment(text: String) {
        var text = text
        if (text.trim().length != 0) {
            text = "\" $text \""
        } else {
            text = ""
        }
        when (getTypeForUrl()) {
            2 -> if (productInterface != null) productInterface!!.setEnteredSearchText(text)
            1 -> if (profileInterface != null) profileInterface!!.setEnteredSearchText(text)
        }

    }

    /**
     * Each branch copies into a new ArrayList, and orEmpty turns a missing data block or list into
     * an empty one, so the fragment always receives a non-null list.
     */
    private fun handleSuggestionResp(suggestions: SearchSuggestions) {
        val stringList = ArrayList<String>()
        stringList.add(searchText)
        val userList = suggestions.data?.users
        // The current tab's suggestions fill its hint list, where a tap searches the picked text.
        if (isProductSearch) productInterface?.onSearchHistoryReceived(ArrayList(suggestions.data?.products.orEmpty()))
        else profileInterface?.onSearchHistoryReceived(ArrayList(userList.orEmpty()))
    }

    /**
     * Maps the pager index to the type code used for routing and the URL: index 0 gives 2
     * (products), any other index gives 1 (profiles).
     */
    private fun getTypeForUrl(): Int {
        return if (findViewById<ViewPager>(sellerinfo.coutloot.R.id.viewpager).currentItem == 0) {
            //products
            2
        } else {
            //profiles
            1
        }
    }

    /**
     * History is kept by the presenter per tab; index 1 gets profile history, and any other index,
     * or a missing pager, gets product history.
     */
    fun showHistory() {
        if (findViewById<ViewPager>(sellerinfo.coutloot.R.id.viewpager) != null && findViewById<ViewPager>(sellerinfo.coutloot.R.id.viewpager).currentItem == 1) {
            if (profileInterface != null) {
                profileInterface!!.onSearchHistoryReceived(presenter!!.profileHistory)
            }
        } else {
            if (productInterface != null) {
                productInterface!!.onSearchHistoryReceived(presenter!!.productHistory)
            }
        }
    }


    /**
     * Returns null when the adapter or its list is not yet set; callers cast the result by index,
     * 0 to the product fragment and 1 to the profile fragment.
     */
    private fun getFragment(i: Int): Fragment? {
        return when {
            (frPageAdpter != null && frPageAdpter!!.list != null) -> frPageAdpter!!.list?.get(i)
            else -> null
        }
    }

    /**
     * Read from the pager on each access, so it follows tab changes; it defaults to true when the
     * pager view is missing.
     */
    val isProductSearch: Boolean
        get() = if (findViewById<ViewPager>(sellerinfo.coutloot.R.id.viewpager) == null) true else findViewById<ViewPager>(sellerinfo.coutloot.R.id.viewpager)
            .currentItem == 0


    /**
     * Pages the last submitted product query with the given page number, so the query stays the
     * same even if the box text has changed since.
     */
    override fun loadMoreProducts(pageNo: String) {
        buildUrl(2, searchTextForProduct, pageNo)
        presenter?.startSearch(searchTextForProduct, pageNo, true)
    }

    /**
     * A null argument throws at the non-null assertion. The flag and searchTextFromFragments are
     * set before setText, so the text change this causes neither triggers a suggestion fetch nor
     * lets a late suggestion reply reopen the hint list.
     */
    override fun onSearchItemSelected(enteredText: String?) {
        val searchText = enteredText!!
        if (!HelperMethods.isConnectedToInternet(this)) {
            noInternetToast()
            return
        }
        isSearchItemClicked = true
        searchTextFromFragments = searchText
        findViewById<AppCompatEditText>(sellerinfo.coutloot.R.id.editTextSearch).setText(searchText)
        LogUtil.logD(LTAG + " onSearchItemSelected " + searchText)
        closeKeyBoard()

        // Only the progress message waits 100 ms after the keyboard closes; the search itself
        // starts right away below.
        Handler().postDelayed(Runnable {

            popper = Popper(context)
            if (popper!!.isConfigured) {
                popper!!.setMessage(getString(R.string.string_searching) + "\"" +
                        searchText +
                        "\" ...")
                popper!!.doubleGlow(900)
                popper!!.setGravity(Gravity.BOTTOM)
                popper!!.showWithAutoDismiss(15000)
            } else
                show_snack_with_layout(
                    getString(R.string.string_searching) + "\"" +
                            searchText +
                            "\"..."
                )

        }, 100)

        // Routing follows the current tab. Only the product branch switches its fragment to the
        // results screen; both record the query per tab and start page "0".
        when (getTypeForUrl()) {
            2 -> {
                searchTextForProduct = searchText
                LogUtil.logD(LTAG + " starting product Search " + searchText)
                (getFragment(0) as SearchProductsFragment).loadSearchResultsScreen(searchText)
                buildUrl(2, searchText, "0")
                FabricImpl.logSearch(searchText, isProductSearch)
                presenter?.startSearch(searchTextForProduct, "0", true)
            }
            1 -> {
                searchTextForProfile = searchText
                LogUtil.logD(LTAG + " starting user Search " + searchText)
                buildUrl(1, searchText, "0")
                FabricImpl.logSearch(searchText, isProductSearch)
                presenter?.startSearch(searchTextForProfile, "0", false)
            }
            else -> {
            }
        }


    }

    /**
     * Results go to the product fragment along with the presenter's flag.
     */
    override fun searchProductResult(resp: NewSearchResponse, pro: Boolean) {
        if (productInterface != null) {
            productInterface!!.onSearchProductResultsReceived(resp, pro)
        }
    }

    /**
     * Profile results reuse the same fragment callback with the flag fixed to false.
     */
    override fun searchProfileResult(resp: NewSearchResponse) {
        profileInterface?.onSearchProductResultsReceived(resp, false)
    }

    override fun dismissProgressDialog() {
        // Dismissal is skipped only once the activity is destroyed.
        if (!isDestroyed && popper != null) popper!!.dismiss()
    }

    override fun onInitialProductsLoaded(resp: SearchInitProductsResp) {
        // Circles refresh when either initial response arrives and again on a tab change.
        updateCirclesUI()

        if (getFragment(0) != null) {
            (getFragment(0) as SearchProductsFragment).loadInitialData(resp.displayData!!.title)
        }
    }

    /**
     * A response without data returns early, so the circles are not refreshed and the profile
     * fragment is not notified.
     */
    override fun onInitialProfilesLoaded(resp: SearchInitProfilesResp) {
        if (resp.data == null)
            return
        updateCirclesUI()
        if (profileInterface != null) (profileInterface as ActivityInterface).onInitialProfilesLoaded(
            resp.data, resp.displayData!!.title
        )
    }

    /**
     * Builds the two horizontal lists for the current tab from the presenter's cached initial
     * response: product types or seller types become PojoType items for the circles, and
     * categories fill the rounded row. When that tab's response is still null, the adapters
     * already set stay in place, whether placeholders or the other tab's lists.
     */
    fun updateCirclesUI() {
        val pojoTypes = ArrayList<PojoType>()
        if (findViewById<ViewPager>(sellerinfo.coutloot.R.id.viewpager).currentItem == 0) {
            if (presenter!!.searchInitProductsResp != null) {
                val productResp = presenter!!.searchInitProductsResp

                // Each type maps to one PojoType of type, icon and name, in the order the response
                // gives.
                for (data in productResp!!.productTypes!!) {
                    pojoTypes.add(
                        PojoType(
                            data.productType,
                            data.productTypeIcon,
                            data.productTypeName
                        )
                    )
                }

                findViewById<RecyclerView>(sellerinfo.coutloot.R.id.recyclerTopRounded).setAdapter(
                    SearchRoundedViewAdapter(
                        this,
                        presenter!!.searchInitProductsResp!!.categories!!, isProductSearch
                    )
                )
                findViewById<RecyclerView>(sellerinfo.coutloot.R.id.recyclerCircles).setAdapter(
                    SearchCirclesViewAdapter(
                        this,
                        pojoTypes, isProductSearch
                    )
                )
            }
        } else {
            if (presenter!!.searchInitProfilesResp != null) {
                val profilesResp = presenter!!.searchInitProfilesResp

                for (data in profilesResp!!.sellerTypes!!) {
                    pojoTypes.add(
                        PojoType(
                            data.sellerType,
                            data.sellerTypeIcon,
                            data.sellerTypeName
                        )
                    )
                }

                findViewById<RecyclerView>(sellerinfo.coutloot.R.id.recyclerTopRounded).setAdapter(
                    SearchRoundedViewAdapter(
                        this,
                        presenter!!.searchInitProfilesResp!!.categories!!, isProductSearch
                    )
                )
                findViewById<RecyclerView>(sellerinfo.coutloot.R.id.recyclerCircles).setAdapter(
                    SearchCirclesViewAdapter(
                        this,
                        pojoTypes, isProductSearch
                    )
                )
            }

        }

    }

    /**
     * Shows the text in a snackbar anchored to the root constraint layout.
     */
    fun show_snack_with_layout(text: String) {
        HelperMethods.showSnackbarWithText(
            findViewById<ConstraintLayout>(sellerinfo.coutloot.R.id.constraint),
            this, text
        )
    }

    /**
     * Both fragments are told about a failure, whichever tab started the search.
     */
    override fun searchFailed(msg: String) {
        if (productInterface != null) productInterface!!.onSearchFailed(msg)
        if (profileInterface != null) profileInterface!!.onSearchFailed(msg)
    }

    /**
     * The retry action re-requests only the initial products, not the initial profiles.
     */
    override fun failedInitialData() {
        showSnackbarWithAction(
            findViewById<ConstraintLayout>(sellerinfo.coutloot.R.id.constraint),
            getString(R.string.string_common_error_message), getString(
                R.string.string_retry
            ), View.OnClickListener { if (presenter != null) presenter!!.getInitialProductsApi() })
    }

    fun buildUrl(type: Int, searchText: String, pageNo: String): String {
        return ""
    }

    /**
     * Disposing first stops debounced callbacks and suggestion replies from reaching views of a
     * destroyed activity.
     */
    override fun onDestroy() {
        searchDisposable?.dispose()
        super.onDestroy()
    }

    companion object
}
