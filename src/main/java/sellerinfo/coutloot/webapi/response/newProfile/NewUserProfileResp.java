/*
 * Top-level profile result: a boxed success code and the Data payload.
 */
package sellerinfo.coutloot.webapi.response.newProfile;

public class NewUserProfileResp {

    public Integer success;
    public Data data;

}
