/*
 * Shows the profile tab of the search screen by switching one layout between a top-users panel, a
 * history list and a user result list. The host activity must implement FragmentInterface. It
 * calls this fragment through ActivityInterface with search text, results, history and failures,
 * and the fragment sends taps back through the communicator. Top users that arrive before the view
 * exists are kept in topUsers and drawn in onViewCreated after the placeholder adapter, so the
 * real list replaces the placeholders. Search history is kept in historyList and redrawn each time
 * the list screen is shown.
 */
package sellerinfo.coutloot.search.profilesearch

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.BaseFragment
import sellerinfo.coutloot.common.LogUtil
import sellerinfo.coutloot.common.Popper
import sellerinfo.coutloot.common.custumViews.RegularTextView
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.common.xtensions.show
import sellerinfo.coutloot.newHome.lootblogger.BloggerLooterAdapter
import sellerinfo.coutloot.search.SearchActivity
import sellerinfo.coutloot.search.adapters.SearchListAdapter
import sellerinfo.coutloot.search.callbacks.SearchInterface.ActivityInterface
import sellerinfo.coutloot.search.callbacks.SearchInterface.FragmentInterface
import sellerinfo.coutloot.search.profilesearch.promotedUserViewHolder.PromotedUserHolder
import sellerinfo.coutloot.search_vinit.adapters.SearchUserWithInfiniteAdapter
import sellerinfo.coutloot.webapi.response.newHome.view0.ViewData
import sellerinfo.coutloot.webapi.response.search.NewSearchResponse
import sellerinfo.coutloot.webapi.response.search.SearchSuggestions.Data.Highlight

class ProfileSearchFragment : BaseFragment(), ProfileSearchContract.profileSearchView, ActivityInterface {

    private val lTAG = ProfileSearchFragment::class.java.simpleName

    /**
     * Set in onAttach from the host context; used to send the chosen search text back to the host.
     */
    private var communicator: FragmentInterface? = null

    private var mvpView: View? = null

    /**
     * Holds the last non-empty history from onSearchHistoryReceived; both the list adapter and the
     * click handler index into it, so the two stay in step.
     */
    private var historyList = ArrayList<Highlight>()
    private var hintsList = ArrayList<Highlight>()

    private var profileList = ArrayList<Any>()

    /**
     * Top-user rows kept here so that onViewCreated can draw data that arrived before the view was
     * made.
     */
    private var topUsers: List<ViewData>? = null

    fun getCommunicator(): FragmentInterface? {
        return communicator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The first inflated view is kept and returned again on later calls, so a recreated view
        // keeps its widgets and adapters.
        if (mvpView == null)
            mvpView = inflater.inflate(R.layout.fragment_profilesearch, container, false)

        LogUtil.logD("$lTAG onCreateView")
        return mvpView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement FragmentInterface; any other context fails at attach time with a
        // RuntimeException.
        if (context is FragmentInterface) {
            communicator = context
        } else {
            throw RuntimeException(context.toString() + " must implement SearchInterface.FragmentInterface")
        }
    }


    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ProfileSearchPresenter(this)
        // The placeholder adapter goes on userRecycler first; when topUsers is set, the replay
        // below puts real data on the same recycler.
        setPromotedPlaceholder()
        topUsers?.let { onInitialProfilesLoaded(it, "") }
        // Start state: the top-user panel is visible, and the progress bar, search results and
        // history list are hidden.
        requireView().findViewById<LinearLayout>(R.id.progress_bar)?.gone()
        requireView().findViewById<ConstraintLayout>(R.id.top_user_lay)?.show()
        requireView().findViewById<RecyclerView>(R.id.userSearchRecycler)?.gone()
        requireView().findViewById<LinearLayout>(R.id.listLayout)?.gone()
    }


    override fun showIntialScreen() {
        // Before the pager has made this page's view, onViewCreated sets the same start state.
        if (view == null) return
        requireView().findViewById<RecyclerView>(R.id.userSearchRecycler).gone()
        requireView().findViewById<LinearLayout>(R.id.listLayout).gone()
        requireView().findViewById<ConstraintLayout>(R.id.top_user_lay).show()
        requireView().findViewById<LinearLayout>(R.id.progress_bar).gone()
    }

    override fun setEnteredSearchText(entered: String) {
        // Blank or whitespace-only input hides the row instead of showing an empty label.
        if (entered.trim().isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.searchEnteredTextLayout)?.gone()
        } else {
            requireView().findViewById<RegularTextView>(R.id.searchEnteredText)?.text = entered
            // On tap, the label text is sent to the host as the chosen query after its first two
            // and last two characters are removed.
            requireView().findViewById<LinearLayout>(R.id.searchEnteredTextLayout)?.setOnClickListener {
                communicator?.let {
                    communicator?.onSearchItemSelected("" + requireView().findViewById<RegularTextView>(R.id.searchEnteredText)?.text?.subSequence(2, requireView().findViewById<RegularTextView>(R.id.searchEnteredText).text.length - 2))
                }
            }
            requireView().findViewById<LinearLayout>(R.id.searchEnteredTextLayout)?.show()
        }
    }

    override fun onSearchProductResultsReceived(searchResp: NewSearchResponse, isFinal: Boolean) {
        // Each answer replaces the rows; a tap on a row opens that user's profile.
        val users = view?.findViewById<RecyclerView>(R.id.userSearchRecycler) ?: return
        // The response users are copied into a new list for the adapter; no paging state is kept
        // here.
        users.adapter = SearchUserWithInfiniteAdapter(requireContext(), ArrayList(searchResp.data.users), null)
        requireView().findViewById<ConstraintLayout>(R.id.top_user_lay).gone()
        requireView().findViewById<LinearLayout>(R.id.listLayout).gone()
        users.show()
    }

    override fun onInitialProfilesLoaded(data: List<ViewData>?, title: String) {
        // Stored before the view check so that onViewCreated can still show it later.
        topUsers = data
        // Data that comes before the pager has made this page's view is shown by onViewCreated.
        val users = view?.findViewById<RecyclerView>(R.id.userRecycler) ?: return
        // A null list becomes an empty adapter, which clears the panel.
        users.adapter = BloggerLooterAdapter(requireActivity(), ArrayList(data.orEmpty()), 0, 0)
    }

    override fun onSearchHistoryReceived(hints: ArrayList<Highlight>) {
        // An empty answer leaves any earlier history in place.
        if (hints.isEmpty())
            return
        requireView().findViewById<LinearLayout>(R.id.progress_bar)?.gone()
        LogUtil.logD("$lTAG onSearchHistoryReceived hints:$hints  ")
        historyList = hints
        showHistory()
    }

    /**
     * Needs the view to exist. It does nothing until some history has been received, so
     * loadSecondScreen then shows an empty list area.
     */
    private fun showHistory() {
        if (historyList.isEmpty())
            return
        requireView().findViewById<ListView>(R.id.hintListView)?.adapter = SearchListAdapter(requireContext(), historyList, "", isProfile = true, isHistory = true)
        LogUtil.logD("onSearchHistoryReceived  adapter set with " + historyList.size + " items")
        // Taps read historyList by position, which matches the order the adapter was built from.
        requireView().findViewById<ListView>(R.id.hintListView)?.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            communicator?.let {
                communicator?.onSearchItemSelected(historyList[position].fullText)
            }
        }
        requireView().findViewById<ListView>(R.id.hintListView)?.show()
        requireView().findViewById<FrameLayout>(R.id.historyLay).show()
        requireView().findViewById<LinearLayout>(R.id.listLayout).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setPromotedPlaceholder() {
        LogUtil.logD("setPromotedUsers ")
        PromotedUserHolder(requireView().findViewById<ConstraintLayout>(R.id.top_user_lay)).setPlaceHolder()
        LogUtil.logD("setPromotedUsers  placeholder view visible")
    }

    override fun onSearchFailed(msg: String?) {
        // Failures that arrive while no view exists are dropped.
        if (view == null) return
        onNoResults(msg)
    }

    /**
     * Moves to the list screen, asks the host SearchActivity to show its history, then shows the
     * message.
     */
    private fun onNoResults(message: String?) {
        loadSecondScreen()
        // A null message falls back to the no-results string.
        val msg = message ?: getString(R.string.no_results_fnd)

        activity?.let {
            activity?.let {
                (activity as SearchActivity).showHistory()
            }

            val pop = Popper(requireContext())
            // A configured Popper shows the message at the bottom and dismisses it after 4000 ms;
            // otherwise a toast is shown.
            if (pop.isConfigured) {
                pop.setMessage(msg)
                pop.hideProgressView()
                pop.setGravity(Gravity.BOTTOM)
                pop.showWithAutoDismiss(4000)
            } else
                showToast(msg)
        }
    }

    /**
     * Switches to the list screen: hides top users, progress and results, shows the list area and
     * refills the history.
     */
    fun loadSecondScreen() {
        requireView().findViewById<ConstraintLayout>(R.id.top_user_lay).gone()
        requireView().findViewById<LinearLayout>(R.id.progress_bar).gone()
        requireView().findViewById<LinearLayout>(R.id.listLayout).show()
        requireView().findViewById<RecyclerView>(R.id.userSearchRecycler).gone()
        showHistory()
    }
}
