/*
 * Runs the product filter screen: it reads the product type, an extra parameter and any earlier
 * selections from the launching intent, then sends two POST requests, one for the list of filter
 * categories and one for the values of the current category, and shows placeholder lists until
 * each response arrives. Selections are kept in one list per known category plus a catch-all list
 * for other category names. Each list is also pushed into selectedFilterArrayList, which is
 * serialised into every value request as filterData and returned to the caller under
 * "applied_data" when the user applies. The public methods onFilterCategorySelected,
 * make_selected_brand_list, remove_data_from_list and check_if_give_list_isempty take a category
 * name and read or change these lists. Both adapters are given this activity.
 */
package sellerinfo.coutloot.Filter.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.Filter.adapters.FilterCategoryRecyclerViewAdapter;
import sellerinfo.coutloot.Filter.adapters.FilterSubCategoryAdapter;
import sellerinfo.coutloot.Filter.pojos.CategoryModel;
import sellerinfo.coutloot.Filter.pojos.SelectedFilterArrayList;
import sellerinfo.coutloot.Filter.pojos.SelectedItemModel;
import sellerinfo.coutloot.Filter.pojos.SubCategoryModel;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.BaseActivity;
import sellerinfo.coutloot.common.widgets.PlaceHolderAdapter;
import sellerinfo.coutloot.network.HeadersAndBodyParameter;
import sellerinfo.coutloot.utils.ObjectUtil;

import timber.log.Timber;

/**
 * The activity is also the SearchView's query listener, so typing in the search box rebuilds the
 * value list from the last server response.
 */
public class FilterActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    @BindView(R.id.filter_recyclerview)
    RecyclerView filter_recyclerview;

    @BindView(R.id.subcategory_filter_recyclerv_view)
    RecyclerView subcategory_filter_recyclerv_view;

    /**
     * Null until the first category response arrives, which is why every notifyDataSetChanged call
     * on it is guarded.
     */
    private FilterCategoryRecyclerViewAdapter filterCategoryRecyclerViewAdapter;
    @BindView(R.id.close_filter_tv)
    TextView close_filter_tv;
    @BindView(R.id.clear_all_tv)
    TextView clear_all_tv;
    @BindView(R.id.filter_apply_tv)
    TextView filter_apply_tv;
    /**
     * Set from the intent extras in onCreate and sent as productType with both requests.
     */
    private String _product_type = null;
    /**
     * Sent as extraParam with both requests. The screen only loads anything when the intent
     * carries this extra.
     */
    private String _extra_param = null;
    /**
     * Name of the category whose values are being shown. It is sent as requestedParameter and read
     * back through get_requested_paramter, which supplies a default when it is null.
     */
    private String _requested_paramter = null;
    /**
     * Adapter over the capped value list from the last response. It is kept so that clearing the
     * search box can put the unfiltered list back.
     */
    private FilterSubCategoryAdapter _mFilterSubCategoryAdapter = null;
    /**
     * One selection list per known category. Each stays null until its first selection, and null
     * and empty both mean nothing is selected.
     */
    private ArrayList<SelectedItemModel> _selected_color = null;
    private ArrayList<SelectedItemModel> _selected_brand = null;
    private ArrayList<SelectedItemModel> _selected_material = null;
    private ArrayList<SelectedItemModel> _selected_gender = null;
    private ArrayList<SelectedItemModel> _selected_size = null;
    @BindView(R.id.searchInList)
    SearchView searchInList;
    private ArrayList<SelectedItemModel> _selected_price = null;
    private ArrayList<SelectedItemModel> _selected_subCat = null;
    private ArrayList<SelectedItemModel> _selected_condition = null;
    /**
     * Catch-all list for category names that match none of the eight known ones. Its items also
     * record which filter they came from.
     */
    private ArrayList<SelectedItemModel> _selected_thing = null;

    /**
     * Parcelable holder that is sent as filterData and returned as the result. onCreate may
     * replace it with null when the intent has no filter_data extra. The category request then
     * creates a fresh one.
     */
    private SelectedFilterArrayList selectedFilterArrayList = new SelectedFilterArrayList();
    /**
     * Full, uncapped list from the last value response. Search filters this list rather than the
     * 1500-item view.
     */
    private ArrayList<SubCategoryModel.SubCategoryData> _subCategoryData = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_layout);
        ButterKnife.bind(this);
        // All loading depends on the extra_param extra. Without it the layout is inflated but both
        // lists are left with no adapter and no request is sent.
        if (getIntent() != null && getIntent().hasExtra("extra_param")) {
            this.set_extra_param(getIntent().hasExtra("extra_param") ? getIntent().getStringExtra("extra_param") : "");
            this.set_product_type(getIntent().hasExtra("product_type") ? getIntent().getStringExtra("product_type") : "");
            // Restores the selections from an earlier apply. The catch-all list is assigned
            // directly because it has no setter.
            selectedFilterArrayList = getIntent().hasExtra("filter_data") ? getIntent().getParcelableExtra("filter_data") : null;
            if (selectedFilterArrayList != null) {
                Timber.d("Selected filter data is not empty");
                this.set_selected_brand(selectedFilterArrayList.get_selected_brand());
                this.set_selected_color(selectedFilterArrayList.get_selected_color());
                this.set_selected_condition(selectedFilterArrayList.get_selected_condition());
                this.set_selected_gender(selectedFilterArrayList.get_selected_gender());
                this.set_selected_material(selectedFilterArrayList.get_selected_material());
                this.set_selected_price(selectedFilterArrayList.get_selected_price());
                this.set_selected_size(selectedFilterArrayList.get_selected_size());
                this.set_selected_subCat(selectedFilterArrayList.get_selected_subCat());
                this._selected_thing = selectedFilterArrayList.get_selected_thing();

            } else {
                Timber.d("Selected filter data is empty or null");
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            filter_recyclerview.setLayoutManager(linearLayoutManager);
            // Placeholder adapters show skeleton rows until set_adapter_to_recyclerview and
            // set_subcategory_data_to_RV replace them.
            filter_recyclerview.setAdapter(new PlaceHolderAdapter(FilterActivity.this, R.layout.place_holder_filter_category));
            LinearLayoutManager linearLayoutManager_secondRow = new LinearLayoutManager(this);
            subcategory_filter_recyclerv_view.setLayoutManager(linearLayoutManager_secondRow);
            subcategory_filter_recyclerv_view.setAdapter(new PlaceHolderAdapter(FilterActivity.this, R.layout.place_holder_fileter_sub_category));

            // Keeps the search field expanded and empty and routes every keystroke to
            // onQueryTextChange.
            searchInList.setIconifiedByDefault(false);
            searchInList.setQuery("", false);
            searchInList.setOnQueryTextListener(this);
            searchInList.setQueryHint(getString(R.string.string_search));

//          make brand as default one when activity initialize
            onFilterCategorySelected(getString(R.string.string__brand));
            // The brand values are requested before the categories. If no filter_data was passed,
            // selectedFilterArrayList is still null at this point, so the value request sends the
            // get_json_data template. The category request then creates an empty holder. Each
            // request shows its own non-cancelable dialog.
            get_filter_category_data_from_server();
        }

    }

    /**
     * Clears both the fields and the holder's copies, so neither the next value request nor a
     * later apply carries old selections. It then reloads the brand values and the categories, the
     * same way onCreate does.
     */
    @OnClick(R.id.clear_all_tv)
    public void clearFilterDataClick() {

        _selected_color = null;
        _selected_brand = null;
        _selected_material = null;
        _selected_gender = null;
        _selected_size = null;
        _selected_price = null;
        _selected_subCat = null;
        _selected_condition = null;
        _selected_thing = null;
        selectedFilterArrayList.set_selected_color(null);
        selectedFilterArrayList.set_selected_brand(null);
        selectedFilterArrayList.set_selected_material(null);
        selectedFilterArrayList.set_selected_gender(null);
        selectedFilterArrayList.set_selected_size(null);
        selectedFilterArrayList.set_selected_price(null);
        selectedFilterArrayList.set_selected_subCat(null);
        selectedFilterArrayList.set_selected_condition(null);
        selectedFilterArrayList.set_selected_thing(null);
        // The adapters may still be null if the user clears before the responses arrive.
        if (filterCategoryRecyclerViewAdapter != null) {
            filterCategoryRecyclerViewAdapter.notifyDataSetChanged();
        }
        if (_mFilterSubCategoryAdapter != null) {
            _mFilterSubCategoryAdapter.notifyDataSetChanged();
        }
        onFilterCategorySelected("brand");
        get_filter_category_data_from_server();
    }

    @OnClick(R.id.filter_apply_tv)
    public void applyFilterClick() {
        // Copies seven of the lists into the holder. The price list and the catch-all list reach
        // the holder through make_selected_brand_list, clearFilterDataClick or the restored
        // filter_data. The result rides on the launching intent itself.
        if (getIntent() != null) {
            selectedFilterArrayList.set_selected_brand(this.get_selected_brand());
            selectedFilterArrayList.set_selected_color(this.get_selected_color());
            selectedFilterArrayList.set_selected_condition(this.get_selected_condition());
            selectedFilterArrayList.set_selected_gender(this.get_selected_gender());
            selectedFilterArrayList.set_selected_size(this.get_selected_size());
            selectedFilterArrayList.set_selected_material(this.get_selected_material());
            selectedFilterArrayList.set_selected_subCat(this.get_selected_subCat());
            Intent intent = getIntent();
            intent.putExtra("applied_data", selectedFilterArrayList);
            setResult(Activity.RESULT_OK, intent);
            // Going back after setResult finishes the activity, and the caller receives RESULT_OK
            // with the extra.
            onBackPressed();
        }
    }

    @OnClick(R.id.close_filter_tv)
    public void closeFilter() {
        // No result is set here, so unless apply ran earlier the caller receives the default
        // cancelled result.
        FilterActivity.this.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only delegates. This screen starts no activity for a result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Recreates the holder first, so the selection methods and the next value request have an
     * object to write into or serialise.
     */
    private void get_filter_category_data_from_server() {
        if (selectedFilterArrayList == null) {
            selectedFilterArrayList = new SelectedFilterArrayList();
        }
        // The dialog cannot be dismissed by the user. Every response branch and the error callback
        // dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(FilterActivity.this, R.style.MyTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();

        Map<String, String> headers = new HeadersAndBodyParameter().getHeadersForApp();
        Timber.d("Device Id ::: " + Settings.Secure.getString(CoutlootApplication.getApplicationInstance().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        Map<String, String> mParams = new HashMap<String, String>();
        // The body carries only the two intent values. The category list does not depend on the
        // current selections.
        mParams.put("extraParam", this.get_extra_param());
        mParams.put("productType", this.get_product_type());
        // The request is built and sent only when the app header map is non-null.
        if (!ObjectUtil.isNull(headers)) {
            Timber.d("Api url https://secure.shop.example/x38/v-0-1/apis/product/filterKeys");
            ANRequest.PostRequestBuilder builder = AndroidNetworking.post("https://secure.shop.example/x38/v-0-1/apis/product/filterKeys");
            builder.addBodyParameter(mParams);
            builder.addHeaders(headers);
            builder.setPriority(Priority.HIGH);

            builder.build().getAsObject(CategoryModel.class, new ParsedRequestListener<CategoryModel>() {
                @Override
                public void onResponse(CategoryModel response) {
                    // Once the activity is finishing the response is ignored, so no view is
                    // touched after the user has left.
                    if (FilterActivity.this != null && (FilterActivity.this != null && !FilterActivity.this.isFinishing())) {
                        if (!ObjectUtil.isNull(response)) {
                            if (response.getSuccess() == 1) {
                                // A missing or empty category list leaves the placeholder rows in
                                // place. The dialog is still dismissed below.
                                if (response.get_mFilter_category_list() != null && !response.get_mFilter_category_list().isEmpty()) {
                                    set_adapter_to_recyclerview(response.get_mFilter_category_list());
                                }
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } else {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        } else {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // Network and parse failures only dismiss the dialog and log. No retry is
                    // made, and the placeholders stay.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Timber.e("Error Message :: " + anError);
                }
            });
        }
    }

    /**
     * Replaces the category placeholder and calls applyFilter with index 0, the first category in
     * the server's order.
     */
    private void set_adapter_to_recyclerview(ArrayList<CategoryModel.FiltersCategory> list) {
        filterCategoryRecyclerViewAdapter = new FilterCategoryRecyclerViewAdapter(FilterActivity.this, list, FilterActivity.this);
        filter_recyclerview.setAdapter(filterCategoryRecyclerViewAdapter);
        filterCategoryRecyclerViewAdapter.applyFilter(0);
    }


    /**
     * Records the category first, because get_sub_category_data_from_server reads it both for the
     * request and for the adapter it builds. The old value list stays visible until the response
     * arrives.
     */
    public void onFilterCategorySelected(String name_of_param) {
        this.set_requested_paramter(name_of_param);
        get_sub_category_data_from_server();
    }

    /**
     * Fetches the values for the current category, sending the current selections so the server
     * receives them with the request.
     */
    private void get_sub_category_data_from_server() {
        ProgressDialog progressDialog = new ProgressDialog(FilterActivity.this, R.style.MyTheme);
        progressDialog.setCancelable(false);
        progressDialog.show();

        Map<String, String> headers = new HeadersAndBodyParameter().getHeadersForApp();
        Timber.d("Device Id ::: " + Settings.Secure.getString(CoutlootApplication.getApplicationInstance().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        Map<String, String> mParams = new HashMap<String, String>();
        mParams.put("extraParam", this.get_extra_param());
        mParams.put("productType", this.get_product_type());
        mParams.put("requestedParameter", this.get_requested_paramter());
        // Uses the holder's JSON string when the holder exists and returns a non-null string.
        // Otherwise it sends the get_json_data template. For example, on a first launch without
        // filter_data, the holder is null here and the template is sent.
        mParams.put("filterData", selectedFilterArrayList != null && selectedFilterArrayList.get_JsonObject_as_string() != null ? selectedFilterArrayList.get_JsonObject_as_string() : this.get_json_data());
        if (!ObjectUtil.isNull(headers)) {
            Timber.d("Api url https://secure.shop.example/x38/v-0-1/apis/product/filterData");
            ANRequest.PostRequestBuilder builder = AndroidNetworking.post("https://secure.shop.example/x38/v-0-1/apis/product/filterData");
            builder.addBodyParameter(mParams);
            builder.addHeaders(headers);
            builder.setPriority(Priority.HIGH);

            builder.build().getAsObject(SubCategoryModel.class, new ParsedRequestListener<SubCategoryModel>() {
                @Override
                public void onResponse(SubCategoryModel response) {
                    // Unlike the category callback, this one also checks isDestroyed before
                    // rebuilding the value list.
                    if (FilterActivity.this != null && !FilterActivity.this.isFinishing() && !FilterActivity.this.isDestroyed()) {
                        if (!ObjectUtil.isNull(response)) {
                            if (response.getSuccess() == 1) {
                                // The dialog is dismissed before the adapter is built, so the list
                                // appears without a dialog over it.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                set_subcategory_data_to_RV(response.getData());
                            } else {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        } else {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                }

                @Override
                public void onError(ANError anError) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Timber.e("Error Message :: " + anError);
                }
            });
        }
    }

    /**
     * Expects a non-null list. The full list is stored for search, but only the first 1500 entries
     * are shown. For example, 2300 values show 1500 rows while a search still scans all 2300. With
     * 40 values, all 40 are shown.
     */
    private void set_subcategory_data_to_RV(ArrayList<SubCategoryModel.SubCategoryData> data) {
        _subCategoryData = data;
//      sending at most 1500 items to recyclerview
        int counter = 0;
        int indexCounter = 0;
        ArrayList<SubCategoryModel.SubCategoryData> new_subCategoryDataArrayList = new ArrayList<>();
        // counter and indexCounter always advance together, so the loop stops at whichever comes
        // first: the list size or 1500.
        while (indexCounter < data.size() && counter != 1500) {
            new_subCategoryDataArrayList.add(data.get(indexCounter));
            counter++;
            indexCounter++;
        }
        // The adapter receives the category name current at response time, so its rows report
        // selections against that category.
        _mFilterSubCategoryAdapter = new FilterSubCategoryAdapter(new_subCategoryDataArrayList, FilterActivity.this, this.get_requested_paramter());
        LinearLayoutManager linearLayoutManager_secondRow = new LinearLayoutManager(FilterActivity.this);
        subcategory_filter_recyclerv_view.setLayoutManager(linearLayoutManager_secondRow);
        subcategory_filter_recyclerv_view.setAdapter(_mFilterSubCategoryAdapter);

    }

    public String get_product_type() {
        return _product_type;
    }

    public void set_product_type(String _product_type) {
        this._product_type = _product_type;
    }

    public String get_extra_param() {
        return _extra_param;
    }

    public void set_extra_param(String _extra_param) {
        this._extra_param = _extra_param;
    }

    public String get_requested_paramter() {
        // Falls back to the brand string resource, so a request made before any category is chosen
        // still names one.
        return _requested_paramter == null ? getString(R.string.string__brand) : _requested_paramter;
    }

    public void set_requested_paramter(String _requested_paramter) {
        this._requested_paramter = _requested_paramter;
    }

    /**
     * Handles every category despite its name. The name is matched case-insensitively. The
     * matching list is created on first use, a selected item is appended, and the list is handed
     * to the holder. Appending does not check for duplicates, so adding the same value twice
     * stores it twice. The category adapter is then refreshed so its rows can reflect the new
     * selection state.
     */
    public void make_selected_brand_list(String filter_name, SubCategoryModel.SubCategoryData data, int position) {
        if (filter_name.equalsIgnoreCase("price")) {
            if (_selected_price == null) {
                _selected_price = new ArrayList<>();
            }
            _selected_price.add(this.get_selected_item(data.get_mSubcategory_display_name(), data.get_mDisplay_id(), position));
            selectedFilterArrayList.set_selected_price(_selected_price);
        } else if (filter_name.equalsIgnoreCase("size")) {
            if (_selected_size == null) {
                _selected_size = new ArrayList<>();
            }
            _selected_size.add(this.get_selected_item(data.get_mSubcategory_display_name(), data.get_mDisplay_id(), position));
            selectedFilterArrayList.set_selected_size(_selected_size);
        } else if (filter_name.equalsIgnoreCase("material")) {
            if (_selected_material == null) {
                _selected_material = new ArrayList<>();
            }
            _selected_material.add(this.get_selected_item(data.get_mSubcategory_display_name(), data.get_mDisplay_id(), position));
            selectedFilterArrayList.set_selected_material(_selected_material);
        } else if (filter_name.equalsIgnoreCase("brand")) {
            if (_selected_brand == null) {
                _selected_brand = new ArrayList<>();
            }
            _selected_brand.add(this.get_selected_item(data.get_mSubcategory_display_name(), data.get_mDisplay_id(), position));
            selectedFilterArrayList.set_selected_brand(_selected_brand);
        } else if (filter_name.equalsIgnoreCase("color")) {
            if (_selected_color == null) {
                _selected_color = new ArrayList<>();
            }
            _selected_color.add(this.get_selected_item(data.get_mSubcategory_display_name(), data.get_mDisplay_id(), position));
            selectedFilterArrayList.set_selected_color(_selected_color);
        } else if (filter_name.equalsIgnoreCase("gender")) {
            if (_selected_gender == null) {
                _selected_gender = new ArrayList<>();
            }
            _selected_gender.add(this.get_selected_item(data.get_mSubcategory_display_name(), data.get_mDisplay_id(), position));
            selectedFilterArrayList.set_selected_gender(_selected_gender);
        } else if (filter_name.equalsIgnoreCase("subcat")) {
            if (_selected_subCat == null) {
                _selected_subCat = new ArrayList<>();
            }
            _selected_subCat.add(this.get_selected_item(data.get_mSubcategory_display_name(), data.get_mDisplay_id(), position));
            selectedFilterArrayList.set_selected_subCat(_selected_subCat);
        } else if (filter_name.equalsIgnoreCase("condition")) {
            if (_selected_condition == null) {
                _selected_condition = new ArrayList<>();
            }
            _selected_condition.add(this.get_selected_item(data.get_mSubcategory_display_name(), data.get_mDisplay_id(), position));
            selectedFilterArrayList.set_selected_condition(_selected_condition);
        } else {
            if (_selected_thing == null) {
                _selected_thing = new ArrayList<>();
            }
            _selected_thing.add(this.get_selected_item(filter_name, data.get_mSubcategory_display_name(), data.get_mDisplay_id(), position));
            selectedFilterArrayList.set_selected_thing(_selected_thing);

        }
        if (filterCategoryRecyclerViewAdapter != null) {
            filterCategoryRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds an item already marked selected, with its display name, id and list position.
     */
    private SelectedItemModel get_selected_item(String item_name, String id, int position) {
        SelectedItemModel selectedItemModel = new SelectedItemModel();
        selectedItemModel.set_mItem_name(item_name);
        selectedItemModel.set_mItem_id(id);
        selectedItemModel.setPosition(position);
        selectedItemModel.setIsSelected(true);
        return selectedItemModel;
    }

    /**
     * Same as the three-argument overload, but it also records the category name. Only the
     * catch-all branch uses it.
     */
    private SelectedItemModel get_selected_item(String category_name, String item_name, String id, int position) {
        SelectedItemModel selectedItemModel = new SelectedItemModel();
        selectedItemModel.set_mItem_name(item_name);
        selectedItemModel.set_mItem_id(id);
        selectedItemModel.setPosition(position);
        selectedItemModel.setIsSelected(true);
        selectedItemModel.setFilterName(category_name);
        return selectedItemModel;
    }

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

    public void set_selected_condition(ArrayList<SelectedItemModel> _selectedItemModels) {
        this._selected_condition = _selectedItemModels;
    }

    /**
     * Removes by display name, not by id or position, and uses the same case-insensitive dispatch
     * as make_selected_brand_list. The price branch is only taken when the price list has at least
     * one item. Every matching entry is removed, so duplicates added earlier disappear together.
     */
    public void remove_data_from_list(String filter_name, SubCategoryModel.SubCategoryData data, int position) {
        if (get_selected_price() != null && get_selected_price().size() > 0 && filter_name.equalsIgnoreCase("price")) {
            this.remove_data_from_price(data.get_mSubcategory_display_name());
        } else if (filter_name.equalsIgnoreCase("size")) {
            this.remove_data_from_size(data.get_mSubcategory_display_name());
        } else if (filter_name.equalsIgnoreCase("material")) {
            this.remove_data_from_material(data.get_mSubcategory_display_name());
        } else if (filter_name.equalsIgnoreCase("brand")) {
            this.remove_data_from_brand(data.get_mSubcategory_display_name());
        } else if (filter_name.equalsIgnoreCase("color")) {
            this.remove_data_from_color(data.get_mSubcategory_display_name());
        } else if (filter_name.equalsIgnoreCase("gender")) {
            this.remove_data_from_gender(data.get_mSubcategory_display_name());
        } else if (filter_name.equalsIgnoreCase("subcat")) {
            this.remove_data_from_subcat(data.get_mSubcategory_display_name());
        } else if (filter_name.equalsIgnoreCase("condition")) {
            this.remove_data_from_condition(data.get_mSubcategory_display_name());
        } else {
            this.remove_data_from_thing(data.get_mSubcategory_display_name());
        }
        if (filterCategoryRecyclerViewAdapter != null) {
            filterCategoryRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Walks backwards so that removing index i does not shift entries not yet visited. For
     * example, removing "M" from [M, L, M] removes index 2, keeps index 1 and removes index 0,
     * leaving [L].
     */
    private void remove_data_from_size(String response) {
        if (get_selected_size() != null && get_selected_size().size() > 0) {
            for (int i = get_selected_size().size() - 1; i >= 0; i--) {
                if (get_selected_size().get(i).get_mItem_name().equalsIgnoreCase(response)) {
                    get_selected_size().remove(i);
                }
            }
        }
    }

    private void remove_data_from_price(String response) {
        if (_selected_price != null && _selected_price.size() > 0) {
            for (int i = _selected_price.size() - 1; i >= 0; i--) {
                if (_selected_price.get(i).get_mItem_name().equalsIgnoreCase(response)) {
                    _selected_price.remove(i);
                }
            }
        }
    }

    private void remove_data_from_condition(String response) {
        if (_selected_condition != null && _selected_condition.size() > 0) {
            for (int i = _selected_condition.size() - 1; i >= 0; i--) {
                if (_selected_condition.get(i).get_mItem_name().equalsIgnoreCase(response)) {
                    _selected_condition.remove(i);
                }
            }
        }
    }

    /**
     * Matches only on item name, so a name shared by two different catch-all categories is removed
     * from both.
     */
    private void remove_data_from_thing(String response) {
        if (_selected_thing != null && _selected_thing.size() > 0) {
            for (int i = _selected_thing.size() - 1; i >= 0; i--) {
                if (_selected_thing.get(i).get_mItem_name().equalsIgnoreCase(response)) {
                    _selected_thing.remove(i);
                }
            }
        }
    }

    private void remove_data_from_subcat(String response) {
        if (_selected_subCat != null && _selected_subCat.size() > 0) {
            for (int i = _selected_subCat.size() - 1; i >= 0; i--) {
                if (_selected_subCat.get(i).get_mItem_name().equalsIgnoreCase(response)) {
                    _selected_subCat.remove(i);
                }
            }
        }
    }

    private void remove_data_from_gender(String response) {
        if (_selected_gender != null && _selected_gender.size() > 0) {
            for (int i = _selected_gender.size() - 1; i >= 0; i--) {
                if (_selected_gender.get(i).get_mItem_name().equalsIgnoreCase(response)) {
                    _selected_gender.remove(i);
                }
            }
        }
    }

    private void remove_data_from_color(String response) {
        if (_selected_color != null && _selected_color.size() > 0) {
            for (int i = _selected_color.size() - 1; i >= 0; i--) {
                if (_selected_color.get(i).get_mItem_name().equalsIgnoreCase(response)) {
                    _selected_color.remove(i);
                }
            }
        }
    }

    private void remove_data_from_brand(String response) {
        if (_selected_brand != null && _selected_brand.size() > 0) {
            for (int i = _selected_brand.size() - 1; i >= 0; i--) {
                if (_selected_brand.get(i).get_mItem_name().equalsIgnoreCase(response)) {
                    _selected_brand.remove(i);
                }
            }
        }
    }

    private void remove_data_from_material(String response) {
        if (_selected_material != null && _selected_material.size() > 0) {
            for (int i = _selected_material.size() - 1; i >= 0; i--) {
                if (_selected_material.get(i).get_mItem_name().equalsIgnoreCase(response)) {
                    _selected_material.remove(i);
                }
            }
        }
    }

    /**
     * Returns true when the named category has at least one selection, despite the method's name.
     * Only the eight known names are checked, so any other name returns false even if the
     * catch-all list holds items.
     */
    public boolean check_if_give_list_isempty(String filter_name) {
        if (filter_name.equalsIgnoreCase("price") && get_selected_price() != null && get_selected_price().size() > 0) {
            return true;
        } else if (filter_name.equalsIgnoreCase("material") && get_selected_material() != null && get_selected_material().size() > 0) {
            return true;
        } else if (filter_name.equalsIgnoreCase("color") && get_selected_color() != null && get_selected_color().size() > 0) {
            return true;
        } else if (filter_name.equalsIgnoreCase("condition") && get_selected_condition() != null && get_selected_condition().size() > 0) {
            return true;
        } else if (filter_name.equalsIgnoreCase("brand") && get_selected_brand() != null && get_selected_brand().size() > 0) {
            return true;
        } else if (filter_name.equalsIgnoreCase("gender") && get_selected_gender() != null && get_selected_gender().size() > 0) {
            return true;
        } else if (filter_name.equalsIgnoreCase("subcat") && get_selected_subCat() != null && get_selected_subCat().size() > 0) {
            return true;
        } else if (filter_name.equalsIgnoreCase("size") && get_selected_size() != null && get_selected_size().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returning false lets the SearchView carry out its default submit action. Filtering happens
     * as the user types instead.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * An empty query puts the capped adapter back. A non-empty query builds a new adapter over
     * matches from the full list, which is not capped at 1500. Before the first value response
     * arrives, _subCategoryData is null and a query has no effect.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText.isEmpty()) {
            subcategory_filter_recyclerv_view.setAdapter(_mFilterSubCategoryAdapter);
        }
        if (_subCategoryData != null && newText.length() > 0) {
            ArrayList<SubCategoryModel.SubCategoryData> data = this.filter(_subCategoryData, newText);
            RecyclerView.Adapter<FilterSubCategoryAdapter.FilterSubCategoryViewHolder> adapter = new FilterSubCategoryAdapter(data, FilterActivity.this, this.get_requested_paramter());
            LinearLayoutManager linearLayoutManager_secondRow = new LinearLayoutManager(FilterActivity.this);
            subcategory_filter_recyclerv_view.setLayoutManager(linearLayoutManager_secondRow);
            subcategory_filter_recyclerv_view.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        return false;
    }

    /**
     * Case-insensitive substring match on the display name. Entries with a null name are skipped,
     * and the original order is kept. For example, "nik" matches both "NIKE" and "Nikon".
     */
    private ArrayList<SubCategoryModel.SubCategoryData> filter(ArrayList<SubCategoryModel.SubCategoryData> list, String query) {
        query = query.toLowerCase();
        ArrayList<SubCategoryModel.SubCategoryData> filteredList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            final String text = list.get(i).get_mSubcategory_display_name();
            if (text != null) {
                if (text.toLowerCase().contains(query)) {
                    filteredList.add(list.get(i));
                }
            }
        }
        return filteredList;
    }

    /**
     * Fallback filterData string with five keys, each holding an empty array. It is sent when the
     * holder or its JSON string is unavailable.
     */
    public String get_json_data() {
        return "{" +
                "size:[]," +
                "material:[]," +
                "brand:[]," +
                "price:[]," +
                "color:[]" +
                "}";
    }
}
