/*
 * Binds an expandable two-level category list, with group rows built from Category objects and
 * child rows from the Data items inside each group. A group with an empty item list is itself a
 * final choice, and every child row is one too. Picking either passes its endNodeData to
 * onCategorySelectedListener and triggers a full rebind to move the highlight. Highlight state
 * lives in two fields, one for the tapped group row and one for the tapped child, and a child tap
 * clears the group mark. After a group tap, the owning fragment is asked, 80 ms later, to toggle
 * every group except that row.
 */
package sellerinfo.coutloot.newCategories.NewSellCateg

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import sellerinfo.coutloot.R
import sellerinfo.coutloot.newCategories.NewSellCateg.Model.Category
import sellerinfo.coutloot.newCategories.NewSellCateg.Model.Data
import sellerinfo.coutloot.newCategories.NewSellCateg.ViewHolder.CategoryViewHolder
import sellerinfo.coutloot.newCategories.NewSellCateg.ViewHolder.SubCategoryViewHolder

/**
 * The fragment supplies the colours and drawables through its context, so every bind needs it
 * attached, because context!! throws otherwise.
 */
class CategoryTitleAdapter(val context: NewSellCategMainFragment, categories: List<Category>, val onCategorySelectedListener: OnCategorySelectedListener) :
    ExpandableRecyclerViewAdapter<CategoryViewHolder, SubCategoryViewHolder>(categories) {
    /**
     * Adapter position of the child row to highlight on the next bind; -1 means none.
     */
    private var selectedPosition = -1
    /**
     * Flat position of the childless group row to highlight; -1 means none. It is compared against
     * flatPosition in onBindGroupViewHolder.
     */
    private var selectedGroupPosition = -1
    private var preGroupPosition = 0

    fun setSelectedGroupPosition(selectedGroupPosition: Int) {
        this.selectedGroupPosition = selectedGroupPosition;
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_category_title_layout, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): SubCategoryViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_sub_category_layout, parent, false)
        return SubCategoryViewHolder(view)
    }

    override fun onBindChildViewHolder(
        holder: SubCategoryViewHolder, flatPosition: Int, group: ExpandableGroup<*>,
        childIndex: Int
    ) {
        val data: Data = (group as Category).items.get(childIndex) as Data
        holder.setTitle((data.displayName))
        // The highlight is one-shot: the first bind whose position matches draws it and resets the
        // mark to -1, so a later rebind of the same row, for example after scrolling, shows the
        // default colours.
        if (selectedPosition != -1 && selectedPosition == holder.adapterPosition) {
            holder.rootLayout.setBackgroundColor(ContextCompat.getColor(context.context!!, R.color.colorPrimary))
            holder.childTitle.setTextColor(ContextCompat.getColor(context.context!!, R.color.white))
            selectedPosition = -1
        } else {
            holder.rootLayout.setBackgroundColor(ContextCompat.getColor(context.context!!, R.color.group_sub_title_default))
            holder.childTitle.setTextColor(ContextCompat.getColor(context.context!!, R.color.c3_grey_76848B))
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onCategorySelectedListener.onCategorySelected(((group as Category).items.get(childIndex) as Data).endNodeData)
                // Stores the row to highlight and clears the group mark so only this child is
                // painted; notifyDataSetChanged then rebinds every row to apply it.
                selectedPosition = holder.adapterPosition
                preGroupPosition = flatPosition
                setSelectedGroupPosition(-1)
                notifyDataSetChanged()
            }
        })
    }


    override fun onBindGroupViewHolder(
        holder: CategoryViewHolder, flatPosition: Int,
        group: ExpandableGroup<*>
    ) {
        // Keeping the holder out of the recycler pool means the holder captured by the delayed
        // runnable below is not reused for another row before it runs.
        holder.setIsRecyclable(false)
        holder.setGroupTitle(group)
        // Only a group with no children is selectable on its own; groups with children, or with
        // null items, get the default colours and no click listener here.
        if (group.items != null && group.items
                .isEmpty()
        ) {
            if (selectedGroupPosition != -1 && selectedGroupPosition == flatPosition) {
                holder.rootLayout
                    .setBackgroundColor(ContextCompat.getColor(context.context!!, R.color.colorPrimary))
                holder.groupTitle.setTextColor(ContextCompat.getColor(context.context!!, R.color.white))
            } else {
                holder.rootLayout
                    .setBackgroundColor(ContextCompat.getColor(context.context!!, R.color.group_title_default))
                holder.groupTitle.setTextColor(ContextCompat.getColor(context.context!!, R.color.black_80))
            }
            holder.arrow.setImageDrawable(
                ContextCompat.getDrawable(
                    context.context!!,
                    R.drawable.sell_grey_right_arrow
                )
            )
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    setSelectedGroupPosition(flatPosition)
                    val endNodeData = (group as Category).endNodeData
                    onCategorySelectedListener.onCategorySelected(endNodeData)
                    // The row is painted at once, and the rebind from notifyDataSetChanged draws
                    // it the same way through the branch above, since selectedGroupPosition now
                    // equals flatPosition.
                    holder.rootLayout
                        .setBackgroundColor(
                            ContextCompat.getColor(
                                context.context!!,
                                R.color.colorPrimary
                            )
                        )
                    holder.groupTitle.setTextColor(ContextCompat.getColor(context.context!!, R.color.white))
                    notifyDataSetChanged()
                    // After 80 ms the colours are applied again, and the fragment is told to
                    // toggle all groups except the row at this holder's current adapter position.
                    Handler().postDelayed(
                        object : Runnable {
                            override fun run() {
                                holder.rootLayout
                                    .setBackgroundColor(
                                        ContextCompat.getColor(
                                            context.context!!,
                                            R.color.colorPrimary
                                        )
                                    )
                                holder.groupTitle.setTextColor(
                                    ContextCompat.getColor(
                                        context.context!!,
                                        R.color.white
                                    )
                                )
                                context.toggleAllGroupsExcept(holder.adapterPosition)
                            }
                        },
                        80
                    )
                }
            })
        } else {
            holder.rootLayout
                .setBackgroundColor(ContextCompat.getColor(context.context!!, R.color.group_title_default))
            holder.groupTitle.setTextColor(ContextCompat.getColor(context.context!!, R.color.black_80))
        }
    }

}
