// Plain stand-in for Fabric (not served; a crash-reporting and analytics service): accepts the kits and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
