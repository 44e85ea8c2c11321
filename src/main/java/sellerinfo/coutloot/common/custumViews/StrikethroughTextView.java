package sellerinfo.coutloot.common.custumViews;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * RegularTextView with its text struck through, used for the original price beside a sale price.
 */
public class StrikethroughTextView extends RegularTextView {
    public StrikethroughTextView(Context context) {
        this(context, null);
    }

    public StrikethroughTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
