/*
 * Stores the flash mode under one string key in its own private SharedPreferences file. Callers
 * read and write it through the two static methods, using any Context.
 */
package sellerinfo.coutloot.Sell.imageprocess.camerautils;

import android.content.Context;
import android.hardware.Camera;

/**
 * Keeps the camera's flash mode between visits. A missing value reads as auto.
 */
public class CameraSettingPreferences {

    private static final String PREFS = "camera_settings";
    private static final String FLASH_MODE = "flash_mode";

    public static String getCameraFlashMode(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(FLASH_MODE, Camera.Parameters.FLASH_MODE_AUTO);
    }

    public static void saveCameraFlashMode(Context context, String flashMode) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after this sees the new mode.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(FLASH_MODE, flashMode).apply();
    }
}
