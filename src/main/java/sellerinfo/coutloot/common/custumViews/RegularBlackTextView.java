package sellerinfo.coutloot.common.custumViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * RegularTextView whose text is black unless the layout gives its own android:textColor.
 */
public class RegularBlackTextView extends RegularTextView {
    public RegularBlackTextView(Context context) {
        this(context, null);
    }

    public RegularBlackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (RedBoldBtn.lacks(attrs, "textColor")) setTextColor(Color.BLACK);
    }
}
