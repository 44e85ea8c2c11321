/*
 * Shows SellTitleFragment in R.id.fragment_container, and on back pops one back-stack entry if
 * there is one before the activity itself is closed.
 */
package sellerinfo.Test

import android.os.Bundle
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.newSell.SellPresenter
import sellerinfo.coutloot.newSell.selltitle.SellTitleFragment

class TestActivity33 : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test33)

        SellPresenter()
        val fragmentManager = supportFragmentManager
        // The !! makes a null fragment manager throw right here.
        val fragmentTransaction = fragmentManager!!.beginTransaction()
        // This transaction is not added to the back stack, so back presses only pop entries added
        // later.
        fragmentTransaction.replace(R.id.fragment_container, SellTitleFragment() )
        fragmentTransaction.commit()


    }

    override fun onBackPressed() {
        val fm = supportFragmentManager

        // With an empty back stack the default handling runs, which closes the activity.
        if (fm.backStackEntryCount >= 1) {
            fm.popBackStack()
        } else {
            super.onBackPressed()
        }
        // This runs after back has been handled, so these animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }
}
