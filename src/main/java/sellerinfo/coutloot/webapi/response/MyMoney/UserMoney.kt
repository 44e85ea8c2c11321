/*
 * Carries integer wallet and credits amounts. cashOutStatus defaults to -1, not 0.
 */
package sellerinfo.coutloot.webapi.response.MyMoney

class UserMoney {
    val wallet: Int = 0
    val credits: Int = 0
    val cashOutStatus: Int = -1

}
