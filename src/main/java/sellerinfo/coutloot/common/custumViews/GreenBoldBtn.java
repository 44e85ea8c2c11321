package sellerinfo.coutloot.common.custumViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button with bold text, white on green. A background or text
 * colour given in the layout wins over these.
 */
public class GreenBoldBtn extends AppCompatButton {
    public GreenBoldBtn(Context context) {
        this(context, null);
    }

    public GreenBoldBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        RedBoldBtn.style(this, attrs, 0xFF2E7D32, Color.WHITE, 0);
    }
}
