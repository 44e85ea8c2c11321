/*
 * Adapter for a grid of ViewData images: each cell's image is loaded by Fresco from the item's url
 * over a grey placeholder. Tapping a cell pans the image, then reports the item to
 * OnClickInteraction. The analytics label sent with each tap is built from the fabricCountEvent
 * given at construction, so every cell in one grid shares one label and differs only by its
 * one-based position.
 */
package sellerinfo.coutloot.newHome.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.newHome.OnClickInteraction;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.webapi.response.newHome.view0.ViewData;

public class GridHomeViewAdapter extends BaseAdapter {

    ArrayList<ViewData> list;
    Context context;
    /**
     * Suffix for the click label; for example 3 gives Home_Grid2x2_3 for every cell in this grid.
     */
    int fabricCountEvent;
    OnClickInteraction onClickInteraction;

    class ViewHolder {
        SimpleDraweeView image;
        ConstraintLayout rootLay;

        public ViewHolder(View view) {

            image = view.findViewById(R.id.image);
            rootLay = view.findViewById(R.id.rootLay);
        }

    }

    public GridHomeViewAdapter(Context context, ArrayList<ViewData> list, int fabricCountEvent, OnClickInteraction onClickInteraction) {
        this.context = context;
        this.list = list;
        this.fabricCountEvent = fabricCountEvent;
        this.onClickInteraction = onClickInteraction;
        new ColorDrawable(context.getResources().getColor(R.color.white));
    }

    @Override
    public int getCount() {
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

        // With no recycled cell the item layout is inflated unattached; either branch then builds
        // a holder and binds the same way.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.newhome_gridview_view8_item, viewGroup, false);
            ViewHolder holder = new ViewHolder(view);
            // Only the item's url is passed on; the full ViewData is read again from the list at
            // tap time.
            setData(holder, list.get(i).url, i);

        } else {
            ViewHolder holder = new ViewHolder(view);
            setData(holder, list.get(i).url, i);
        }


        // return the view
        return view;
    }

    private void setData(ViewHolder holder, String url, int position) {

        // Tap-to-retry is off, so a failed load is not retried by tapping the image, and taps go
        // only to rootLay's listener.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url)).setTapToRetryEnabled(false).build();
        // The placeholder is set on the hierarchy before the new controller is attached, so a
        // recycled cell shows grey rather than its old image while loading.
        holder.image.getHierarchy().setPlaceholderImage(HelperMethods.getGreyDrawable(context));
        holder.image.setController(controller);


        holder.rootLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AnimUtils.pan(holder.image);
                // For example, the third cell in a grid built with fabricCountEvent 2 sends list
                // item 2, label Home_Grid2x2_2 and position 3.
                onClickInteraction.onClick(list.get(position), "Home_Grid2x2_" + fabricCountEvent, position + 1);
            }
        });

    }


}
