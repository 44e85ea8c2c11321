package sellerinfo.coutloot.newSell;

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface SellContract$Presenter {
}
