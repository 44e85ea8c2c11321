/*
 * Gives each instance the shared regular Montserrat face from ProFont, which needs the Application
 * to be set up first.
 */
package sellerinfo.coutloot.common.custumViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the app's regular Montserrat face.
 */
public class RegularTextView extends AppCompatTextView {
    public RegularTextView(Context context) {
        this(context, null);
    }

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the superclass has read the layout, so it replaces any typeface or fontFamily
        // given there.
        setTypeface(ProFont.getInstance().getMontserrat_regular());
    }
}
