package sellerinfo.coutloot.common;

import sellerinfo.coutloot.webapi.CallApi;

/**
 * Source of the server calls shared by screens.
 */
public class CommonRepository {

    private CallApi callApi;

    public CallApi getCommonRepository() {
        if (callApi == null) callApi = new CallApi();
        return callApi;
    }
}
