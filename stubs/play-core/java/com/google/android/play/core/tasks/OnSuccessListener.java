// Plain stand-in for Play Core's OnSuccessListener (not served; the Play Store's in-app update service).
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
