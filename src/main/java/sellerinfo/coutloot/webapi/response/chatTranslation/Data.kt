/*
 * Wraps one translated text, which starts as an empty string.
 */
package sellerinfo.coutloot.webapi.response.chatTranslation

class Data {
    val translatedText: String = ""
}
