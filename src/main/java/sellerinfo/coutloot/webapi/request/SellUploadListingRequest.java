/*
 * Request type with no fields; the constructor builds Images and Details without storing them.
 */
package sellerinfo.coutloot.webapi.request;

public class SellUploadListingRequest {

    public SellUploadListingRequest() {
        new Images();
        new Details();
    }
}
