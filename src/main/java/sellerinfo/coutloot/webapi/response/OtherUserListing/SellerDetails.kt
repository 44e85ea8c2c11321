/*
 * Declares an empty class with no properties, so its instances carry no data and compare by
 * identity.
 */
package sellerinfo.coutloot.webapi.response.OtherUserListing

class SellerDetails
