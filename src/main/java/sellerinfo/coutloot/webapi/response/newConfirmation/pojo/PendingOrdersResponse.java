/*
 * Groups the user's saved addresses with pending order details, a message and a nullable success
 * code.
 */
package sellerinfo.coutloot.webapi.response.newConfirmation.pojo;

import java.util.ArrayList;

import sellerinfo.coutloot.webapi.response.newsell.Address;

public class PendingOrdersResponse {

    public ArrayList<Address> userAddress;
    public ArrayList<OrderDetail> Order_Detail;
    public String message;
    public Integer success;

}
