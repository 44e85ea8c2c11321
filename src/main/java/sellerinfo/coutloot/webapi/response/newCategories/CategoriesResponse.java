/*
 * Serializable wrapper around a list of Category groups; the list starts as null.
 */
package sellerinfo.coutloot.webapi.response.newCategories;

import java.io.Serializable;
import java.util.List;

public class CategoriesResponse implements Serializable {

    public List<Category> categories = null;


}
