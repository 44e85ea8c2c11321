package sellerinfo.coutloot.newCategories.NewSellCateg.Model;

import java.util.List;

/**
 * Root of the category payload: the category groups, and categoryTypes, the groups of the selling
 * type asked for, which setAllCategoriesLists makes the list the sell screens show.
 */
public class CategoryResponse {

    // all categories
    public List<Category> categories;
    public List<Category> categoryTypes;

    public List<Category> getCategoryTypes() {
        return categoryTypes;
    }

    public void setAllCategoriesLists(List<Category> categories) {
        this.categories = categories;
    }
}
