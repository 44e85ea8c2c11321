package sellerinfo.coutloot.newCategories.NewSellCateg.Model;

import java.util.List;

/**
 * Root of the category payload. categories stays null unless whoever builds this object fills it.
 */
public class CategoryResponse {

    // all categories
    public List<Category> categories;

}
