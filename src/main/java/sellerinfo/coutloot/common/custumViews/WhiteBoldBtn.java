package sellerinfo.coutloot.common.custumViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button with bold text, dark grey on white, outlined in grey. A background or text
 * colour given in the layout wins over these.
 */
public class WhiteBoldBtn extends AppCompatButton {
    public WhiteBoldBtn(Context context) {
        this(context, null);
    }

    public WhiteBoldBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        RedBoldBtn.style(this, attrs, Color.WHITE, 0xFF212121, 0xFF9E9E9E);
    }
}
