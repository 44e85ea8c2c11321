/*
 * Lists the values of one filter, such as brand, color, size, material, gender, price, subcat or
 * condition, as check box rows and keeps their check state in step with FilterActivity. When the
 * activity's selection list for the requested parameter is non-empty, binding decides each row's
 * check state from that list. Otherwise it uses the row's own selected flag. Checking, unchecking
 * or tapping a row's name flips that flag, passes the change to the activity's
 * make_selected_brand_list or remove_data_from_list with the parameter name, and redraws every
 * row.
 */
package sellerinfo.coutloot.Filter.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import sellerinfo.coutloot.Filter.activity.FilterActivity;
import sellerinfo.coutloot.Filter.pojos.SelectedItemModel;
import sellerinfo.coutloot.Filter.pojos.SubCategoryModel;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.utils.ResourcesUtil;

import timber.log.Timber;

public class FilterSubCategoryAdapter extends RecyclerView.Adapter<FilterSubCategoryAdapter.FilterSubCategoryViewHolder> {

    private ArrayList<SubCategoryModel.SubCategoryData> _mSubcategorydatalist = null;
    private FilterActivity _mFilterActivity = null;
    /**
     * This value picks which activity selection list binding consults, compared ignoring case, so
     * "Brand" acts like "brand". A null value throws only when some selection list is non-empty,
     * because the size test runs first.
     */
    private String _requested_parameter = null;

    public FilterSubCategoryAdapter(ArrayList<SubCategoryModel.SubCategoryData> array_list, FilterActivity filterActivity, String requested_parameter) {
        this._mSubcategorydatalist = array_list;
        this._mFilterActivity = filterActivity;
        this._requested_parameter = requested_parameter;
    }

    @Override
    public FilterSubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_category_sub_item_layout, parent, false);
        ButterKnife.bind(this, view);
        return new FilterSubCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterSubCategoryViewHolder holder, int position) {
        final SubCategoryModel.SubCategoryData data = _mSubcategorydatalist.get(position);
        // The holder is marked as not recyclable, so RecyclerView does not put it in its pool to
        // be reused for another position.
        holder.setIsRecyclable(false);
        // Both views carry the position so that the listeners below can find the row from the tag.
        holder.sub_cagetory_checkbox.setTag(position);
        holder.sub_category_name_TV.setTag(position);

        holder.sub_category_name_TV.setText(getSubCatText(data));

        // The branches are tried in order and only the first match runs. Each needs a non-null,
        // non-empty selection list and a matching parameter name. Example: parameter "color" with
        // an empty color list fails every test and ends in the final else, which uses the row's
        // own flag.
        if( _mFilterActivity.get_selected_brand() !=null &&_mFilterActivity.get_selected_brand().size() > 0 && _requested_parameter.equalsIgnoreCase("brand") ) {
            for ( int i=0; i< _mFilterActivity.get_selected_brand().size(); i++) {
                SelectedItemModel selectedBrandModel = (SelectedItemModel) _mFilterActivity.get_selected_brand().get(i);
                // Rows match selections by id, ignoring case. These loops only ever check the box,
                // so a row that matches no selection keeps whatever check state it already had.
                if(selectedBrandModel.get_mItem_id().equalsIgnoreCase(data.get_mDisplay_id())){
                    Timber.d("Selected Item data :: " + selectedBrandModel.get_mItem_name() +" Coming from the list :: " +data.get_mSubcategory_display_name());
                    holder.sub_cagetory_checkbox.setChecked(true);
                    holder.sub_category_name_TV.setTextColor(ResourcesUtil.getColor(R.color.colorPrimary));
                }
            }
        }else  if( _mFilterActivity.get_selected_color() !=null && _mFilterActivity.get_selected_color().size() > 0 && _requested_parameter.equalsIgnoreCase("color")){
            for ( int i=0; i< _mFilterActivity.get_selected_color().size(); i++) {
                SelectedItemModel selectedBrandModel = (SelectedItemModel) _mFilterActivity.get_selected_color().get(i);
                if(selectedBrandModel.get_mItem_id().equalsIgnoreCase(data.get_mDisplay_id())){
                    Timber.d("Selected Item data :: " + selectedBrandModel.get_mItem_name() +" Coming from the list :: " +data.get_mSubcategory_display_name());
                    holder.sub_cagetory_checkbox.setChecked(true);
                    holder.sub_category_name_TV.setTextColor(ResourcesUtil.getColor(R.color.colorPrimary));
                }
            }
        }else  if( _mFilterActivity.get_selected_size()!=null &&_mFilterActivity.get_selected_size().size() > 0 &&_requested_parameter.equalsIgnoreCase("size")){
            for ( int i=0; i< _mFilterActivity.get_selected_size().size(); i++) {
                SelectedItemModel selectedBrandModel = (SelectedItemModel) _mFilterActivity.get_selected_size().get(i);
                if(selectedBrandModel.get_mItem_id().equalsIgnoreCase(data.get_mDisplay_id())){
                    Timber.d("Selected Item data :: " + selectedBrandModel.get_mItem_name() +" Coming from the list :: " +data.get_mSubcategory_display_name());
                    holder.sub_cagetory_checkbox.setChecked(true);
                    holder.sub_category_name_TV.setTextColor(ResourcesUtil.getColor(R.color.colorPrimary));
                }
            }
        }else  if( _mFilterActivity.get_selected_material() !=null && _mFilterActivity.get_selected_material().size() > 0 && _requested_parameter.equalsIgnoreCase("material")){
            for ( int i=0; i< _mFilterActivity.get_selected_material().size(); i++) {
                SelectedItemModel selectedBrandModel = (SelectedItemModel) _mFilterActivity.get_selected_material().get(i);
                if(selectedBrandModel.get_mItem_id().equalsIgnoreCase(data.get_mDisplay_id())){
                    Timber.d("Selected Item data :: " + selectedBrandModel.get_mItem_name() +" Coming from the list :: " +data.get_mSubcategory_display_name());
                    holder.sub_cagetory_checkbox.setChecked(true);
                    holder.sub_category_name_TV.setTextColor(ResourcesUtil.getColor(R.color.colorPrimary));
                }
            }
        }else  if( _mFilterActivity.get_selected_gender() !=null && _mFilterActivity.get_selected_gender().size() > 0 &&_requested_parameter.equalsIgnoreCase("gender")){
            for ( int i=0; i< _mFilterActivity.get_selected_gender().size(); i++) {
                SelectedItemModel selectedBrandModel = (SelectedItemModel) _mFilterActivity.get_selected_gender().get(i);
                if(selectedBrandModel.get_mItem_id().equalsIgnoreCase(data.get_mDisplay_id())){
                    Timber.d("Selected Item data :: " + selectedBrandModel.get_mItem_name() +" Coming from the list :: " +data.get_mSubcategory_display_name());
                    holder.sub_cagetory_checkbox.setChecked(true);
                    holder.sub_category_name_TV.setTextColor(ResourcesUtil.getColor(R.color.colorPrimary));
                }
            }
        }else  if( _mFilterActivity.get_selected_price() !=null && _mFilterActivity.get_selected_price().size() > 0 && _requested_parameter.equalsIgnoreCase("price")){
            // Price selections are matched the same way as the others; only the log text differs.
            for ( int i=0; i< _mFilterActivity.get_selected_price().size(); i++) {
                SelectedItemModel selectedBrandModel = (SelectedItemModel) _mFilterActivity.get_selected_price().get(i);
                if(selectedBrandModel.get_mItem_id().equalsIgnoreCase(data.get_mDisplay_id())){
                    Timber.d("Price Data :: " + selectedBrandModel.get_mItem_name() +" Price data Coming from the list :: " +data.get_mSubcategory_display_name());
                    holder.sub_cagetory_checkbox.setChecked(true);
                    holder.sub_category_name_TV.setTextColor(ResourcesUtil.getColor(R.color.colorPrimary));
                }
            }
        }else  if( _mFilterActivity.get_selected_subCat() !=null && _mFilterActivity.get_selected_subCat().size() > 0 &&_requested_parameter.equalsIgnoreCase("subcat")){
            for ( int i=0; i< _mFilterActivity.get_selected_subCat().size(); i++) {
                SelectedItemModel selectedBrandModel = (SelectedItemModel) _mFilterActivity.get_selected_subCat().get(i);
                if(selectedBrandModel.get_mItem_id().equalsIgnoreCase(data.get_mDisplay_id())){
                    Timber.d("Selected Item data :: " + selectedBrandModel.get_mItem_name() +" Coming from the list :: " +data.get_mSubcategory_display_name());
                    holder.sub_cagetory_checkbox.setChecked(true);
                    holder.sub_category_name_TV.setTextColor(ResourcesUtil.getColor(R.color.colorPrimary));
                }
            }
        }else  if( _mFilterActivity.get_selected_condition() !=null &&_mFilterActivity.get_selected_condition().size() > 0 && _requested_parameter.equalsIgnoreCase("condition")){
            for ( int i=0; i< _mFilterActivity.get_selected_condition().size(); i++) {
                SelectedItemModel selectedBrandModel = (SelectedItemModel) _mFilterActivity.get_selected_condition().get(i);
                if(selectedBrandModel.get_mItem_id().equalsIgnoreCase(data.get_mDisplay_id())){
                    Timber.d("Selected Item data :: " + selectedBrandModel.get_mItem_name() +" Coming from the list :: " +data.get_mSubcategory_display_name());
                    holder.sub_cagetory_checkbox.setChecked(true);
                    holder.sub_category_name_TV.setTextColor(ResourcesUtil.getColor(R.color.colorPrimary));
                }
            }
        }else {
            // Only this fallback both checks and unchecks the box, and it gives an unselected row
            // black text.
            if(data.is_mIsSelected()){
                Timber.d("Subcategory is selected or not " + data.is_mIsSelected()+ " Category name " +data.get_mSubcategory_display_name());
                holder.sub_cagetory_checkbox.setChecked(true);
                holder.sub_category_name_TV.setTextColor(ResourcesUtil.getColor(R.color.colorPrimary));
            }

            else {
                holder.sub_cagetory_checkbox.setChecked(false);
                holder.sub_category_name_TV.setTextColor(ResourcesUtil.getColor(R.color.black));
            }
        }



        // This listener is registered after the checked state is set, so the setChecked calls
        // earlier in this bind are not reported to it. The position is read back from the check
        // box tag, while data is the entry captured at bind time for that same position.
        holder.sub_cagetory_checkbox.setOnCheckedChangeListener((compoundButton, b) -> {
            int pos = Integer.parseInt(holder.sub_cagetory_checkbox.getTag().toString());
            if (b) {
                Timber.d("Data is not selected in the list " + _mSubcategorydatalist.get(pos).is_mIsSelected());
                _mSubcategorydatalist.get(pos).set_mIsSelected(true);
                // The activity receives the parameter name, the entry and its position. The full
                // redraw then rebinds every row from the updated state.
                _mFilterActivity.make_selected_brand_list(_requested_parameter,data,pos);
                notifyDataSetChanged();
            } else {
                Timber.d("Data is already selected ");
                _mSubcategorydatalist.get(pos).set_mIsSelected(false);
                _mFilterActivity.remove_data_from_list(_requested_parameter,data,pos);
                notifyDataSetChanged();
            }
        });

        // Tapping the name toggles like the check box, but it decides from the box's current state
        // rather than the entry's flag. It updates the model and the activity directly without
        // calling setChecked, and the redraw then updates the box.
        holder.sub_category_name_TV.setOnClickListener(view -> {
            int pos = Integer.parseInt(view.getTag().toString());
            if (!holder.sub_cagetory_checkbox.isChecked()) {
                Timber.d("Data is not selected in the list " + _mSubcategorydatalist.get(pos).is_mIsSelected());
                _mSubcategorydatalist.get(pos).set_mIsSelected(true);
                _mFilterActivity.make_selected_brand_list(_requested_parameter,data,pos);
                notifyDataSetChanged();
            } else {
                Timber.d("Data is already selected ");
                _mSubcategorydatalist.get(pos).set_mIsSelected(false);
                _mFilterActivity.remove_data_from_list(_requested_parameter,data,pos);
                notifyDataSetChanged();
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        if (_mSubcategorydatalist != null && _mSubcategorydatalist.size() > 0) {
            return _mSubcategorydatalist.size();
        }
        return 0;
    }

    public class FilterSubCategoryViewHolder extends RecyclerView.ViewHolder {

        RegularTextView sub_category_name_TV;
        CheckBox sub_cagetory_checkbox;
      FrameLayout parent_relative_layout;

        public FilterSubCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
    /**
     * Html.fromHtml turns markup in the name into styled text, and String.valueOf keeps only its
     * characters, so "A &amp; B" shows as "A & B". If the conversion throws, the raw name is shown
     * unchanged.
     */
    public String getSubCatText(SubCategoryModel.SubCategoryData subCategory) {
        try {
            return "" + String.valueOf(Html.fromHtml(subCategory.get_mSubcategory_display_name()));
        } catch (Exception e) {
            return "" + subCategory.get_mSubcategory_display_name();
        }
    }
}
