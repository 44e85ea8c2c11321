/*
 * Presents the sell introduction screen in either single-item or bulk mode, with the mode read
 * from the launching intent. The mode swaps the subtitle text for bulk. It also selects which help
 * page the five info tiles open, and the Next button passes it on to NewSelectAddressActivity.
 * Each tile opens the same mode-dependent page and differs only in the title it passes to the
 * browser helper.
 */
package sellerinfo.coutloot.newSell.sell2

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.CommonTopbarView
import sellerinfo.coutloot.common.custumViews.RedBoldBtn
import sellerinfo.coutloot.common.custumViews.RegularBlackTextView
import sellerinfo.coutloot.newAddress.NewSelectAddressActivity
import sellerinfo.coutloot.utils.HelperMethods

class SellIntroActivity : BaseActivity() {
    var isSingleSell: Boolean = true
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sell_intro)
        CommonTopbarView().setup(this, "")
        // The mode defaults to single sell when the extra is absent.
        isSingleSell = intent.getBooleanExtra("NEW_SELL_FLAG_IS_SINGLE", true)
        findViewById<RedBoldBtn>(R.id.innNextBtn).setOnClickListener {
            // FLOW_SELL and the mode flag tell the address screen it is part of the sell flow.
            // finish() removes this intro from the back stack, so Back from the address screen
            // does not return here.
            val intent = Intent(this, NewSelectAddressActivity::class.java)
            intent.putExtra("FLOW_SELL", true)
            intent.putExtra("NEW_SELL_FLAG_IS_SINGLE", isSingleSell)
            startActivity(intent)
            finish()
        }
        // The image opens the how-to-sell video in the browser under the how-to-sell title.
        findViewById<ImageView>(R.id.imageView19).setOnClickListener {
            HelperMethods.openBrowser(
                this,
                "https://www.youtube.com/watch?v=NC0Z9dBb3-k", getString(R.string.string_how_to_sell)
            )
        }
        // The subtitle is changed only in bulk mode. Single mode keeps the text from the layout.
        if (!isSingleSell)
            findViewById<RegularBlackTextView>(R.id.introSub).text =
                getString(R.string.string_multiple_sell_text)
        findViewById<ConstraintLayout>(R.id.inn1).setOnClickListener { openWebPage(getString(R.string.string_how_to_sell)) }
        findViewById<ConstraintLayout>(R.id.inn2).setOnClickListener { openWebPage("Share & Earn") }
        findViewById<ConstraintLayout>(R.id.inn3).setOnClickListener { openWebPage(getString(R.string.string_seller_incentive)) }
        findViewById<ConstraintLayout>(R.id.inn4).setOnClickListener { openWebPage(getString(R.string.string_delivery)) }
        findViewById<ConstraintLayout>(R.id.inn5).setOnClickListener { openWebPage(getString(R.string.string_earnings)) }
    }

    private fun openWebPage(title: String) {
        // Bulk mode selects the bulk help page, and single mode selects the single-sell page. The
        // tile title is passed through unchanged to be shown with it.
        val url = if (isSingleSell)
            "https://server1.shop.example/sellerApp/singleSell.html"
        else
            "https://server1.shop.example/sellerApp/bulkSell.html"
        HelperMethods.openBrowser(this, url, title)
    }
}
