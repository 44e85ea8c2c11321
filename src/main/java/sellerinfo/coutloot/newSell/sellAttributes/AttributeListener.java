package sellerinfo.coutloot.newSell.sellAttributes;

import org.json.JSONArray;

/**
 * Receives the values chosen on an attribute page.
 */
public interface AttributeListener {
    void onAttributeSelected(String attrib);

    void onAttributeSelected(boolean isPrev, JSONArray array);
}
