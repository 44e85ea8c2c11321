// Plain stand-in for Play Core's InstallState (not served; the Play Store's in-app update service): never handed out.
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract int installStatus();
}
