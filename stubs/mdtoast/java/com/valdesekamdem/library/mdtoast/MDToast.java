// Stands in for MDToast (not served): a Toast whose text sits on a rounded background coloured by type.
package com.valdesekamdem.library.mdtoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public class MDToast extends Toast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    public static final int TYPE_INFO = 0;
    public static final int TYPE_SUCCESS = 1;
    /** Background of each type: info, success, warning, error. */
    private static final int[] COLOURS = {Color.rgb(0x42, 0x42, 0x42), Color.rgb(0x2E, 0x7D, 0x32),
            Color.rgb(0xEF, 0x6C, 0x00), Color.rgb(0xC6, 0x28, 0x28)};

    public MDToast(Context context) {
        super(context);
    }

    public static MDToast makeText(Context context, String message, int duration, int type) {
        MDToast toast = new MDToast(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Only a text view is shown, with no type icon, unlike MDToast, which puts an icon beside
        // the text.
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(20 * density);
        background.setColor(COLOURS[type >= 0 && type < COLOURS.length ? type : TYPE_INFO]);
        text.setBackground(background);
        toast.setView(text);
        toast.setDuration(duration);
        return toast;
    }
}
