package sellerinfo.coutloot.newSell.selltitle

/**
 * buttonNo is 0 for retry, 1 for next and 2 for close in SellTitleRoundBottomSheet.
 */
interface OnBottomSheetButtonClicked {
    // if buttons on the bottom sheet needs to clicked for some action
    fun onButtonClicked(buttonNo : Int)
}
