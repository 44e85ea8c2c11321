/*
 * Callback for a tapped subcategory, passing its id, template id and name.
 */
package sellerinfo.coutloot.newCategories;

public interface OnCategoryClickListener {
    void onCategoryClicked(String selectedCatId, String templateId, String categoryName);
}
