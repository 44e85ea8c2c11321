package sellerinfo.coutloot.common.custumViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * BoldTextView whose text is black unless the layout gives its own android:textColor.
 */
public class BoldBlackTextView extends BoldTextView {
    public BoldBlackTextView(Context context) {
        this(context, null);
    }

    public BoldBlackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (RedBoldBtn.lacks(attrs, "textColor")) setTextColor(Color.BLACK);
    }
}
