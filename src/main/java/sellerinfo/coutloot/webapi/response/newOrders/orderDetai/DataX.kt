package sellerinfo.coutloot.webapi.response.newOrders.orderDetai

class DataX {
    val product: Product = Product()
}
