/*
 * Pages a list of image URLs in a ViewPager, inflating one page per URL and loading it through
 * Fresco with a grey placeholder and a circular progress drawable. The page layout depends on
 * whether the host activity is FullPageImageViewActivity. The isFullScreen flag chooses between a
 * zoomable page with double-tap handling and a plain page whose tap opens
 * FullPageImageViewActivity at that image. Each page's root view is added to the container in
 * instantiateItem, returned as the page key, and removed again in destroyItem.
 */
package sellerinfo.coutloot.newProductDetails.activity.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import sellerinfo.coutloot.Feed.adapter.CircleProgressBarDrawable;
import sellerinfo.coutloot.R;
import sellerinfo.coutloot.common.zoomable.AnimatedZoomableController;
import sellerinfo.coutloot.common.zoomable.DefaultZoomableController;
import sellerinfo.coutloot.common.zoomable.DoubleTapGestureListener;
import sellerinfo.coutloot.common.zoomable.ZoomableDraweeView;
import sellerinfo.coutloot.newProductDetails.activity.FullPageImageViewActivity;

public class ProductImageAdapter extends PagerAdapter {
    /**
     * Held by reference, so getCount and the click handler read the list's contents at the time
     * they run.
     */
    private List<String> imgList;
    /**
     * Reassigned on every full-screen instantiateItem, so it refers to the most recently built
     * page, not the current one.
     */
    ZoomableDraweeView imageView;
    SimpleDraweeView simpleDraweeView;
    private Activity activity;
    private boolean isFullScreen = false;
    ColorDrawable greyColorDrawable;
    public ProductImageAdapter(Activity context, List<String> imgList, boolean isFullScreen) {
        this.activity = context;
        this.imgList = imgList;
        this.isFullScreen = isFullScreen;
        // Built once and set as the placeholder on every page's hierarchy.
        greyColorDrawable = new ColorDrawable(activity.getResources().getColor(R.color.c2_light2_grey));
    }



    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, which instantiateItem returns.
        return view == object;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // The layout is chosen by the host activity's type, separately from the isFullScreen flag.
        if (activity instanceof FullPageImageViewActivity) {
            view = LayoutInflater.from(activity).inflate(R.layout.pager_page_full, container, false);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.pager_page, container, false);
        }
        if (isFullScreen){
            imageView = view.findViewById(R.id.image);
            imageView.setAllowTouchInterceptionWhileZoomed(true);
            imageView.setIsLongpressEnabled(false);
            imageView.setTapListener(new DoubleTapGestureListener(imageView));
            // A null entry is replaced by an empty string before it reaches Uri.parse.
            String url = "";
            if (imgList.get(position) != null) {
                url = imgList.get(position);
            }
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            // setOldController passes the view's existing controller to the builder so Fresco can
            // reuse it.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(imageView.getController())
                    .setAutoPlayAnimations(true)
                    .setTapToRetryEnabled(true)
                    .build();
            DefaultZoomableController zc = AnimatedZoomableController.newInstance();
            // The zoom range is 1x to 5x, so the image cannot shrink below its fitted size.
            zc.setMaxScaleFactor(5.0f);
            zc.setMinScaleFactor(1.0f);
            imageView.setZoomableController(zc);
            imageView.getHierarchy().setProgressBarImage(new CircleProgressBarDrawable());
            imageView.setController(controller);
            imageView.getHierarchy().setPlaceholderImage(greyColorDrawable);
            imageView.setVisibility(View.VISIBLE);
        }else {
            // The same R.id.image is read as a plain SimpleDraweeView here, and tap-to-retry is
            // off because a tap opens the viewer.
            simpleDraweeView = view.findViewById(R.id.image);
            String url = "";
            if (imgList.get(position) != null) {
                url = imgList.get(position);
            }
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setTapToRetryEnabled(false)
                    .setAutoPlayAnimations(true)
                    .build();
            simpleDraweeView.setController(controller);
            simpleDraweeView.getHierarchy().setProgressBarImage(new CircleProgressBarDrawable());
            simpleDraweeView.getHierarchy().setPlaceholderImage(greyColorDrawable);
            simpleDraweeView.setVisibility(View.VISIBLE);
            // The list is copied into a String[] for the intent extra. For example, tapping the
            // third of four URLs sends a four-element array with pageNo 2.
            view.setOnClickListener(view1 -> {
                Intent intent = new Intent(activity, FullPageImageViewActivity.class);
                String[] imgArray = new String[imgList.size()];
                for (int i = 0; i < imgList.size(); i++) {
                    imgArray[i] = imgList.get(i);
                }
                intent.putExtra("imgList", imgArray);
                intent.putExtra("pageNo", position);
                activity.startActivity(intent);

            });
        }

        // The page must be attached here, because ViewPager does not add it; destroyItem detaches
        // it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
