/*
 * Actions the address-confirmation screen asks of its presenter: load the data, and confirm or
 * update the address.
 */
package sellerinfo.coutloot.newHome.adrConfirmation

interface Presenter {
    fun init()
    fun submitData(addressId: String, orderId: String, isConfirmAddressClicked: Boolean)
}
