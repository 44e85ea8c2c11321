/*
 * Shows the refer-and-earn screen as a tabbed ViewPager. The referral-code page always appears,
 * and the referral-history page appears only for users who are not guests. onCreate inflates the
 * layout, builds the pager, routes the back button through a pan animation into onBackPressed, and
 * logs a screen-open event with the user id. Selecting the second tab expands the history
 * fragment's app bar. Back navigation from a notification launch first calls
 * closeEverythingOpenHomeIfNotOpen.
 */
package sellerinfo.coutloot.Profile.myMoneyPackage

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.widget.ImageButton

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import kotlinx.android.synthetic.main.refer_and_earn.*

import sellerinfo.coutloot.Profile.myMoneyPackage.referalCode.ReferralCodeFragment
import sellerinfo.coutloot.Profile.myMoneyPackage.referralHistory.ReferralHistoryFragment
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.fabricImpl.FabricImpl
import sellerinfo.coutloot.utils.HelperMethods

class ReferActivity : BaseActivity() {

    /**
     * A single instance created with the activity. It is handed to the pager and is also the
     * fallback in onPageSelected.
     */
    val referralHistoryFragment = ReferralHistoryFragment()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.refer_and_earn)
        // This must follow setContentView, because pager and tabs are synthetic lookups into the
        // refer_and_earn layout.
        setViewPager()
        findViewById<ImageButton>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AnimUtils.panWithCallback(findViewById<ImageButton>(R.id.back), object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {

                    }

                    override fun onAnimationRepeat(p0: Animation?) {
                    }

                    override fun onAnimationEnd(p0: Animation?) {
                        // Going through onBackPressed, rather than finishing directly, keeps the
                        // notification-launch handling.
                        onBackPressed()
                    }

                })
            }
        })
        FabricImpl.logCustom("Referral_screenOpen", "user", HelperMethods.get_user_id())
    }

    internal fun setViewPager() {
        val pages = ArrayList<Fragment>()
        pages.add(ReferralCodeFragment.newInstance())
        // A guest gets one page, so position 1 is never selected and "Referral Points" never
        // shows.
        if (!HelperMethods.isGuest())
            pages.add(referralHistoryFragment)
        val pageAdapter = MyPagerAdapter(supportFragmentManager, pages)
        if (pager != null)
            pager.adapter = pageAdapter
        if (tabs != null)
            // The tabs take their labels from MyPagerAdapter.getPageTitle.
            tabs.setupWithViewPager(pager!!)
        if (pager != null) {
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    if (position == 1) {
                        // After recreation, FragmentPagerAdapter reuses fragments restored in the
                        // FragmentManager instead of calling getItem. The visible history fragment
                        // may therefore differ from the field, so the attached one is searched for
                        // first.
                        val shownHistoryFragment = supportFragmentManager.fragments
                            .filterIsInstance<ReferralHistoryFragment>().firstOrNull() ?: referralHistoryFragment
                        shownHistoryFragment.expandAppBar()
                    }
                }

            })
        }
    }

    inner class MyPagerAdapter(fm: FragmentManager, private val list: ArrayList<Fragment>) : FragmentPagerAdapter(fm) {
        override fun getItem(i: Int): Fragment {
            return list[i]
        }

        override fun getCount(): Int {
            return list.size
        }

        /**
         * Titles are fixed by position: 0 gives "Invites", 1 gives "Referral Points", and any
         * other index gives an empty string.
         */
        override fun getPageTitle(index: Int): CharSequence? {
            if (index == 0)
                return "Invites"
            else if (index == 1)
                return "Referral Points"
            else
                return ""
        }
    }

    override fun onBackPressed() {
        if (HelperMethods.isFromNotifications(intent)) {
            HelperMethods.closeEverythingOpenHomeIfNotOpen(this)
        }
        super.onBackPressed()
    }


}
