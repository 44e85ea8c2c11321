/*
 * RecyclerView adapter for home banners in two modes chosen by VIEW_TYPE at construction. VIEW0
 * shows one image card per ViewData item, while VIEW1 puts an extra leading card before the
 * banners. In VIEW1 the adapter position runs one ahead of the data index, so getItemCount adds
 * one and both binding and tap handling subtract one before reading bannersDataList. The leading
 * card scrolls the RecyclerView given through setRecycler by one card width. Banner cards load
 * their image with Fresco and report taps to OnClickInteraction with a label that depends on the
 * mode.
 */
package sellerinfo.coutloot.newHome.banner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.newHome.OnClickInteraction;
import sellerinfo.coutloot.webapi.response.newHome.view0.ViewData;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerHolder> {

    /**
     * Set only through setRecycler; while it is null, taps on the leading VIEW1 card do nothing.
     */
    RecyclerView recyclerView;
    /**
     * Mode values compared against VIEW_TYPE: 1 selects the single-image layout, and 2 adds the
     * leading card with the index shift.
     */
    int VIEW0 = 1;
    int VIEW1 = 2;
    /**
     * Item view types: 99 marks the leading VIEW1 card, 0 marks every banner card.
     */
    int viewTypeSpecialForYou = 99;
    int viewTypeRecycler = 0;

    Context context;
    List<ViewData> bannersDataList;
    OnClickInteraction onClickInteraction;
    /**
     * Shade picked once per adapter, light2 grey for VIEW0 and light1 grey otherwise, and used as
     * both placeholder and failure image.
     */
    private final ColorDrawable greyColorDrawable;

    int VIEW_TYPE;
    /**
     * Suffix for the tap label, for example 4 gives Home_MainBannerClick_4 in VIEW0.
     */
    int positionOffabricEvent;

    public BannerAdapter(Context context, List<ViewData> bannersDataList, OnClickInteraction onClickInteraction, int VIEW_TYPE, int positionOffabricEvent) {
        this.context = context;
        this.bannersDataList = bannersDataList;
        this.onClickInteraction = onClickInteraction;
        this.VIEW_TYPE = VIEW_TYPE;
        this.positionOffabricEvent = positionOffabricEvent;
        if (VIEW_TYPE == VIEW0)
            greyColorDrawable = new ColorDrawable(context.getResources().getColor(R.color.c2_light2_grey));
        else
            greyColorDrawable = new ColorDrawable(context.getResources().getColor(R.color.c2_light1_grey));
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // VIEW0 ignores viewType because getItemViewType only ever returns the banner type there.
        if (VIEW_TYPE == VIEW0)
            view = LayoutInflater.from(context).inflate(R.layout.item_banners_home_view0, parent, false);
        else {

            if (viewType == viewTypeSpecialForYou) {
                view = LayoutInflater.from(context).inflate(R.layout.item_view1_specialfor_u, parent, false);
            } else
                view = LayoutInflater.from(context).inflate(R.layout.item_banners_home_view1, parent, false);
        }
        return new BannerHolder(view);
    }

    @Override
    public int getItemViewType(int position) {

        if (VIEW_TYPE == VIEW1) {

            // Only position 0 gets the special card type in VIEW1; every later position is a
            // banner.
            if (position <= 0)
                return viewTypeSpecialForYou;
            else
                return viewTypeRecycler;

        } else
            return viewTypeRecycler;

    }


    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {

        if (VIEW_TYPE == VIEW1) {
            // The leading card binds no image; its listener scrolls the list horizontally by the
            // card's own width in pixels.
            if (position == 0) {

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (recyclerView != null) {
                            int itemWidth = view.getWidth();
                            recyclerView.scrollBy(itemWidth, 0);
                        }

                    }
                });
                // Returning here skips the Fresco binding, since the leading card's layout is not
                // a banner.
                return;
            } else {
                // Shift from adapter position to data index: in VIEW1, position 3 reads
                // bannersDataList item 2.
                --position;
            }
        }


        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(bannersDataList.get(position).url)).setTapToRetryEnabled(false).build();
        holder.bannerImage.setController(controller);
        // Placeholder and failure image are the same grey, so loading and failed banners look
        // alike.
        holder.bannerImage.getHierarchy().setPlaceholderImage(greyColorDrawable);
        holder.bannerImage.getHierarchy().setFailureImage(greyColorDrawable);


        // The tap reads getAdapterPosition when tapped rather than the position at bind time, and
        // applies the same VIEW1 minus-one shift.
        holder.itemView.setOnClickListener(view -> {

            int actualPosition = holder.getAdapterPosition();

            if (VIEW_TYPE == VIEW1) {
                if (actualPosition == 0)
                    return;
                else
                    --actualPosition;
            }

                AnimUtils.pan(holder.itemView);


                // For example, VIEW1 with positionOffabricEvent 4 gives Home_SwipeBannerClick_4;
                // the reported position is the data index plus one.
                String eventLabel = VIEW_TYPE == VIEW0 ? "Home_MainBannerClick_" + positionOffabricEvent : "Home_SwipeBannerClick_" + positionOffabricEvent;

                onClickInteraction.onClick(bannersDataList.get(actualPosition), eventLabel, actualPosition + 1);

        });

    }


    @Override
    public int getItemCount() {
        // VIEW1 with 5 banners shows 6 items: the leading card plus the 5 banners.
        if (VIEW_TYPE == VIEW1)
            return bannersDataList.size() + 1;
        else
            return bannersDataList.size();
    }

    public void setRecycler(RecyclerView recycler) {

        recyclerView = recycler;
    }


    /**
     * Both banner layouts must contain a bannerImage view; the leading card's holder never reads
     * it.
     */
    class BannerHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView bannerImage;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);

            bannerImage = itemView.findViewById(R.id.bannerImage);
        }
    }
}
