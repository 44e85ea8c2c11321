package sellerinfo.coutloot.webapi.response.productDetail;

import java.io.Serializable;

/**
 * Product read from ProductDResponse, carrying status, id, details and logged-in user.
 */
public class Product implements Serializable {
    private static final long serialVersionUID = -2172783854777282435L;

    public String getStatus() {
        throw null;
    }

    public String getProductId() {
        throw null;
    }


    public Details getDetails() {
        throw null;
    }

    public LoggedInUser getLoggedInUser() {
        throw null;
    }


}
