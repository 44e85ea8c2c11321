/*
 * Looks up drawables, strings and colours by resource id through one application context captured
 * when the class loads.
 */
package sellerinfo.coutloot.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import sellerinfo.coutloot.CoutlootApplication;

public class ResourcesUtil {

    /**
     * Read once at class initialisation, so the application instance must already exist when this
     * class is first used.
     */
    private static Context context = CoutlootApplication.getInstance().getApplicationContext();

    static {
        CoutlootApplication.getInstance().getApplicationContext().getTheme();
    }

    public static Drawable getDrawableById(int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static String getString(int id) {
        String str = "";
        // Both branches make the same call, so the result does not depend on API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            str = context.getResources().getString(id);
        } else {
            str = context.getResources().getString(id);

        }

        return str;
    }

    @ColorInt
    public static int getColor(int id) {
        return ContextCompat.getColor(context, id);
    }
}
