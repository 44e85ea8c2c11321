/*
 * Text view set in the regular Whitney face. The first instance built reads the font from the
 * app's assets into the static field, and every later instance reuses that same Typeface instead
 * of reading the file again.
 */
package sellerinfo.coutloot.views.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the regular Whitney face, read once from src/main/assets/fonts/Whitney-Book.ttf.
 */
public class TextViewWhitneyBas extends AppCompatTextView {
    private static Typeface typeface;

    public TextViewWhitneyBas(Context context) {
        this(context, null);
    }

    public TextViewWhitneyBas(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (typeface == null) typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Whitney-Book.ttf");
        setTypeface(typeface);
    }
}
