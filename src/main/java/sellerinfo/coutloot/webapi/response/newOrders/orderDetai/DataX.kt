/*
 * Wraps one newOrders Product, built with its no-argument constructor by default.
 */
package sellerinfo.coutloot.webapi.response.newOrders.orderDetai

import sellerinfo.coutloot.webapi.response.newOrders.Product

class DataX {
    val product: Product = Product()
}
