// Plain stand-in for Google Analytics' ecommerce ProductAction (not served; an analytics service).
package com.google.android.gms.analytics.ecommerce;

public class ProductAction {
    public ProductAction(String action) {
    }
}
