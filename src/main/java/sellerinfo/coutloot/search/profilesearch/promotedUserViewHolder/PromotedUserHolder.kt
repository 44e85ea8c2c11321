/*
 * Fills a top-users panel with loading placeholders. The panel's userRecycler gets a
 * PlaceHolderAdapter that draws the profile placeholder layout, and the panel's see-all label is
 * hidden. The view passed in must contain both widgets.
 */
package sellerinfo.coutloot.search.profilesearch.promotedUserViewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.custumViews.RegularTextView
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter
import sellerinfo.coutloot.common.xtensions.gone

class PromotedUserHolder(private val view: View) {

    fun setPlaceHolder() {
        view.findViewById<RecyclerView>(R.id.userRecycler).adapter = PlaceHolderAdapter(view.context, R.layout.placeholder_n_search_profile)

        //hide see all text view
        view.findViewById<RegularTextView>(R.id.seeAll).gone()
    }

}
