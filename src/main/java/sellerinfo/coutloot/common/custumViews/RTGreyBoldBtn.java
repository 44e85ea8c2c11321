package sellerinfo.coutloot.common.custumViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button with bold text, dark grey on light grey. A background or text
 * colour given in the layout wins over these.
 */
public class RTGreyBoldBtn extends AppCompatButton {
    public RTGreyBoldBtn(Context context) {
        this(context, null);
    }

    public RTGreyBoldBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        RedBoldBtn.style(this, attrs, 0xFFE0E0E0, 0xFF424242, 0);
    }
}
