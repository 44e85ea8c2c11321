/*
 * Package selection contract: the presenter loads packages, and the view, besides its payment
 * callbacks, receives the package list or a retry message.
 */
package sellerinfo.coutloot.promote.selpackage

import sellerinfo.coutloot.promote.payments.PayContract
import sellerinfo.coutloot.webapi.response.promotion.packages.PackageObj

interface SelectPackageContract {
    interface Presenter{
        fun loadPackages()
    }
    interface View : PayContract.PayView{
        fun onPackagesLoaded(packages:List<PackageObj>)
        fun showRetryDialog(message:String)
    }
}
