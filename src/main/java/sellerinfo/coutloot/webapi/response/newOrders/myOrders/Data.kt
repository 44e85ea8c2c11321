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
    val products: ArrayList<Product>?,
    val orderAvailHistory: List<OrderAvailHistory>?
) {
    /**
     * One status line of an order: the product it is about and the text shown for it.
     */
    data class OrderAvailHistory(val productInfo: ProductInfo, val comment: String?) {
        data class ProductInfo(val productId: String?)
    }
}
