/*
 * Reuses CommonResponse's url, message and success fields without adding any.
 */
package sellerinfo.coutloot.webapi.response.newsell;

import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse;

public class AddBrandResponse extends CommonResponse {

}
