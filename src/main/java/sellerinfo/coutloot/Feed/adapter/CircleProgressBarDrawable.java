/*
 * Draws a loading ring that follows the drawable's level. Each setLevel reaches onLevelChange,
 * which stores the level and asks for a redraw. Draw then paints a full light grey circle and a
 * dark grey arc over level/10000 of it, reusing one Paint and one RectF. Alpha and colour filter
 * go to that shared Paint, so they apply to both strokes.
 */
package sellerinfo.coutloot.Feed.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Progress image for Fresco's hierarchy: a grey ring with an arc that grows with the load level
 * (0 to 10000), drawn in the middle of the bounds. Nothing is drawn once the load is complete.
 */
public class CircleProgressBarDrawable extends Drawable {

    private static final int MAX_LEVEL = 10000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int level;

    public CircleProgressBarDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected boolean onLevelChange(int level) {
        this.level = level;
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Level 0, before any progress, and 10000 or more, when loading is done, both draw
        // nothing, so the ring only appears mid-load.
        if (level <= 0 || level >= MAX_LEVEL) return;
        // The radius is a tenth of the shorter side and the stroke a quarter of the radius:
        // 400x300 bounds give radius 30 and stroke 7.5.
        float radius = Math.min(getBounds().width(), getBounds().height()) / 10f;
        float stroke = radius / 4f;
        paint.setStrokeWidth(stroke);
        oval.set(getBounds().exactCenterX() - radius, getBounds().exactCenterY() - radius,
                getBounds().exactCenterX() + radius, getBounds().exactCenterY() + radius);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        paint.setColor(Color.DKGRAY);
        // The arc starts at -90 degrees, the top of the circle, and sweeps clockwise: level 2500
        // gives 360 * 2500 / 10000 = 90 degrees, a quarter arc.
        canvas.drawArc(oval, -90, 360f * level / MAX_LEVEL, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
