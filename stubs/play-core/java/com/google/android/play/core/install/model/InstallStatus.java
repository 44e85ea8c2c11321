// Plain stand-in for Play Core's InstallStatus (not served; the Play Store's in-app update service).
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int UNKNOWN = 0;
    public static final int PENDING = 1;
    public static final int DOWNLOADING = 2;
    public static final int DOWNLOADED = 11;
}
