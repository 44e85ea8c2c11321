/*
 * Read-only holder for four string fields of a product: title, brand, description and an assured
 * value.
 */
package sellerinfo.coutloot.webapi.response.productDetail;

import java.io.Serializable;

public class Details implements Serializable {
    /**
     * Changing this number makes instances serialized under the old value unreadable.
     */
    private static final long serialVersionUID = -2731782450163470971L;

    private String title, brand, description, assured;

    public String getTitle() {
        return title;
    }

    public String getBrand() {
        return brand;
    }

    public String getDescription() {
        return description;
    }

    public String getAssured() {
        return assured;
    }

}
