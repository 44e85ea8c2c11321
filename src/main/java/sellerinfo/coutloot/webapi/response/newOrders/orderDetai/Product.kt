/*
 * Declares an empty class with no properties or methods.
 */
package sellerinfo.coutloot.webapi.response.newOrders.orderDetai

class Product
