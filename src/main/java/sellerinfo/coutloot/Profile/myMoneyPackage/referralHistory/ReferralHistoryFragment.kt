/*
 * Shows a user's referral history: fetches it through CallApi on the io scheduler, handles the
 * result on the main thread, stores the response, shows the total referral amount and fills a
 * RecyclerView, or shows an empty-state label. Pull-to-refresh stays disabled until a non-empty
 * list has been shown, and each refresh fetches the data again. The adapter reports a ping on a
 * row, and pingUser then sends it and marks the matching rows as pinged. Every subscription goes
 * into one CompositeDisposable that is cleared when the view is destroyed, so no callback touches
 * a destroyed view.
 */
package sellerinfo.coutloot.Profile.myMoneyPackage.referralHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.BaseFragment
import sellerinfo.coutloot.common.custumViews.BoldTextView
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.common.xtensions.show
import sellerinfo.coutloot.fabricImpl.FabricImpl
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.CallApi
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse
import sellerinfo.coutloot.webapi.response.referral.ReferHisResp

class ReferralHistoryFragment : BaseFragment(),
    ReferralHistoryAdapter.ReferralHistoryListener {

    /**
     * Set only by getReferralHistoryAdapter, so it stays null until a successful load returns a
     * non-empty list; pingUser uses it with !! and so depends on that load.
     */
    var adapter: ReferralHistoryAdapter? = null
        private set
    /**
     * Holds the last response with success == 1; setupRecycler and pingUser read it with !!, so
     * both assume such a load has already happened.
     */
    var referHistoryResponse: ReferHisResp? = null
    /**
     * Collects the getData and pingUser subscriptions so onDestroyView can stop them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Called by the adapter for a row; when checkInternet() returns false, no request is sent and
     * the row is left as it was.
     */
    override fun ping(srNo: String?) {
        if (checkInternet()) {
            pingUser(srNo)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.referal_history_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Refresh starts off and is only switched on by setupRecycler after a non-empty list is
        // shown, so an empty or failed first load offers no pull gesture.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLay).isEnabled = false

        if (checkInternet()) {
            getData()
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLay)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // When offline no request is made, so the spinner is stopped here because no
                    // response callback will stop it.
                    if (checkInternet()) {
                        getData()
                    } else {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLay).isRefreshing =
                            false
                    }
                }

            })

    }


    override fun onDestroyView() {
        // clear() disposes the running requests but keeps the container usable; doing it before
        // super stops late responses from calling requireView() on a view that is gone.
        disposables.clear()
        super.onDestroyView()
    }


    fun expandAppBar() {
        // Expands the app bar with animation only while the fragment is attached and the layout
        // contains appBarLayout.
        if (activity != null && requireView().findViewById<AppBarLayout>(R.id.appBarLayout) != null) {
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(true, true)
        }
    }

    private fun getData() {
        CallApi()
            .getReferHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ReferHisResp>() {
                override fun onNext(response: ReferHisResp) {
                    dismissProgressDialog()
                    // Only success == 1 counts as success; any other value shows the server
                    // message as a warning and keeps the earlier response and list unchanged.
                    if (response.success == 1) {
                        referHistoryResponse = response
                        requireView().findViewById<BoldTextView>(R.id.referal_points_total)?.text =
                            response.referralAmount
                        // Runs after the response is stored because setupRecycler reads
                        // referHistoryResponse rather than a parameter.
                        setupRecycler()
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLay)?.isRefreshing =
                            false
                    } else {
                        warning_snack(
                            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLay),
                            response.message
                        )
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLay)?.isRefreshing =
                            false
                    }
                }

                override fun onError(e: Throwable) {
                    // Any network or parsing failure shows one generic message and stops the
                    // refresh spinner.
                    error_snack(requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLay), getString(R.string.string_common_error_message))
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLay)?.isRefreshing =
                        false
                    dismissProgressDialog()
                }

                override fun onComplete() {
                }
            }).also { disposables.add(it) }
    }


    private fun pingUser(srNo: String?) {
        CallApi()
            .pingUser(srNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<CommonResponse>() {
                override fun onNext(response: CommonResponse) {
                    if (response.success != null && response.success == 1) {
                        // On success, the message and the row updates happen only while the
                        // fragment is attached to an activity.
                        if (activity != null) {
                            success_snack(
                                requireView().findViewById<SwipeRefreshLayout>(
                                    R.id.swipeRefreshLay
                                ), response.message
                            )
                            // The index comes from the response data but is used on adapter.list,
                            // so both lists must have the same order and size; every row with a
                            // matching srNo gets ping = 1 and is redrawn, and each match is
                            // logged.
                            for (i in referHistoryResponse!!.data.indices) {
                                if (srNo == referHistoryResponse!!.data[i].srNo) {
                                    adapter!!.list[i].ping = 1
                                    adapter!!.notifyItemChanged(i)
                                    FabricImpl.logCustom("Referral_pingUser", "SrNo", srNo)
                                }
                            }
                        }
                    } else {
                        // A non-success reply is shown as information, and the matching rows are
                        // still marked as pinged and redrawn.
                        info_snack(
                            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLay),
                            response.message
                        )
                        for (i in referHistoryResponse!!.data.indices) {
                            if (srNo == referHistoryResponse!!.data[i].srNo) {
                                adapter!!.list[i].ping = 1
                                adapter!!.notifyItemChanged(i)
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    error_snack(
                            requireView().findViewById<SwipeRefreshLayout>(
                            R.id.swipeRefreshLay
                        ), getString(R.string.string_common_error_message)
                    )
                    // A failed request also marks matching rows as pinged, so the row changes the
                    // same way whatever the outcome.
                    for (i in referHistoryResponse!!.data.indices) {
                        if (srNo == referHistoryResponse!!.data[i].srNo) {
                            adapter!!.list[i].ping = 1
                            adapter!!.notifyItemChanged(i)
                        }
                    }
                }

                override fun onComplete() {
                }
            }).also { disposables.add(it) }
    }


    private fun setupRecycler() {
        // When the fragment is not visible nothing is drawn; the response stays stored but is only
        // shown after the next load.
        if (!isVisible)
            return
        if (referHistoryResponse!!.data.isNotEmpty()) {
            // Each successful load attaches a new adapter built from the latest data, which
            // replaces the rows shown before.
            requireView().findViewById<RecyclerView>(R.id.referralHistoryRecycler)
                .setAdapter(getReferralHistoryAdapter())
            // The divider follows the list orientation, read from the layout manager, which must
            // be a LinearLayoutManager for this cast to work.
            val divider = DividerItemDecoration(
                    requireView().findViewById<RecyclerView>(R.id.referralHistoryRecycler).context,
                    (requireView().findViewById<RecyclerView>(R.id.referralHistoryRecycler).layoutManager as LinearLayoutManager).orientation
            )
            divider.setDrawable(
                ResourcesUtil.getDrawableById(R.drawable.filter_recycler_view_item_decorator)
            )
            // The divider is only added when the list has no decoration yet, so repeated refreshes
            // do not stack dividers.
            if (requireView().findViewById<RecyclerView>(R.id.referralHistoryRecycler).itemDecorationCount == 0)
                requireView().findViewById<RecyclerView>(R.id.referralHistoryRecycler)
                    .addItemDecoration(divider)
            requireView().findViewById<RecyclerView>(R.id.referralHistoryRecycler).show()
            requireView().findViewById<RecyclerView>(R.id.referralHistoryRecycler).isNestedScrollingEnabled =
                true
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLay).isEnabled = true
        } else {
            // An empty result shows the empty label and hides the list; the refresh setting is
            // left as it was.
            requireView().findViewById<BoldTextView>(R.id.noReferralsFound).show()
            requireView().findViewById<RecyclerView>(R.id.referralHistoryRecycler).gone()
        }
    }


    private fun getReferralHistoryAdapter(): ReferralHistoryAdapter {
        // Stores the new adapter in the field so pingUser can update its rows; the fragment itself
        // is passed as the ping listener.
        adapter =
            ReferralHistoryAdapter(
                context,
                (if (referHistoryResponse != null) referHistoryResponse!!.data else null) as ArrayList<ReferHisResp.ReferData>,
                this
            )
        return adapter!!
    }

}
