/*
 * Checks that every listed runtime permission is granted, returning false at the first one that is
 * not.
 */
package sellerinfo.coutloot.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public static boolean hasPermissions(Context context, String... permissions) {

        // Below API 23, or with a null context or array, no check runs and true is returned; an
        // empty array also yields true.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
