// Plain stand-in for Crashlytics' CrashlyticsNdk (not served; a crash-reporting service): reports nothing.
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {
}
