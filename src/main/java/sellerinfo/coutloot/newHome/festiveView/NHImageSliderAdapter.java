/*
 * RecyclerView adapter for an image slider of ViewData items. Each item loads its url with Glide
 * into an ImageView over a grey drawable that also serves as the error image. A tap on an item
 * still in the adapter plays a pan animation, and only when that animation ends does it call
 * NewHomeImageSliderListener with the item and an analytics title. The item passed is found
 * through the position stored as the root view's tag at bind time, while getAdapterPosition only
 * checks that the holder is still in the adapter.
 */
package sellerinfo.coutloot.newHome.festiveView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.AnimUtils;
import sellerinfo.coutloot.utils.GlideApp;
import sellerinfo.coutloot.utils.GlideRequest;
import sellerinfo.coutloot.webapi.response.newHome.view0.ViewData;

public class NHImageSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * When null or empty, the label falls back to Home_ImageSliderV9; otherwise it is prefixed, so
     * Offers becomes Home_Offers.
     */
    private String titleForFabric;

    private ArrayList<ViewData> data;

    private final NewHomeImageSliderListener listener;

    ColorDrawable placeholder;

    /**
     * The host implements this to act on a tapped slide; it receives the tapped ViewData and the
     * built analytics label.
     */
    public interface NewHomeImageSliderListener {

        void onImageSliderV9ItemClicked(ViewData data, String titleForFbric);
    }


    public NHImageSliderAdapter(Context context, ArrayList<ViewData> data, NewHomeImageSliderListener listener,String titleForFabric) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        this.titleForFabric=titleForFabric;
        // One grey drawable is created per adapter and shared by every item as both placeholder
        // and error image.
        placeholder = new ColorDrawable(context.getResources().getColor(R.color.c2_light2_grey));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_view9, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;

        GlideRequest<Drawable> request = GlideApp.with(context).load(data.get(position).url);
        request.placeholder(placeholder);
        request.error(placeholder);
        // AUTOMATIC lets Glide choose which form of the image to keep on disk based on where it
        // came from.
        request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        request.into(holder.image);

        // The tag stores the bound position so the tap handler can find its item without the
        // holder.
        holder.view9ItemRoot.setTag(position);

        holder.view9ItemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            // Taps on a holder with no adapter position, such as one being removed, are ignored.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {

                AnimUtils.panWithCallback(holder.view9ItemRoot, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        String titles;

                        if (titleForFabric != null && !titleForFabric.isEmpty()) {
                            titles = "Home_" + titleForFabric;
                        } else {
                            titles = "Home_ImageSliderV9";
                        }

                        // The view here is the tapped root that carries the tag; the cast unboxes
                        // the Integer set in onBindViewHolder.
                        listener.onImageSliderV9ItemClicked(data.get((int) view.getTag()),titles);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list held by reference.
        return data.size();
    }


    /**
     * ButterKnife.bind fills both fields from item_view9, so the layout must contain view9ItemRoot
     * and image.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view9ItemRoot)
        FrameLayout view9ItemRoot;

        @BindView(R.id.image)
        ImageView image;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
