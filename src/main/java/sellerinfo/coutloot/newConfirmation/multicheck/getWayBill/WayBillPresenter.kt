/*
 * Marker interface for the waybill presenter; it declares no members.
 */
package sellerinfo.coutloot.newConfirmation.multicheck.getWayBill

interface WayBillPresenter
