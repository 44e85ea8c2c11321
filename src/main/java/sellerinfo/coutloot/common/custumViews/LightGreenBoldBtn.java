package sellerinfo.coutloot.common.custumViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button with bold text, dark green on light green. A background or text
 * colour given in the layout wins over these.
 */
public class LightGreenBoldBtn extends AppCompatButton {
    public LightGreenBoldBtn(Context context) {
        this(context, null);
    }

    public LightGreenBoldBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        RedBoldBtn.style(this, attrs, 0xFFC8E6C9, 0xFF1B5E20, 0);
    }
}
