/*
 * Receives the chosen leaf categories; selectedPosition carries EndNodeData records, not
 * positions.
 */
package sellerinfo.coutloot.newCategories.NewSellCateg;

import java.util.ArrayList;

import sellerinfo.coutloot.newCategories.NewSellCateg.Model.EndNodeData;

public interface OnCategorySelectedListener {
    void onCategorySelected(ArrayList<EndNodeData> selectedPosition);
}
