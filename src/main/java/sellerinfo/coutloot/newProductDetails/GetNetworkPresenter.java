/*
 * Gives subclasses one CallApi, created lazily on the first getNetwork call and reused afterwards.
 */
package sellerinfo.coutloot.newProductDetails;

import sellerinfo.coutloot.webapi.CallApi;

public abstract class GetNetworkPresenter {

    private CallApi callApi;

    public CallApi getNetwork() {
        if (callApi == null) {
            callApi = new CallApi();
        }
        return callApi;
    }
}
