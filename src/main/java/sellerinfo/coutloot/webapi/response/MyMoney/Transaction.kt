/*
 * Holds one entry of the transactions list in MyMoneyResponse: integer balances, amount and id,
 * plus string comment, icon, date, token and type labels. Only comment, displayIcon,
 * transactionAmount and transactionType are public. The private fields are read only by equals,
 * hashCode and toString here.
 */
package sellerinfo.coutloot.webapi.response.MyMoney

class Transaction {
    /**
     * Like every property here, this is a val with a fixed default, so code cannot assign it after
     * construction. Any other value has to be written straight into the field, for example by
     * reflection.
     */
    private val closingBalance: Int = 0

    val comment: String? = null

    val displayIcon: String? = null

    private val openingBalance: Int = 0

    val transactionAmount: Int = 0

    private val transactionDate: String? = null

    private val transactionId: Int = 0

    private val transactionToken: String? = null

    val transactionType: String? = null

    private val type: String? = null

    private val walletType: String? = null

    /**
     * Compares all eleven fields, private ones included, so two instances that still hold every
     * default are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Transaction) return false

        if (closingBalance != other.closingBalance) return false
        if (comment != other.comment) return false
        if (displayIcon != other.displayIcon) return false
        if (openingBalance != other.openingBalance) return false
        if (transactionAmount != other.transactionAmount) return false
        if (transactionDate != other.transactionDate) return false
        if (transactionId != other.transactionId) return false
        if (transactionToken != other.transactionToken) return false
        if (transactionType != other.transactionType) return false
        if (type != other.type) return false
        if (walletType != other.walletType) return false

        return true
    }

    /**
     * Starts from closingBalance, then multiplies by 31 before adding each next field, with null
     * strings counting as 0. Int arithmetic wraps silently. Example: with every default except
     * transactionAmount = 5, the result is 5 after that step. Six more multiplications give 5 ×
     * 31^6 = 4437518405, which wraps to 142551109.
     */
    override fun hashCode(): Int {
        var result = closingBalance
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (displayIcon?.hashCode() ?: 0)
        result = 31 * result + openingBalance
        result = 31 * result + transactionAmount
        result = 31 * result + (transactionDate?.hashCode() ?: 0)
        result = 31 * result + transactionId
        result = 31 * result + (transactionToken?.hashCode() ?: 0)
        result = 31 * result + (transactionType?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (walletType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Transaction(closingBalance=$closingBalance, comment=$comment, displayIcon=$displayIcon, openingBalance=$openingBalance, transactionAmount=$transactionAmount, transactionDate=$transactionDate, transactionId=$transactionId, transactionToken=$transactionToken, transactionType=$transactionType, type=$type, walletType=$walletType)"
    }

}
