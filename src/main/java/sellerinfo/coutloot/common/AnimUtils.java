package sellerinfo.coutloot.common;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Short view animations used for feedback: a press, a shake, pop-ins and slides.
 */
public class AnimUtils {

    /** A quick shrink and return, as feedback for a tap. */
    public static void pan(View view) {
        panWithCallback(view, null);
    }

    /** pan, telling the listener when it starts and ends (about 200 ms). */
    public static void panWithCallback(View view, Animation.AnimationListener listener) {
        ScaleAnimation anim = scale(1f, 0.9f, 100);
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        start(view, anim, listener);
    }

    /** A short left-right shake, to point at a field that needs attention. */
    public static void shake(View view) {
        TranslateAnimation anim = new TranslateAnimation(0, 12 * view.getResources().getDisplayMetrics().density, 0, 0);
        anim.setDuration(400);
        anim.setInterpolator(new CycleInterpolator(4));
        start(view, anim, null);
    }

    /** The view falls down and fades out; the listener may hide it at the end. */
    public static void drop(View view, Animation.AnimationListener listener) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(300);
        start(view, set, listener);
    }

    /** Grows the view from nothing to its size with a slight overshoot. */
    public static void popup(View view, int duration) {
        ScaleAnimation anim = scale(0f, 1f, duration);
        anim.setInterpolator(new OvershootInterpolator());
        start(view, anim, null);
    }

    /** One zoom in and back out (1 s). */
    public static void zoomInZoomOut(View view, Animation.AnimationListener listener) {
        ScaleAnimation anim = scale(1f, 1.15f, 500);
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        start(view, anim, listener);
    }

    /** The view drops in from a little above and bounces to rest. */
    public static void bounceAnimation(View view, int duration) {
        TranslateAnimation anim = new TranslateAnimation(0, 0, -20 * view.getResources().getDisplayMetrics().density, 0);
        anim.setDuration(duration);
        anim.setInterpolator(new BounceInterpolator());
        start(view, anim, null);
    }

    /** Slides a bar at the bottom out of sight, down by its own height. */
    public static void slideDown(View view) {
        view.animate().translationY(view.getHeight()).setDuration(250).start();
    }

    /** Slides a bar hidden by slideDown back into place. */
    public static void slideUp(View view) {
        view.animate().translationY(0).setDuration(250).start();
    }

    /** Slides a bar at the top up out of sight, then makes it gone. */
    public static void slideUpVis(final View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        view.animate().translationY(-view.getHeight()).setDuration(250)
                .withEndAction(() -> view.setVisibility(View.GONE)).start();
    }

    /** Shows a bar hidden by slideUpVis, sliding it down into place. */
    public static void slideDownVis(View view) {
        if (view.getVisibility() == View.VISIBLE && view.getTranslationY() == 0) return;
        view.setVisibility(View.VISIBLE);
        view.animate().translationY(0).setDuration(250).start();
    }

    private static ScaleAnimation scale(float from, float to, int duration) {
        ScaleAnimation anim = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(duration);
        return anim;
    }

    private static void start(View view, Animation anim, Animation.AnimationListener listener) {
        if (listener != null) anim.setAnimationListener(listener);
        view.startAnimation(anim);
    }
}
