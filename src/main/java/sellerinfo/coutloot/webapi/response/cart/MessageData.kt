/*
 * Holds a title and a message, each starting as an empty string.
 */
package sellerinfo.coutloot.webapi.response.cart

class MessageData {
    val title: String = ""
    val message: String = ""
}
