/*
 * Shows one image per item from a list of drawable resource ids. Each item inflates
 * cb_intro_item_layout, and binding looks up the id at that position through ResourcesUtil.
 */
package sellerinfo.coutloot.CrossBoder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import sellerinfo.coutloot.R
import sellerinfo.coutloot.utils.ResourcesUtil

class CBIntroAdapter(private val context: Context, private val imageList: ArrayList<Int>) : RecyclerView.Adapter<CBIntroAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.cb_intro_item_layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes imageList directly, so the item count and the list must stay in
        // step.
        holder.sliderImage.setImageDrawable(ResourcesUtil.getDrawableById(imageList[position]))
    }

    override fun getItemCount() = imageList.size


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws at holder creation if the layout lacks slide_image_view.
         */
        val sliderImage: ImageView = view.findViewById<ImageView>(R.id.slide_image_view)!!


    }

}
