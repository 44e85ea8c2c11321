/*
 * RecyclerView scroll listener whose onScrolled does nothing, so attaching it adds no behaviour.
 */
package sellerinfo.coutloot.newSell.sellAttributes

import androidx.recyclerview.widget.RecyclerView

internal class TrenchStopScrollListener : RecyclerView.OnScrollListener() {

    // Scroll events are ignored
     override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

}
