/*
 * Plain holder for one category entry's icon, ids, name and template; marked starts at 0 unless
 * set.
 */
package sellerinfo.coutloot.webapi.response.newCategories;

public class CategDetails {

    public Object categoryIcon;
    public String categoryId;
    public String categoryName;
    public String templateId;


    public int marked = 0;

}
