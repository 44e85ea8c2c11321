/*
 * Collects the chosen values of each filter kind as lists of selected items and turns them into
 * the request JSON; it can also be passed through a Parcel. Callers fill the lists through the
 * setters, then call get_JsonObject_as_string or createJsonObject1. These emit one entry per fixed
 * filter kind plus one entry per distinct filter name found in the extra list. The parcel
 * constructor and writeToParcel must keep the same nine-list order, color first and the extra list
 * last.
 */
package sellerinfo.coutloot.Filter.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectedFilterArrayList implements Parcelable {
    /**
     * Every list starts null; the JSON builder treats a null list the same as an empty one.
     */
    private ArrayList<SelectedItemModel> _selected_color = null;
    private ArrayList<SelectedItemModel> _selected_brand = null;
    private ArrayList<SelectedItemModel> _selected_material = null;
    private ArrayList<SelectedItemModel> _selected_gender = null;
    private ArrayList<SelectedItemModel> _selected_size = null;
    private ArrayList<SelectedItemModel> _selected_price = null;
    private ArrayList<SelectedItemModel> _selected_subCat = null;
    private ArrayList<SelectedItemModel> _selected_condition = null;

    /**
     * Unlike the fixed-kind lists, its items are grouped by their own filterName when the JSON is
     * built, so one list can carry several filter kinds.
     */
    private ArrayList<SelectedItemModel> _selected_thing = null;


    public ArrayList<SelectedItemModel>  get_selected_thing() {
        return _selected_thing;
    }

    /**
     * Leaves all nine lists null; the setters fill them before the JSON is built.
     */
    public SelectedFilterArrayList(){

    }
    /**
     * Each read returns null for a list that was written as null, so unset lists stay unset after
     * the round trip.
     */
    protected SelectedFilterArrayList(Parcel in) {
        _selected_color = in.createTypedArrayList(SelectedItemModel.CREATOR);
        _selected_brand = in.createTypedArrayList(SelectedItemModel.CREATOR);
        _selected_material = in.createTypedArrayList(SelectedItemModel.CREATOR);
        _selected_gender = in.createTypedArrayList(SelectedItemModel.CREATOR);
        _selected_size = in.createTypedArrayList(SelectedItemModel.CREATOR);
        _selected_price = in.createTypedArrayList(SelectedItemModel.CREATOR);
        _selected_subCat = in.createTypedArrayList(SelectedItemModel.CREATOR);
        _selected_condition = in.createTypedArrayList(SelectedItemModel.CREATOR);
        _selected_thing =  in.createTypedArrayList(SelectedItemModel.CREATOR);
    }

    /**
     * Each getter returns the stored list itself, or null when it was never set.
     */
    public ArrayList<SelectedItemModel> get_selected_color() {
        return _selected_color;
    }

    public void set_selected_color(ArrayList<SelectedItemModel> _selected_color) {
        this._selected_color = _selected_color;
    }

    public ArrayList<SelectedItemModel> get_selected_brand() {
        return _selected_brand;
    }

    public void set_selected_brand(ArrayList<SelectedItemModel> _selected_brand) {
        this._selected_brand = _selected_brand;
    }

    public ArrayList<SelectedItemModel> get_selected_material() {
        return _selected_material;
    }

    public void set_selected_material(ArrayList<SelectedItemModel> _selected_material) {
        this._selected_material = _selected_material;
    }

    public ArrayList<SelectedItemModel> get_selected_gender() {
        return _selected_gender;
    }

    public void set_selected_gender(ArrayList<SelectedItemModel> _selected_gender) {
        this._selected_gender = _selected_gender;
    }

    public ArrayList<SelectedItemModel> get_selected_size() {
        return _selected_size;
    }

    public void set_selected_size(ArrayList<SelectedItemModel> _selected_size) {
        this._selected_size = _selected_size;
    }

    public ArrayList<SelectedItemModel> get_selected_price() {
        return _selected_price;
    }

    public void set_selected_price(ArrayList<SelectedItemModel> _selected_price) {
        this._selected_price = _selected_price;
    }

    public ArrayList<SelectedItemModel> get_selected_subCat() {
        return _selected_subCat;
    }

    public void set_selected_subCat(ArrayList<SelectedItemModel> _selected_subCat) {
        this._selected_subCat = _selected_subCat;
    }

    public ArrayList<SelectedItemModel> get_selected_condition() {
        return _selected_condition;
    }

    public void set_selected_condition(ArrayList<SelectedItemModel> _selected_condition) {
        this._selected_condition = _selected_condition;
    }

    /**
     * Writes the nine lists in the order the parcel constructor reads them back; adding a list
     * means adding it at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(_selected_color);
        dest.writeTypedList(_selected_brand);
        dest.writeTypedList(_selected_material);
        dest.writeTypedList(_selected_gender);
        dest.writeTypedList(_selected_size);
        dest.writeTypedList(_selected_price);
        dest.writeTypedList(_selected_subCat);
        dest.writeTypedList(_selected_condition);
        dest.writeTypedList(_selected_thing);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the compact text of createJsonObject1. For example, price items with ids 10 and 20
     * and nothing else set give
     * {"filterData":[{"filterParameter":"price","filters":["10","20"]},{"filterParameter":"material","filters":[]},...]},
     * with all eight fixed kinds present.
     */
    public String get_JsonObject_as_string() {
        JSONObject jsonObject = null;
        jsonObject = createJsonObject1();
        // jsonObject is never null here, because createJsonObject1 creates it before any put that
        // could throw.
        return jsonObject.toString();
    }

    /**
     * The fixed kinds go in this order: price, material, subCat, brand, size, color, condition,
     * gender. Each is an object with a filterParameter name and a filters array of item ids. A
     * JSONException is only printed, and the object built so far is returned, possibly without
     * filterData.
     */
    public JSONObject createJsonObject1() {
        JSONObject jsonObject = null;
        try {

            jsonObject = new JSONObject();
            JSONArray jsonArrayParent = new JSONArray();

            JSONObject subCat = new JSONObject();
            subCat.put("filterParameter", "price");
            // A null or empty list yields an empty array rather than leaving the key out, so every
            // fixed kind appears in the output.
            subCat.put("filters", (
                    get_selected_price() != null &&
                            get_selected_price().size() > 0) ? (createJsonArray(get_selected_price())) : new JSONArray());
            jsonArrayParent.put(subCat);


            JSONObject subCat1 = new JSONObject();
            subCat1.put("filterParameter", "material");
            subCat1.put("filters", (
                    get_selected_material() != null &&
                            get_selected_material().size() > 0) ? (createJsonArray(get_selected_material())) : new JSONArray());
            jsonArrayParent.put(subCat1);


            JSONObject subCat2 = new JSONObject();
            subCat2.put("filterParameter", "subCat");
            subCat2.put("filters", (
                    get_selected_subCat() != null &&
                            get_selected_subCat().size() > 0) ? (createJsonArray(get_selected_subCat())) : new JSONArray());
            jsonArrayParent.put(subCat2);


            JSONObject brand = new JSONObject();
            brand.put("filterParameter", "brand");
            brand.put("filters", (
                    get_selected_brand() != null &&
                            get_selected_brand().size() > 0) ? (createJsonArray(get_selected_brand())) : new JSONArray());
            jsonArrayParent.put(brand);


            JSONObject size = new JSONObject();
            size.put("filterParameter", "size");
            size.put("filters", (
                    get_selected_size() != null &&
                            get_selected_size().size() > 0) ? (createJsonArray(get_selected_size())) : new JSONArray());
            jsonArrayParent.put(size);


            JSONObject color = new JSONObject();
            color.put("filterParameter", "color");
            color.put("filters", (
                    get_selected_color() != null &&
                            get_selected_color().size() > 0) ? (createJsonArray(get_selected_color())) : new JSONArray());
            jsonArrayParent.put(color);


            JSONObject condition = new JSONObject();
            condition.put("filterParameter", "condition");
            condition.put("filters", (
                    get_selected_condition() != null &&
                            get_selected_condition().size() > 0) ? (createJsonArray(get_selected_condition())) : new JSONArray());
            jsonArrayParent.put(condition);


            JSONObject gender = new JSONObject();
            gender.put("filterParameter", "gender");
            gender.put("filters", (
                    get_selected_gender() != null &&
                            get_selected_gender().size() > 0) ? (createJsonArray(get_selected_gender())) : new JSONArray());
            jsonArrayParent.put(gender);

            // Each distinct filterName adds one entry, listing the ids of the _selected_thing items
            // with that filterName. Example: items with filterName a and b and ids 1 and 2
            // give a:[1] and b:[2].
            if(_selected_thing!=null) {

                // Insertion order is kept, so groups appear in the order in which their filterName
                // first occurs; items with a null filterName fall into one group keyed by null.
                LinkedHashMap<Object, JSONArray> thingFilters = new LinkedHashMap<Object, JSONArray>();
                for (int i = 0; i < _selected_thing.size(); i++) {
                    Object name = _selected_thing.get(i).getFilterName();
                    if (!thingFilters.containsKey(name)) {
                        thingFilters.put(name, new JSONArray());
                    }
                    // Ids are appended in list order and duplicates are kept, as in
                    // createJsonArray.
                    thingFilters.get(name).put(_selected_thing.get(i).get_mItem_id());
                }
                for (Object name : thingFilters.keySet()) {
                    JSONObject gender1 = new JSONObject();
                    gender1.put("filterParameter", name);
                    gender1.put("filters", thingFilters.get(name));
                    jsonArrayParent.put(gender1);

                }
            }


            // The fixed kinds always come before the filterName groups inside filterData.
            jsonObject.put("filterData", jsonArrayParent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Maps each item to its id in list order; the caller passes only lists that are non-null and
     * non-empty.
     */
    private JSONArray createJsonArray(ArrayList<SelectedItemModel> selectedItemModels) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < selectedItemModels.size(); i++) {
            jsonArray.put(selectedItemModels.get(i).get_mItem_id());
        }
        return jsonArray;
    }

    /**
     * The list is stored as given, so later changes made by the caller show up in the next JSON
     * build.
     */
    public void set_selected_thing(ArrayList<SelectedItemModel> _selected_thing) {
        this._selected_thing = _selected_thing;
    }

    /**
     * Rebuilds instances through the protected parcel constructor.
     */
    public static final Creator<SelectedFilterArrayList> CREATOR = new Creator<SelectedFilterArrayList>() {
        @Override
        public SelectedFilterArrayList createFromParcel(Parcel in) {
            return new SelectedFilterArrayList(in);
        }

        @Override
        public SelectedFilterArrayList[] newArray(int size) {
            return new SelectedFilterArrayList[size];
        }
    };

}
