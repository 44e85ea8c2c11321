/*
 * Wraps an optional CategoryResponse under sellInit, which the constructor leaves null.
 */
package sellerinfo.coutloot.webapi.response.newsell.bulksell

import sellerinfo.coutloot.newCategories.NewSellCateg.Model.CategoryResponse

class ResponseClassSellInit {
    val sellInit: CategoryResponse? = null
}
