/*
 * Draws a stroked circle whose sweep-gradient shader turns with an angle that a looping animator
 * moves from 0 to 360 degrees every three seconds. The attach, detach and visibility callbacks
 * start and stop that animator through turn. onSizeChanged rebuilds the gradient around the new
 * centre, and onDraw rotates the canvas by the current angle before drawing.
 */
package sellerinfo.coutloot.common.custumViews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring in a sweep of warm colours that turns slowly while shown, drawn around a seller's
 * picture to mark a closet offer.
 */
public class GradientRotatingRing extends View {
    /**
     * The first colour is repeated at the end, so the sweep has no seam where 360 degrees meets 0.
     */
    private static final int[] COLORS = {0xFFFFC107, 0xFFFF5722, 0xFFE91E63, 0xFF9C27B0, 0xFFFFC107};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator rotation = ValueAnimator.ofFloat(0f, 360f);
    private float angle;

    public GradientRotatingRing(Context context) {
        this(context, null);
    }

    public GradientRotatingRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 3dp in pixels; at density 3.0 the stroke is 9 px wide.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        rotation.setDuration(3000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.addUpdateListener(animation -> {
            angle = (Float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paint.setShader(new SweepGradient(w / 2f, h / 2f, COLORS, null));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The stroke is centred on the circle's path, so half its width is taken off the radius to
        // keep the ring inside the view. A 100x80 view with a 9 px stroke gets a radius of 40 -
        // 4.5 = 35.5.
        float radius = Math.min(cx, cy) - paint.getStrokeWidth() / 2;
        canvas.save();
        // Rotating the canvas turns the gradient together with the circle; save and restore keep
        // the rotation from affecting later drawing.
        canvas.rotate(angle, cx, cy);
        canvas.drawCircle(cx, cy, radius, paint);
        canvas.restore();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        turn();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        turn();
    }

    @Override
    protected void onDetachedFromWindow() {
        rotation.cancel();
        super.onDetachedFromWindow();
    }

    /** Turns only while attached and shown, so hidden rings cost no frames. */
    private void turn() {
        // The View constructor may report a visibility before this class's fields are set.
        if (rotation == null) return;
        if (isAttachedToWindow() && isShown()) {
            // The isStarted check avoids restarting, which would snap the angle back to 0 on every
            // visibility change while the ring is already turning.
            if (!rotation.isStarted()) rotation.start();
        } else {
            rotation.cancel();
        }
    }
}
