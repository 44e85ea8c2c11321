// Plain stand-in for Account Kit's UIManager (a phone sign-in service that has been shut down): the look
// of the sign-in screen, which the stand-in's plain screen does not take.
package com.facebook.accountkit.ui;

public interface UIManager {
    interface UIManagerListener {
        void onBack();

        void onCancel();
    }
}
