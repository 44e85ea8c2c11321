/*
 * Plain result holder with a url, a message and a boxed success code that may be null.
 */
package sellerinfo.coutloot.webapi.response.newConfirmation.pojo;

public class CommonResponse {

    public String url;

    public String message;

    public Integer success;

}
