/*
 * Holds a wallet response made of a UserMoney balance, a success flag, a nextPage integer, a
 * private session string and a list of Transaction entries. Equality, hashing and toString all
 * cover the same five properties, session included.
 */
package sellerinfo.coutloot.webapi.response.MyMoney

class MyMoneyResponse {
    val userMoney: UserMoney? = null

    private val session: String? = null

    val success: Int = 0

    val nextPage: Int = 0

    val transactions: ArrayList<Transaction>? = null

    /**
     * Compares field by field. Transactions use list equality, which defers to Transaction.equals
     * element by element. UserMoney does not override equals, so userMoney matches only when both
     * are null or both are the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyMoneyResponse) return false

        if (session != other.session) return false
        if (success != other.success) return false
        if (nextPage != other.nextPage) return false
        if (transactions != other.transactions) return false
        if (userMoney != other.userMoney) return false

        return true
    }

    /**
     * Folds the same five fields into a chain that multiplies by 31 at each step, with null
     * counted as 0, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = session?.hashCode() ?: 0
        result = 31 * result + success
        result = 31 * result + nextPage
        result = 31 * result + (transactions?.hashCode() ?: 0)
        result = 31 * result + (userMoney?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MyMoneyResponse(session=$session, success=$success, nextPage=$nextPage, transactions=$transactions, userMoney=$userMoney)"
    }

}
