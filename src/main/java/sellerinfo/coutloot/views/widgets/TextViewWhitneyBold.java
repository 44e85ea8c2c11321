/*
 * Text view set in the bold Whitney face. The first instance built reads the font from the app's
 * assets into the static field, and every later instance reuses that same Typeface instead of
 * reading the file again.
 */
package sellerinfo.coutloot.views.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the bold Whitney face, read once from src/main/assets/fonts/Whitney-Bold.ttf.
 */
public class TextViewWhitneyBold extends AppCompatTextView {
    private static Typeface typeface;

    public TextViewWhitneyBold(Context context) {
        this(context, null);
    }

    public TextViewWhitneyBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (typeface == null) typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Whitney-Bold.ttf");
        setTypeface(typeface);
    }
}
