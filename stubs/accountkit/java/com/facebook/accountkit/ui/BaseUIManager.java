// Plain stand-in for Account Kit's BaseUIManager (a phone sign-in service that has been shut down): takes
// the listener; the stand-in's plain screen reports no steps to it.
package com.facebook.accountkit.ui;

public class BaseUIManager implements UIManager {
    public void setUIManagerListener(UIManagerListener listener) {
    }
}
