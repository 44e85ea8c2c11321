/*
 * Holds one read-only title string, which defaults to empty.
 */
package sellerinfo.coutloot.webapi.response.newsearch.initial

class DisplayData {
    val title: String = ""
}
