/*
 * Shows the end-node categories passed in its arguments as a two-column grid and relays a tapped
 * category's id, template id and title to the host. The list is read in onCreate and the views are
 * looked up in onCreateView. onViewCreated then builds the adapter from both, so the grid depends
 * on that lifecycle order. The host is reached through Communicator, captured in onAttach.
 */
package sellerinfo.coutloot.newCategories.NewSellCateg

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pnikosis.materialishprogress.ProgressWheel
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.xtensions.setLayAnimation
import sellerinfo.coutloot.newCategories.NewSellCateg.Model.EndNodeData
import sellerinfo.coutloot.newCategories.OnCategoryClickListener

/**
 * A simple [Fragment] subclass.
 */
class NewCategoryFragment2 : Fragment(),
    OnCategoryClickListener {
    private var gridView: RecyclerView? = null
    private var progressWheel: ProgressWheel? = null
    private var endNodeDataList: ArrayList<EndNodeData>? = null
    private var communicator: Communicator? = null
    private var selectCatImage: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be set before the fragment is created, because arguments!! throws
        // otherwise; a missing key leaves the list null.
        endNodeDataList = arguments!!.getParcelableArrayList("EndNodeData")
        arguments!!.getBoolean("NEW_SELL_FLAG_IS_SINGLE", true)
    }

    override fun onCategoryClicked(catId: String, templateId: String, catTitle: String) {
        // Taps from the grid adapter are forwarded unchanged to the host.
        if (communicator != null) {
            communicator!!.onCatSelected(catId, templateId, catTitle)
        }
    }

    interface Communicator {
        fun onCatSelected(
            catId: String,
            templateId: String,
            catTitle: String
        )
    }

    override fun onAttach(context: Context) {
        // The host context must implement Communicator; otherwise this cast throws
        // ClassCastException during attach.
        communicator = context as Communicator
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { // Inflate the layout for this fragment
        val v: View = inflater.inflate(
            R.layout.fragment_new_category_fragment2,
            container,
            false
        )
        gridView = v.findViewById(R.id.gridview_new_category)
        progressWheel = v.findViewById(R.id.progress_circular)
        selectCatImage = v.findViewById(R.id.imageview_select_category);
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no list, the grid is never built and the progress wheel stays visible.
        if (endNodeDataList == null) return
        setUpCategoryGrid()
        // The select-category image is hidden only when there is at least one category, so an
        // empty list keeps it on screen above an empty grid.
        if(endNodeDataList!!.size>0) selectCatImage!!.visibility = View.GONE;
    }

    private fun setUpCategoryGrid() {
        // The adapter gets this fragment as its click listener, which is how taps reach
        // onCategoryClicked.
        val catGridViewAdapter =
            SubCategoryRecyclerAdapter(
                context!!,
                endNodeDataList!!,
                this
            )
        gridView!!.layoutManager = GridLayoutManager(activity, 2)
        gridView!!.setLayAnimation()
        gridView!!.adapter = catGridViewAdapter
        // The progress wheel is hidden only once the adapter is attached.
        progressWheel!!.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
