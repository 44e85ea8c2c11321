package sellerinfo.coutloot.webapi.response.productDetail;

import java.io.Serializable;

public class Details implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized Details readable after edits.
     */
    private static final long serialVersionUID = -2731782450163470971L;


}
