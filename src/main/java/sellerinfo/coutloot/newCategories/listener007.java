package sellerinfo.coutloot.newCategories;

/**
 * Arguments arrive in the order category id, template id, display name.
 */
public interface listener007 {
    void onCategoryClicked(String selectedCatId, String templateId, String categoryName);
}
