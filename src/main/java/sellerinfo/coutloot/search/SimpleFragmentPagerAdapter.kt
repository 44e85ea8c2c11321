package sellerinfo.coutloot.search

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The two search pages: products at index 0 and profiles at index 1, titled in that order.
 */
class SimpleFragmentPagerAdapter(
    private val context: Context,
    var list: ArrayList<Fragment>?,
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    private val titles = arrayOf("Products", "Profiles")

    override fun getItem(position: Int): Fragment = list!![position]

    override fun getCount(): Int = list?.size ?: 0

    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
