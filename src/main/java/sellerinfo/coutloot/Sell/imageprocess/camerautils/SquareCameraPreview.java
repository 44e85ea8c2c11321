/*
 * Holds a Camera and a focus-ready flag, both set from outside. onTouchEvent takes every touch. On
 * a finger lift, while the flag is set and a camera is attached, it restarts autofocus and reports
 * a click.
 */
package sellerinfo.coutloot.Sell.imageprocess.camerautils;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * Surface that shows the camera preview. While focus is ready, a tap asks the camera to focus
 * again.
 */
public class SquareCameraPreview extends SurfaceView {

    private Camera camera;
    private boolean isFocusReady;

    public SquareCameraPreview(Context context) {
        super(context);
    }

    public SquareCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCameraPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setIsFocusReady(boolean isFocusReady) {
        this.isFocusReady = isFocusReady;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP counts, so one tap starts one focus rather than one per move event.
        if (event.getAction() == MotionEvent.ACTION_UP && isFocusReady && camera != null) {
            try {
                camera.cancelAutoFocus();
                // Any pending focus is cancelled first; with a null callback, nothing is told when
                // the focus finishes.
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            performClick();
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
