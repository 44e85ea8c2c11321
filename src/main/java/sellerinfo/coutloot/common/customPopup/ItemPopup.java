package sellerinfo.coutloot.common.customPopup;

/**
 * One entry of a popup menu: its label and icon.
 */
public class ItemPopup {
    final String title;
    final int iconRes;

    public ItemPopup(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
