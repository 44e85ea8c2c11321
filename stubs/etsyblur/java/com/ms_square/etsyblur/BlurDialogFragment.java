// Stands in for EtsyBlur's BlurDialogFragment (not served): while the dialog shows, the activity behind it
// is covered by a blurred copy of itself.
package com.ms_square.etsyblur;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

public class BlurDialogFragment extends DialogFragment {
    private ImageView backdrop;

    /** How the backdrop is blurred; subclasses may return their own. */
    protected BlurConfig blurConfig() {
        return new BlurConfig.Builder().build();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (backdrop != null || getActivity() == null) return;
        View content = getActivity().getWindow().getDecorView();
        if (!(content instanceof ViewGroup) || content.getWidth() == 0 || content.getHeight() == 0) return;
        BlurConfig config = blurConfig();
        int w = Math.max(1, content.getWidth() / config.downScaleFactor), h = Math.max(1, content.getHeight() / config.downScaleFactor);
        Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale((float) w / content.getWidth(), (float) h / content.getHeight());
        content.draw(canvas);
        backdrop = new ImageView(getActivity());
        backdrop.setScaleType(ImageView.ScaleType.FIT_XY);
        ((ViewGroup) content).addView(backdrop, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView target = backdrop;
        long computation = (long) w * h * config.radius;
        boolean async = config.asyncPolicy != null && config.asyncPolicy.shouldAsync(false, computation);
        Runnable blur = () -> {
            long start = SystemClock.elapsedRealtime();
            // Blurs the shrunken copy in plain Java with a box blur of radius radius /
            // downScaleFactor + 1, which is 10 / 4 + 1 = 3 pixels with the defaults, whereas
            // EtsyBlur's own blur goes through RenderScript when it can, so the look and the
            // timing fed to the policy differ from the library's.
            Bitmap blurred = boxBlur(small, config.radius / config.downScaleFactor + 1);
            long spent = SystemClock.elapsedRealtime() - start;
            if (config.debug) Log.d("BlurDialogFragment", "blur of " + w + "x" + h + " took " + spent + " ms");
            if (config.asyncPolicy != null) config.asyncPolicy.putSampleData(false, computation, spent);
            new Handler(Looper.getMainLooper()).post(() -> target.setImageBitmap(blurred));
        };
        if (async) new Thread(blur).start();
        else blur.run();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (backdrop != null && backdrop.getParent() instanceof ViewGroup) ((ViewGroup) backdrop.getParent()).removeView(backdrop);
        backdrop = null;
    }

    /** Two passes (rows, then columns) of a box blur of the given radius. */
    static Bitmap boxBlur(Bitmap source, int radius) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h], out = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        blurLines(pixels, out, w, h, 1, w, radius);
        blurLines(out, pixels, h, w, w, 1, radius);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Averages each pixel with its neighbours along lines of length len, step apart; lines are stride apart. */
    private static void blurLines(int[] in, int[] out, int len, int lines, int step, int stride, int radius) {
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
