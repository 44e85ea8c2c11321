/*
 * Binds a list of ViewData profiles into rows that show a round picture, a name and an optional
 * offer badge, and opens the tapped user's profile. One viewType, fixed at construction, picks the
 * row layout for every row and the event label logged on each tap. Pictures load through Glide,
 * with a grey drawable shown while loading and on failure, unless profilePic is "none". Any
 * exception while binding a row is caught and logged, so a bad item leaves that row partly filled
 * and the list keeps working.
 */
package sellerinfo.coutloot.newHome.lootblogger;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.fabricImpl.FabricImpl;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.utils.GlideRequest;
import sellerinfo.coutloot.utils.HelperMethods;
import sellerinfo.coutloot.views.CircularImageView;
import sellerinfo.coutloot.webapi.response.newHome.view0.ViewData;

public class BloggerLooterAdapter
        extends RecyclerView.Adapter<BloggerLooterAdapter.ViewHolder> {

    /**
     * When true, tv_view is shown on each bound row; when false, it is hidden.
     */
    private boolean isLooter = false;

    /**
     * Compared with viewType: 1 selects the blogger layout and the "Bloggers" label, and any other
     * value selects the looter layout and "Sellers".
     */
    public int VIEW_TYPE_BLOGGER = 1;
    private Activity activity;
    private List<ViewData> clickData;
    int viewType;
    private String titleForFrabric;
    /**
     * Appended to the logged event name; for example, viewType 1 with fabriEventPos 3 logs
     * "Home_Bloggers_3".
     */
    int fabriEventPos;

    /**
     * Built once from c2_light22_grey and reused as every row's placeholder and error image.
     */
    private final ColorDrawable greyColorDrawable;

    public BloggerLooterAdapter(FragmentActivity activity, ArrayList<ViewData> clickData, int viewType, int fabriEventPos) {
        this.activity = activity;
        this.clickData = clickData;
        this.viewType = viewType;
        this.fabriEventPos = fabriEventPos;
        greyColorDrawable = new ColorDrawable(
                activity.getResources().getColor(R.color.c2_light22_grey));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Layout is chosen by the adapter's own view type, not the one passed in
        if (this.viewType == VIEW_TYPE_BLOGGER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_bloggers_view4, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_looters_view5, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            ViewData data = clickData.get(position);
            // The "none" value shows a grey circle instead of loading an image. A null profilePic
            // loads imageUrl like any other value.
            if ("none".equals(data.profilePic)) {
                holder.profile_pic.setBackground(activity.getResources().getDrawable(R.drawable.placeholder_grey_circle));
            } else {
                GlideRequest<Drawable> glideRequest = GlideApp.with(activity)
                        .load(data.imageUrl);
                glideRequest.placeholder(greyColorDrawable);
                glideRequest.error(greyColorDrawable);
                // Skipping the memory cache makes each bind read from the disk cache or the
                // network; ALL keeps both the source image and the resized image on disk.
                glideRequest.skipMemoryCache(true);
                glideRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
                glideRequest.into(holder.profile_pic);
            }
            holder.name.setText(data.title);
            if (isLooter) {
                holder.view.setVisibility(View.VISIBLE);
            } else {
                holder.view.setVisibility(View.GONE);
            }
            // The listener captures position and data as they were at this bind, so the logged
            // position is the one the row had when it was bound.
            holder.itemView.setOnClickListener(v -> {
                AnimUtils.pan(holder.itemView);
                if (viewType == VIEW_TYPE_BLOGGER) {
                    titleForFrabric = "Bloggers";
                } else {
                    titleForFrabric = "Sellers";
                }
                FabricImpl.getInstance().logHomeBlogLooter("Home_" + titleForFrabric + "_" + fabriEventPos, position, data.requestedUserProfile, data.name);
                HelperMethods.openProfile(activity, data.requestedUserProfile);
            });
            // The badge shows only for a non-null, non-empty closetOffer, as that text followed by
            // str_percent_sale; otherwise a recycled row gets its badge hidden again.
            if (data.closetOffer != null && !data.closetOffer.isEmpty()) {
                holder.bloggerOfferLayout.setVisibility(View.VISIBLE);
                holder.bloggerOfferText.setText(data.closetOffer + activity.getString(R.string.str_percent_sale));
            } else {
                holder.bloggerOfferLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Logs the view type and the item's string form for the row that failed; the row keeps
            // whatever was set before the exception.
            FabricImpl.logDevInfo("Class", "BloggerLooterAdapter", "VIewType", String.valueOf(viewType), "cause", "ViewData Parsing", "obj", String.valueOf(clickData.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return clickData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout bloggerOfferLayout;
        public TextView name;
        public TextView bloggerOfferText, view;
        public CircularImageView profile_pic;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            profile_pic = itemView.findViewById(R.id.iv_profile_pic);
            view = itemView.findViewById(R.id.tv_view);
            bloggerOfferText = itemView.findViewById(R.id.bloggerOfferText);
            bloggerOfferLayout = itemView.findViewById(R.id.bloggerOffersLayout);

        }
    }
}
