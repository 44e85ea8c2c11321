// Plain stand-in for Fabric's Kit (not served; a crash-reporting and analytics service): a part handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
