/*
 * Gives each instance the shared bold Montserrat face from ProFont, which needs the Application to
 * be set up first.
 */
package sellerinfo.coutloot.common.custumViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the app's bold Montserrat face.
 */
public class BoldTextView extends AppCompatTextView {
    public BoldTextView(Context context) {
        this(context, null);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the superclass has read the layout, so it replaces any typeface or fontFamily
        // given there.
        setTypeface(ProFont.getInstance().getMontserrat_bold());
    }
}
