/*
 * Groups CategDetails entries under one display name, with no behaviour of its own.
 */
package sellerinfo.coutloot.webapi.response.newCategories;

import java.util.List;

public class Category {

    public String displayName;
    public List<CategDetails> data;


}
