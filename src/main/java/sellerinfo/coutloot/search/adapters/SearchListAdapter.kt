/*
 * Fills the rows of a search hint dropdown from a list of Highlight items. getView inflates or
 * reuses a search_hint_item row, wraps it in a light ViewHolder and fills it. The isHistory flag,
 * fixed at construction, chooses between history rows and suggestion rows. Suggestion rows get a
 * relevance caption built from the field that matched, and isProfile decides whether name matches
 * show a caption at all.
 */
package sellerinfo.coutloot.search.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.custumViews.BoldTextView
import sellerinfo.coutloot.common.custumViews.RegularTextView
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.common.xtensions.show
import sellerinfo.coutloot.webapi.response.search.SearchSuggestions

class SearchListAdapter(
    private val ctx: Context,
    private val names: ArrayList<SearchSuggestions.Data.Highlight>,
    private val enteredText: String,
    private val isHistory: Boolean,
    private val isProfile: Boolean = false,
) : ArrayAdapter<SearchSuggestions.Data.Highlight>(ctx, R.layout.search_hint_item, names) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new wrapper is made on every call and never stored as a tag, so reuse saves only
        // inflation and every findViewById runs again.
        var holder: ViewHolder
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered.
            val convertView2 = LayoutInflater.from(ctx)
                .inflate(R.layout.search_hint_item, parent, false)
            holder = ViewHolder(convertView2)
        } else {
            holder = ViewHolder(convertView)
        }
        // Each adapter shows only one kind of row, because isHistory cannot change after
        // construction.
        if(isHistory){
            holder.setHistoryData(names[position])
        }else{
            holder.setSuggestionData(names[position], enteredText,isProfile)
        }
        return holder.getView()
    }


    inner class ViewHolder(private val itemView: View) {
        fun setHistoryData(item: Any) {
            // Only Highlight items are drawn, and any other type leaves the row as it was. For
            // example, inX "brand" gives the caption "in brand".
            when (item) {
                is SearchSuggestions.Data.Highlight -> {
                    itemView.findViewById<BoldTextView>(R.id.mainText).text = item.fullText
                    itemView.findViewById<ImageView>(R.id.historyIcon).show()
                    itemView.findViewById<RegularTextView>(R.id.relevanceText).text = "in " + item.inX
                    itemView.findViewById<RegularTextView>(R.id.relevanceText).show()
                }
            }
        }

        fun setSuggestionData(item: SearchSuggestions.Data.Highlight, enteredText: String,isProfile: Boolean) {
            // Suggestion rows hide the history icon that history rows show.
            itemView.findViewById<ImageView>(R.id.historyIcon).gone()
            itemView.findViewById<BoldTextView>(R.id.mainText).text = item.fullText
            itemView.findViewById<RegularTextView>(R.id.relevanceText).text = getRelevanceText(item.inX,item.fullText, isProfile)
            itemView.findViewById<RegularTextView>(R.id.relevanceText).show()
            itemView.findViewById<BoldTextView>(R.id.mainText).show()
        }

        // Describes which field of the result matched the search
        private fun getRelevanceText(s: String?, text: String?, isProfile: Boolean): String? {
            // Maps the matched field to a caption. With text "Nike", "name" gives "Nike's
            // products" (or an empty string on profile search) and "color" gives "Nike color
            // products". "title" gives "in titles". Unknown fields pass through unchanged, and a
            // null field returns null.
            return when(s){
                "name"->{if(isProfile) "" else "$text's products"}
                "description"->"in description"
                "city"->"in Cities"
                "brand"->"$text's products"
                "color"->"$text color products"
                "title"->"in $s" +"s"
                else -> s
            }
        }

        fun getView(): View {
            // Returns the row that was just filled, so getView hands back the same view it bound.
            return itemView
        }
    }
}
