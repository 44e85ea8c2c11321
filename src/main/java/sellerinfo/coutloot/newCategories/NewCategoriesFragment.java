/*
 * Shows one category's subcategories as a two-column grid of icons. The category comes from the
 * host NewCategoriesActivity's categoriesResponse, at the index passed in the arguments. The
 * argument flags read in onCreate decide what a tap does. In result mode a tap toggles the item's
 * marked flag and reports the subcategory to the host through Communicator; otherwise it opens
 * ProductListActivity for that subcategory. The host must implement Communicator and be a
 * NewCategoriesActivity, or the casts in onAttach and in the adapter constructor throw.
 */
package sellerinfo.coutloot.newCategories;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pnikosis.materialishprogress.ProgressWheel;

import sellerinfo.coutloot.ProductDetails.activity.ProductListActivity;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.utils.GlideRequest;
import sellerinfo.coutloot.webapi.response.newCategories.CategoriesResponse;
import sellerinfo.coutloot.webapi.response.newCategories.Category;

public class NewCategoriesFragment extends Fragment implements OnCategoryClickListener {

    private int categoryPosition;
    private Communicator communicator;
    private RecyclerView gridView;
    /**
     * isForResult picks between selecting and browsing, isSingleCategSell only suppresses the mark
     * overlay, and isCrossBorder only changes the product list request.
     */
    private boolean isForResult = false, isSingleCategSell, isCrossBorder;
    private ProgressWheel progressWheel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a missing index key yields 0, so the first
        // category is shown.
        categoryPosition = getArguments().getInt("CATEGORIES_POSITION");
        isForResult = getArguments().getBoolean("isForResult", false);
        isSingleCategSell = getArguments().getBoolean("IS_SINGLE_CATEG_SELL", false);
        isCrossBorder = getArguments().getBoolean("isCrossBorder", false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_buying_subcategories, container, false);
        gridView = rootView.findViewById(R.id.main_listview_items);
        progressWheel = rootView.findViewById(R.id.progresswheel_grid);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here rather than in onCreate because gridView and progressWheel are assigned in
        // onCreateView, which runs first.
        setUpCategoryGrid();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setUpCategoryGrid() {

        SubCategoryRecyclerAdapter subCategoryRecyclerAdapter = new SubCategoryRecyclerAdapter(categoryPosition, this, isForResult, isCrossBorder);

        // The wheel is hidden at once because the adapter reads data the activity already holds
        // instead of fetching it.
        progressWheel.setVisibility(View.GONE);
        gridView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        gridView.setAdapter(subCategoryRecyclerAdapter);
    }


    @Override
    public void onCategoryClicked(String categoryId, String templateId, String categoryName) {
        if (communicator != null)
            communicator.onCatSelected(categoryId, templateId, categoryName);
    }

    public interface Communicator {
        void onCatSelected(String categoryId, String templateId, String categoryName);
    }

    @Override
    public void onAttach(Context context) {
        // Throws ClassCastException when the host activity does not implement Communicator.
        communicator = (Communicator) context;
        super.onAttach(context);
    }

    /**
     * When the activity has no response or no categories list, category stays null and
     * getItemCount falls back to 0, so the grid is simply empty.
     */
    private class SubCategoryRecyclerAdapter extends RecyclerView.Adapter<SubCategoryRecyclerAdapter.sub_cat_holder> {
        boolean isForResult = false, isCrossBorder = false;
        Category category;
        private OnCategoryClickListener categoryClickListener;

        SubCategoryRecyclerAdapter(int position, OnCategoryClickListener categoryClickListener, boolean isForResult, boolean isCrossBorder) {
            CategoriesResponse categoriesResponse = ((NewCategoriesActivity) getActivity()).categoriesResponse;
            if (categoriesResponse != null)
                if (categoriesResponse.categories != null) {
                    // position must be a valid index into categories; an out-of-range value throws
                    // here and is not caught.
                    this.category = categoriesResponse.categories.get(position);
                    // The listener and flags are only stored when data exists; otherwise they keep
                    // null and false, which leaves taps on the browsing path.
                    this.categoryClickListener = categoryClickListener;
                    this.isForResult = isForResult;
                    this.isCrossBorder = isCrossBorder;
                }
        }

        @Override
        public sub_cat_holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.layout_sub_category_item, parent, false);
            return new sub_cat_holder(view);
        }

        @Override
        public void onBindViewHolder(sub_cat_holder holder, int position) {

            GlideRequest<Drawable> builder_insta;
            builder_insta = GlideApp
                    .with(getActivity())
                    .load(category.data.get(position).categoryIcon);

            // The grey circle is shown both while the icon loads and when it fails.
            builder_insta.placeholder(R.drawable.placeholder_grey_circle);
            builder_insta.error(R.drawable.placeholder_grey_circle);
            builder_insta.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            builder_insta.into(holder.image);

            holder.image.setOnClickListener(v -> {

                AnimUtils.pan(holder.image);
                try {
                    if (isForResult) {
                        if (categoryClickListener != null) {
                            // toggle the selection mark of the tapped category
                            if (category.data.get(holder.getAdapterPosition()).marked == 1) {
                                category.data.get(holder.getAdapterPosition()).marked = 0;
                                holder.marked.setVisibility(View.GONE);
                            } else {
                                // In single-category mode the flag still flips, but the overlay is
                                // never shown.
                                if (!isSingleCategSell)
                                    holder.marked.setVisibility(View.VISIBLE);
                                category.data.get(holder.getAdapterPosition()).marked = 1;
                            }

                            // The "" + prefix turns a null name into the text "null" rather than
                            // passing null on.
                            categoryClickListener.onCategoryClicked(category.data.get(position).categoryId, category.data.get(position).templateId, "" + category.data.get(position).categoryName);
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), ProductListActivity.class);
                        intent.putExtra("productType", "subCat");

                        if (isCrossBorder) {
                            // For cross-border lists this overwrites the "subCat" type set just
                            // above, so only one productType reaches the activity.
                            intent.putExtra("productType", "crossBorderCategory");
                            intent.putExtra("isCrossBorder", true);

                        }
                        intent.putExtra("extraParam", category.data.get(position).categoryId);
                        intent.putExtra("from", "sub_cat_big_screen");
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });


            // Recycled holders keep their old overlay visibility, so rebinding resets it from the
            // item's marked value; values other than 0 or 1 leave it unchanged.
            if (isForResult) {
                switch (category.data.get(position).marked) {
                    case 0:
                        holder.marked.setVisibility(View.GONE);
                        break;
                    case 1:
                        if (!isSingleCategSell)
                            holder.marked.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null category or data list throws here; the catch turns that into a count of 0.
            try {
                return category.data.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }


        class sub_cat_holder extends RecyclerView.ViewHolder {

            ImageView image;
            FrameLayout marked;

            public sub_cat_holder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
                marked = itemView.findViewById(R.id.marked);

            }


        }


    }
}
