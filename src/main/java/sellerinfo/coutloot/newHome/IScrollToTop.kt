/*
 * A callback contract that asks a screen to scroll its content back to the top.
 */
package sellerinfo.coutloot.newHome

interface IScrollToTop {
    fun onScrollToTop()
}
