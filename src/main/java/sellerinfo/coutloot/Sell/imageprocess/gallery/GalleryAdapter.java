/*
 * Shows local gallery images in a RecyclerView, each cell a third of the screen wide and loaded by
 * Glide as a center-cropped image with a loading placeholder. The caller passes a list of
 * GalleryList entries and an OnGalleryClicked listener. Tapping an image hands that entry's file
 * path back to the listener. getItemCount and onBindViewHolder read the caller's list directly.
 */
package sellerinfo.coutloot.Sell.imageprocess.gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.utils.GlideRequest;
import sellerinfo.coutloot.utils.HelperMethods;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ImageViewHolder> {
    private Context context;
    private ArrayList<GalleryList> gallaryList;
    private final OnGalleryClicked onGalleryClicked;
    private int item_width;


    /**
     * The context must be an Activity, because it is cast to read the default display's metrics;
     * any other Context throws ClassCastException here.
     */
    public GalleryAdapter(Context activity, ArrayList<GalleryList> gallery, OnGalleryClicked listener,
                          int extra
    ) {
        context = activity;
        gallaryList = gallery;
        this.onGalleryClicked = listener;

        displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Integer division by three, so a 1080-pixel-wide screen gives 360-pixel cells. The width
        // is computed once, so later size changes keep the first value.
        item_width = (displaymetrics.widthPixels) / 3;

    }

    DisplayMetrics displaymetrics;

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_image_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        final GalleryList item = gallaryList.get(position);

        // The inflated layout's width is replaced only when the metric produced a positive value.
        if (item_width > 0) {
            holder.rootLay.getLayoutParams().width = item_width;
        }

        try {
            GlideRequest<Drawable> builder = GlideApp.with(context)
                    .load("file://" + item.getImage_path());
            builder.centerCrop();
            builder.placeholder(R.drawable.gallery_loading);
            builder.into(holder.image);
        } catch (Exception e) {
            HelperMethods.debugToast(context, "GalleryAdapter:" + e.getMessage());
        }

        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The listener captures this position's item, so each rebind replaces it with the current
        // entry's path.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGalleryClicked.onGalleryClicked(item.getImage_path());
            }
        });
    }

    @Override
    public int getItemCount() {
        return gallaryList.size();
    }


    class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        LinearLayout rootLay;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            rootLay = itemView.findViewById(R.id.rootLay);
        }
    }

    public interface OnGalleryClicked {
        void onGalleryClicked(String path);
    }
}
