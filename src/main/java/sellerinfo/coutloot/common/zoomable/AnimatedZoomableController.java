/*
 * The current and target matrices are interpolated value by value, so the image slides straight to
 * a target that zoomTarget has already clamped and limited. Any pinch or pan cancels the running
 * animation first.
 */
package sellerinfo.coutloot.common.zoomable;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * DefaultZoomableController whose zoomToPoint, as used on a double tap, moves to its target over
 * the given time. A touch stops it where it is.
 */
public class AnimatedZoomableController extends DefaultZoomableController {
    /**
     * One animator is reused for every zoom, and each zoomToPoint replaces its update listener.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public static AnimatedZoomableController newInstance() {
        return new AnimatedZoomableController();
    }

    @Override
    void zoomToPoint(float scale, PointF imagePoint, PointF viewPoint, long durationMs) {
        float[] from = new float[9], to = new float[9];
        getTransform().getValues(from);
        zoomTarget(scale, imagePoint, viewPoint).getValues(to);
        // Cancelling and removing listeners first stops an earlier zoom's lambda, with its own
        // from and to arrays, from also writing the transform.
        animator.cancel();
        animator.removeAllUpdateListeners();
        animator.setDuration(durationMs);
        animator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            float[] now = new float[9];
            // If the scale goes from 1 to 2, a fraction of 0.5 gives MSCALE_X 1.5. The in-between
            // matrices go to setTransform without passing through limit.
            for (int i = 0; i < 9; i++) now[i] = from[i] + (to[i] - from[i]) * fraction;
            Matrix matrix = new Matrix();
            matrix.setValues(now);
            setTransform(matrix);
        });
        animator.start();
    }

    @Override
    void scaleAndPan(float factor, float focusX, float focusY, float dx, float dy) {
        // A gesture during the animation starts from the current in-between transform rather than
        // competing with the animator.
        animator.cancel();
        super.scaleAndPan(factor, focusX, focusY, dx, dy);
    }
}
