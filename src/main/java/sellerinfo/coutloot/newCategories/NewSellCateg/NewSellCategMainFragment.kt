/*
 * Shows the new-sell category picker. On view creation it reads the category response cached on
 * the application object; if that response is non-null, it hides the progress bar, places a
 * NewCategoryFragment2 in fltContent and builds an expandable title list from the response's
 * categories. The title adapter gets this fragment as its listener, so a pick comes back through
 * onCategorySelected, which swaps a fresh NewCategoryFragment2 with the chosen EndNodeData list
 * into the same container. isSingleSell must be read in onAttach before onViewCreated passes it on
 * through setCategoryFragment.
 */
package sellerinfo.coutloot.newCategories.NewSellCateg

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

import sellerinfo.coutloot.CoutlootApplication
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.newCategories.NewSellCateg.Model.Category
import sellerinfo.coutloot.newCategories.NewSellCateg.Model.CategoryResponse
import sellerinfo.coutloot.newCategories.NewSellCateg.Model.EndNodeData

class NewSellCategMainFragment : Fragment(), OnCategorySelectedListener {
    private var categoryResponse: CategoryResponse? = null
    private var categoryTitleAdapter: CategoryTitleAdapter? = null
    private var isSingleSell = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_sell_categ,
                container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById<View>(R.id.backPendingOrders) as ImageView).setOnClickListener(View.OnClickListener { activity!!.finish() })
        val response = CoutlootApplication.getInstance().categoryResponse
        handleResponse(response)

    }

    /**
     * A null response returns without doing anything, so the progress bar stays visible and no
     * category content or title list is built.
     */
    private fun handleResponse(response: CategoryResponse?) {
        if (response != null) {
            categoryResponse = response
            requireView().findViewById<ProgressBar>(R.id.progress1).gone()
            setCategoryFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The key check keeps isSingleSell false when the argument is absent; the true passed to
        // getBoolean only applies when the key exists but its value is not a Boolean.
        if (getArguments()?.get("NEW_SELL_FLAG_IS_SINGLE") != null) {
            isSingleSell = getArguments()?.getBoolean("NEW_SELL_FLAG_IS_SINGLE",
                    true)!!
        }
    }


    /**
     * The first content fragment gets an empty EndNodeData list plus the single-sell flag, then
     * the title list is built from categoryResponse, which handleResponse has already set.
     */
    private fun setCategoryFragment() {
        val selectedSuperCateg: ArrayList<EndNodeData> = ArrayList()
        val categFrag: Fragment = NewCategoryFragment2()
        val bundle = Bundle()
        bundle.putParcelableArrayList("EndNodeData", selectedSuperCateg)
        bundle.putBoolean("NEW_SELL_FLAG_IS_SINGLE", isSingleSell)
        categFrag.setArguments(bundle)
        // The transaction goes through the activity's fragment manager, so fltContent is resolved
        // in the activity's view hierarchy.
        val fragmentManager = activity!!.supportFragmentManager
        val fragmentTransaction =
            fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fltContent, categFrag)
        fragmentTransaction.commit()
        setUpTitleRecyclerView()
    }

    /**
     * Copies each response category into a Category group for CategoryTitleAdapter, which receives
     * this fragment both as host and as the selection listener.
     */
    private fun setUpTitleRecyclerView() {
        val layoutManager =
            LinearLayoutManager(context)
        val categoryList: MutableList<Category> = ArrayList()
        // With an empty category list the range is 0..-1, so nothing is added and the adapter gets
        // zero groups.
        for (i in 0..categoryResponse!!.categories.size - 1) {
            val categoryData1 =
                categoryResponse!!.categories[i]
            val category =
                Category(
                    categoryData1.displayName, categoryData1.data, categoryData1.endNodeData)
            categoryList.add(category)
        }
        categoryTitleAdapter =
            CategoryTitleAdapter(this, categoryList, this)
        val titleRecyclerView: RecyclerView =
            requireView().findViewById(R.id.category_title_recycler_view)
        titleRecyclerView.setLayoutManager(layoutManager)
        if (categoryTitleAdapter != null) {
            categoryTitleAdapter!!.setOnGroupExpandCollapseListener(object :
                GroupExpandCollapseListener {
                override fun onGroupExpanded(group: ExpandableGroup<*>) {}
                override fun onGroupCollapsed(group: ExpandableGroup<*>) {}
            })
        }
        val titleRecyclerView1: RecyclerView =
            requireView().findViewById(R.id.category_title_recycler_view)
        titleRecyclerView1.setAdapter(categoryTitleAdapter)
    }

    // Method used to collapse the ParentItem except the one for which OnClick performed
    fun toggleAllGroupsExcept(excludedGroup: Int) {
        // Must run only after setUpTitleRecyclerView has created the adapter, because the non-null
        // assertion fails otherwise.
        val size = categoryTitleAdapter!!.groups.size
        // Example: with 4 groups and excludedGroup 2, groups 3, 1 and 0 are collapsed if expanded,
        // and group 2 keeps whatever state it has.
        for (i in size - 1 downTo 0) {
            //If is not the excludedGroup we collapsed is
            if (excludedGroup != i) {
                if (categoryTitleAdapter!!.isGroupExpanded(i)) {
                    categoryTitleAdapter!!.toggleGroup(i)
                }
            }
        }
    }

    /**
     * Called by CategoryTitleAdapter when the user picks a category under a title group.
     */
    override fun onCategorySelected(selectedSuperCateg: ArrayList<EndNodeData>) {
        updateCategoryList(selectedSuperCateg)
    }

    /**
     * Each selection builds a new fragment and replaces the current one in fltContent; commit
     * schedules the swap instead of running it at once.
     */
    private fun updateCategoryList(selectedSuperCateg: ArrayList<EndNodeData>) {
        val fragment1: Fragment = NewCategoryFragment2()
        val bundle = Bundle()
        bundle.putParcelableArrayList("EndNodeData", selectedSuperCateg)
        fragment1.setArguments(bundle)
        val fragmentManager = activity!!.supportFragmentManager
        val fragmentTransaction =
            fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fltContent, fragment1)
        fragmentTransaction.commit()
    }
}
