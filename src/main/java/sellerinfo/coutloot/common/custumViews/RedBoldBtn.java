package sellerinfo.coutloot.common.custumViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button with bold text, white on red. A background or text colour given in the layout wins over
 * these.
 */
public class RedBoldBtn extends AppCompatButton {
    public RedBoldBtn(Context context) {
        this(context, null);
    }

    public RedBoldBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(this, attrs, 0xFFE53935, Color.WHITE, 0);
    }

    static boolean lacks(AttributeSet attrs, String androidAttr) {
        return attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", androidAttr) == null;
    }

    /**
     * Bold face for any of the bold buttons, and, where the layout sets none, a rounded fill that
     * darkens while pressed and turns grey when disabled, with text in textColor (grey when
     * disabled). A non-zero stroke draws an outline, for fills as light as the screen behind.
     */
    static void style(TextView button, AttributeSet attrs, int fill, int textColor, int stroke) {
        button.setTypeface(ProFont.getInstance().getMontserrat_bold());
        if (lacks(attrs, "background")) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{-android.R.attr.state_enabled}, shape(button, 0xFFBDBDBD, 0));
            states.addState(new int[]{android.R.attr.state_pressed}, shape(button, blend(fill), stroke));
            states.addState(new int[0], shape(button, fill, stroke));
            button.setBackground(states);
        }
        if (lacks(attrs, "textColor")) {
            button.setTextColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                    new int[]{0xFF616161, textColor}));
        }
    }

    private static GradientDrawable shape(TextView button, int fill, int stroke) {
        float dp = button.getResources().getDisplayMetrics().density;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fill);
        shape.setCornerRadius(4 * dp);
        if (stroke != 0) shape.setStroke(Math.round(dp), stroke);
        return shape;
    }

    /** The fill with a fifth of black mixed in, for the pressed state. */
    private static int blend(int color) {
        return Color.rgb(Color.red(color) * 4 / 5, Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5);
    }
}
