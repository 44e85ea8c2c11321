/*
 * RecyclerView adapter for a single-choice list of promotion packages. Selection lives in
 * itemStateArray, keyed by position. A row click updates it, clears the other rows, redraws the
 * list and notifies the OnProductClick listener, and the host reads the choice back through
 * getProductSelectedPosition and getPrimePckgPosition. Each bind rebuilds the row's detail lines
 * from the package's display text and picks colors based on whether the package is prime and
 * whether it is selected.
 */
package sellerinfo.coutloot.promote.selpackage

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.refactor.library.SmoothCheckBox

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.custumViews.BoldBlackTextView
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.utils.ResourcesUtil
import sellerinfo.coutloot.webapi.response.promotion.packages.PackageObj

class SelectPackageAdapter(private val context: Context, private var packages: List<PackageObj>?,val onProductClickedListener : OnProductClick) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Checked flag per adapter position; a missing entry means unchecked.
     */
    internal val itemStateArray = SparseBooleanArray()
    /**
     * Per-position flag for whether the detail lines still need adding. setItem deletes the entry
     * before reading it, so every bind adds the lines again.
     */
    internal val itemDyanamicTVsStateArray = SparseBooleanArray()

    private val mContext : Context = this.context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context)
                .inflate(R.layout.item_select_promopackage, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as ViewHolder
        if (packages != null && i != RecyclerView.NO_POSITION) {
            holder.setItem(i)
        }
    }

    override fun getItemCount(): Int = packages?.size!!//If the list is null, crash

    //Unchecks All Except PosToMaintainCheck
    fun uncheckAllCheckboxes(posToMaintainCheck: Int) {
        for (i in 0 until packages?.size!!) {
            if (i != posToMaintainCheck)  itemStateArray.put(i, false)
        }
        notifyDataSetChanged()//To carry out the ui changes made from method specified above

    }


    //UnChecks All Products
    fun uncheckAllCheckboxes() {
        for (i in 0 until packages?.size!!) {
            itemStateArray.put(i, false)
        }
        notifyDataSetChanged()//To carry out the ui changes made from method specified above
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Detail views this holder added, kept so the next bind can remove exactly those before
         * adding new ones; otherwise a recycled row would pile up lines from earlier packages.
         */
        private val detailViews = ArrayList<View>()
        /**
         * Title colors are captured once, when the holder is created, so that a non-prime row can
         * undo the gold color left by a prime package bound earlier.
         */
        private val defaultTitleColors = itemView.findViewById<BoldBlackTextView>(R.id.pckgTitleTv).textColors

        fun setItem(i: Int) {
            val packageItem = packages!![i]
            // The checkbox is disabled so that only the row click changes the selection; the
            // checkbox just mirrors itemStateArray.
            itemView.findViewById<SmoothCheckBox>(R.id.checkBoxSelPackg).isEnabled = false
            if (!itemStateArray.get(i, false)) {
                itemView.findViewById<SmoothCheckBox>(R.id.checkBoxSelPackg).setChecked(false, false)
            } else {
                itemView.findViewById<SmoothCheckBox>(R.id.checkBoxSelPackg).setChecked(true, false)
            }


            // Reads adapterPosition at click time rather than i, since positions can shift after
            // binding. Tapping an unchecked row checks it and clears all others, while tapping the
            // checked row clears everything. So with row 2 checked, tapping row 2 leaves no row
            // checked and tapping row 0 leaves only row 0 checked.
            itemView.setOnClickListener {
                if (!itemStateArray.get(adapterPosition, false)) {
                    itemStateArray.put(adapterPosition, true)
                    uncheckAllCheckboxes(adapterPosition) //UNCHECK ALL EXCEPT CHECKED
                }else{
                    uncheckAllCheckboxes()
                }
                onProductClickedListener.onProductClick()
            }

            //Add Dynamic TextViews
            val detailsLL = itemView.findViewById<LinearLayout>(R.id.pckgDetailsLL)
            for (v in detailViews) detailsLL.removeView(v)
            detailViews.clear()
            itemDyanamicTVsStateArray.delete(i)
            if (itemDyanamicTVsStateArray.get(i, true)) {
                itemDyanamicTVsStateArray.put(i, false)
                // A blank or null displayText gives no detail lines; otherwise each |-separated
                // piece becomes one line, so "A|B|C" yields three.
                val listBuyerExclusiveShownIfAvailable = packageItem?.displayText?.takeIf { it.isNotEmpty() }?.split("|")
                if (listBuyerExclusiveShownIfAvailable != null) {
                    val theTxtVs = arrayOfNulls<View>(listBuyerExclusiveShownIfAvailable.size)
                    val theRealTxtVs = arrayOfNulls<TextView>(listBuyerExclusiveShownIfAvailable.size)
                    for (i in listBuyerExclusiveShownIfAvailable.indices) {
                        theTxtVs[i] = LayoutInflater.from(mContext).inflate(R.layout.item_views_packages_details, itemView.findViewById(R.id.pckgDetailsLL), false)
                        theRealTxtVs[i] = theTxtVs[i]?.findViewById<TextView>(R.id.demoValue)
                        theRealTxtVs[i]?.setText(listBuyerExclusiveShownIfAvailable[i])
                        itemView.findViewById<LinearLayout>(R.id.pckgDetailsLL).addView(theTxtVs[i])
                        detailViews.add(theTxtVs[i]!!)
                    }
                }
            }

            HelperMethods.downloadImage(packageItem?.displayIcon, mContext, itemView.findViewById<ImageView>(R.id.pckgIv))
            itemView.findViewById<BoldBlackTextView>(R.id.pckgTitleTv).setText(packageItem?.displayName)

            // Prime packages always get the gold title and gold border, and other packages reset
            // to the default title color and a gray border.
            if(packageItem?.isPrime()!!) {
                itemView.findViewById<BoldBlackTextView>(R.id.pckgTitleTv).setTextColor(ResourcesUtil.getColor(R.color.brown_gold))
                itemView.findViewById<ConstraintLayout>(R.id.rootItemSelPackage).setBackgroundResource(R.drawable.rounded_white_small_corner_gold)
            }else{
                itemView.findViewById<BoldBlackTextView>(R.id.pckgTitleTv).setTextColor(defaultTitleColors)
                itemView.findViewById<ConstraintLayout>(R.id.rootItemSelPackage).setBackgroundResource(R.drawable.rounded_white_small_corner_gray)
            }

            // Selection changes the card state: a selected non-prime row turns green, while a
            // selected prime row keeps its gold border.
            if (!itemStateArray.get(i, false)){
                HelperMethods.cardviewSelectUnselect(itemView.findViewById<CardView>(R.id.cvPackagesItem), mContext, false)
            } else{
                HelperMethods.cardviewSelectUnselect(itemView.findViewById<CardView>(R.id.cvPackagesItem), mContext, true)
                if(packageItem?.isPrime()!!){

                }else{
                    itemView.findViewById<ConstraintLayout>(R.id.rootItemSelPackage).setBackgroundResource(R.drawable.rounded_white_small_corner_green)
                }
            }

        }
    }


    /**
     * Returns the first checked position, or -1 when none is checked; because a row click leaves
     * at most one row checked, this is the chosen package.
     */
    fun getProductSelectedPosition():Int{
        for(i in 0 until packages?.size!!){
            if (itemStateArray.get(i, false)) return i
        }
        return -1
    }

    /**
     * Returns the position of the first prime package, or -1 when no package is prime.
     */
    fun getPrimePckgPosition():Int{
        for(i in 0 until packages?.size!!){
            if (packages?.get(i)?.isPrime()!!) return i
        }
        return -1
    }


    //Interface For Listening Product List Clicks
    interface OnProductClick {
        fun onProductClick()
    }

}
