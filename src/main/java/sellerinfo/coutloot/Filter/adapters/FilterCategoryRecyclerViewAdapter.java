/*
 * Shows filter categories as rows with an icon, an upper-cased name and a marker dot, and
 * highlights the row whose applied flag is 1. Rows read CategoryModel.FiltersCategory entries from
 * a list shared with the caller. Tapping a row goes through applyFilter, which rewrites every
 * entry's applied flag, tells FilterActivity which category was chosen and redraws all rows.
 * During binding the activity is also asked whether each category's dot is shown, so the rows
 * reflect the activity's state at bind time.
 */
package sellerinfo.coutloot.Filter.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import sellerinfo.coutloot.CoutlootApplication;
import sellerinfo.coutloot.Filter.activity.FilterActivity;
import sellerinfo.coutloot.Filter.pojos.CategoryModel;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.utils.ResourcesUtil;

import timber.log.Timber;

public class FilterCategoryRecyclerViewAdapter extends RecyclerView.Adapter<FilterCategoryRecyclerViewAdapter.FilterViewHolder> {

    private Context _context = null;
    /**
     * This is the caller's own list reference, not a copy. applyFilter writes the applied flags
     * into it, so the caller sees the selection as well.
     */
    private ArrayList<CategoryModel.FiltersCategory> _categorydatalist = null;
    private FilterActivity _mFilterActivity = null;

    public FilterCategoryRecyclerViewAdapter(Context context, ArrayList<CategoryModel.FiltersCategory> dataList, FilterActivity filter_activity) {
        this._context = context;
        this._categorydatalist = dataList;
        this._mFilterActivity = filter_activity;
        if (_context != null) {
            LayoutInflater.from(this._context);
        }
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it to parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_category_item_layout, parent, false);
        ButterKnife.bind(this, view);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, final int position) {
        final CategoryModel.FiltersCategory categoryModel = _categorydatalist.get(position);
        // The click listener reads this position tag back to find which row was tapped.
        holder.filter_category_background_LL.setTag(position);
        // The image view is cleared first, so a null or malformed icon URL leaves it empty. A
        // malformed URL is only printed, and the row still gets its name and colors.
        Glide.with(CoutlootApplication.getApplicationInstance().getApplicationContext()).clear(holder.filter_category_item_layout_IV);
        holder.filter_category_item_layout_IV.setImageDrawable(null);
        if (categoryModel.get_mFilter_icon() != null) {
            try {
                Glide.with(CoutlootApplication.getApplicationInstance().getApplicationContext())
                        .load(new URL(categoryModel.get_mFilter_icon())).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Both callbacks return false, so Glide still puts the loaded image into
                        // the view, or applies its own failure handling, as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(holder.filter_category_item_layout_IV);


            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }


        // The name is shown upper-cased. The category name must be non-null here, or toUpperCase
        // throws.
        holder.filter_category_name_TV.setText(categoryModel.get_mFilter_category_name().toUpperCase());

        // The dot shows when the activity's check returns true for this category name. INVISIBLE,
        // unlike GONE, keeps the dot's space in the row layout.
        if (_mFilterActivity.check_if_give_list_isempty(categoryModel.get_mFilter_category_name())) {
            holder.small_circle_shape.setVisibility(View.VISIBLE);

        } else {
            holder.small_circle_shape.setVisibility(View.INVISIBLE);
        }

        // A flag of 1 gives a white background and the primary color on text and icon. Any other
        // value gives the list background, title-colored text and a black icon. Both branches set
        // every one of these colors, so a reused row never keeps the previous row's look.
        if (_categorydatalist.get(position).get_mFilter_applied() == 1) {
            holder.filter_category_background_LL.setBackgroundColor(ResourcesUtil.getColor(R.color.white));
            holder.filter_category_name_TV.setTextColor(ResourcesUtil.getColor(R.color.colorPrimary));
            // The icon is tinted in two ways: a MULTIPLY color filter on every API level, plus an
            // image tint list on Lollipop and later.
            holder.filter_category_item_layout_IV.setColorFilter(ContextCompat.getColor(_context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.filter_category_item_layout_IV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(_context, R.color.colorPrimary)));
            }
        } else {
            holder.filter_category_background_LL.setBackgroundColor(ResourcesUtil.getColor(R.color.list_view_background));
            holder.filter_category_name_TV.setTextColor(ResourcesUtil.getColor(R.color.title_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.filter_category_item_layout_IV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(_context, R.color.black)));
            }
            holder.filter_category_item_layout_IV.setColorFilter(ContextCompat.getColor(_context, R.color.black), PorterDuff.Mode.MULTIPLY);
        }

        holder.filter_category_background_LL.setTag(position);

        // applyFilter gets the position from the view's tag. The log line uses the position
        // captured at bind time.
        holder.filter_category_background_LL.setOnClickListener((View view) -> {
            Timber.d("Selected position is" + position + " :: " + categoryModel.get_mFilter_category_name());
            applyFilter(Integer.parseInt(view.getTag().toString()));

        });
    }

    /**
     * Marks the category at the given position as the only selected one and notifies the activity.
     */
    public void applyFilter(int position) {
        // Example: with four categories and a tap on index 2, this loop sets every flag to 0 and
        // the next line sets index 2 to 1, giving 0,0,1,0. A position outside the list makes get
        // throw.
        for (int i = 0; i < _categorydatalist.size(); i++) {
            _categorydatalist.get(i).set_mFilter_applied(0);
        }
        _categorydatalist.get(position).set_mFilter_applied(1);

        // The activity hears of the choice before the redraw. The rebind then sees any state the
        // activity changed in response, such as the result of its dot check.
        _mFilterActivity.onFilterCategorySelected(_categorydatalist.get(position).get_mFilter_category_name());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list passed to the constructor must not be null.
        return _categorydatalist.size();
    }

    /**
     * The fields are package-private and are filled when the constructor calls ButterKnife.bind.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {
        View small_circle_shape;
        RelativeLayout filter_category_background_LL;
        ImageView filter_category_item_layout_IV;
        RegularTextView filter_category_name_TV;

        public FilterViewHolder(View item_view) {
            super(item_view);
            ButterKnife.bind(this, item_view);
        }
    }
}
