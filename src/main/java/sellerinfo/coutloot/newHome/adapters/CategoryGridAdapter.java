/*
 * Feeds an AdapterView with Nh_category cells: getView inflates or reuses a cell, wraps it in a
 * fresh ViewHolder, and setData fills the title, loads the image with Picasso and wires the tap. A
 * tap plays a pan animation and logs the title with a one-based position through FabricImpl. It
 * then either hands clickDetails to the OnClickInteraction callback or opens
 * NewCategoriesActivity, depending on clickType. The list is held by reference, so count and items
 * follow whatever the caller's list holds when the view asks.
 */
package sellerinfo.coutloot.newHome.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.common.custumViews.RegularTextView;
import sellerinfo.coutloot.fabricImpl.FabricImpl;
import sellerinfo.coutloot.newCategories.NewCategoriesActivity;
import sellerinfo.coutloot.newHome.OnClickInteraction;
import sellerinfo.coutloot.webapi.response.newHome.view1.Nh_category;

public class CategoryGridAdapter extends BaseAdapter {

    ArrayList<Nh_category> list;
    Context context;
    OnClickInteraction onClickInteraction;

    /**
     * Looks up the three child views by id; the item layout must contain image, text and rootLay
     * or these fields stay null and setData fails.
     */
    class ViewHolder {
        ImageView image;
        RegularTextView text;
        ConstraintLayout rootLay;

        public ViewHolder(View view) {

            image = view.findViewById(R.id.image);
            text = view.findViewById(R.id.text);
            rootLay = view.findViewById(R.id.rootLay);
        }

    }

    public CategoryGridAdapter(Context context, ArrayList<Nh_category> list, OnClickInteraction onClickInteraction) {
        this.context = context;
        this.list = list;
        this.onClickInteraction = onClickInteraction;
        new ColorDrawable(context.getResources().getColor(R.color.c2_light2_grey));
    }

    @Override
    public int getCount() {
        // The count comes straight from the shared list, so the grid shows exactly as many cells
        // as the list holds.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A null view means no recycled cell was offered, so the item layout is inflated with the
        // parent for layout params but not attached (false), as AdapterView requires.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.newhome_category_item, viewGroup, false);
            ViewHolder holder = new ViewHolder(view);
            setData(holder, list.get(i), i);

        } else {
            // A recycled cell gets a new ViewHolder built from its children, so every bind repeats
            // the id lookups before overwriting text, image and listener.
            ViewHolder holder = new ViewHolder(view);
            setData(holder, list.get(i), i);
        }


        // return the view
        return view;
    }

    private void setData(ViewHolder holder, Nh_category nh_category, int position) {

        holder.text.setText(nh_category.title);

        // Picasso shows the grey circle placeholder until the image arrives, so a recycled cell
        // never keeps the previous category's picture while loading.
        RequestCreator creator = Picasso.with(context).load(nh_category.imageUrl);
        creator.placeholder(R.drawable.placeholder_grey_circle);
        creator.into(holder.image);

        // Each bind replaces the previous listener on rootLay, so a recycled cell always acts on
        // the position it was last bound to.
        holder.rootLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AnimUtils.pan(holder.image);

                Nh_category category = list.get(position);

                // Positions are logged one-based: the first cell logs 1, the fourth logs 4.
                FabricImpl.getInstance().logHomeCategoryClick(category.title, position + 1);

                // clickType 0 leaves navigation to the host through the callback; any other value
                // opens the category screen directly, passing categoryId from clickDetails under
                // CATEGORIES_ID.
                if (category.clickType == 0)
                    onClickInteraction.onClickGridCategories(category.clickDetails);
                else {
                    Intent intent = new Intent(context, NewCategoriesActivity.class);
                    intent.putExtra("CATEGORIES_ID", category.clickDetails.categoryId);
                    context.startActivity(intent);
                }

            }
        });

    }


}
