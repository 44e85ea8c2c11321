package sellerinfo.coutloot.views.progessbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Android's spinning circle, for rows and screens that wait on the network.
 */
public class CircleProgressBar extends ProgressBar {
    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }
}
