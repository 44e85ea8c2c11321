/*
 * Shows the sub-category list passed in the fragment arguments as a vertical RecyclerView with
 * grey dividers, and relays a chosen sub-category id to the hosting NewSellActivity2. The list is
 * read in onViewCreated and handed to setupC1List, which attaches the layout manager, the divider,
 * the layout animation and then the adapter. The adapter receives this fragment, and
 * onSubCategSelectedForBulk passes a chosen id on to the activity.
 */
package sellerinfo.coutloot.newSell.bulksell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.BaseFragment
import sellerinfo.coutloot.common.xtensions.setLayAnimation
import sellerinfo.coutloot.newSell.sell2.NewSellActivity2
import sellerinfo.coutloot.newSell.sellAttributes.SeLLitemData
import sellerinfo.coutloot.utils.ResourcesUtil

class SubCategListForBulkFragment : BaseFragment() {

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.newsell_selec_subcate_bulk, container, false)
        ButterKnife.bind(this, view)
        super.onViewCreated(view, savedInstanceState)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must hold a parcelable list under "SELL_SUB_CATEG". Missing arguments
        // throw here, and a missing list fails when it is passed to the non-null parameter of
        // setupC1List.
        val subCategList = arguments!!.getParcelableArrayList<SeLLitemData>("SELL_SUB_CATEG")
        setupC1List(subCategList)
    }

    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var c1ListAdapter: SubCategListAdapter

    private fun setupC1List(subCateg: ArrayList<SeLLitemData>) {
        mLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = mLayoutManager
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ResourcesUtil.getDrawableById(R.drawable.shape_divider_grey))
        // The divider is added only when the RecyclerView has no decoration yet. If setup runs
        // again on the same view, dividers do not stack and draw twice.
        if (requireView().findViewById<RecyclerView>(R.id.recycler).itemDecorationCount <= 0) requireView().findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
                dividerItemDecoration
        )
        requireView().findViewById<RecyclerView>(R.id.recycler).setLayAnimation()
        // The trailing true and this fragment are handed to SubCategListAdapter. `context!!`
        // throws if the fragment is detached.
        c1ListAdapter = SubCategListAdapter(context!!, this, subCateg, true)
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = c1ListAdapter
    }

    /**
     * The cast assumes the host activity is NewSellActivity2. Any other host throws
     * ClassCastException.
     */
    fun onSubCategSelectedForBulk(subCategId: String) {
        (activity as NewSellActivity2).onSubCategSelectedForBulk(subCategId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
