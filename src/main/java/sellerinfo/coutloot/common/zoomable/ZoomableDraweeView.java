package sellerinfo.coutloot.common.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.GenericDraweeView;

/**
 * Fresco drawee that zooms with a pinch and pans with a finger, through its zoomable controller.
 * Inside a ViewPager it keeps a horizontal drag for itself while the zoomed image can still move
 * that way, and lets the pager take it at an edge; with touch interception while zoomed turned
 * off, the parent gets no touches at all while zoomed.
 */
public class ZoomableDraweeView extends GenericDraweeView implements DefaultZoomableController.Listener {
    private DefaultZoomableController zoomableController = AnimatedZoomableController.newInstance();
    private final ScaleGestureDetector scaleDetector;
    private GestureDetector tapDetector;
    private boolean longpressEnabled = true;
    private boolean allowTouchInterceptionWhileZoomed = true;
    private final RectF viewBounds = new RectF();
    private final RectF imageBounds = new RectF();
    private float lastFocusX, lastFocusY;

    public ZoomableDraweeView(Context context) {
        this(context, null);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomableController.setListener(this);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomableController.scaleAndPan(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), 0, 0);
                return true;
            }
        });
        setTapListener(new GestureDetector.SimpleOnGestureListener());
    }

    public DefaultZoomableController getZoomableController() {
        return zoomableController;
    }

    public void setZoomableController(DefaultZoomableController zoomableController) {
        this.zoomableController.setListener(null);
        zoomableController.setListener(this);
        this.zoomableController = zoomableController;
        updateBounds();
        invalidate();
    }

    public void setAllowTouchInterceptionWhileZoomed(boolean allowTouchInterceptionWhileZoomed) {
        this.allowTouchInterceptionWhileZoomed = allowTouchInterceptionWhileZoomed;
    }

    public void setIsLongpressEnabled(boolean longpressEnabled) {
        this.longpressEnabled = longpressEnabled;
        tapDetector.setIsLongpressEnabled(longpressEnabled);
    }

    /** Receives the taps, double taps and long presses (when enabled) on this view. */
    public void setTapListener(GestureDetector.SimpleOnGestureListener tapListener) {
        tapDetector = new GestureDetector(getContext(), tapListener);
        tapDetector.setIsLongpressEnabled(longpressEnabled);
    }

    @Override
    public void onTransformChanged(Matrix transform) {
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateBounds();
    }

    private void updateBounds() {
        viewBounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        getHierarchy().getActualImageBounds(imageBounds);
        zoomableController.setBounds(viewBounds, imageBounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.concat(zoomableController.getTransform());
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return zoomableController.canScrollHorizontally(direction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The image may have loaded since the last layout, which changes its bounds.
        updateBounds();
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        panWithFingers(event);
        if (!allowTouchInterceptionWhileZoomed && getParent() != null
                && zoomableController.getScaleFactor() > zoomableController.getMinScaleFactor() * 1.01f) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        super.onTouchEvent(event);
        return true;
    }

    /** Pans by the movement of the fingers' midpoint; a finger going down or up moves nothing. */
    private void panWithFingers(MotionEvent event) {
        int action = event.getActionMasked();
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int fingers = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) continue;
            x += event.getX(i);
            y += event.getY(i);
            fingers++;
        }
        if (fingers == 0) return;
        x /= fingers;
        y /= fingers;
        if (action == MotionEvent.ACTION_MOVE) {
            zoomableController.scaleAndPan(1f, x, y, x - lastFocusX, y - lastFocusY);
        }
        lastFocusX = x;
        lastFocusY = y;
    }
}
