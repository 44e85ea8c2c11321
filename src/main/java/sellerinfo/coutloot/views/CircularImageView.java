/*
 * Cuts the picture to a circle centred in the view, with the shorter side as its diameter. The
 * circle path is rebuilt on each size change and applied as a clip while the image draws.
 */
package sellerinfo.coutloot.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its picture cut to the largest circle that fits, as for profile pictures.
 */
public class CircularImageView extends AppCompatImageView {
    private final Path circle = new Path();

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        circle.reset();
        // A 200x120 view gives a centre of (100, 60) and a radius of 60, so 40 pixels are cut from
        // each side of the width.
        circle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        // Restoring drops the clip so later drawing on this canvas is not cut to the circle.
        canvas.restoreToCount(save);
    }
}
