// Plain stand-in for Play Core's AppUpdateManagerFactory (not served; the Play Store's in-app update service).
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
