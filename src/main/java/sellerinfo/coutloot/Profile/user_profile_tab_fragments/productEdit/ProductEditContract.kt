/*
 * Declares the callback through which a screen receives a listing's edit data, on top of BaseView.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments.productEdit

import sellerinfo.coutloot.common.BaseView
import sellerinfo.coutloot.webapi.response.editProductDetails.Data

interface ProductEditContract {
    interface View : BaseView {
        fun onLoaded(response: Data)
    }
}
