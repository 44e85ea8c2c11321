// Plain stand-in for Play Core's InstallStateUpdatedListener (not served; the Play Store's in-app update service).
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
