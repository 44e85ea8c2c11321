// Plain stand-in for Account Kit's SkinManager (a phone sign-in service that has been shut down): takes
// the skin, colours and tint, which the stand-in's plain screen does not use.
package com.facebook.accountkit.ui;

public class SkinManager extends BaseUIManager {
    public SkinManager(Skin skin, int primaryColor, int backgroundImage, Tint tint, double tintIntensity) {
    }

    public enum Skin {
        CONTEMPORARY
    }

    public enum Tint {
        WHITE
    }
}
