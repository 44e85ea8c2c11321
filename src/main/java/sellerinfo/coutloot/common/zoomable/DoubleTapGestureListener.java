package sellerinfo.coutloot.common.zoomable;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tap listener for a ZoomableDraweeView: a double tap zooms to twice the smallest scale around the
 * tapped point, or, when already zoomed, back out to the smallest scale.
 */
public class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final ZoomableDraweeView view;

    public DoubleTapGestureListener(ZoomableDraweeView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        DefaultZoomableController controller = view.getZoomableController();
        PointF viewPoint = new PointF(e.getX(), e.getY());
        float min = controller.getMinScaleFactor();
        float target = controller.getScaleFactor() > min * 1.01f ? min : 2 * min;
        controller.zoomToPoint(target, controller.mapViewToImage(viewPoint), viewPoint, 300);
        return true;
    }
}
