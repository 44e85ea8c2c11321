package sellerinfo.coutloot.common.zoomable;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * The zoom and pan of a ZoomableDraweeView, as a matrix from the image's fitted place in the view
 * to where it is drawn. The scale stays between the min and max scale factors; an image larger
 * than the view always covers it, a smaller one is centred.
 */
public class DefaultZoomableController {
    interface Listener {
        void onTransformChanged(Matrix transform);
    }

    private final Matrix transform = new Matrix();
    private final RectF viewBounds = new RectF();
    private final RectF imageBounds = new RectF();
    private final float[] values = new float[9];
    private float minScaleFactor = 1f;
    private float maxScaleFactor = 2f;
    private Listener listener;

    public void setMinScaleFactor(float minScaleFactor) {
        this.minScaleFactor = minScaleFactor;
    }

    public void setMaxScaleFactor(float maxScaleFactor) {
        this.maxScaleFactor = maxScaleFactor;
    }

    float getMinScaleFactor() {
        return minScaleFactor;
    }

    float getMaxScaleFactor() {
        return maxScaleFactor;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The view's content area and the image's fitted bounds in it, both in view coordinates. */
    void setBounds(RectF view, RectF image) {
        viewBounds.set(view);
        imageBounds.set(image);
    }

    Matrix getTransform() {
        return transform;
    }

    float getScaleFactor() {
        transform.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Scales by factor around a focus point and pans by (dx, dy), both in view coordinates. */
    void scaleAndPan(float factor, float focusX, float focusY, float dx, float dy) {
        float scale = getScaleFactor();
        float target = clamp(scale * factor);
        transform.postScale(target / scale, target / scale, focusX, focusY);
        transform.postTranslate(dx, dy);
        limit(transform);
        changed();
    }

    /** The point of the fitted, unzoomed image that is drawn at the given view point. */
    PointF mapViewToImage(PointF viewPoint) {
        Matrix inverse = new Matrix();
        transform.invert(inverse);
        float[] point = {viewPoint.x, viewPoint.y};
        inverse.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /**
     * Zooms to the given scale with imagePoint drawn at viewPoint, as far as the limits allow. Here
     * at once; AnimatedZoomableController moves there over durationMs.
     */
    void zoomToPoint(float scale, PointF imagePoint, PointF viewPoint, long durationMs) {
        setTransform(zoomTarget(scale, imagePoint, viewPoint));
    }

    Matrix zoomTarget(float scale, PointF imagePoint, PointF viewPoint) {
        float target = clamp(scale);
        Matrix matrix = new Matrix();
        matrix.setScale(target, target, imagePoint.x, imagePoint.y);
        matrix.postTranslate(viewPoint.x - imagePoint.x, viewPoint.y - imagePoint.y);
        limit(matrix);
        return matrix;
    }

    void setTransform(Matrix matrix) {
        transform.set(matrix);
        changed();
    }

    /** Whether panning can show more of the image: direction < 0 to the left, > 0 to the right. */
    boolean canScrollHorizontally(int direction) {
        RectF drawn = new RectF(imageBounds);
        transform.mapRect(drawn);
        return direction < 0 ? drawn.left < viewBounds.left - 1 : drawn.right > viewBounds.right + 1;
    }

    private float clamp(float scale) {
        return Math.max(minScaleFactor, Math.min(maxScaleFactor, scale));
    }

    private void limit(Matrix matrix) {
        RectF drawn = new RectF(imageBounds);
        matrix.mapRect(drawn);
        matrix.postTranslate(offset(drawn.left, drawn.right, viewBounds.left, viewBounds.right),
                offset(drawn.top, drawn.bottom, viewBounds.top, viewBounds.bottom));
    }

    /** The shift along one axis that centres a smaller image or closes a gap at an edge. */
    private static float offset(float imageStart, float imageEnd, float viewStart, float viewEnd) {
        if (imageEnd - imageStart < viewEnd - viewStart) return (viewStart + viewEnd - imageStart - imageEnd) / 2;
        if (imageStart > viewStart) return viewStart - imageStart;
        if (imageEnd < viewEnd) return viewEnd - imageEnd;
        return 0;
    }

    private void changed() {
        if (listener != null) listener.onTransformChanged(transform);
    }
}
