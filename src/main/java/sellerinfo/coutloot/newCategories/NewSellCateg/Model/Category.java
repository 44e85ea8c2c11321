/*
 * Expandable category group whose title and Data items go to ExpandableGroup, with leaf
 * endNodeData kept alongside; the constructor leaves displayName and data unset.
 */
package sellerinfo.coutloot.newCategories.NewSellCateg.Model;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;

public class Category extends ExpandableGroup<Data> {

    public String displayName ;
    public ArrayList<Data> data;
    public ArrayList<EndNodeData> endNodeData;


    public Category(String title, ArrayList<Data> items, ArrayList<EndNodeData> endNodeData) {
        super(title, items);
        this.endNodeData = endNodeData;
    }
}
