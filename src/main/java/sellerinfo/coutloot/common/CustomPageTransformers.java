package sellerinfo.coutloot.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class CustomPageTransformers {

    /**
     * Moves chosen views of each page sideways at their own pace while the page slides, so they
     * seem to lie at different depths.
     */
    public static class ParallaxPageTransformer implements ViewPager.PageTransformer {
        private final List<ParallaxTransformInformation> views = new ArrayList<>();

        public ParallaxPageTransformer addViewToParallax(ParallaxTransformInformation info) {
            views.add(info);
            return this;
        }

        @Override
        public void transformPage(@NonNull View page, float position) {
            int width = page.getWidth();
            for (ParallaxTransformInformation info : views) {
                View view = page.findViewById(info.resource);
                if (view == null) continue;
                if (position <= -1 || position >= 1) {
                    view.setTranslationX(0);
                } else {
                    float effect = position > 0 ? info.parallaxEnterEffect : info.parallaxExitEffect;
                    view.setTranslationX(-position * width * effect);
                }
            }
        }

        /**
         * The view with this id moves by the given share of the page width, on the way in and on
         * the way out.
         */
        public static class ParallaxTransformInformation {
            final int resource;
            final float parallaxEnterEffect, parallaxExitEffect;

            public ParallaxTransformInformation(int resource, float parallaxEnterEffect, float parallaxExitEffect) {
                this.resource = resource;
                this.parallaxEnterEffect = parallaxEnterEffect;
                this.parallaxExitEffect = parallaxExitEffect;
            }
        }
    }
}
