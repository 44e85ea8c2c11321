/*
 * Shows a live listing's image, title, price and its counts of views, wishlists and chats, which
 * ProductEditPresenter delivers through onLoaded. onCreate needs a "product_id" extra; without it
 * the screen shows a toast and closes. Data loads only when the internet check passes, and
 * onResume loads it again whenever the app-wide refresh flag is set. Taps open the product page,
 * the promotion package screen, or the home screen with chat open.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments.productDetails

import android.content.Intent
import android.os.Bundle

import kotlinx.android.synthetic.main.activity_live_product_details.*

import sellerinfo.coutloot.CoutlootApplication
import sellerinfo.coutloot.Profile.user_profile_tab_fragments.productEdit.ProductEditContract
import sellerinfo.coutloot.Profile.user_profile_tab_fragments.productEdit.ProductEditPresenter
import sellerinfo.coutloot.R
import sellerinfo.coutloot.common.BaseActivity
import sellerinfo.coutloot.common.CommonTopbarView
import sellerinfo.coutloot.common.xtensions.gone
import sellerinfo.coutloot.newHome.NewHomeActivity
import sellerinfo.coutloot.newProductDetails.activity.NewProductDetailActivity
import sellerinfo.coutloot.promote.selpackage.SelectPromoPackageActivity
import sellerinfo.coutloot.utils.HelperMethods
import sellerinfo.coutloot.webapi.response.editProductDetails.Data

class LiveProductDetailsActivity : BaseActivity(),ProductEditContract.View {
    /**
     * Assigned only when the internet check passes, and used only right after assignment.
     */
    lateinit var presenter: ProductEditPresenter
    var productId: String = ""
        private set
    private var isAlreadyPromoted: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_product_details)
        CommonTopbarView().setup(this@LiveProductDetailsActivity,getString(R.string.string_live))
        if (intent.hasExtra("product_id")) {
            productId = intent.getStringExtra("product_id")
            // The flag defaults to false, so the boost button stays visible unless the caller says
            // the listing is already promoted.
            isAlreadyPromoted = intent.getBooleanExtra("IS_PROMOTED_ALREADY", false)
        } else {
            showToast(getString(R.string.string_common_error_message))
            finish()
            // Returning here keeps the listeners from being wired on a screen that is already
            // finishing.
            return
        }
        if (HelperMethods.checkInternetToast(this)) {
            presenter = ProductEditPresenter(this)
            presenter!!.loadData(productId)
        }
        if (isAlreadyPromoted) {
            boostListingBtn.gone()
        }
        liveImgContainer.setOnClickListener {
            var i = Intent(this@LiveProductDetailsActivity, NewProductDetailActivity::class.java)
            i.putExtra("product_id", productId)
            startActivity(i)
        }
        boostListingBtn.setOnClickListener {
            var intent = Intent(this@LiveProductDetailsActivity, SelectPromoPackageActivity::class.java)
            intent.putExtra("product_id", productId)
            startActivity(intent)
        }
        chatCntLay.setOnClickListener {
            var i = Intent(this@LiveProductDetailsActivity, NewHomeActivity::class.java)
            i.putExtra("open_chat", true)
            // With CLEAR_TOP, an existing home screen in the back stack has the activities above
            // it cleared, and this screen also finishes.
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(i)
            finish()
        }
    }

    override fun onLoaded(data: sellerinfo.coutloot.webapi.response.editProductDetails.Data) {
        val list = data.images
        // The first picture in the row that opens the listing's page.
        if (list.mainImages.isNotEmpty()) HelperMethods.downloadImage(list.mainImages[0], this, product_image)
        livePname.text = data.details.productTitle
        // Here the symbol is joined to the price with no space between them.
        livePprice.text = getString(R.string.string_rupee_symbol) + data.details.price
        impressions_count.text = "" + data.details.views
        wishlist_count.text = "" + data.details.wishlists
        chat_count.text = "" + data.details.chats
    }

    override fun onResume() {
        super.onResume()
        // This class never resets the flag, so while it stays set every resume reloads the data,
        // including the resume that follows onCreate.
        if (CoutlootApplication.IS_REFRESH_MYLISTINGS_UI) {
            if (HelperMethods.checkInternetToast(this)) {
                presenter = ProductEditPresenter(this)
                presenter!!.loadData(productId)
            }
        }
    }

}
