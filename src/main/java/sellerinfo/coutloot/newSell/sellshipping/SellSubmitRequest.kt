/*
 * Mutable holder for one listing's submit fields, all strings defaulting to empty, sent by
 * submitSingleSell.
 */
package sellerinfo.coutloot.newSell.sellshipping

class SellSubmitRequest {

    var params: String = ""
    var title: String = ""
    var addressId: String = ""
    var images: String = ""
    var listingtype: String = ""
    var price: String = ""
    var buyingPrice: String = ""
    var productId: String = ""
    var catId: String = ""

    var templateId: String = ""
}
