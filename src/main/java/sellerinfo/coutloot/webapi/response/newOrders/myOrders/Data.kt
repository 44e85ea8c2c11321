package sellerinfo.coutloot.webapi.response.newOrders.myOrders

import java.util.ArrayList

import sellerinfo.coutloot.webapi.response.newOrders.Product

/**
 * Every field is nullable, so an order may arrive without products.
 */
data class Data(
    val orderDate: String?,
    val orderId: String?,
    val paymentStatus: String?,
    val products: ArrayList<Product>?
)
