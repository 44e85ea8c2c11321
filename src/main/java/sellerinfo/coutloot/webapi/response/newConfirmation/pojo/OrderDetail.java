/*
 * One order with its products and shipping type, plus a check for self shipping.
 */
package sellerinfo.coutloot.webapi.response.newConfirmation.pojo;

import java.util.List;

public class OrderDetail {

    public String orderId;
    public String shippingType;
    public List<Product> products = null;


    /**
     * Any shippingType other than the one fixed literal, compared ignoring case, counts as self
     * shipping; a null shippingType throws NullPointerException.
     */
    public boolean isSelfShipping() {
        return !shippingType.equalsIgnoreCase("SHIPVIACOUTLOOT");
    }
}
