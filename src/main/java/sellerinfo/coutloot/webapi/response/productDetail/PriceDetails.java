package sellerinfo.coutloot.webapi.response.productDetail;

import java.io.Serializable;

public class PriceDetails implements Serializable {
    /**
     * Serialized PriceDetails depend on this id, so keep it unchanged.
     */
    private static final long serialVersionUID = -2945629675262147400L;



    public String getListedPrice() {
        throw null;
    }

}
