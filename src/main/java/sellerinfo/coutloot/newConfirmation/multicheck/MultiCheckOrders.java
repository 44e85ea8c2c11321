/*
 * An expandable, multi-check list group for one order: the title holds the order label, the items
 * are its Product children, and shippingType travels alongside.
 */
package sellerinfo.coutloot.newConfirmation.multicheck;

import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;

import java.util.List;

import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.Product;

public class MultiCheckOrders extends MultiCheckExpandableGroup {
    public String shippingType;
    public MultiCheckOrders(String title, String shippingType, List<Product> items) {
        super(title, items);
        this.shippingType = shippingType;
    }
}
