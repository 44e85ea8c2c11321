/*
 * A title-less, transparent dialog that slides in at the bottom of the screen to show a message
 * with a progress view, while touches outside it still reach the window behind. The constructor
 * inflates sliding_notification, records that layout id and configures the window. setMessage and
 * hideProgressView act only while the recorded id is that layout. Callers can move the dialog with
 * setGravity, show it for a fixed time with showWithAutoDismiss, or flash its card background with
 * doubleGlow.
 */
package sellerinfo.coutloot.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.fabricImpl.FabricImpl;

public class Popper extends Dialog {

    private int resourceId = 0;
    /**
     * Becomes false when the dialog has no window; in that case none of the window styling below
     * is applied.
     */
    public boolean isConfigured = true;

    public Popper(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sliding_notification);
        resourceId = R.layout.sliding_notification;
        initialize();
    }

    private void initialize() {
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window == null) {
            isConfigured = false;
            FabricImpl.logDevInfo("Popper", "WindowIsNull");
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.setGravity(Gravity.BOTTOM);
        window.getAttributes().windowAnimations = R.style.SlideUp;

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog pass to the windows behind it, and
        // clearing FLAG_DIM_BEHIND keeps the background undimmed.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void showWithAutoDismiss(int visibleTimeInMillis) {
        super.show();
        // The Timer runs its task on its own thread after visibleTimeInMillis. The task dismisses
        // the dialog and then cancels the timer so that thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dismiss();
                timer.cancel();
            }
        }, visibleTimeInMillis);
    }

    public void setGravity(int gravity) {
        if (getWindow() == null) {
            return;
        }
        getWindow().setGravity(gravity);
        // Bottom placement uses the slide-up animation; every other gravity slides down.
        if (gravity == Gravity.BOTTOM) {
            getWindow().getAttributes().windowAnimations = R.style.SlideUp;
        } else {
            getWindow().getAttributes().windowAnimations = R.style.SlideDown;
        }
    }

    public void setMessage(String message) {
        if (resourceId == R.layout.sliding_notification)
            ((TextView) findViewById(R.id.popper_message)).setText(message);
    }

    public void hideProgressView() {
        if (resourceId == R.layout.sliding_notification)
            findViewById(R.id.popper_progress).setVisibility(View.GONE);
    }

    /**
     * Fades the punner_linear background to light grey and back twice: forward, reverse, forward,
     * reverse. Each step starts timePerGlow + 10 ms after the previous one, so with 300 ms steps
     * they begin at 0, 310, 620 and 930 ms.
     */
    public void doubleGlow(int timePerGlow) {
        View glowYesCard = findViewById(R.id.punner_linear);
        // The current background is the first layer, so each reverse returns the card to its
        // original look.
        Drawable backgroundDrawables[] = new Drawable[2];
        backgroundDrawables[0] = glowYesCard.getBackground();
        backgroundDrawables[1] = new ColorDrawable(0xffcccccc);
        TransitionDrawable transitionGlow = new TransitionDrawable(backgroundDrawables);

        if (glowYesCard.getBackground() != transitionGlow)
            glowYesCard.setBackground(transitionGlow);

        transitionGlow.startTransition(timePerGlow);
        // new Handler() binds to the calling thread's Looper, so this method needs a thread that
        // has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            transitionGlow.reverseTransition(timePerGlow);
            handler.postDelayed(() -> {
                transitionGlow.startTransition(timePerGlow);
                handler.postDelayed(() -> {
                    transitionGlow.reverseTransition(timePerGlow);
                }, timePerGlow + 10);
            }, timePerGlow + 10);
        }, timePerGlow + 10);
    }
}
