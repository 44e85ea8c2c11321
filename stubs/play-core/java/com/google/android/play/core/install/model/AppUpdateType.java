// Plain stand-in for Play Core's AppUpdateType (not served; the Play Store's in-app update service).
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int FLEXIBLE = 0;
}
