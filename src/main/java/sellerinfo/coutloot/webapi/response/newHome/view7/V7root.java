/*
 * Serializable root exposing one App section through getApp.
 */
package sellerinfo.coutloot.webapi.response.newHome.view7;

import java.io.Serializable;

public class V7root implements Serializable {

    private App app;

    public App getApp() {
        return app;
    }



}
